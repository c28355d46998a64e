/*
 * Generic passthrough endpoints: each takes its path through @Url plus query maps, so one
 * interface can reach any path on a given Domain-Name host. There is one GET and one form POST for
 * each Domain-Name value: catalog, book, chapter, you, my, conf, s and ad_track. Response data is
 * left as an untyped Object. The book, you, conf, s and ad_track variants also send an int fttg,
 * as a query parameter on GETs and as a form field on POSTs; catalog, chapter and my do not.
 */
package com.lanmelor;

import io.reactivex.Observable;

import java.util.Map;

import me.jessyan.art.entity.BaseModel;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit service for the requests web pages make through the JS bridge: a GET or a form POST to any path
 * of one of the app's hosts, picked by the Domain-Name header.
 */
public interface JSService {

    /**
     * An absolute url replaces the base URL, while a relative one resolves against it; every map
     * entry becomes a query parameter.
     */
    @Headers({"Domain-Name: catalog"})
    @GET
    Observable<BaseModel<Object>> getCatalog(@Url String url, @QueryMap Map<String, Object> query);

    /**
     * fttg is appended after the map entries, so a map that already holds an fttg key sends it
     * twice.
     */
    @Headers({"Domain-Name: book"})
    @GET
    Observable<BaseModel<Object>> getBook(@Url String url, @QueryMap Map<String, Object> query, @Query("fttg") int fttg);

    @Headers({"Domain-Name: chapter"})
    @GET
    Observable<BaseModel<Object>> getChapter(@Url String url, @QueryMap Map<String, Object> query);

    /**
     * Same shape as getBook, but under the you domain.
     */
    @Headers({"Domain-Name: you"})
    @GET
    Observable<BaseModel<Object>> getYou(@Url String url, @QueryMap Map<String, Object> query, @Query("fttg") int fttg);

    /**
     * No fttg here, unlike the book, you, conf, s and ad_track GETs.
     */
    @Headers({"Domain-Name: my"})
    @GET
    Observable<BaseModel<Object>> getMy(@Url String url, @QueryMap Map<String, Object> query);

    @Headers({"Domain-Name: conf"})
    @GET
    Observable<BaseModel<Object>> getConf(@Url String url, @QueryMap Map<String, Object> query, @Query("fttg") int fttg);

    @Headers({"Domain-Name: s"})
    @GET
    Observable<BaseModel<Object>> getS(@Url String url, @QueryMap Map<String, Object> query, @Query("fttg") int fttg);

    /**
     * Same shape as getS, but under the ad_track domain.
     */
    @Headers({"Domain-Name: ad_track"})
    @GET
    Observable<BaseModel<Object>> getAdTrack(@Url String url, @QueryMap Map<String, Object> query, @Query("fttg") int fttg);

    /**
     * fields form the url-encoded body and query goes into the URL; no fttg is added.
     */
    @Headers({"Domain-Name: catalog"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postCatalog(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query);

    /**
     * fttg is sent as a body field next to the fields map, not as a query parameter.
     */
    @Headers({"Domain-Name: book"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postBook(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query, @Field("fttg") int fttg);

    @Headers({"Domain-Name: chapter"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postChapter(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query);

    @Headers({"Domain-Name: you"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postYou(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query, @Field("fttg") int fttg);

    /**
     * No fttg here, matching getMy.
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postMy(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query);

    @Headers({"Domain-Name: conf"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postConf(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query, @Field("fttg") int fttg);

    @Headers({"Domain-Name: s"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postS(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query, @Field("fttg") int fttg);

    /**
     * Same shape as postS, but under the ad_track domain.
     */
    @Headers({"Domain-Name: ad_track"})
    @FormUrlEncoded
    @POST
    Observable<BaseModel<Object>> postAdTrack(@Url String url, @FieldMap Map<String, Object> fields, @QueryMap Map<String, Object> query, @Field("fttg") int fttg);
}
