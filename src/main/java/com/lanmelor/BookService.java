package com.lanmelor;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtSiteBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.entity.BaseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for a book's detail and reading sources.
 */
public interface BookService {

    /**
     * 选源记录
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/site/choose.api")
    Observable<BaseModel> addSource(@Field("book_id") int bookId, @Field("site_id") String siteId, @Field("fttg") int fttg);

    /**
     * 书籍详情 details/{floor}/{book_id}
     */
    @Headers({"Domain-Name: book"})
    @GET("details/{floor}/{book_id}")
    Observable<BaseModel<Base64Bean>> getBookDetail(@Path("floor") int floor, @Path("book_id") String bookId, @Query("fttg") int fttg);

    /**
     * 书源列表 source/{floor}/{book_id}
     */
    @Headers({"Domain-Name: book"})
    @GET("source/{floor}/{book_id}")
    Observable<BaseModel<List<ArtSiteBean>>> getSourceList(@Path("floor") int floor, @Path("book_id") String bookId, @Query("fttg") int fttg);
}
