// Stand-in for the MVPArt framework (me.jessyan.art): the view type under its obfuscated name, as presenters and some screens use it.
package me.jessyan.art.mvp;

public interface d_2 extends IView {
}
