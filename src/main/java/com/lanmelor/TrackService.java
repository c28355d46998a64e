/*
 * Declares the tracking calls, all form posts to /v1/track.api. The server tells them apart by the
 * action value the caller passes and by which fields are present. Every call carries Domain-Name
 * my except trackAd, which carries ad_track. Field names go out exactly as written, so the casing
 * differs between calls (userID, uid, TotalDuration, errCode). Retrofit drops a @Field whose value
 * is null, and int fields are sent as decimal text.
 */
package com.lanmelor;

import io.reactivex.Observable;

import me.jessyan.art.entity.BaseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service for user-action and ad tracking.
 */
public interface TrackService {

    /**
     * addBook and clickBook send the same five fields; only the action value the caller passes
     * sets them apart.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> addBook(@Field("action") String action, @Field("userID") String userId, @Field("bookID") String bookId,
                                  @Field("bookName") String bookName, @Field("bookAuthor") String bookAuthor);

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> search(@Field("action") String action, @Field("userID") String userId, @Field("searchKey") String searchKey);

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> clickBook(@Field("action") String action, @Field("userID") String userId, @Field("bookID") String bookId,
                                    @Field("bookName") String bookName, @Field("bookAuthor") String bookAuthor);

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> readChapter(@Field("action") String action, @Field("userID") String userId, @Field("bookID") String bookId,
                                      @Field("bookName") String bookName, @Field("chapter") String chapter);

    /**
     * readDuration, readPage and pageDuration carry no user id; the duration or the count is sent
     * as an int.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> readDuration(@Field("action") String action, @Field("bookID") String bookId, @Field("TotalDuration") int duration);

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> readPage(@Field("action") String action, @Field("bookID") String bookId, @Field("ViewsCount") int count);

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> pageDuration(@Field("action") String action, @Field("page") String page, @Field("TotalDuration") int duration);

    /**
     * Sends the user id as uid rather than userID, along with the ad fields and three device
     * fields.
     */
    @Headers("Domain-Name: ad_track")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> trackAd(@Field("action") String action, @Field("ad_id") String adId, @Field("uid") String uid,
                                  @Field("ad_type") String adType, @Field("ad_from") String adFrom, @Field("device_type") String deviceType,
                                  @Field("device_model") String deviceModel, @Field("device_os_version") String deviceOsVersion);

    /**
     * Shares the three device fields with trackAd but sends the user as userID.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/track.api")
    Observable<BaseModel> errorTrack(@Field("action") String action, @Field("userID") String userId, @Field("errCode") String errCode,
                                     @Field("errMsg") String errMsg, @Field("device_type") String deviceType,
                                     @Field("device_model") String deviceModel, @Field("device_os_version") String deviceOsVersion);
}
