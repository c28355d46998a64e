// Stand-in for the MVPArt framework (me.jessyan.art): the model side of a presenter.
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}
