/*
 * Serves book, category, ranking, theme-list, comment and shelf requests for the UI. Each public
 * method reads its arguments by position from msg.y, starts a call on the BookRepository given to
 * the base class, and handles the result in a ProgressSubscriber. The request runs on the RxJava
 * IO scheduler and its callbacks run on the Android main thread, where they write a numeric code
 * into msg.n and a payload into msg.x, or call view methods such as showEmpty. msg.e is invoked
 * afterwards, through doFinally or explicitly, so those fields are set before it runs. Shelf adds
 * and removes also touch the local Room database, daily counters in BuglyUtils, statistics and an
 * event-bus notification.
 */
package com.dallafen.novelmatthew.mvp.presenter;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import event.LogoutEvent;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RedPacketGold;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListBean;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListDeatil;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeStates;
import com.dallafen.novelmatthew.mvp.model.entity.comment.BaseNewComment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentDetailBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.PostCommentRespone;
import com.dallafen.novelmatthew.mvp.model.entity.comment.ReplyArrBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.ReplyToCommentBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.AllBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommentStatus;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.HistoryBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTile;
import com.dallafen.novelmatthew.mvp.model.entity.other.ThemeBookListID;
import com.dallafen.novelmatthew.mvp.model.entity.other.VideoAddBook;
import com.dallafen.novelmatthew.mvp.model.repository.BookRepository;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.BuglyUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.CacheStore;
import com.dallafen.novelmatthew.utils.ConfigUtils2;

import app.dialog.AppConstants;
import common.ProgressSubscriber;

import ad.protect.AdProtectManager;

import app.di.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import log.AppLogger;

import me.drakeet.multitype.Items;
import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.entity.BaseResponse;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import eventbus.AppEventBus;

import stats.StatsHelper;

import app.config.AppConfig;

public class BookPresenter extends BasePresenter<BookRepository> {

    /**
     * Handed to every ProgressSubscriber created here. It is set once in the constructor and set
     * to null in onDestroy, so any subscriber built after that receives null.
     */
    private AppConfig rxManager;

    /**
     * Builds the BookRepository through the app manager for the base class, and keeps the
     * component's AppConfig for the subscribers.
     */
    public BookPresenter(AppComponent appComponent) {
        super(appComponent.getAppManager().createRepository(BookRepository.class));
        this.rxManager = appComponent.getAppRepository();
    }

