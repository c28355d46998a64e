// Stand-in for the MVPArt framework (me.jessyan.art): the presenter type under its obfuscated name, as some screens use it.
package me.jessyan.art.mvp;

public interface b_2 extends IPresenter {
}
