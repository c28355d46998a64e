/*
 * Declares the Retrofit service for analytics events, each sent as a form POST to the same
 * /v1/track.api path. Each method posts a different set of fields, and all of them start with an
 * action string supplied by the caller. Every method uses the "my" host group except trackAdClick,
 * which uses "ad_track". Unlike AppApi, none of these calls sends fttg, and each returns an
 * untyped BaseModel Observable that sends nothing until subscribed.
 */
package api;

import io.reactivex.Observable;

import me.jessyan.art.entity.BaseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Field names go to the server exactly as written, with mixed casing: bookID and bookName in
 * trackChapterRead, but BookName, Author and Chapter in trackBookRead, and Device, Location,
 * Source and SearchCount in trackSearch. Renaming or recasing one of them changes the request.
 * trackAdClick sends uid and no userID, while trackAdRevenue sends both. The integer fields
 * searchCount, totalDuration and viewsCount are sent as decimal text, so a value of 30 goes out as
 * "30".
 */
public interface TrackApi {

    /**
     * 统计-事件【章节阅读】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackChapterRead(@Field("action") String action, @Field("userID") String userId,
                                           @Field("bookID") String bookId, @Field("bookName") String bookName,
                                           @Field("chapter") String chapter);

    /**
     * 统计-事件【广告事件】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackAdEvent(@Field("action") String action, @Field("userID") String userId,
                                       @Field("adID") String adId, @Field("adName") String adName, @Field("msg") String msg);

    /**
     * 统计-事件【用户行为】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackUserAction(@Field("action") String action, @Field("userID") String userId);

    /**
     * 统计-事件【搜索】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackSearch(@Field("action") String action, @Field("userID") String userId,
                                      @Field("Device") String device, @Field("Location") String location,
                                      @Field("Source") String source, @Field("SearchCount") int searchCount);

    /**
     * 统计-事件【小说阅读】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackBookRead(@Field("action") String action, @Field("userID") String userId,
                                        @Field("BookName") String bookName, @Field("Author") String author,
                                        @Field("Chapter") String chapter);

    /**
     * 统计-事件【app阅读时长】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackReadDuration(@Field("action") String action, @Field("userID") String userId,
                                            @Field("TotalDuration") int totalDuration);

    /**
     * 统计-事件【书籍详情】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackBookDetail(@Field("action") String action, @Field("userID") String userId,
                                          @Field("bookID") String bookId, @Field("bookName") String bookName,
                                          @Field("bookAuthor") String bookAuthor);

    /**
     * 统计-事件【阅读次数】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackBookViews(@Field("action") String action, @Field("userID") String userId,
                                         @Field("ViewsCount") int viewsCount);

    /**
     * 统计-事件【找书】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackBookRequest(@Field("action") String action, @Field("userID") String userId,
                                           @Field("requestBookName") String requestBookName, @Field("requestBookAuthor") String requestBookAuthor);

    /**
     * 统计-事件【广告】
     */
    @Headers("Domain-Name: ad_track")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackAdClick(@Field("action") String action, @Field("ad_id") String adId,
                                       @Field("uid") String uid, @Field("ad_type") String adType,
                                       @Field("ad_from") String adFrom, @Field("device_type") String deviceType,
                                       @Field("device_model") String deviceModel, @Field("device_os_version") String deviceOsVersion);

    /**
     * 统计-事件【错误上报】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackError(@Field("action") String action, @Field("userID") String userId,
                                     @Field("errCode") String errCode, @Field("errMsg") String errMsg,
                                     @Field("device_type") String deviceType, @Field("device_model") String deviceModel,
                                     @Field("device_os_version") String deviceOsVersion);

    /**
     * 统计-事件【书籍打开】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackBookOpen(@Field("action") String action, @Field("userID") String userId,
                                        @Field("bookID") String bookId, @Field("bookName") String bookName,
                                        @Field("bookAuthor") String bookAuthor);

    /**
     * 统计-事件【搜索关键词】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackSearchKey(@Field("action") String action, @Field("userID") String userId,
                                         @Field("searchKey") String searchKey);


    /**
     * 统计-事件【时间戳】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackTimestamp(@Field("action") String action, @Field("userID") String userId,
                                         @Field("timestamp") String timestamp);

    /**
     * 统计-事件【广告收益】
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackAdRevenue(@Field("action") String action, @Field("msg") String msg,
                                         @Field("ad_id") String adId, @Field("ad_name") String adName,
                                         @Field("uid") String uid, @Field("userID") String userId,
                                         @Field("ecpm") String ecpm, @Field("ad_type") String adType,
                                         @Field("ad_from") String adFrom, @Field("device_type") String deviceType,
                                         @Field("device_model") String deviceModel, @Field("device_os_version") String deviceOsVersion);

}