    /**
     * 获取分类书籍更多
     */
    public void
    getAllCategoryBooks(Message msg) {
        // Expects msg.y to hold five ints in this order: list id, style type, list type, tag id
        // and page number. A value of another type throws ClassCastException here, before any
        // request starts.
        final d_2 view = msg.d();
        int categoryBookListId = (int) msg.y[0];
        int categoryBookStyleType = (int) msg.y[1];
        int categoryBookListType = (int) msg.y[2];
        int categoryTagInfoId = (int) msg.y[3];
        int allBookChapter = (int) msg.y[4];
        // The page is sent to the service as a file name; for example, page 3 becomes "3.html".
        String page = allBookChapter + ".html";
        // Upstream work runs on the IO scheduler and the callbacks run on the main thread.
        // doFinally then invokes msg.e after onNext or onError has set msg.n and msg.x. The view
        // is handed to ProgressSubscriber only for pages 1 and below; later pages pass null.
        u.getArtAllCateBookList(categoryBookListId, categoryBookStyleType, categoryBookListType, categoryTagInfoId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<AllBookBean>(allBookChapter <= 1 ? view : null, rxManager, "book", "获取分类全部数据") {
                    @Override
                    public void onNext(AllBookBean allBookBeanList) {
                        // A null bean and an empty list are handled alike. On page 1 the view
                        // shows its empty layout and msg.n is left unchanged; on any other page
                        // msg.n becomes 852. Page 0 therefore also takes the 852 branch, although
                        // its subscriber received the view.
                        if (allBookBeanList == null || AppUtils.isEmpty(allBookBeanList.getLists())) {
                            if (allBookChapter == 1) {
                                view.showEmpty();// 空布局
                            } else {
                                msg.n = 852;// 已全部加载，不再执行上拉加载
                            }
                        } else {
                            msg.n = 825;
                            msg.x = allBookBeanList;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first. The method then still sets msg.n to 825, the
                        // success value, so only the null msg.x tells this failure apart.
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                    }
                });
    }

    /**
     * 获取书籍详情
     */
    public void loadBookDetail(Message msg) {
        final d_2 view = msg.d();
        int objectId = (int) msg.y[0];
        // This chain has no doFinally. msg.e is invoked only from onNext with a non-null book. A
        // null book only shows a message, and onError only hides the loading state, so msg.e is
        // not called by this method on those paths.
        u.getArtBookBookDetailBean(objectId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ArtBook>(view, rxManager, "book", "书籍详情") {
                    @Override
                    public void onNext(ArtBook bookBaseInfoBean) {
                        if (bookBaseInfoBean == null) {
                            view.showMessage("暂无数据");
                        } else {
                            msg.n = 872;
                            msg.x = bookBaseInfoBean;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null)
                            view.hideLoading();
                    }
                });
    }

    /**
     * 获取书源信息
     */
    public void loadBookSources(Message msg) {
        final d_2 view = msg.d();
        int objectId = (int) msg.y[0];
        u.getArtBookSourceList(objectId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "获取书源信息") {
                    @Override
                    public void onNext(List bookSourceBeanList) {
                        // On null, msg.n and msg.x are not touched, so msg.e runs with whatever
                        // values the Message already carried.
                        if (bookSourceBeanList == null)
                            view.showMessage("暂无数据");
                        else {
                            msg.n = 825;
                            msg.x = bookSourceBeanList;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failure reports 826 here, while the category loaders around it report
                        // 825 with a null payload.
                        msg.n = 826;
                        msg.x = null;
                    }

                });
    }

    /**
     * 获取分类
     */
    public void loadBookClassifyList(Message msg) {
        final d_2 view = msg.d();
        int objectId = (int) msg.y[0];
        u.getArtBookclassifyBeanList(objectId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<ArrayList>(rxManager, "book", "分类信息") {
                    @Override
                    public void onNext(ArrayList classifyBeanList) {
                        // An empty result only shows a message and leaves msg.n unset.
                        if (AppUtils.isEmpty(classifyBeanList)) {
                            view.showMessage("暂无数据");
                        } else {
                            msg.n = 825;
                            msg.x = classifyBeanList;
                            // A non-empty result is also kept in CacheStore under the object id
                            // followed by "ArtBookclassifyBean"; for example, id 12 gives the key
                            // "12ArtBookclassifyBean". An empty or failed load does not write the
                            // cache, so any list stored earlier under that key stays in place.
                            CacheStore.getInstance(ArtApplication.getAppContext()).put(objectId + "ArtBookclassifyBean", classifyBeanList);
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

    /**
     * 根据分类对象获取书籍列表
     */
    public void loadCategoryList(Message msg) {
        final d_2 view = msg.d();
        int categoryId = (int) msg.y[0];// 获取分类id
        int page = (int) msg.y[1];// 获取分页列表当前页码
        String type = (String) msg.y[2];// 获取排序方式
        // Arguments are the category id and the page as ints, and the sort type as a String. An
        // empty result shows the empty layout without setting msg.n; a failure sets 825 with a
        // null payload.
        u.getArtCategoryBeanListByFlatMap(categoryId, page, type).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "获取分类详情") {
                    @Override
                    public void onNext(List artCategoryBeanList) {
                        if (AppUtils.isEmpty(artCategoryBeanList)) {
                            view.showEmpty();
                        } else {
                            msg.n = 825;
                            msg.x = artCategoryBeanList;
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

    /**
     * 获取分类热门小说
     */
    public void loadCategoryHotBooks(Message msg) {
        final d_2 view = msg.d();
        int categoryId = (int) msg.y[0];
        int sex = (int) msg.y[1];
        int size = (int) msg.y[2];
        // Arguments are category id, sex and size, all ints. Unlike the loaders around it, onError
        // only delegates to super, so after a failure msg.e runs with msg.n and msg.x unchanged.
        u.getArtCategoryHotBookList(categoryId, sex, size).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "getArtCategoryHotBookList") {
                    @Override
                    public void onNext(List artCategoryBookBeanList) {
                        if (AppUtils.isEmpty(artCategoryBookBeanList)) {
                            view.showEmpty();
                        } else {
                            msg.n = 825;
                            msg.x = artCategoryBookBeanList;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 获取浏览历史书籍
     */
    public void loadHistoryBook(Message msg) {
        final d_2 view = msg.d();
        int book_id = (int) msg.y[0];
        // Reads a single id from msg.y[0]. It passes the view to ProgressSubscriber and uses "my"
        // as the first string argument, where most loaders above pass "book".
        u.getArtHistoryBookID(book_id).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<HistoryBookBean>(view, rxManager, "my", "getArtHistoryBookID") {
                    @Override
                    public void onNext(HistoryBookBean historyBookBean) {
                        // The null check comes first, so getLists is never called on a null bean;
                        // both cases show the empty layout.
                        if (null == historyBookBean || AppUtils.isEmpty(historyBookBean.getLists())) {
                            view.showEmpty();
                        } else {
                            msg.n = 825;// 列表加载成功
                            msg.x = historyBookBean;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 826;
                        msg.x = null;
                    }
                });
    }

    /**
     * 获取热评排行榜
     */
    public void loadHotCommentBooks(Message msg) {
        final d_2 view = msg.d();
        // Takes no arguments from msg.y. An empty result shows the empty layout, and a failure
        // sets 825 with a null payload.
        u.getArtHotCommentBookList().subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "getArtHotCommentBookList") {
                    @Override
                    public void onNext(List bookList) {
                        if (AppUtils.isEmpty(bookList)) {
                            view.showEmpty();
                        } else {
                            msg.n = 825;
                            msg.x = bookList;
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


    /**
     * 获取完本书籍. Replies 825 with the list of books, or 825 with null on failure.
     */
    public void loadEndBooks(Message msg) {
        final d_2 view = msg.d();
        // No emptiness check is made and the view is never asked for an empty layout, so an empty
        // list reaches msg.x as it is.
        u.getArtEndBookList().subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List<ArtBook>>(view, rxManager, "book", "getArtEndBookList") {
                    @Override
                    public void onNext(List<ArtBook> bookList) {
                        msg.n = 825;
                        msg.x = bookList;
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
     * 获取排行榜详情
     */
    public void loadRankDetailList(Message msg) {
        final d_2 view = msg.d();
        String rankId = (String) msg.y[0];
        // This chain has no doFinally, so both callbacks call msg.e themselves after setting the
        // fields. An empty list still reaches msg.e, with msg.n left unchanged after showEmpty.
        u.getArtRankDeatilList(rankId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "获取榜单详情数据") {
                    @Override
                    public void onNext(List recyclerViewLayoutData) {
                        if (AppUtils.isEmpty(recyclerViewLayoutData)) {
                            view.showEmpty();
                        } else {
                            msg.n = 825;
                            msg.x = recyclerViewLayoutData;
                        }
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                        msg.e();
                    }
                });
    }

    /**
     * 获取排行榜详情 V7
     */
    public void loadRankDetailListV7(Message msg) {
        // Reads the rank type as an int and the rank id as a String. No view is read, so this
        // method never asks a view for a layout.
        int rankInfoType = (int) msg.y[0];
        String rankInfoId = (String) msg.y[1];
        u.getArtRankDeatilListV7(rankInfoType, rankInfoId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "获取榜单详情数据") {
                    @Override
                    public void onNext(List recyclerViewLayoutData) {
                        // Empty and failed loads are reported the same way, as msg.n 902 with a
                        // null msg.x. msg.e is called explicitly in both callbacks because the
                        // chain has no doFinally.
                        if (AppUtils.isEmpty(recyclerViewLayoutData)) {
                            msg.x = null;
                        } else {
                            msg.x = recyclerViewLayoutData;
                        }
                        msg.n = 902;
                        msg.e();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.x = null;
                        msg.n = 902;
                        msg.e();
                    }
                });
    }

    /**
     * 获取排行榜首页数据(根据id)
     */
    public void loadSectionHeader(Message msg) {
        final d_2 view = msg.d();
        int id = (int) msg.y[0];
        // msg.e is called explicitly here. A null list only shows a message and does not call it,
        // while an empty but non-null list is passed on with 825.
        u.getArtSectionHeader(id).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "获取榜单主页数据") {
                    @Override
                    public void onNext(List articleBookSectionList) {
                        if (articleBookSectionList == null) {
                            view.showMessage("暂无数据");
                        } else {
                            msg.n = 825;
                            msg.x = articleBookSectionList;
                            msg.e();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 825;
                        msg.x = null;
                        msg.e();
                    }
                });
    }

    /**
     * Makes no request. It writes the ArtBook from msg.y[0] back as msg.x with msg.n 857 and calls
     * msg.e at once, on the caller's thread.
     */
    public void passBookResult(Message msg) {
        ArtBook book = (ArtBook) msg.y[0];
        msg.n = 857;
        msg.x = book;
        msg.e();
    }

    /**
     * 获取主题书单列表(书城)
     */
    public void loadThemeBookBaseInfo(Message msg) {
        final d_2 view = msg.d();
        // This is an unchecked cast; the list itself is what is sent to the repository call.
        List<ObjectBookList> objectBookLists = (List<ObjectBookList>) msg.y[0];
        u.getArtThemeBookBaseInfo(objectBookLists).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List<ObjectBookList>>(view, rxManager, "book", "getArtThemeBookBaseInfo") {
                    @Override
                    public void onNext(List<ObjectBookList> artThemeBookBeanList) {
                        // Only null counts as empty here, so a non-null list, even an empty one,
                        // is reported with 842. onError leaves msg.n and msg.x unchanged.
                        if (null == artThemeBookBeanList) {
                            view.showEmpty();
                        } else {
                            msg.n = 842;
                            msg.x = artThemeBookBeanList;
                            for (ObjectBookList objectBookList : artThemeBookBeanList) {
                                objectBookList.getPath();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 获取主题书单列表(书城)
     */
    public void loadThemeBookList(Message msg) {
        final d_2 view = msg.d();
        int id = (int) msg.y[0];
        int page = (int) msg.y[1];
        // Arguments are the list id and the page. Any non-null bean is passed on with 825 whatever
        // its contents; a failure gives 825 with a null payload.
        u.getArtThemeBookList(id, page).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<ThemeBookListBean>(rxManager, "book", "getArtThemeBookList") {
                    @Override
                    public void onNext(ThemeBookListBean artThemeBookListDeatil) {
                        if (null == artThemeBookListDeatil) {
                            view.showEmpty();
                        } else {
                            msg.n = 825;
                            msg.x = artThemeBookListDeatil;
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

    /**
     * 获取主题书单列表书籍(书城)
     */
    public void loadThemeBookDetail(Message msg) {
        final d_2 view = msg.d();
        String book_list_id = (String) msg.y[0];
        // Takes the book list id as a String, while loadThemeBookList takes an int id.
        u.getArtThemeBookListDeatil(book_list_id).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<ThemeBookListDeatil>(rxManager, "book", "getArtThemeBookListDeatil") {
                    @Override
                    public void onNext(ThemeBookListDeatil artThemeBookListDeatil) {
                        // Null shows the empty layout without touching msg.n. A failure still
                        // reports 825, with a null payload.
                        if (null == artThemeBookListDeatil) {
                            view.showEmpty();
                        } else {
                            msg.n = 825;
                            msg.x = artThemeBookListDeatil;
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


    /**
     * 获取主题书单列表书籍ID(书城)
     */
    public void loadThemeBookListId(Message msg) {
        final d_2 view = msg.d();
        int id = (int) msg.y[0];
        // The single int in msg.y[0] is both the request argument and the value tested in onNext.
        u.getArtThemeBookListID(id).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<ThemeBookListID>(view, rxManager, "my", "getArtThemeBookListID") {
                    @Override
                    public void onNext(ThemeBookListID artThemeBookListDeatil) {
                        // There are three outcomes. A bean with a non-empty list gives 825.
                        // Otherwise, when id is 1 the empty layout is shown and msg.n is
                        // unchanged, and for any other id msg.n becomes 852 with msg.x untouched.
                        // onError sets neither field.
                        if (null != artThemeBookListDeatil && !AppUtils.isEmpty(artThemeBookListDeatil.getLists())) {
                            msg.n = 825;
                            msg.x = artThemeBookListDeatil;
                        } else if (id == 1) {
                            view.showEmpty();
                        } else {
                            msg.n = 852;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * 更多 数据
     */
    public void loadDraraTorMore(Message msg) {
        String section = (String) msg.y[0];
        int sex = (int) msg.y[1];
        int pagenum = (int) msg.y[2];
        // The fourth argument is the msg.n value to report. The caller picks it, and it is written
        // on success and on failure alike; on failure msg.x is null.
        int result = (int) msg.y[3];
        u.getDraraTorMoreV7(section, sex, pagenum).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "getBookCityMoreV7") {
                    @Override
                    public void onNext(List artCategoryBookBeanList) {
                        msg.n = result;
                        msg.x = artCategoryBookBeanList;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = result;
                        msg.x = null;
                    }
                });
    }


    /**
     * 书城接口
     */
    public void loadDraraTorSexData(Message msg) {
        String sex = (String) msg.y[0];
        final d_2 view = msg.d();
        // On failure the view switches to its load-failed layout and msg.n is not set. The null
        // check in onError returns early when the view is null.
        u.getDraraTorSexDataList(sex).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "书城接口") {
                    @Override
                    public void onNext(List draraTorList) {
                        // An empty list shows the empty layout and leaves msg.n unset.
                        if (AppUtils.isEmpty(draraTorList)) {
                            view.showEmpty();// 空布局
                        } else {
                            msg.n = 825;
                            msg.x = draraTorList;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view == null) {
                            return;
                        }
                        view.showLoadFailed();// 加载失败布局
                    }
                });
    }

    /**
     * 书城审核接口
     */
    public void loadDraraTorSexDataAudit(Message msg) {
        String sex = (String) msg.y[0];
        final d_2 view = msg.d();
        // Handles results exactly as loadDraraTorSexData does, but the list comes from
        // getDraraTorSexDataListDataConfAudit.
        u.getDraraTorSexDataListDataConfAudit(sex).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "书城审核接口") {
                    @Override
                    public void onNext(List draraTorList) {
                        if (AppUtils.isEmpty(draraTorList)) {
                            view.showEmpty();// 空布局
                        } else {
                            msg.n = 825;
                            msg.x = draraTorList;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view == null) {
                            return;
                        }
                        view.showLoadFailed();// 加载失败布局
                    }
                });
    }


    /**
     * 书城接口(带配置)
     */
    public void loadDraraTorSexDataV7(Message msg) {
        String sex = (String) msg.y[0];
        List configList = (List) msg.y[1];
        // Takes the sex string and a raw config List, and the result arrives as a multitype Items
        // collection. No view is read. Both outcomes report 888, with a null msg.x marking
        // failure.
        u.getDraraTorSexDataListDataConfV7(sex, configList).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<Items>(rxManager, "book", "书城接口") {
                    @Override
                    public void onNext(Items booksConfigs) {
                        msg.n = 888;
                        msg.x = booksConfigs;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 888;
                        msg.x = null;
                    }
                });
    }


    /**
     * 您可能喜欢的 数据
     */
    public void loadDraraTorYourLike(Message msg) {
        String section = (String) msg.y[0];
        int pagenum = (int) msg.y[1];
        // Takes the section and the page number. Both outcomes report 900, with msg.x null on
        // failure, and no emptiness check is made.
        u.getDraraTorYourLikeV7(section, pagenum).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "getBookCityYourLikeV7") {
                    @Override
                    public void onNext(List artCategoryBookBeanList) {
                        msg.n = 900;
                        msg.x = artCategoryBookBeanList;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 900;
                        msg.x = null;
                    }
                });
    }

    /**
     * 获取书籍详情评论列表
     * bookId 书籍id
     */
    public void loadBookDetailComments(Message msg) {
        final d_2 view = msg.d();
        int bookId = (int) msg.y[0];
        // Success reports 845 with the list, even an empty one. Failure reports 999 with a null
        // payload, a different code from the 826 used by the other comment loaders.
        u.getBookDetailCommentList(bookId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(view, rxManager, "my", "获取书籍详情评论") {
                    @Override
                    public void onNext(List artBookCommentList) {
                        msg.n = 845;
                        msg.x = artBookCommentList;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 999;
                        msg.x = null;
                    }
                });
    }

    /**
     * 评论详情加载更多
     */
    public void loadCommentDetailMore(Message msg) {
        final d_2 view = msg.d();
        int commentId = (int) msg.y[0];
        int page = (int) msg.y[1];
        // msg.y holds the comment id and then the page.
        u.getCommentDetailBeanLoadMore(commentId, page).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<CommentDetailBean>(rxManager, "my", "评论详情") {
                    @Override
                    public void onNext(CommentDetailBean artBookCommentReplyList) {

                        // A null bean or a null list counts as no data, while an empty list is
                        // passed on with 825. The empty layout is shown only when commentId equals
                        // 1; for any other id no field is set.
                        if (null == artBookCommentReplyList || null == artBookCommentReplyList.getLists()) {
                            if (commentId == 1) {
                                view.showEmpty();
                            }
                        } else {
                            msg.n = 825;
                            msg.x = artBookCommentReplyList;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only msg.n is set to 826; msg.x keeps its previous value.
                        msg.n = 826;
                    }
                });
    }

    /**
     * 获取书籍评论列表
     */
    public void loadCommentListMore(Message msg) {
        int bookId = (int) msg.y[0];// 书籍id（对象id）
        int offset = (int) msg.y[1];// 评论偏移量
        int limit = (int) msg.y[2];
        final d_2 view = msg.d();
        // Arguments are the book id, the offset and the limit.
        u.getCommentListLoadMore(bookId, offset,limit).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<CommentBean>(rxManager, "my", "评论列表") {
                    @Override
                    public void onNext(CommentBean bookCommentList) {
                        // There is no emptiness check. Every response switches the view to its
                        // success layout and is reported with 825.
                        view.showLoadSuccess();
                        msg.n = 825;
                        msg.x = bookCommentList;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 826;
                        msg.x = null;
                    }
                });
    }

    /**
     * 获取登录用户书架书籍列表
     */
    public void loadLoginUserShelf(Message msg) {
        // This is a flag, not an id. When it is true, a non-empty result is also reported to
        // statistics.
        boolean reportAdd = (boolean) msg.y[0];
        u.getLoginUserShelfBookList(reportAdd).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "my", "getLoginUserShelfBookList") {
                    @Override
                    public void onNext(List bookList) {
                        msg.n = 825;
                        msg.x = bookList;
                        // onNext runs on the main thread because of observeOn, so the no-argument
                        // Handler binds to the main Looper. The report runs 5000 ms later with the
                        // list turned into a string by StatsHelper.listToString. msg.n and msg.x
                        // are set first and are not delayed.
                        if (reportAdd && !AppUtils.isEmpty(bookList)) {
                            // 延迟统计书架书籍
                            new Handler().postDelayed(() -> StatsHelper.trackEvent("add", StatsHelper.listToString(bookList)), 5000L);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failure sets only msg.n; msg.x is left as it was.
                        msg.n = 826;
                    }
                });
    }

    /**
     * 男生女生书城更多
     */
    public void loadMaleFemaleMore(Message msg) {
        final d_2 view = msg.d();
        // msg.y[0] is a MultiTile whose more, category and type_id fields select the list. It must
        // not be null, or reading tile.more throws NullPointerException.
        MultiTile tile = (MultiTile) msg.y[0];
        int pageNum = (int) msg.y[1];
        String more = tile.more;
        int category = tile.category;
        int type_id = tile.type_id;
        // Pages become file names as in getAllCategoryBooks; for example, 2 becomes "2.html". The
        // sex comes from AppUtils.getSex(), not from the message.
        String page = pageNum + ".html";
        u.getMaleFemaleMoreDataList(more, category, AppUtils.getSex(), page, type_id).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<AllBookBean>(rxManager, "book", "男生女生书城更多相关") {
                    @Override
                    public void onNext(AllBookBean allBookBean) {
                        // Non-empty data gives 825. Empty data shows the empty layout on page 1
                        // and gives 852 on any later page. A failure sets only 826.
                        if (allBookBean != null && !AppUtils.isEmpty(allBookBean.getLists())) {
                            msg.n = 825;
                            msg.x = allBookBean;
                        } else if (pageNum == 1) {
                            view.showEmpty();
                        } else {
                            msg.n = 852;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 826;
                    }
                });
    }

    /**
     * 获取未登陆书籍详情书架书单列表
     */
    public void loadNoLoginShelf(Message msg) {
        // Reads no arguments. The data is passed on unchecked with 825, and a failure sets only
        // 826.
        u.getNoLoginArtShelfListData().subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<List>(rxManager, "book", "getNoLoginArtShelfListData") {
                    @Override
                    public void onNext(List data) {
                        msg.n = 825;
                        msg.x = data;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 826;
                    }
                });
    }

    /**
     * 判断主题单列表是否是收藏类型
     */
    public void checkThemeBookFavorite(Message msg) {
        int bookId = (int) msg.y[0];// 主题书单id
        final d_2 view = msg.d();
        // Success reports 839 with the ThemeStates. A failure sets nothing, so msg.e runs with the
        // Message as it was.
        u.isFavThemeBookList(bookId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<ThemeStates>(view, rxManager, "my", "是否收藏书单") {
                    @Override
                    public void onNext(ThemeStates BookIsFavResponse) {
                        msg.n = 839;
                        msg.x = BookIsFavResponse;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * 点赞评论
     */
    public void likeComment2(Message msg) {
        int commentId = (int) msg.y[0];// 评论id
        int commentStyleType = (int) msg.y[1];
        final d_2 view = msg.d();
        // msg.y holds the comment id and a style type. Only the id is sent to the server; the
        // style type is only stored locally.
        u.likeComment(commentId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", "评论点赞") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // On success the like is stored in Room as an ArtCommentStatus holding the
                        // comment id, the value 1 and the style type. Then 847 and the response
                        // are set and the server's message is shown.
                        ArtCommentStatus commentStatus = new ArtCommentStatus(commentId, 1, commentStyleType);
                        AppDatabase.getInstance().commentStatusDao().insert(commentStatus);
                        msg.n = 847;
                        msg.x = baseModel;
                        view.showMessage(baseModel.getMsg());
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 评论回复点赞
     */
    public void likeReplyComment2(Message msg) {
        int replyCommentId = (int) msg.y[0];// 评论回复id
        int commentStyleType = (int) msg.y[1];
        final d_2 view = msg.d();
        // Follows likeComment2 but for a reply. The reply id is both sent and stored, and the same
        // 847 code is used, so the two results differ only in which method produced them.
        u.likeReplyComment(replyCommentId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my","评论回复点赞") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        ArtCommentStatus commentStatus = new ArtCommentStatus(replyCommentId, 1, commentStyleType);
                        AppDatabase.getInstance().commentStatusDao().insert(commentStatus);
                        msg.n = 847;
                        msg.x = baseModel;
                        view.showMessage(baseModel.getMsg());
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 对回复进行回复
     */
    public void postComment2(Message msg) {
        int commentId = (int) msg.y[0];
        String message = (String) msg.y[1];// 评论内容
        int comment_reply_id = (int) msg.y[2];// 回复id
        boolean isChildReply = (boolean) msg.y[3];// 是否为子回复
        final d_2 view = msg.d();
        // msg.y holds the comment id, the text, the reply id and a boolean saying whether the
        // reply targets a child reply. Only the first three values go to the server.
        u.postComment(commentId, message, comment_reply_id).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<PostCommentRespone>(rxManager, "my", "提交评论") {
                    @Override
                    public void onNext(PostCommentRespone postCommentRespone) {
                        ReplyToCommentBean reply_to_comment = postCommentRespone.getReply_to_comment();
                        ReplyToCommentBean replyToCommentBeanChild = null;
                        // The replied-to user's nick, avatar, user id and floor-host flag are
                        // copied only for a child reply whose reply_to_comment is present. In
                        // every other case the new entry carries null in that slot.
                        if (isChildReply && reply_to_comment != null) {
                            replyToCommentBeanChild = new ReplyToCommentBean(
                                    reply_to_comment.getNick(),
                                    reply_to_comment.getAvatar(),
                                    reply_to_comment.getUser_id(),
                                    reply_to_comment.isFloor_host());
                        }
                        // Builds the ReplyArrBean from the response fields in constructor order.
                        // The isChildReply test repeats the one above, so the child bean is passed
                        // only when it was built; the literal 0 is passed through as written.
                        ReplyArrBean replyArrBean = new ReplyArrBean(
                                postCommentRespone.getNick(),
                                postCommentRespone.getAvatar(),
                                postCommentRespone.getBook_id(),
                                postCommentRespone.getContent(),
                                postCommentRespone.getUser_id(),
                                postCommentRespone.getComment_id(),
                                postCommentRespone.isFloor_host(),
                                postCommentRespone.getComment_reply_id(),
                                isChildReply ? replyToCommentBeanChild : null,// 回复的是父回复还是子回复
                                0,
                                postCommentRespone.getCreated_at(),
                                postCommentRespone.getFav_status(),
                                postCommentRespone.getStatus());
                        msg.n = 848;
                        msg.x = replyArrBean;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failure shows the throwable's message and sets 870 without touching
                        // msg.x.
                        view.showMessage(t.getMessage());
                        msg.n = 870;
                    }
                });
    }

    /**
     * 提交评论
     */
    public void submitComment2(Message msg) {
        int book_id = (int) msg.y[0];
        String message = (String) msg.y[1];// 评论内容
        final d_2 view = msg.d();
        // The book id and text go to the server. Success sets 844 and shows the server's message;
        // failure sets 870 and shows the exception message. The subscriber is built without the
        // view, although both callbacks use the view.
        u.submitComment(book_id, message).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(rxManager, "my", "提交评论接口") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        msg.n = 844;
                        msg.x = baseModel;
                        view.showMessage(baseModel.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.n = 870;
                        view.showMessage(t.getMessage());
                    }
                });
    }


    /**
     * 置顶书籍
     */
    public void pinBook(Message msg) {
        int bookId = (int) msg.y[0];// 书籍id
        // onNext ignores the response, so msg.n and msg.x are unchanged when doFinally invokes
        // msg.e.
        u.topBook(bookId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseResponse>(rxManager, "my", "置顶书籍") {
                    @Override
                    public void onNext(BaseResponse baseModel) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 取消置顶书籍
     */
    public void unpinBook(Message msg) {
        int bookId = (int) msg.y[0];// 书籍id
        // Same shape as pinBook but with the delete call; the response is ignored.
        u.topDelBook(bookId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseResponse>(rxManager, "my", "取消置顶书籍") {
                    @Override
                    public void onNext(BaseResponse baseModel) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 从书架添加收藏书籍
     */
    public void addBookToShelf(Message msg) {
        final d_2 view = msg.d();
        ArtBook book = (ArtBook) msg.y[0];
        // A missing book stops here with a message, and msg.e is not invoked on this path.
        if (book == null) {
            view.showMessage("参数异常!");
            return;
        }
        // A null user means guest mode. It selects both the limit used below and whether the
        // server is contacted.
        ArtUser user = AppUtils.getUser();// 是否登录
        
        // 判断主要逻辑
        int delBookCount = AppDatabase.getInstance().bookDao().countByForm(book.getForm());
        List videoPieArrList = ConfigUtils2.getShelfBookList();// 是否开启广告激励视频
        // The video-gated path is used when the shelf video list is non-empty or the add-book step
        // is above 0; the ternary only copies that boolean.
        boolean enableAddBook = (!AppUtils.isEmpty(videoPieArrList)) || (ConfigUtils2.getAddBookStep() > 0) ? true : false;
        
        if (user == null) {// 游客模式
            int guestMaxBookCount = ConfigUtils2.getGuestBookLimit();
            // Example: with a guest limit of 10, a count of 10 shows the login dialog and nothing
            // is inserted, while a count of 9 proceeds. Without videos the guest insert passes
            // false for both flags, so neither the daily count nor the interval time is written.
            if (delBookCount >= guestMaxBookCount) {// 最多
                view.showLoginDialog("游客模式最多只能添加" + guestMaxBookCount + "本书籍~\n是否登录?");
            } else {
                if (enableAddBook) {// 广告
                    addBookAsGuest(book, view, msg, videoPieArrList);
                } else {// 非广告直接添加书籍到数据库
                    insertBookLocally(msg, view, book, false, false);
                }
            }
        } else {// 非游客模式
            int maxBookCount = ConfigUtils2.getUserBookLimit();
            // At the user limit nothing is added. With videos enabled, msg.x is set to a
            // VideoAddBook before the error is shown, but msg.n is not set and msg.e is not
            // invoked on this path.
            if (delBookCount >= maxBookCount) {// 最多
                if (enableAddBook) {// 广告
                    msg.x = new VideoAddBook(videoPieArrList, book);
                }
                view.showError("用户最多只能添加" + maxBookCount + "本书籍~");
            } else {
                if (enableAddBook) {// 广告
                    addBookAsUser(book, view, msg, videoPieArrList);
                } else {// 非广告业务逻辑
                    // Without videos the server add runs first, and the local insert follows in
                    // its onNext with both flags false.
                    addBookToShelfRemote(book, view, msg, false, false);
                }
            }
        }
    }

    /**
     * 书源点击记录
     */
    public void recordSourceChoice(Message msg) {
        int bookId = (int) msg.y[0];// 书籍id
        String sourceId = (String) msg.y[1];// 数据源id
        // The source id is a String. This chain has no doOnSubscribe, and the response is ignored.
        u.addSourceChoose(bookId, sourceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(rxManager, "my", "选源记录接口") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 用户书单点击收藏书单
     */
    public void addThemeBookList2(Message msg) {
        int themeId = (int) msg.y[0];// id
        final d_2 view = msg.d();
        // Success reports 840 with the response and shows its message; a failure sets nothing.
        u.addThemeBookList(themeId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", "添加书单") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        msg.n = 840;
                        msg.x = baseModel;
                        view.showMessage(baseModel.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 清空书籍浏览历史列表
     */
    public void deleteAllHistory2(Message msg) {
        final d_2 view = msg.d();
        // Success reports 843 with the response; a failure leaves the Message as it was.
        u.deleteAllHistory()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", "deleteAllHistory") {
                    @Override
                    public void onNext(BaseModel baseResponse) {
                        msg.n = 843;
                        msg.x = baseResponse;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 从书架移除收藏书籍
     */
    public void removeBookFromShelf(Message msg) {
        final d_2 view = msg.d();
        ArtBook book = (ArtBook) msg.y[0];
        if (book == null) {
            view.showMessage("操作异常!");
            return;
        }
        // For a guest only the local row is removed. For a logged-in user the server delete must
        // succeed before the local row is removed.
        ArtUser user = AppUtils.getUser();// 游客模式
        if (user == null) {
            deleteBookLocally(msg, view, book);
        } else {
            // This chain has no doFinally. msg.e is invoked inside deleteBookLocally, so it runs
            // only after a local delete is attempted.
            u.deleteBookFromShelf(book.getBook_id())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::a)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<BaseResponse>(view, rxManager, "my", "移除书架") {
                        @Override
                        public void onNext(BaseResponse response) {
                            deleteBookLocally(msg, view, book);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
    }

    /**
     * 批量移出书架
     */
    public void removeBooksFromShelf(Message msg) {
        final d_2 view = msg.d();
        // This is an unchecked cast to a List of ArtBook, which is passed whole to the repository;
        // the result is an Integer.
        List<ArtBook> books = (List<ArtBook>) msg.y[0];
        // Unlike the other chains there is no subscribeOn here, so this method does not move the
        // upstream work to the IO scheduler.
        u.deleteBooksFromShelf(books)
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<Integer>(view, rxManager, "my", "批量移出书架") {
                    @Override
                    public void onNext(Integer count) {
                        // The count is not read. The same message and add_delete_book event follow
                        // whatever value arrives, and msg.n and msg.x are not set.
                        view.showMessage("成功从书架删除!");
                        // 通知书架刷新
                        AppEventBus.getDefault().post(new LogoutEvent(), "add_delete_book");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 删除评论
     */
    public void deleteComment2(Message msg) {
        final d_2 view = msg.d();
        int bookCommentId = (int) msg.y[0];
        // Success reports 846 with the response and shows its message.
        u.deleteComment(bookCommentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", "删除评论") {
                    @Override
                    public void onNext(BaseModel baseResponse) {
                        msg.n = 846;
                        msg.x = baseResponse;
                        view.showMessage(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 删除我的书籍评论列表——>二级评论
     */
    public void deleteShelfReply(Message msg) {
        final d_2 view = msg.d();
        ReplyArrBean baseModel = (ReplyArrBean) msg.y[0];
        // The id to delete is read from the ReplyArrBean in msg.y[0]. A null bean throws
        // NullPointerException here, before any request starts.
        int bookCommentReplyId = baseModel.getComment_reply_id();
        u.deleteShelfReplyComment(bookCommentReplyId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", "deleteShelfReplyComment") {
                    @Override
                    public void onNext(BaseModel baseResponse) {
                        msg.n = 849;
                        // msg.x gets the deleted ReplyArrBean rather than the server response,
                        // together with msg.n 849.
                        msg.x = baseModel;
                        view.showMessage(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * Runs only if this presenter is added as an observer to a Lifecycle, and it only logs.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate() {
        AppLogger.debug("onCreate");
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then rxManager is cleared. Any ProgressSubscriber
        // created by this object afterwards would receive null.
        super.onDestroy();
        this.rxManager = null;
    }

    /**
     * 移除新的二级评论回复
     */
    public void deleteShelfNewReply(Message msg) {
        final d_2 view = msg.d();
        BaseNewComment baseModel = (BaseNewComment) msg.y[0];
        // Sends the same request as deleteShelfReply. Here the id comes from getReply_comment_id
        // and msg.x gets the BaseNewComment; the 849 code is shared, so only the payload type
        // differs.
        int bookCommentReplyId = baseModel.getReply_comment_id();
        u.deleteShelfReplyComment(bookCommentReplyId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", "deleteShelfReplyComment1") {
                    @Override
                    public void onNext(BaseModel baseResponse) {
                        msg.n = 849;
                        msg.x = baseModel;
                        view.showMessage(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 用户删除自己创建的书单
     */
    public void deleteThemeBookList2(Message msg) {
        final d_2 view = msg.d();
        int id = (int) msg.y[0];
        // Success reports 841 with the response and shows its message.
        u.deleteThemeBookList(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseModel>(view, rxManager, "my", "删除书单") {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        msg.n = 841;
                        msg.x = baseModel;
                        view.showMessage(baseModel.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * 养肥书籍
     */
    public void fattenBook2(Message msg) {
        int bookId = (int) msg.y[0];// 书籍id
        // The response is ignored, as in pinBook; only msg.e runs afterwards.
        u.fattenBook(bookId).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseResponse>(rxManager, "my", "养肥书籍") {
                    @Override
                    public void onNext(BaseResponse baseModel) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 游客的金币红包，登录后领取
     */
    public void loadRedPacket(Message msg) {
        // Only msg.x is set, to the RedPacketGold; msg.n keeps the value the caller gave it. No
        // doOnSubscribe is attached.
        u.getRedPacket().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<RedPacketGold>(rxManager, "my", "金币红包") {
                    @Override
                    public void onNext(RedPacketGold redPacketGold) {
                        msg.x = redPacketGold;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 取消养肥书籍
     */
    public void cancelFattenBook(Message msg) {
        int bookId = (int) msg.y[0];// 书籍id
        // Works like fattenBook2 but with the delete call and without doOnSubscribe.
        u.fattenDelBook(bookId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(msg::e)
                .subscribe(new ProgressSubscriber<BaseResponse>(rxManager, "my", "取消养肥书籍") {
                    @Override
                    public void onNext(BaseResponse baseModel) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 添加书籍到书架
     */
    private void addBookToShelfRemote(ArtBook book, d_2 view, Message msg, boolean localInsert, boolean delayUpdate) {
        // Sends the add to the server and, only on success, inserts the same book locally with the
        // caller's two flags. The chain has no doFinally, so msg.e comes from insertBookLocally
        // and is not invoked when the request fails.
        u.addBookToShelfV1(book.getBook_id())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::a)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseResponse>(view, rxManager, "my", "添加书架v1") {
                    @Override
                    public void onNext(BaseResponse response) {
                        insertBookLocally(msg, view, book, localInsert, delayUpdate);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 游客模式添加书籍
     */
    private void addBookAsGuest(ArtBook book, d_2 view, Message msg,
                                List videoPieArrList) {
        BuglyUtils SPUtils = BuglyUtils.getInstance();
        // The step is read before refreshAddBookConfig runs, and the per-day limit after it.
        int videoCount = ConfigUtils2.getAddBookStep();// 多少本
        ConfigUtils2.refreshAddBookConfig();
        int config = ConfigUtils2.getAddBookLimit();// 每天最多
        int videoTodayBookCount = SPUtils.getInt(AppConstants.videoTodayBookCountKey, 0);// 添加书籍
        // The daily cap is the limit times the step. Example: limit 2 and step 3 give 6, so a
        // stored count of 6 shows the login dialog. With step 0 the cap is 0, so this branch
        // always wins for a count of 0 or more and the modulo below never divides by zero.
        if (config * videoCount <= videoTodayBookCount) {
            view.showLoginDialog("游客模式每天最多只能添加" + config * videoCount + "本书籍~\n是否登录?");
        } else {
            // The increment is local only; the stored count is raised by insertBookLocally after a
            // successful insert. Example with step 3: a stored 5 becomes 6, and 6 % 3 == 0, so
            // msg.x gets a VideoAddBook; a stored 4 becomes 5 and skips it. Both branches then
            // insert with both flags true.
            videoTodayBookCount++;
            if (videoTodayBookCount % videoCount == 0) {
                // insertBookLocally replaces msg.x with the new row id when res > 0, so this
                // VideoAddBook stays in msg.x only if the insert returns 0 or less.
                msg.x = new VideoAddBook(videoPieArrList, book);
                insertBookLocally(msg, view, book, true, true);
            } else {
                insertBookLocally(msg, view, book, true, true);
            }
        }
    }

    /**
     * 登录用户添加书籍
     */
    private void addBookAsUser(ArtBook book, d_2 view, Message msg, List videoPieArr) {
        BuglyUtils SPUtils = BuglyUtils.getInstance();
        int videoCount = ConfigUtils2.getAddBookStep();// 多少本
        ConfigUtils2.refreshAddBookConfig();
        int config = ConfigUtils2.getAddBookLimit();// 每天最多
        int videoTodayBookCount = SPUtils.getInt(AppConstants.videoTodayBookCountKey, 0);// 添加书籍
        // Counts the same way as addBookAsGuest, but reaching the cap shows an error instead of a
        // login dialog, and the add goes through the server first. Example: limit 5 and step 2
        // give a cap of 10; a stored 9 becomes 10, and 10 % 2 == 0, so msg.x gets a VideoAddBook
        // before the remote add starts.
        if (videoTodayBookCount >= config * videoCount) {
            view.showError("用户每天最多只能添加" + config * videoCount + "本书籍~");
        } else {
            videoTodayBookCount++;
            if (videoTodayBookCount % videoCount == 0) {
                msg.x = new VideoAddBook(videoPieArr, book);
                // The remote add is asynchronous. Its onNext later calls insertBookLocally, which
                // sets msg.x to the row id on success.
                addBookToShelfRemote(book, view, msg, true, true);
            } else {// 用户添加书籍
                addBookToShelfRemote(book, view, msg, true, true);
            }
        }
    }

    /**
     * 本地加入书籍
     *
     * @param localInsert 是否累加当天添加数量
     * @param delayUpdate 是否记录添加时间
     */
    private void insertBookLocally(Message msg, d_2 view,
                                   ArtBook book, boolean localInsert, boolean delayUpdate) {
        // The flag is set on the object that was passed in, so the caller's ArtBook changes too,
        // even if the insert then fails.
        book.setJpush_status(1);
        // Stored in seconds: for example, 12345678 ms becomes 12345 s by integer division.
        book.setReading_datetime(System.currentTimeMillis() / 1000);// 设置为阅读时间（秒）
        long res = AppDatabase.getInstance().bookDao().insert(book);
        // The DAO insert returns a row id, and only a value above 0 counts as success.
        if (res > 0) {
            msg.n = 832;
            msg.x = res;
            AdProtectManager.INSTANCE.incrementReadCount();
            view.showMessage("成功加入书架!");
            // Opens the book only when the book asks to skip to its detail page and the view still
            // has a host context.
            if (book.isSkipToDetailPage() && view.getHostContext() != null) {
                ActivityUtils.openBook(view.getHostContext(), book.getBook_id(), book.getForm());
            }
            BuglyUtils SPUtils = BuglyUtils.getInstance();
            // delayUpdate stores the current time in milliseconds, not seconds, under
            // "video_book_interval_time".
            if (delayUpdate) {// 修改添加时间
                SPUtils.putLong("video_book_interval_time", System.currentTimeMillis());
            }
            if (localInsert) {// 当天添加数量加1
                String videoTodayBookCountKey = AppConstants.videoTodayBookCountKey;
                // localInsert reads the stored count and writes it back plus one. addBookAsGuest
                // and addBookAsUser pass true; the paths without videos pass false.
                SPUtils.putInt(videoTodayBookCountKey, SPUtils.getInt(videoTodayBookCountKey) + 1);
            }
            // The book id is tracked as an "add" event, and then the add_delete_book event is
            // posted so listeners can refresh.
            StatsHelper.trackEvent("add", String.valueOf(book.getBook_id()));// 统计书籍
            // 通知书架刷新
            AppEventBus.getDefault().post(new LogoutEvent(), "add_delete_book");

        } else {
            view.showMessage("加入书架失败!");
        }
        // msg.e is invoked on both outcomes: after msg.n and msg.x are set on success, or with
        // them unchanged on failure.
        msg.e();
    }

    /**
     * 本地删除
     */
    private void deleteBookLocally(Message msg, d_2 view, ArtBook book) {
        // jpush_status is reset only on the in-memory object; the row itself is deleted next.
        book.setJpush_status(0);
        long res = AppDatabase.getInstance().bookDao().deleteById(book.getBook_id());
        // deleteById returns the number of rows removed. A result of 0 means nothing matched, and
        // only the failure message is shown.
        if (res > 0) {
            msg.n = 833;
            msg.x = res;
            // On success the cached file for the book id is deleted as well, and then statistics
            // and the add_delete_book event follow, as for an insert.
            CacheFileUtils.deleteFile(CacheFileUtils.getBookFile(book.getBook_id()));
            view.showMessage("成功从书架删除!");
            StatsHelper.trackEvent("delete", String.valueOf(book.getBook_id()));// 统计书籍
            // 通知书架刷新
            AppEventBus.getDefault().post(new LogoutEvent(), "add_delete_book");

        } else {
            view.showMessage("从书架删除失败!");
        }
        // Called on both outcomes, so this is where removeBookFromShelf gets its msg.e.
        msg.e();
    }
}
