/*
 * Supplies the app's configuration data as RxJava Observables. Most methods are thin wrappers:
 * each calls a ConfigApi or AppApi endpoint with the current AppState source type, runs on the io
 * scheduler and unwraps the response's data. Domain discovery is the exception. getAvailableDomain
 * walks the configured domain hosts, getDomainByUrl fetches each host over a raw OkHttp call and
 * turns the body into a candidate host, and checkConnectState probes that candidate, retrying once
 * with forced decryption before the host is skipped. Several calls also save their results as a
 * side effect, and ad info and source type are delegated to a ConfigRepositoryKt built from the
 * same manager.
 */
package com.dallafen.novelmatthew.mvp.model.repository;

import android.text.TextUtils;

import event.LogoutEvent;

import com.google.gson.JsonSyntaxException;
import ad.protect.AppContextHolder;
import ad.protect.CryptoUtils;
import api.AppApi;
import api.ConfigApi;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.config.entity.Answer;
import com.dallafen.novelmatthew.app.config.entity.DomainResponse;
import com.dallafen.novelmatthew.app.config.entity.NeedCheckNextException;
import app.db.dao.ArtConfigSourceDao;
import app.dialog.AppState;
import app.dialog.DomainConfig;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;
import com.dallafen.novelmatthew.mvp.model.entity.config.IndexBookRecomm;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAdList;
import com.dallafen.novelmatthew.mvp.model.entity.other.UserIndex;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CipherUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.dallafen.novelmatthew.utils.RemoteConfigUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.TimeFormatUtils;

import common.ExceptionUtils;
import kotlin.Unit;
import net.HeaderInterceptor;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import eventbus.AppEventBus;

import log.AppLogger;

import app.util.NetworkUtils;
/**
 * Its only state is the manager, a log tag, the proxy and one reusable event object that every
 * domain probe posts.
 */
public class ConfigRepository implements IModel {
    private IRepositoryManager mManager;
    private String TAG = ConfigRepository.class.getSimpleName();
    /**
     * Created in the constructor from the same manager and released in onDestroy; getAdInfo and
     * getAppSourceType forward to it.
     */
    private ConfigRepositoryKt mProxy;

