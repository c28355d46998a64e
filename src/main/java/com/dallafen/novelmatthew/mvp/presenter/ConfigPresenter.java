/*
 * Loads app configuration, version data, ads, the user profile and several lookup lists over the
 * network, and moves each result into shared app state, local storage or the Message the calling
 * view passed in. Most calls subscribe on the io scheduler, observe on the main thread, register
 * with addDispose and end by calling message.handleMessageToTarget so the view receives what and
 * obj. Config loading can loop: handleSplashAd uses a fresh cached config or calls
 * requestAppConfig, which may call loadAvailableDomain, whose success calls handleSplashAd again
 * with a new Message. Callers pass parameters in message.objs, and each method expects its own
 * positions and types there.
 */
package com.dallafen.novelmatthew.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import event.LogoutEvent;

import app.dialog.AppState;
import app.dialog.ResourceUtils;
import common.ResultObserver;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;
import com.dallafen.novelmatthew.mvp.model.entity.config.IndexBookRecomm;
import com.dallafen.novelmatthew.mvp.model.entity.other.AdBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.model.entity.other.UserIndex;
import com.dallafen.novelmatthew.mvp.model.repository.ConfigRepository;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.TimeFormatUtils;
import com.dallafen.novelmatthew.view.read.page.EventMessage;

import app.db.dao.ArtUserDao;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import app.di.AppComponent;

import androidx.core.util.Consumer;

import org.simple.eventbus.EventBus;

import app.config.AppConfig;

import log.AppLogger;

import ad.protect.AdProtectManager;
import ad.protect.AppContextHolder;
import ad.protect.CryptoUtils;

/**
 * Presenter whose model is the ConfigRepository obtained from the app manager; every
 * ResultObserver created here receives the reporter field.
 */
public class ConfigPresenter extends BasePresenter<ConfigRepository> {
    /**
     * Set from appComponent.getAppRepository(), handed to each ResultObserver for error reporting,
     * and set to null in onDestroy, so observers created after that receive null.
     */
    private AppConfig reporter;

    public ConfigPresenter(AppComponent appComponent) {
        super((ConfigRepository) appComponent.getAppManager().obtainRepository(ConfigRepository.class));
        this.reporter = appComponent.getAppRepository();
    }

    /**
     * Returns Unit so it can serve both as the onErrorReturn value in getAppSourceType2 and as the
     * error consumer in requestStats.
     */
    private static Unit logError(Throwable th) {
        th.printStackTrace();
        return Unit.INSTANCE;
    }

    // Copies the profile fields of the index into the locally stored user
    private static UserIndex saveUserIndex(UserIndex userIndex) {
        ArtUserDao userDao = AppDatabase.getInstance().artUserDao();
        String user_login = userIndex.getUser_login();
        String user_phone = userIndex.getUser_phone();
        String user_nickname = userIndex.getUser_nickname();
        String user_avatar = userIndex.getUser_avatar();
        int invitation_count = userIndex.getInvitation_count();
        int invitation_code = userIndex.getInvitation_code();
        int master_user_id = userIndex.getMaster_user_id();
        AdBean ad = userIndex.getAd();
        // Relies on findLatest returning a stored row; that row is changed in place and written
        // back by the update call below.
        ArtUser user = userDao.findLatest();
        user.setUser(user_login);
        user.setPhone(user_phone);
        user.setNick(user_nickname);
        user.setAvatar(user_avatar);
        user.setInvitation_count(invitation_count);
        user.setInvitation_code(invitation_code);
        user.setMaster_user_id(master_user_id);
        // ad_style changes only when the index carries an ad; otherwise the stored value is kept.
        if (ad != null) {
            user.setAd_style(ad.getAd_state());
        }
        userDao.update(user);
        // Returns its input unchanged so it fits as the map step in loadUserIndex; that map sits
        // before observeOn, so the database work runs off the main thread.
        return userIndex;
    }

