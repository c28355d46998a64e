package com.dallafen.novelmatthew.mvp.presenter;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListBean;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListDeatil;
import com.dallafen.novelmatthew.mvp.model.entity.other.AllBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ThemeBookListID;
import com.dallafen.novelmatthew.mvp.model.repository.BookRepository;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.config.AppConfig;
import app.di.AppComponent;

import common.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Presenter for the store's book lists: finished books, theme book lists, a theme's books and a
 * category's books page by page. Arguments are read by position from msg.y; every reply is 825
 * with the data, or null on failure, delivered in doFinally.
 */
public class BookListPresenter extends BasePresenter<BookRepository> {
    private AppConfig rxManager;

    public BookListPresenter(AppComponent appComponent) {
        super(appComponent.getAppManager().createRepository(BookRepository.class));
        this.rxManager = appComponent.getAppRepository();
    }

    /**
     * 完本书籍. The reply is the list of books.
     */
    public void loadEndBooks(Message msg) {
        load(msg, u.getArtEndBookList(), "完本书籍");
    }

    /**
     * 主题书单. y[0] is the sex; the reply is the list of book lists.
     */
    public void loadThemeBookLists(Message msg) {
        int sex = (int) msg.y[0];
        load(msg, u.getArtThemeBookList(sex, 1).map(ThemeBookListBean::getLists), "主题书单");
    }

    /**
     * 收藏的主题书单. The reply is the list of book lists.
     */
    public void loadCollectedThemeLists(Message msg) {
        load(msg, u.getArtThemeBookListID(1).map(ThemeBookListID::getLists), "收藏书单");
    }

    /**
     * 书单详情. y[0] is the theme path; the reply is the ThemeBookListDeatil.
     */
    public void loadThemeBookDetail(Message msg) {
        String path = (String) msg.y[0];
        load(msg, u.getArtThemeBookListDeatil(path), "书单详情");
    }

    /**
     * 分类全部书籍. y[0] sex, y[1] ltype, y[2] page; the reply is the AllBookBean, or 852 when a
     * later page is empty.
     */
    public void loadCategoryAllBooks(Message msg) {
        int sex = (int) msg.y[0];
        int ltype = (int) msg.y[1];
        int page = (int) msg.y[2];
        final d_2 view = msg.d();
        u.getArtAllCateBookList(sex, ltype, 0, 0, page + ".html")
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<AllBookBean>(page <= 1 ? view : null, rxManager, "book", "分类全部书籍") {
                    @Override
                    public void onNext(AllBookBean allBookBean) {
                        if (page > 1 && (allBookBean == null || AppUtils.isEmpty(allBookBean.getLists()))) {
                            msg.n = 852;
                        } else {
                            msg.n = 825;
                            msg.x = allBookBean;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                    }
                });
    }

    private <T> void load(Message msg, Observable<T> request, String name) {
        final d_2 view = msg.d();
        request.doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<T>(view, rxManager, "book", name) {
                    @Override
                    public void onNext(T data) {
                        msg.n = 825;
                        msg.x = data;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxManager = null;
    }
}
