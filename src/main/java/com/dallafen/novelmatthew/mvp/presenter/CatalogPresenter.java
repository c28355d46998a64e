/*
 * Drives the catalog and reader screens. Most public methods read their arguments from message.y,
 * subscribe a CatalogRepository Observable on the io scheduler and observe on the main thread.
 * They then write a result code to message.n and a payload to message.x, and call message.e() in
 * doFinally so the message is handled only after those fields are set. The catalogs field is state
 * shared with the two catalog subscriber classes: fetches fill it and the chapter path reads it. A
 * chapter request flows requestChapterContent → createChapterObservable → loadCatalogList →
 * getChapterContentObservable.
 */
package com.dallafen.novelmatthew.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtChapterContent;
import com.dallafen.novelmatthew.mvp.model.entity.reader.SitePathReload;
import com.dallafen.novelmatthew.mvp.model.repository.CatalogRepository;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.TimeFormatUtils;

import app.config.AppConfig;

import presenter.ViewContract;

import app.di.AppComponent;

import log.AppLogger;

import subscriber.ErrorHandlerSubscriber;

import app.util.ModelFactory;
import app.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class CatalogPresenter extends BasePresenter<CatalogRepository> {
    /**
     * Cached chapter list, null until a non-empty fetch stores it and reset to null in onDestroy;
     * while non-null, loadCatalogList emits it without calling the repository.
     */
    public ArrayList catalogs;
    public boolean refreshing;
    private ViewContract helper;
    /**
     * Passed to every ErrorHandlerSubscriber this class creates, and nulled in onDestroy.
     */
    private AppConfig cache;


    public CatalogPresenter(AppComponent appComponent) {
        super(appComponent.getAppManager().obtainRepository(CatalogRepository.class));
        this.cache = appComponent.getAppRepository();
    }

    /**
     * Same as the one-argument constructor but also keeps helper, which onDestroy releases.
     */
    public CatalogPresenter(AppComponent appComponent, ViewContract helper) {
        super(appComponent.getAppManager().obtainRepository(CatalogRepository.class));
        this.cache = appComponent.getAppRepository();
        this.helper = helper;
    }

    public void requestChapterContent(Message message) {
        d_2 view = message.d();
        // y[0] decides whether the view is handed to the subscriber's base class or null is passed
        // instead.
        boolean showLoading = (Boolean) message.y[0];
        ErrorHandlerSubscriber subscribeContent;
        Observable<ArtChapterContent> observable = this.createChapterObservable(message);
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(this::a).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            message.e();
        }).subscribe(subscribeContent = new ErrorHandlerSubscriber(showLoading ? view : null, cache, "catalog", "请求章节内容接口") {
            public void handleChapterContent(ArtChapterContent value) {
                // Only success sets code 827 and the content; message.e() in doFinally then
                // delivers them.
                message.n = 827;
                message.x = value;
            }

            @Override
            public void onNext(Object value) {
                handleChapterContent((ArtChapterContent) value);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showMessage("请求章节失败!");
                view.hideLoading();
                message.n = 863;
                message.x = null;
            }
        });
    }

    /**
     * y[0] chooses whether the view gets loading and error feedback. An empty list and an error
     * both end with 1543; only a non-empty list is cached in catalogs and marks the book with
     * setUpdated(false).
     */
    public void refreshCatalogList(Message message) {
        d_2 view = (Boolean) message.y[0] ? message.d() : null;
        // y[1] is the book; unlike loadCatalogList this always asks the repository, ignoring any
        // cached catalogs.
        ArtBook book = (ArtBook) message.y[1];
        ((CatalogRepository) this.u).getArtCatalogBeanListFragment(book).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            message.e();
        }).subscribe(new ErrorHandlerSubscriber(view, cache, "catalog", "获取章节列表接口2") {
            public void handleCatalogList(ArrayList catalogList) {
                if (AppUtils.isEmpty(catalogList)) {
                    // 章节列表为空
                    message.n = 1543;
                } else {
                    book.setUpdated(false);
                    // Later createChapterObservable calls reuse this stored list instead of
                    // fetching again.
                    catalogs = catalogList;
                    message.n = 1545;
                    message.x = catalogList;
                }
            }

            @Override
            public void onNext(Object value) {
                handleCatalogList((ArrayList) value);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                message.n = 1543;
            }
        });
    }

    /**
     * Always fetches through fetchCatalogList, whose CatalogListSubscriber stores a non-empty list
     * before emitting it here; the result is 878 with the list in x, or 837 for an empty list.
     * y[0] picks between two subscribers that differ only in whether the view reaches the base
     * class. An error leaves message.n as it was.
     */
    public void loadCatalogs(Message message) {
        d_2 view = message.d();
        boolean showLoading = (Boolean) message.y[0];
        ArtBook book = (ArtBook) message.y[1];

        // Observable.create defers the repository call until subscription, so fetchCatalogList
        // itself runs on the io scheduler.
        Observable.create((ObservableOnSubscribe<ArrayList>) emitter -> this.fetchCatalogList(book, emitter)).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            message.e();
        }).subscribe(showLoading ? new ErrorHandlerSubscriber(view, cache, "catalog", "获取章节列表接口03") {
            public void handleCatalogList(ArrayList catalogList) {
                if (AppUtils.isEmpty(catalogList)) {
                    // 章节列表为空
                    message.n = 837;
                } else {
                    message.n = 878;
                    message.x = catalogList;
                }
            }

            @Override
            public void onNext(Object value) {
                handleCatalogList((ArrayList) value);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        } : new ErrorHandlerSubscriber(cache, "catalog", "获取章节列表接口04") {
            public void handleCatalogList(ArrayList catalogList) {
                if (AppUtils.isEmpty(catalogList)) {
                    // 章节列表为空
                    message.n = 837;
                } else {
                    message.n = 878;
                    message.x = catalogList;
                }
            }

            @Override
            public void onNext(Object value) {
                handleCatalogList((ArrayList) value);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * No observeOn here, so CatalogListSubscriber pushes into the outer emitter from the io
     * thread; the outer chain's observeOn moves delivery to the main thread.
     */
    private void fetchCatalogList(ArtBook book, ObservableEmitter emitter) {
        ((CatalogRepository) this.u).getArtCatalogBeanListFragment(book).subscribeOn(Schedulers.io()).doOnSubscribe(this::a)
                .subscribe(new CatalogListSubscriber(this, cache, "catalog", "获取章节列表接口2", emitter, book));
    }

    /**
     * A cache hit emits the stored list at once. Otherwise CatalogListFallbackSubscriber stores a
     * non-empty result, shows a message for an empty one, and in both cases emits and completes
     * the emitter.
     */
    private void loadCatalogList(ArtBook artBook, d_2 iView, ObservableEmitter emitter) {
        if (this.catalogs != null) {
            emitter.onNext((ArrayList) this.catalogs);
            emitter.onComplete();
        } else {
            ((CatalogRepository) this.u).getArtCatalogBeanListFragment(artBook).subscribeOn(Schedulers.io()).doOnSubscribe(this::a)
                    .subscribe(new CatalogListFallbackSubscriber(this, cache, "catalog", "获取章节列表接口0", iView, emitter));
        }
    }

    /**
     * Expects y[1] to be the book and y[2] a non-negative chapter index. Only the upper end of the
     * index is clamped, inside the flatMap.
     */
    private Observable createChapterObservable(Message message) {
        d_2 iView = message.d();
        ArtBook artBook = (ArtBook) message.y[1];

        int r_position = (int) message.y[2];

        // The flatMap lambda needs an effectively-final holder whose value it can change, and
        // AtomicInteger serves as that mutable box.
        AtomicInteger atomicPosition = new AtomicInteger(r_position);

        // loadCatalogList runs inside create, so a cached list skips the network and the flatMap
        // runs once for the single emitted list.
        Observable<ArtChapterContent> observable = Observable.create((ObservableOnSubscribe<ArrayList>) emitter -> loadCatalogList(artBook, iView, emitter))
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .flatMap(artCatalogs -> {

                    ObservableSource<ArtChapterContent> artChapterContentObservableSource;

                    // 返回一个空的章节内容
                    if (AppUtils.isEmpty(catalogs)) {
                        // With no catalog, one placeholder flagged onErrorReturn is emitted
                        // instead of fetching, so the subscriber still receives a single item.
                        ArtChapterContent emptyChapterContent = new ArtChapterContent(2);
                        emptyChapterContent.setOnErrorReturn(true);
                        artChapterContentObservableSource = Observable.just(emptyChapterContent);
                    } else {
                        // 请求章节内容接口判断是否存在内容
                        int maxIndex = catalogs.size();
                        // 防止数组越界
                        if (maxIndex > 0 && atomicPosition.get() >= maxIndex) {
                            // E.g. with 10 catalogs and position 12, the index becomes 9 and
                            // get(9) returns the last chapter.
                            atomicPosition.set(maxIndex - 1);
                        }
                        artChapterContentObservableSource = getChapterContentObservable(artBook, (ArtCatalog) artCatalogs.get(atomicPosition.get()));
                    }
                    return artChapterContentObservableSource;
                });

        return observable;

    }

    /**
     * Expects y[0] catalog, y[1] book, y[2] silent. With silent true, neither success nor error
     * touches n or x, so the caller only gets message.e(). Otherwise both paths end with 893, and
     * x holds the content, or null on error.
     */
    public void preloadChapterContent(Message message) {
        Object[] args = message.y;
        ArtCatalog catalog = (ArtCatalog) args[0];
        ArtBook book = (ArtBook) args[1];
        boolean silent = (Boolean) args[2];
        ((CatalogRepository) this.u).getArtChapterContent(catalog, book.getBook_id(), book.getReading_site_id()).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            message.e();
        }).subscribe(new ErrorHandlerSubscriber(cache, "catalog", "预加载章节内容或者缓存章节") {
            public void handleChapterContent(ArtChapterContent content) {
                if (!silent) {
                    message.n = 893;
                    message.x = content;
                }
            }

            @Override
            public void onNext(Object value) {
                handleChapterContent((ArtChapterContent) value);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (!silent) {
                    message.n = 893;
                    message.x = null;
                }
            }
        });
    }

    /**
     * y[1] is the code written to message.n in doFinally, so it is set whether the reload succeeds
     * or fails. After onNext or onError, x holds the book with its updated flag adjusted.
     */
    public void reloadSitePath(Message message) {
        d_2 view = message.d();
        Object[] args = message.y;
        ArtBook book = (ArtBook) args[0];
        int what = (int) args[1];
        ((CatalogRepository) this.u).getArtSitePathReload(book.getSite_path_reload()).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            message.n = what;
            message.e();
        }).subscribe(new ErrorHandlerSubscriber(cache, "catalog", "reload接口") {
            public void handleSitePathReload(SitePathReload reload) {
                if (reload != null) {
                    long oldUpdatedAt = book.getReload_updated_at();
                    // E.g. a stored 100 against a reloaded 120 marks the book updated, while 100
                    // against 100 clears the flag.
                    long newUpdatedAt = reload.getUpdated_at();
                    // A changed reload timestamp marks the book updated, an unchanged one not; a null
                    // reload leaves the flag as it was.
                    if (oldUpdatedAt != newUpdatedAt) {
                        book.setUpdated(true);
                    } else {
                        book.setUpdated(false);
                    }
                }
                message.x = book;
            }

            @Override
            public void onNext(Object value) {
                handleSitePathReload((SitePathReload) value);
            }

            @Override
            public void onError(Throwable throwable) {
                view.hideLoading();
                // Without a connection the book is treated as unchanged (false); with a connection the
                // failure is treated as changed (true).
                if (!NetworkUtils.isNetworkAvailable(view.getHostContext()) || !NetworkUtils.isNetworkAvailable(view.getHostContext())) {
                    book.setUpdated(false);
                } else {
                    book.setUpdated(true);
                }
                message.x = book;
            }
        });
    }

    /**
     * Chooses one of three sources per catalog. A catalog without content gets a text-file path
     * and one with an existing cache file gets that file. Any other catalog gets a blocking
     * repository call, falling back to a placeholder content. An exception thrown inside create,
     * such as a repository error surfacing from blockingFirst, becomes this Observable's onError.
     */
    public Observable<ArtChapterContent> getChapterContentObservable(ArtBook book, ArtCatalog catalog) {
        Observable<ArtChapterContent> observable = Observable.create((ObservableOnSubscribe<ArtChapterContent>) emitter -> {
            catalog.setOnErrorReturn(false);
            int catalogId = catalog.getCatalogId();
            String cacheKey = AppUtils.buildCacheKey(catalog.getPath(), catalog.getUpdated_at());
            // The cache file is located by book id, reading site id and a key built from the
            // catalog's path and updated_at.
            File cacheFile = CacheFileUtils.getChapterCacheFile(String.valueOf(book.getBook_id()), book.getReading_site_id(), cacheKey);
            // Stores the cache state on the catalog object itself, so the branch below and any
            // holder of this catalog see it.
            catalog.setCacheExists(AppUtils.isFileMissing(cacheFile) == false ? true : false);
            String cachePath = cacheFile.getAbsolutePath();

            ArtChapterContent chapterContent;
            if (!catalog.isIs_content()) {
                // 章节没有内容
                chapterContent = new ArtChapterContent(CacheFileUtils.getTextFilePath(catalog.getName()), catalogId, catalog.getName(), catalog.isIs_content());
                chapterContent.setOnErrorReturn(false);

            } else {
                // 如果缓存存在，不需要在调接口判断是否存在内容
                if (catalog.isCacheExists() && !TextUtils.isEmpty(cachePath)) {
                    chapterContent = new ArtChapterContent(cachePath, catalogId, catalog.getName());
                    chapterContent.setOnErrorReturn(false);
                    chapterContent.setIs_content(catalog.isIs_content());

                } else {
                    // 请求章节内容接口判断是否存在内容
                    ArtChapterContent contentError = new ArtChapterContent(CacheFileUtils.getPlaceholderPath(), catalogId, catalog.getName());
                    contentError.setIs_content(catalog.isIs_content());

                    int bookId = book.getBook_id();
                    String readingId = book.getReading_site_id();
                    // When u is null, a repository is obtained from the application component and
                    // stored in u so the call below has one.
                    if (this.u == null) {
                        AppComponent appComponent = ModelFactory.getAppComponent(ArtApplication.getAppContext());
                        this.u = appComponent.getAppManager().obtainRepository(CatalogRepository.class);
                    }
                    // Blocks the io thread until the first item. If the repository completes with
                    // none, contentError is used, and setCatalogId then stamps the id on whichever
                    // object came back.
                    chapterContent = (ArtChapterContent) ((CatalogRepository) this.u).getArtChapterContent(catalog, bookId, readingId).blockingFirst(contentError);
                    chapterContent.setCatalogId(catalogId);
                }
            }
            // Every emitted content gets item type 2, whichever branch built it.
            chapterContent.setItemType(2);
            emitter.onNext(chapterContent);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
        return observable;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        AppLogger.info("onCreate");
    }


    @Override
    public void onDestroy() {
        // Clearing catalogs means a later loadCatalogList goes back to the repository rather than
        // reusing the old list.
        super.onDestroy();
        this.cache = null;
        this.helper = null;
        catalogs = null;
    }

    /**
     * y[0] to y[5] are passed in order to setBookInfo, and y[6] is the SpHelper key under which
     * the submit time is saved. On success n is 860 and x is the response; the empty onError drops
     * failures, so message.e() runs with n unchanged.
     */
    public void submitReadingRecord(Message message) {
        int firstValue = (int) message.y[0];
        int secondValue = (int) message.y[1];
        String text = (String) message.y[2];
        int thirdValue = (int) message.y[3];
        int fourthValue = (int) message.y[4];
        int fifthValue = (int) message.y[5];
        String cacheTag = (String) message.y[6];
        ((CatalogRepository) this.u).setBookInfo(firstValue, secondValue, text, thirdValue, fourthValue, fifthValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            message.e();
        }).subscribe(new ErrorHandlerSubscriber(cache, "my", "提交阅读记录") {
            public void handleRecordSubmitted(BaseModel commonResponse) {
                message.n = 860;
                message.x = commonResponse;

                // The time recorded is when the response arrives on the main thread, not when the
                // request was sent.
                String submitTime = TimeFormatUtils.formatTime(System.currentTimeMillis());
                SpHelper.getInstance().put(cacheTag, submitTime);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onNext(Object o) {
                handleRecordSubmitted((BaseModel) o);
            }
        });
    }

    /**
     * Records the book in the user's reading history; the answer is not shown.
     */
    public void addHistory(int bookId) {
        ((CatalogRepository) this.u).addHistory(bookId).subscribe(new ErrorHandlerSubscriber(cache, "my", "添加历史记录") {
            // No scheduler or doFinally is applied here, and onNext ignores the reply; failures go
            // to the base subscriber's onError.
            @Override
            public void onNext(Object o) {
            }
        });
    }
}