    public ConfigRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
        mProxy = new ConfigRepositoryKt(mManager);
    }

    /**
     * The same instance is posted with the tag getAvailableDomainName each time checkConnectState
     * is called, so a probe and its decrypting retry post it twice.
     */
    private LogoutEvent pollingDomainEvent = new LogoutEvent();

    /**
     * 检测域名
     */
    public Observable<Boolean> getAvailableDomain() {
        // The host lookups are flatMapped, so they all start at once and take(1) keeps whichever
        // candidate arrives first. Hosts that fail with NeedCheckNextException complete empty, and
        // if all do, defaultIfEmpty supplies the fallback domain. Any other error from any host
        // ends the search, and onErrorReturn replaces it with the fallback.
        return Observable.fromIterable(Arrays.asList(AppUtils.getDomainHosts()))
                .flatMap(domainHost -> {
                    return getDomainByUrl(domainHost);
                })
                .defaultIfEmpty(AppUtils.getFallbackDomain())
                .take(1)
                .onErrorReturn(throwable -> {
                    return AppUtils.getFallbackDomain();
                })
                .concatMap(domain -> {
                    // The domain is stored only once getAppSourceType emits, and again for each of
                    // its emissions. Its errors reach the subscriber because onErrorReturn sits
                    // upstream of this step.
                    return getAppSourceType().map(ignore -> {
                        AppLogger.INSTANCE.debug(TAG, "getAvailableDomain：" + domain);

                        //update domain
                        DomainConfig.INSTANCE.setDomains(domain);

                        AppUtils.saveAvailableDomain(domain);
                        return true;
                    });

                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 从地址获取域名，应答不是JSON时直接使用原文，再检测该域名的连接
     */
    public Observable<String> getDomainByUrl(String url) {
        // Emits at most one candidate host for the url, or completes empty when the url should be
        // skipped. NeedCheckNextException signals a skip and is turned into empty at the end;
        // every other error is passed on.
        return Observable
                .<String>create(emitter -> {
                    // Request.Builder.url throws IllegalArgumentException for a malformed url, and
                    // inside create that becomes an error other than NeedCheckNextException, so it
                    // is passed on rather than skipped.
                    Call call = getCustomizeCall(url);

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Offline failures use a plain Throwable instead of
                            // NeedCheckNextException, so they propagate and stop the whole host
                            // search instead of moving on to the next host.
                            if (!NetworkUtils.isNetworkAvailable()) {
                                emitter.onError(new Throwable("network not available"));
                            } else {
                                emitter.onError(new NeedCheckNextException());
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            int responseCode = response.code();
                            if (AppUtils.isSuccessCode(responseCode)) {
                                try {
                                    ResponseBody body = response.body();
                                    if (body != null) {
                                        String responseStr = body.string().trim();
                                        try {

                                            // The body is expected to be a JSON object whose
                                            // answer array's first entry holds the host in data.
                                            // Any quote characters are stripped, so a data value
                                            // of "x.y" wrapped in quotes becomes x.y.
                                            DomainResponse domainResponse = JsonUtils.fromJson(responseStr, DomainResponse.class);

                                            Answer answer = domainResponse.getAnswer().get(0);
                                            String domainUrl = answer.getData().replaceAll("\"", "");
                                            emitter.onNext(domainUrl);
                                            emitter.onComplete();

                                        } catch (Exception ex) {
                                            // A body that makes parsing throw JsonSyntaxException
                                            // is used, trimmed, as the host itself. Any other
                                            // failure, such as an empty answer list, is rethrown
                                            // to the outer catch and becomes
                                            // NeedCheckNextException.
                                            if (ex instanceof JsonSyntaxException) {
                                                emitter.onNext(responseStr);
                                                emitter.onComplete();

                                            } else {
                                                throw ex;
                                            }
                                        }

                                    }


                                } catch (Exception e) {
                                    AppLogger.INSTANCE.error(TAG, "Exception:" + e.getMessage());
                                    emitter.onError(new NeedCheckNextException());
                                }
                            } else {
                                // Only this branch closes the response, because here the body is
                                // never read; on success body.string() consumes the body.
                                response.close();
                                emitter.onError(new NeedCheckNextException());
                            }
                        }
                    });
                })
                .flatMap(host -> {
                    // Every candidate host is probed, and a probe ending in NeedCheckNextException
                    // is also caught below, so a host that fails probing is skipped just like one
                    // that failed lookup.
                    return checkConnectState(host, false);
                })
                .onErrorResumeNext(throwable -> {
                    AppLogger.INSTANCE.warn(TAG, "getDomainByUrl:" + url + " ," + throwable.getMessage());
                    if (throwable instanceof NeedCheckNextException) {
                        return Observable.empty();
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }


    /**
     * 请求域名
     */
    private Observable<String> checkConnectState(String domain_url, Boolean is_raw) {
        // This post happens when the Observable is built, before anyone subscribes.
        AppEventBus.getInstance().post(pollingDomainEvent, "getAvailableDomainName");

        return Observable
                .<String>create(emitter -> {

                    try {
                        boolean isValid = domain_url.contains(".");
                        String url = is_raw || !isValid ? CipherUtils.decrypt(new Base64Bean(domain_url)) : domain_url;
                        String completeDomainUrl = AppUtils.buildCompleteDomainUrl(url);
                        Call call = getCustomizeCall(completeDomainUrl);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                try {
                                    if (!NetworkUtils.isNetworkAvailable()) {
                                        emitter.onError(new Throwable("network not available"));
                                    } else {
                                        // Only the first pass retries. The retry's values and
                                        // errors are forwarded to this emitter, and a second
                                        // failure becomes NeedCheckNextException so getDomainByUrl
                                        // skips the host.
                                        if (!is_raw) {
                                            checkConnectState(domain_url, true)
                                                    .subscribe(emitter::onNext, emitter::onError);
                                        } else {
                                            emitter.onError(new NeedCheckNextException());
                                        }
                                    }
                                } catch (Exception e2) {
                                    emitter.onError(e2);
                                }

                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                try {
                                    emitter.onNext(url);
                                    response.close();
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            }

                        });
                    } catch (Exception e) {
                        // On the first pass, decryption or URL-building errors end up here as
                        // something other than NeedCheckNextException. So getDomainByUrl passes
                        // them on instead of skipping to the next host, and getAvailableDomain then
                        // falls back. On the retry they become NeedCheckNextException.
                        AppLogger.INSTANCE.debug(TAG, ExceptionUtils.getStackTraceString(e));
                        emitter.onError(is_raw ? new NeedCheckNextException() : e);
                    }
                });
    }

    /**
     * Builds a GET request with the shared headers added by HeaderInterceptor and binds it to the
     * app's OkHttp client. Callers enqueue the returned Call themselves.
     */
    private Call getCustomizeCall(String url) {
        Request.Builder builder = new Request.Builder()
                .url(url);
        HeaderInterceptor.addHeaders(builder);
        return AppUtils.getOkHttpClient().newCall(builder.build());
    }

    /**
     * 获取版本信息
     */
    public Observable<AppVersion> getArtAppVersion(String packagename, String version) {
        // Emits only the response's data. The source type is sent as the last argument, as in the
        // other endpoint wrappers here.
        return mManager.a(ConfigApi.class)
                .getAppVersion(packagename, version, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }

    /**
     * 获取配置信息V1
     */
    public Observable<ArtAppConfig> getArtAppConfig(String packageName, String version) {

        // When config_use_timestamp is set, epoch millis are sent; otherwise the formatted current
        // time is sent. The flag is cleared only after a config has been decoded and saved, so
        // millis keep being sent until a save succeeds.
        String saveTime = SpHelper.getInstance().getBoolean("config_use_timestamp", false) ?
                String.valueOf(System.currentTimeMillis()) :
                TimeFormatUtils.getNowString();

        AppLogger.INSTANCE.debug(TAG, "请求网络配置t:" + saveTime);

        return mManager
                .a(ConfigApi.class)
                .getVersionConfig(packageName, "1.6.8", version, saveTime, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    // If decoding yields null, that null is returned from map, which RxJava 2
                    // delivers to the subscriber as a NullPointerException.
                    ArtAppConfig config = CipherUtils.decodeObject(model.getData(), ArtAppConfig.class);
                    if (config != null) {
                        try {
                            String time_format = TimeFormatUtils.formatTime(System.currentTimeMillis());
                            AppLogger.INSTANCE.info("配置请求成功，时间是：" + time_format);
                            // The config is stamped with save time and a success flag before it is
                            // serialized, encrypted with CryptoUtils and stored. A failure in
                            // these steps is only printed; the config is still returned, and the
                            // flag stays set.
                            config.setSave_time(time_format);
                            config.setIs_success(true);

                            String json = JsonUtils.toJson(config);
                            ConfigUtils2.saveArtConfig(CryptoUtils.encrypt(AppContextHolder.getContext(), json));
                            SpHelper.getInstance().putBoolean("config_use_timestamp", false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return config;
                });
    }


    /**
     * 配置站源更新
     */
    public Observable<List<ArtConfigSource>> getArtConfigSource() {
        // The DAO is fetched when the method is called, not when the response arrives, and is
        // shared by every site processed below.
        ArtConfigSourceDao configSourceDao = AppDatabase.getInstance().configSourceDao();
        return mManager.a(ConfigApi.class)
                .getConfigSources(1)
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    List<ArtConfigSource> list = model.getData();
                    try {
                        if (!AppUtils.isEmpty(list)) {
                            long count = 0;
                            // A site with no stored row is inserted, and one whose regular_time
                            // differs has its rules updated. An unchanged site sets count to 1.
                            for (ArtConfigSource source : list) {
                                ArtConfigSource configSource = configSourceDao.getBySiteId(source.getSite_id());
                                if (configSource == null) {
                                    count = configSourceDao.insert(source);
                                } else {
                                    if (configSource.getRegular_time() != source.getRegular_time()) {
                                        count = configSourceDao.updateRegular(source.getRegular_time(), JsonUtils.toJson(source.getRegular()), source.getSite_id());
                                    } else {
                                        count = 1;
                                    }
                                }
                            }

                            // Only the last site's result remains in count. So with sites A (new)
                            // and B (unchanged), count ends at 1 and regex_new is stamped.
                            if (count > 0) {
                                RemoteConfigUtils.put("regex_new", TimeFormatUtils.getNowTime());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The server list is returned as received, even when the database work threw.
                    return list;
                });
    }

    /**
     * 初始化书籍
     */
    public Observable<IndexBookRecomm> getArtInitSexBooklist(String packagename, String version) {
        return mManager
                .a(ConfigApi.class)
                .getInitConfig(packagename, version, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }

    /**
     * 获取错误包配置
     */
    public Observable<BaseModel> getArtErrorPackage() {
        // The whole model is returned, not its data, so callers see the response wrapper itself.
        return mManager
                .a(ConfigApi.class)
                .getAppPackage(AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model
                );
    }

    /**
     * 获取热词相关
     */
    public Observable<List<String>> getHotKeywordBean() {
        return mManager.a(ConfigApi.class)
                .getKeywords(ConfigUtils2.getKeywordType(), AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    List<String> list = model.getData();

                    // When the server list is reported empty, the built-in keyword list is used,
                    // so hot_keyword is always written.
                    if (AppUtils.isEmpty(list)) {
                        list = Arrays.asList("豪婿", "医妃倾天下", "我不想继承万亿家产", "生而为王", "斗破苍穹", "斗罗大陆", "上门兵王", "全职高手", "重生", "超级女婿", "系统", "上门女婿", "火影", "最佳女婿", "超级人生", "长生十万年", "斗罗大陆IV终极斗罗", "魔道祖师", "最强高手在花都", "唐家三少", "逆天邪神", "我吃西红柿", "快穿", "华丽逆袭", "重生医妃", "元尊", "都市之最强狂兵", "顶级神豪", "都市极品医神", "漫威", "洪荒", "天蚕土豆", "末世", "第一赘婿", "神医凰后", "三国", "变身", "仙尊归来", "穿越", "萧阳", "狂婿", "无限", "我在万界送外卖", "斗罗", "伏天氏", "医妃权倾天下", "神奇宝贝", "大主宰", "首席继承人", "最强狂兵");
                    }

                    // A comma is added after each entry and the last character is then dropped, so
                    // [a, b] builds "a,b," and stores "a,b".
                    StringBuilder builder = new StringBuilder();
                    for (String s : list) {
                        builder.append(s).append(",");
                    }
                    RemoteConfigUtils.put("hot_keyword", builder.substring(0, builder.length() - 1));
                    // HotKey receives the time of this refresh, alongside the keywords themselves.
                    RemoteConfigUtils.put("HotKey", TimeFormatUtils.getNowTime());
                    return list;
                });
    }

    /**
     * 广告
     */
    public Observable<Unit> getAdInfo() {
        // Delegated to the proxy, whose result is a Unit signal rather than data.
        return mProxy.getAdInfo();
    }

    /**
     * baidu 回调 V2
     */
    public Observable<String> baiduCallbackApiV2(String source, String callback, String idfa) {
        // Forwards its parameters unchanged and emits the response's data string.
        return mManager.a(AppApi.class)
                .reportBaiduCallback(source, callback, idfa, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }

    /**
     * shenma 回调 V2
     */
    public Observable<String> shenmaCallbackApiV2(String source,
                                                  String callback,
                                                  String idfa,
                                                  String ts,
                                                  String app_download_link,
                                                  String android_id) {
        // Passes the six values in order, followed by the source type, and emits the returned data
        // string.
        return mManager.a(AppApi.class)
                .reportInstallCallback(source, callback, idfa, ts, app_download_link, android_id, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }

    /**
     * baiduyingxiao
     */
    public Observable<String> baiduyingxiaoCallbackApiV2(String android_id, String ip, String loc, String os_version, String package_name, String platform) {
        // The device id comes from AppUtils, not from the parameters, and is sent first, ahead of
        // android_id.
        return mManager.a(AppApi.class)
                .reportDeviceInfo(AppUtils.getDeviceId(), android_id, ip, loc, os_version, package_name, platform, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }

    /**
     * 用户行为上报
     */
    public Observable<String> umengLog(String action_type,
                                       String extra1,
                                       String extra2,
                                       String extra3,
                                       String extra4,
                                       String extra5) {
        // The action type and the five extra fields are passed through in order; only the data
        // string is emitted.
        return mManager.a(AppApi.class)
                .reportUmEvent(action_type, extra1, extra2, extra3, extra4, extra5, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }


    /**
     * 获取用户中心
     */
    public Observable<UserIndex> userIndexObservable(String save_time) {
        // save_time is passed through as given, unlike getArtAppConfig, which builds its own
        // timestamp.
        return mManager
                .a(ConfigApi.class)
                .getUserCenter(save_time, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }


    /**
     * 来源
     */
    public Observable<Unit> getAppSourceType() {
        // getAvailableDomain waits on this before it stores the chosen domain.
        return mProxy.getAppSourceType();
    }


    /**
     * 请求统计接口
     */
    public Observable<String> requestStatsApi() {
        return mManager.a(AppApi.class)
                .requestStats(AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }

    /**
     * 获取bd
     */
    public Observable<NewApiAdList> getNewApiAdListData() {
        return mManager.a(ConfigApi.class)
                .getAdList(AppUtils.getPackageName(), AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    // The list is also stored on the application object, so later readers can use
                    // it without another request.
                    NewApiAdList list = model.getData();
                    //加个bd id集合缓存
                    ArtApplication.getAppContext().setNewApiAdList(list);
                    return list;
                });
    }


    @Override
    public void onDestroy() {
        // Only the proxy is released, as this class holds nothing else to free.
        mProxy.onDestroy();
    }

    /**
     * 获取评论举报类型
     */
    public Observable<List<CommentReprotType>> getCommentReprotTypeV1() {
        return mManager.a(ConfigApi.class)
                .getCommentReportTypes(AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    List<CommentReprotType> list = model.getData();
                    // The saved types are replaced only by a non-empty list. The result is always
                    // read back from ConfigUtils2, so an empty response still yields the
                    // previously saved types.
                    if (!AppUtils.isEmpty(list)) {
                        ConfigUtils2.saveCommentReportTypes(JsonUtils.toJson(list));
                    }
                    return ConfigUtils2.getCommentReportTypes();
                });
    }

    public Observable<NewApiAd> getSameBookNewApiAd(String same_book_id) {
        // Looks up one ad by same_book_id and emits its data.
        return mManager.a(ConfigApi.class)
                .getAdById(same_book_id, AppState.INSTANCE.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(model ->
                        model.getData()
                );
    }


}
