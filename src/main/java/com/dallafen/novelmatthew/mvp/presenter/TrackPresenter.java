/*
 * Sends analytics events (ad actions, errors, search keys, book requests, chapter reads, shelf
 * adds and book clicks) through a shared TrackRepository, turning each enum action into a string.
 * Most report methods follow the same path: they build an Rx Observable, subscribe it on the io
 * scheduler, ignore its results, and catch exceptions thrown while building the chain so callers
 * never see a failure. One process-wide instance is created lazily from the application's
 * component. Only error reports are retried: at most three times, each after a one-minute timer.
 */
package com.dallafen.novelmatthew.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.enums.TrackActionEum;
import com.dallafen.novelmatthew.mvp.model.repository.TrackRepository;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.di.AppComponent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.BasePresenter;

import app.config.AppConfig;

public class TrackPresenter extends BasePresenter<TrackRepository> {
    /**
     * volatile is needed for the double-checked lock in getInstance, so another thread never sees
     * a reference to a partly built presenter.
     */
    private static volatile TrackPresenter instance;
    private AppConfig config;

    public TrackPresenter(AppComponent appComponent) {
        super(appComponent.getAppManager().obtainRepository(TrackRepository.class));
        config = appComponent.getAppRepository();
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from building two presenters.
     */
    public static TrackPresenter getInstance() {
        if (instance == null) {
            synchronized (TrackPresenter.class) {
                if (instance == null) {
                    instance = new TrackPresenter(ArtApplication.getAppContext().getAppComponent());
                }
            }
        }
        return instance;
    }

    /**
     * 上报广告平台行为
     */
    public void reportToponAdAction(TrackActionEum action, String msg, String adsourcePlacementId, String adsourcePrice, String adsourceppId, String pos,
                                    String slot_id, String network_firm_id, String sub_channel,String platform,String adsourceType, String ad_code) {
        try {
            // msg is wrapped with the channel, so msg "load fail" is sent as "platform: <channel>|
            // msg: load fail". The empty error callback consumes failures from the request.
            u.trackToponAdAction(action.toString(),
                    "platform: " + AppUtils.getChannel() + "| msg: " + msg,
                    adsourcePlacementId, adsourcePrice, adsourceppId, pos, slot_id, network_firm_id, sub_channel, platform,adsourceType, ad_code).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).subscribe(model -> {
                    }, error -> {
                    });

        } catch (Exception e) {
        }
    }

    /**
     * 上报广告行为
     */
    public void reportAdAction(TrackActionEum action, String ad_code, String slot_id, String network_firm_id, String msg) {
        try {
            u.trackAdAction(action.toString(), ad_code, slot_id, network_firm_id, "platform: " + AppUtils.getChannel() + "| msg: " + msg).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).subscribe(model -> {
            }, error -> {
            });

        } catch (Exception e9) {
        }
    }

    /**
     * 上报错误，失败时延迟重试
     */
    public void reportError(String msg, String fid, String code, String title, String booktitle, String slot) {
        try {
            // The only report with a retry policy, supplied by retryWithDelay. It subscribes with
            // no callbacks.
            u.trackError(TrackActionEum.ERRORTRACK.toString(), msg, fid, code, title, booktitle, slot
            ).subscribeOn(Schedulers.io()).retryWhen(TrackPresenter::retryWithDelay).doOnSubscribe(this::a).subscribe();
        } catch (Exception e) {

        }
    }

    /**
     * Each failure of the upstream emits its Throwable into attempts. Zipping with range(1,3)
     * pairs the first three failures with 1, 2 and 3. Each number becomes a one-minute timer, and
     * the timer's emission resubscribes the request. Once the range is used up, the zip completes,
     * which ends the retry handler.
     */
    private static ObservableSource retryWithDelay(Observable<Throwable> attempts) {
        return attempts
                .zipWith(Observable.range(1,3), TrackPresenter::combineRetryCount)
                .flatMap(TrackPresenter::retryDelay);
    }

    /**
     * The zip combiner drops the Throwable and keeps only the attempt number, which retryDelay
     * logs.
     */
    private static Integer combineRetryCount(Throwable throwable, Integer retryAttempt) {
        return retryAttempt;
    }

    /**
     * The timer's value does not matter; only its emission after one minute triggers the
     * resubscription.
     */
    private static ObservableSource<?> retryDelay(Integer i) {
        // 每次重试前等待一分钟
        System.out.println("Retry attempt " + i);
        return Observable.timer(1, TimeUnit.MINUTES);
    }

    /**
     * 上报搜索关键词
     */
    public void reportSearchKeyAction(String msg, String key) {
        try {
            u.trackSearchKeyAction(TrackActionEum.SEARCH.toString(), msg, key).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).subscribe(model -> {
            }, error -> {
            });
        } catch (Exception e) {
        }
    }


    /**
     * 上报求书：书名和作者
     */
    public void reportRequestBookAction(String userId, String bookName, String author) {
        try {
            u.trackRequestBookAction(TrackActionEum.REQUESTBOOK.toString(), userId, bookName, author).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).subscribe(model -> {
            }, error -> {
            });
        } catch (Exception e) {
        }
    }

    /**
     * 上报阅读章节
     */
    public void reportReadChapterAction(String book_id, String title, String booktitle, String userid) {
        try {
            u.trackReadChapterAction(TrackActionEum.READCHAPTER.toString(), book_id, title, booktitle, userid).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).subscribe(model -> {
            }, error -> {
            });
        } catch (Exception e) {
        }
    }

    /**
     * 上报加入书架
     */
    public void reportAddBookAction(String book_id, String title, String booktitle, String userid) {
        try {
            u.trackAddBookAction(TrackActionEum.ADDBOOK.toString(), book_id, title, booktitle, userid).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).subscribe(model -> {
            }, error -> {
            });
        } catch (Exception e) {
        }
    }

    /**
     * 上报点击书籍
     */
    public void reportClickBookAction(String book_id, String title, String booktitle, String userid) {
        try {
            u.trackClickBookAction(TrackActionEum.CLICKBOOK.toString(), book_id, title, booktitle, userid).subscribeOn(Schedulers.io()).doOnSubscribe(this::a).subscribe(model -> {
            }, error -> {
            });
        } catch (Exception e) {
        }
    }

    /**
     * 广告埋点
     */
    public void reportAd(String msg, String params, String params2) {
        // The returned value is not used here, and there is no try/catch, so any exception from
        // this call reaches the caller.
        u.trackAd(msg, params, params2);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }
}
