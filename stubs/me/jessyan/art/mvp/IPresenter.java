// Stand-in for the MVPArt framework (me.jessyan.art): a presenter.
package me.jessyan.art.mvp;

public interface IPresenter {
    void onDestroy();
}
