/*
 * Declares configuration endpoints, mostly on the conf domain plus a few on s, my and book. They
 * cover reading-source lists, ad keys and ad lists, app version and init configuration, search
 * keywords, comment report types and the user-centre summary. Responses are BaseModel-wrapped,
 * some typed and others Base64Bean or a raw BaseModel. Not every method sends fttg: getPackageAd
 * has only path segments, and getSourceType is a POST with no parameters at all.
 */
package api;

import com.dallafen.novelmatthew.app.config.entity.AppSourceType;
import com.dallafen.novelmatthew.mvp.model.entity.config.IndexBookRecomm;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAdList;
import com.dallafen.novelmatthew.mvp.model.entity.other.UserIndex;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.entity.BaseModel;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getAppVersion, getVersionConfig and getAppPackage carry a second header, volley-branches-tags:
 * x-008, alongside Domain-Name. Parameter names do not match their slots here either: getPackageAd
 * sends afxId as {package_name}, packageName as {version} and fttg as {channel}, and getAppVersion
 * sends its channel argument as the fttg query. getAppVersion and getVersionConfig use paths
 * without a leading slash, so they resolve under the base URL's path; the others start at the host
 * root. getVersionConfig also takes a t query string from the caller.
 */
public interface ConfigApi {

    /**
     * 获取章节阅读源列表
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: conf"})
    @GET("/v1/source/site.html")
    Observable<BaseModel<List<ArtConfigSource>>> getConfigSources(@Query("fttg") int fttg);


    /**
     * 获取广告key
     * @param afxId
     * @param packageName
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: conf"})
    @GET("/v12/android/ad/{package_name}/{version}/{channel}.html")
    Observable<BaseModel<Base64Bean>> getPackageAd(@Path("package_name") String afxId,
                                   @Path("version") String packageName,
                                   @Path("channel") String fttg);

    /**
     * 获取配置
     * @param afxId
     * @param packageName
     * @param channel
     * @return
     */
    @GET("v1/android_channel/{package_name}/{channel}")
    @Headers({"Domain-Name: conf", "volley-branches-tags: x-008"})
    Observable<BaseModel<AppVersion>> getAppVersion(@Path("package_name") String afxId,
                                                    @Path("channel") String packageName,
                                                    @Query("fttg") int channel);


    /**
     * 获取初始化配置信息
     */
    @Headers({"Domain-Name: conf"})
    @GET("/v1/init/android/{package_name}/{channel}")
    Observable<BaseModel<IndexBookRecomm>> getInitConfig(@Path("package_name") String afxId,
                                               @Path("channel") String packageName,
                                               @Query("fttg") int channel);

    /**
     * 版本更新
     * @param afxId
     * @param packageName
     * @param channel
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: conf", "volley-branches-tags: x-008"})
    @GET("v7/android/{package_name}/{version}/{channel}")
    Observable<BaseModel<Base64Bean>> getVersionConfig
    (@Path("package_name") String afxId,
     @Path("version") String packageName,
     @Path("channel") String channel,
     @Query("t") String time,
     @Query("fttg") int fttg);

    /**
     * 获取关键字
     * @param page
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: s"})
    @GET("/v1/keyword.api")
    Observable<BaseModel<List<String>>> getKeywords(@Query("data_conf") int page, @Query("fttg") int fttg);

    /**
     * 获取举报类型
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/comment/report/type.api")
    Observable<BaseModel<List<CommentReprotType>>> getCommentReportTypes(@Query("fttg") int fttg);


    /**
     * 获取广告列表
     * @param page
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: conf"})
    @GET("/v1/ad/android/all.html")
    Observable<BaseModel<NewApiAdList>> getAdList(@Query("p") String page, @Query("fttg") int fttg);

    /**
     * 获取用户中心
     * @param page
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v2/center/index.api")
    Observable<BaseModel<UserIndex>> getUserCenter
    (@Query("time_token") String page, @Query("fttg") int fttg);

    /**
     * 获取包名真实地址
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: conf", "volley-branches-tags: x-008"})
    @GET("/a_package.html")
    Observable<BaseModel> getAppPackage(@Query("fttg") int fttg);

    /**
     * 获取类型
     *
     *
     * @return
     */
    @Headers({"Domain-Name: book"})
    @POST("/fttg/v11/1")
    Observable<BaseModel<AppSourceType>> getSourceType();


    /**
     * 根据id获取广告
     * @param page
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: conf"})
    @GET("/v1/ad/1/10/{id}")
    Observable<BaseModel<NewApiAd>> getAdById(@Path("id") String page, @Query("fttg") int fttg);

}