    /**
     * The result is ignored; the ResultObserver only reports failures under the given tag and
     * label.
     */
    public void loadAdInfo() {
        ((ConfigRepository) this.mModel).getAdInfo().subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<Unit>(this.reporter, "conf", "获取广告信息") {
            @Override
            public void onNext(Unit result) {
            }
        });
    }

    /**
     * This method never delivers the message itself: on success it hands it to
     * loadAvailableDomain, whose doFinally delivers it, and on error it is delivered only if
     * domain polling is allowed.
     */
    public void fetchAppConfig(final Message message) {
        ((ConfigRepository) this.mModel).getArtAppConfig(AppUtils.getPackageName(), AppUtils.getChannel() + ".html").subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ArtAppConfig>(this.reporter, "conf", "获取配置信息接口\n") {
            @Override
            public void onNext(ArtAppConfig artAppConfig) {
                try {
                    // is_cache false marks a network result; handleSplashAd sets it to true for a
                    // config read from storage.
                    artAppConfig.setIs_cache(false);
                    AppState.INSTANCE.setArtConfig(artAppConfig);
                    ConfigUtils2.saveConfig(artAppConfig);
                    ConfigPresenter.this.loadAvailableDomain(message);
                } catch (Exception e) {
                    // Exceptions thrown while storing the config take the same error path, so they
                    // can still trigger domain polling.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable th) {
                StringBuilder sb = new StringBuilder();
                sb.append("广告页专用 请求配置出错：");
                sb.append(th.getMessage());
                // Polling depends only on AppUtils.shouldPollDomains; when it returns false, the
                // message is dropped.
                if (AppUtils.shouldPollDomains()) {
                    ConfigPresenter.this.loadAvailableDomain(message);
                }
            }
        });
    }

    /**
     * Reaches requestAppConfig unless the cache is fresh, novice protection is on and splash ads
     * exist, so message.objs[0] must hold a Boolean. Example: a config saved 30 minutes ago with
     * protection on and two splash ads is delivered at once as 853; one saved 90 minutes ago goes
     * to the network.
     */
    public void handleSplashAd(Message message) {
        ArtAppConfig artAppConfig = ConfigUtils2.getCachedConfig();
        // A cached config is reused while it is not older than 60 minutes
        if (artAppConfig == null || TimeFormatUtils.isExpired(artAppConfig.getSave_time(), 60)) {
            requestAppConfig(message);
            return;
        }
        AppLogger.INSTANCE.debug("保存的配置不为空且缓存时间没有超过1个小时");
        // Marks the stored copy as cached before it is published to AppState and saved again.
        artAppConfig.setIs_cache(true);
        AppState.INSTANCE.setArtConfig(artAppConfig);
        List splashAds = ConfigUtils2.getSplashAds();
        if (AdProtectManager.INSTANCE.isNoviceProtected() && !AppUtils.isEmpty(splashAds)) {
            AppLogger.INSTANCE.debug("闪屏广告已开启");
            message.what = 853;
            message.obj = artAppConfig;
            ConfigUtils2.saveConfig(artAppConfig);
            // Delivers the cached config without any network request.
            message.handleMessageToTarget();
            return;
        }
        AppLogger.INSTANCE.debug("未开启闪屏广告");
        // A fresh cache alone is not enough; without protection or splash ads, the config is still
        // requested over the network.
        requestAppConfig(message);
    }

    /**
     * No subscribeOn is applied, so the request runs on whatever scheduler the repository
     * observable uses. doFinally delivers the incoming message after success or error, while
     * onNext starts a second round through handleSplashAd for the same view.
     */
    public void loadAvailableDomain(final Message message) {
        final IView view = message.getTarget();
        ((ConfigRepository) this.mModel).getAvailableDomain().doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> message.handleMessageToTarget()).subscribe(new ResultObserver<Boolean>(this.reporter) {
            @Override
            public void onNext(Boolean bool) {
                StringBuilder sb = new StringBuilder();
                sb.append("msg.objs.length:");
                sb.append(message.objs.length);
                // The new Message carries FALSE, so the next requestAppConfig will not poll
                // domains again, which ends the loop. Example: objs {TRUE, x} becomes {FALSE,
                // "重新获取"}, whose length of 2 later makes requestAppConfig post the tag_get_config
                // event.
                if (message.objs.length >= 2) {
                    ConfigPresenter.this.handleSplashAd(Message.obtain(view, new Object[]{Boolean.FALSE, "重新获取"}));
                } else {
                    ConfigPresenter.this.handleSplashAd(Message.obtain(view, new Object[]{Boolean.FALSE}));
                }
            }
        });
    }

    /**
     * The caller's transformer is composed after observeOn, so it acts on main-thread emissions.
     * The callback receives whatever onNext gets, and on error it receives the cached version only
     * if one exists.
     */
    public void loadAppVersion(final Consumer<AppVersion> appVersionCallback, ObservableTransformer observableTransformer) {
        String basePath = AppUtils.getPackageName();
        String page = AppUtils.getChannel() + ".html";
        ((ConfigRepository) this.mModel).getArtAppVersion(basePath, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(observableTransformer).subscribe(new ResultObserver<AppVersion>(this.reporter, "conf", "获取APP版本渠道更新接口\n") {
            @Override
            public void onNext(AppVersion appVersion) {
                if (appVersion != null) {
                    AppState appState = AppState.INSTANCE;
                    // AppState is enabled and its version data is updated before any storage work,
                    // so a failure while persisting does not undo them.
                    appState.setEnabled(true);
                    ArrayList<Integer> version_data = appVersion.getVersion_data();
                    appState.setAppVersion(appVersion);
                    appState.setVersionData(version_data);
                    // Stores one of two flag strings, chosen by whether AppUtils.matchesVersion
                    // accepts the version_data list.
                    AppUtils.saveAdConfigFlag(AppUtils.matchesVersion(version_data) ? "11000011" : "11000001");
                    try {
                        // The version is encrypted and persisted only after the stored
                        // user_agree_pri flag is true; any exception there is printed and does not
                        // stop the callback.
                        if (SpHelper.getInstance().getBoolean("user_agree_pri", false)) {
                            String json = JsonUtils.toJson(appVersion);
                            ConfigUtils2.saveVersionInfo(CryptoUtils.encrypt(AppContextHolder.INSTANCE.getContext(), json));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                appVersionCallback.accept(appVersion);
            }

            @Override
            public void onError(Throwable th) {
                try {
                    // Wrapped so an exception from the base error handling cannot prevent the
                    // fallback to the cached version below.
                    super.onError(th);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppVersion cachedVersion = ConfigUtils2.getCachedVersion();
                if (cachedVersion != null) {
                    // Replays the cached version through onNext, so AppState and the callback are
                    // updated from it just as from a network result.
                    onNext(cachedVersion);
                }
            }
        });
    }

    /**
     * The list is discarded; doFinally delivers the message unchanged, so the caller only learns
     * that the request finished.
     */
    public void loadBookSourceRegexes(Message message) {
        ((ConfigRepository) this.mModel).getArtConfigSource().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(message::handleMessageToTarget).subscribe(new ResultObserver<List>(this.reporter, "conf", "获取所有书源正则表达式接口\n") {
            @Override
            public void onNext(List list) {
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    public void loadCommentReportTypes(Message message) {
        // Without a logged-in user, the message is delivered at once and no request is made.
        if (AppUtils.getUser() == null) {
            message.handleMessageToTarget();
            return;
        }
        ((ConfigRepository) this.mModel).getCommentReprotTypeV1().subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).doFinally(message::handleMessageToTarget).subscribe(new ResultObserver<List>(this.reporter, "my", "获取评论举报列表v1") {
            @Override
            public void onNext(List list) {
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    public void loadErrorPackage(Message message) {
        ((ConfigRepository) this.mModel).getArtErrorPackage().subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).doFinally(message::handleMessageToTarget).subscribe(new ResultObserver<BaseModel>(this.reporter, "conf", "getArtErrorPackage") {
            @Override
            public void onNext(BaseModel baseModel) {
                Object data = baseModel.getData();
                // Only list data is stored as JSON under lanren_info; any other data leaves the
                // earlier stored value in place.
                if (data instanceof List) {
                    String json = JsonUtils.toJson(data);
                    SpHelper.getInstance().putString("lanren_info", json);
                }
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    public void loadHotKeywords(Message message) {
        ((ConfigRepository) this.mModel).getHotKeywordBean().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(message::handleMessageToTarget).subscribe(new ResultObserver<List>(this.reporter, "s", "获取热词接口") {
            @Override
            public void onNext(List list) {
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    /**
     * Uses the fixed page website.html instead of the channel page. Both paths set what to 862,
     * with obj null on error, and doFinally delivers the message afterwards.
     */
    public void loadInitBookRecommend(final Message message) {
        final IView view = message.getTarget();
        ((ConfigRepository) this.mModel).getArtInitSexBooklist(AppUtils.getPackageName(), "website.html").subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> message.handleMessageToTarget()).subscribe(new ResultObserver<IndexBookRecomm>(view, this.reporter, "conf", "初始化书籍接口") {
            @Override
            public void onNext(IndexBookRecomm indexBookRecomm) {
                Message msg = message;
                msg.what = 862;
                msg.obj = indexBookRecomm;
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                Message msg = message;
                msg.what = 862;
                msg.obj = null;
            }
        });
    }

    public void loadSameBookAd(Message message) {
        // objs[0] must be an Integer id; for example, 42 requests the page "42.html".
        final int intValue = ((Integer) message.objs[0]).intValue();
        ((ConfigRepository) this.mModel).getSameBookNewApiAd(intValue + ".html").subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> message.handleMessageToTarget()).subscribe(new ResultObserver<NewApiAd>(this.reporter, "conf", "获取作品周边") {
            @Override
            public void onNext(NewApiAd newApiAd) {
                Message msg = message;
                msg.what = 835;
                msg.obj = newApiAd;
                // The result for id -10000 is also kept app-wide on the application context.
                if (intValue == -10000) {
                    ArtApplication.getAppContext().setNewApiAd(newApiAd);
                }
            }

            // Unlike most handlers here, super.onError is not called, so the failure is not passed
            // to the base observer; the view just gets 835 with a null obj.
            @Override
            public void onError(Throwable th) {
                Message msg = message;
                msg.what = 835;
                msg.obj = null;
            }
        });
    }

    public void loadUserIndex(Message message) {
        // Expects objs[0] as the user id String and objs[1] as a Boolean; the view is passed to
        // the ResultObserver only when that Boolean is true.
        final IView view = message.getTarget();
        Object[] objs = message.objs;
        final String userId = (String) objs[0];
        final boolean booleanValue = ((Boolean) objs[1]).booleanValue();
        ((ConfigRepository) this.mModel).userIndexObservable(userId).map(index -> saveUserIndex(index)).subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> message.handleMessageToTarget()).subscribe(new ResultObserver<UserIndex>(booleanValue ? view : null, this.reporter, "my", "个人中心接口\n") {
            @Override
            public void onNext(UserIndex userIndex) {
                Message msg = message;
                msg.what = 861;
                msg.obj = userIndex;
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                th.getMessage();
                Message msg = message;
                msg.what = 861;
                msg.obj = null;
            }
        });
    }

    /**
     * Requires six Strings in objs[0] to objs[5]; any other type throws ClassCastException before
     * the request starts.
     */
    public void logUmengEvent(Message message) {
        Object[] objs = message.objs;
        String first = (String) objs[0];
        String second = (String) objs[1];
        String third = (String) objs[2];
        String fourth = (String) objs[3];
        String fifth = (String) objs[4];
        String sixth = (String) objs[5];
        final IView view = message.getTarget();
        ((ConfigRepository) this.mModel).umengLog(first, second, third, fourth, fifth, sixth).subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> message.handleMessageToTarget()).subscribe(new ResultObserver<String>(view, this.reporter, "my", "用户激活留存接口") {
            @Override
            public void onNext(String result) {
            }

            @Override
            public void onError(Throwable th) {
                // FIRST_LAUNCH_APP is set to false only when the error carries no message; an
                // error with a message leaves the flag as it was.
                if (TextUtils.isEmpty(th.getMessage())) {
                    SpHelper.getInstance().putBoolean("FIRST_LAUNCH_APP", false);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Error: ");
                sb.append(th.getMessage());
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * objs[0] is the Boolean that decides whether domains are polled; objs.length of 2 or more
     * marks a retry that posts tag_get_config after a success.
     */
    public void requestAppConfig(Message message) {
        boolean booleanValue = ((Boolean) message.objs[0]).booleanValue();
        AppLogger.INSTANCE.info(this.TAG, "联网请求配置信息,objs长度为：" + message.objs.length + " ,needPoolDomain:" + booleanValue);
        if (!booleanValue) {
            AppLogger.INSTANCE.info(this.TAG, "不需要轮询所有域名了");
        }
        ((ConfigRepository) this.mModel).getArtAppConfig(AppUtils.getPackageName(), AppUtils.getChannel() + ".html").subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ArtAppConfig>(this.reporter, "conf", "获取配置信息接口\n") {
            @Override
            public void onNext(ArtAppConfig artAppConfig) {
                try {
                    artAppConfig.setIs_cache(false);
                    Message msg = message;
                    msg.what = 853;
                    msg.obj = artAppConfig;
                    AppState.INSTANCE.setArtConfig(artAppConfig);
                    ConfigUtils2.saveConfig(artAppConfig);
                    // With polling, loadAvailableDomain delivers the 853 message when it finishes;
                    // without it, the message is delivered here.
                    if (booleanValue) {
                        ConfigPresenter.this.loadAvailableDomain(message);
                    } else {
                        message.handleMessageToTarget();
                    }
                    if (message.objs.length >= 2) {
                        EventBus.getDefault().post(new EventMessage(), "tag_get_config");
                    }
                } catch (Exception e) {
                    // Failures while storing or delivering fall into the error branch below.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable th) {
                String errorMessage = th.getMessage();
                AppLogger.INSTANCE.error(ConfigPresenter.this.TAG, "请求配置出错：" + errorMessage);
                for (String domain : AppUtils.getDomainHosts()) {
                    if (errorMessage != null && errorMessage.contains(domain)) {
                        break;
                    }
                }
                if (TextUtils.isEmpty("") && errorMessage != null) {
                    errorMessage.contains("config-host.example");
                }
                if (!TextUtils.isEmpty("")) {
                    ResourceUtils.updateHost("");
                }
                // Outcome by case: polling allowed posts the event and retries through
                // loadAvailableDomain without delivering here; polling requested but not allowed
                // gives 1803; no polling gives 612. Each case leaves obj null.
                Message msg = message;
                msg.obj = null;
                if (booleanValue) {
                    if (AppUtils.shouldPollDomains()) {
                        EventBus.getDefault().post(new LogoutEvent(), "getAvailableDomainName");
                        ConfigPresenter.this.loadAvailableDomain(message);
                        return;
                    }
                    msg.what = 1803;
                } else {
                    msg.what = 612;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Fire-and-forget: the result is ignored, nothing is moved to the main thread, errors go to
     * logError, and the catch only covers exceptions thrown while building the chain.
     */
    public void requestStats() {
        try {
            ((ConfigRepository) this.mModel).requestStatsApi().subscribeOn(Schedulers.io()).doOnSubscribe(this::addDispose).subscribe(result -> {
            }, th -> logError(th));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so later observers receive a null reporter.
        this.reporter = null;
    }

    /**
     * Returns the raw repository stream with no schedulers applied, so the caller chooses the
     * threads.
     */
    public Observable getAppSourceType2() {
        // Errors are printed and replaced by Unit, so subscribers never receive onError from this
        // stream.
        return ((ConfigRepository) this.mModel).getAppSourceType().onErrorReturn(th -> logError(th));
    }
}
