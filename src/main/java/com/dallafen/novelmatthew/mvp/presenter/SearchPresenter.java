package com.dallafen.novelmatthew.mvp.presenter;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.SearchResultListV4;
import com.dallafen.novelmatthew.mvp.model.repository.SearchRepository;

import app.config.AppConfig;
import app.di.AppComponent;

import common.ProgressSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Presenter for search suggestions, search results and an author's books. Arguments are read by
 * position from msg.y; every reply, success or failure, is delivered in doFinally.
 */
public class SearchPresenter extends BasePresenter<SearchRepository> {
    private AppConfig rxManager;
    /**
     * 正在进行的搜索，新的搜索开始前由页面取消
     */
    public Disposable searchDisposable;

    public SearchPresenter(AppComponent appComponent) {
        super(appComponent.getAppManager().obtainRepository(SearchRepository.class));
        this.rxManager = appComponent.getAppRepository();
    }

    /**
     * 搜索联想词. y[0] is the text typed so far; the reply is 825 with the suggestions, or null.
     */
    public void loadAutoCompleteKeywords(Message msg) {
        String keyword = (String) msg.y[0];
        u.getAutoKeywords(keyword).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "s", "搜索联想词") {
                    @Override
                    public void onNext(List keywords) {
                        msg.n = 825;
                        msg.x = keywords;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                    }
                });
    }

    /**
     * 搜索. y[0] is the keyword; the reply is 828 with the result, or null.
     */
    public void search(Message msg) {
        final d_2 view = msg.d();
        String keyword = (String) msg.y[0];
        u.search(keyword).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    searchDisposable = disposable;
                    a(disposable);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<SearchResultListV4>(view, rxManager, "s", "搜索接口") {
                    @Override
                    public void onNext(SearchResultListV4 result) {
                        msg.n = 828;
                        msg.x = result;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 828;
                        msg.x = null;
                    }
                });
    }

    /**
     * 上传搜索点击. y[0] is the keyword and y[1] the opened book's id; nothing is delivered.
     */
    public void uploadSearchClick(Message msg) {
        String keyword = (String) msg.y[0];
        String bookId = (String) msg.y[1];
        u.uploadSearchClick(keyword, bookId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .subscribe(new ProgressSubscriber<BaseModel>(rxManager, "s", "上传搜索点击") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                    }
                });
    }

    /**
     * 作者作品. y[0] is the author; the reply is 825 with the books, or null.
     */
    public void searchByAuthor(Message msg) {
        final d_2 view = msg.d();
        String author = (String) msg.y[0];
        u.getAuthorBooks(author).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(view, rxManager, "s", "作者作品") {
                    @Override
                    public void onNext(List books) {
                        msg.n = 825;
                        msg.x = books;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                    }
                });
    }

    /**
     * 热门搜索. y[0] is the sex; the reply is 825 with the books, or null.
     */
    public void loadHotSearchBooks(Message msg) {
        final d_2 view = msg.d();
        int sex = (int) msg.y[0];
        u.getHotSearchBooks(sex).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(view, rxManager, "s", "热门搜索") {
                    @Override
                    public void onNext(List books) {
                        msg.n = 825;
                        msg.x = books;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                    }
                });
    }

    /**
     * Same as searchByAuthor; y[1], the page, is not sent, as the answer holds all the author's
     * books.
     */
    public void loadAuthorBooks(Message msg) {
        searchByAuthor(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxManager = null;
    }
}
