package com.lanmelor;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.entity.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for a signed-in user's bookshelf.
 */
public interface ShelfService {

    /**
     * 书架列表
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/book/fav/lists.api")
    Observable<BaseModel<List<ArtBook>>> getShelfList(@Query("fttg") int fttg);

    /**
     * 添加书架
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/fav/add.api")
    Observable<BaseResponse> addBook(@Field("book_id") int bookId, @Field("fttg") int fttg);

    /**
     * 移除书架
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/fav/del.api")
    Observable<BaseResponse> deleteBook(@Field("book_id") int bookId, @Field("fttg") int fttg);

    /**
     * 置顶
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/fav/top.api")
    Observable<BaseResponse> topBook(@Field("book_id") int bookId, @Field("fttg") int fttg);

    /**
     * 取消置顶
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/fav/top_cancel.api")
    Observable<BaseResponse> cancelTop(@Field("book_id") int bookId, @Field("fttg") int fttg);

    /**
     * 养肥
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/fav/fatten.api")
    Observable<BaseResponse> fattenBook(@Field("book_id") int bookId, @Field("fttg") int fttg);

    /**
     * 取消养肥
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/fav/fatten_del.api")
    Observable<BaseResponse> fattenDelBook(@Field("book_id") int bookId, @Field("fttg") int fttg);

    /**
     * 书籍详情 details/{floor}/{book_id}
     */
    @Headers({"Domain-Name: book"})
    @GET("details/{floor}/{book_id}")
    Observable<BaseModel<Base64Bean>> getBookDetail(@Path("floor") int floor, @Path("book_id") String bookId, @Query("fttg") int fttg);

    /**
     * 书籍分享信息 share/{floor}/{book_id}
     */
    @Headers({"Domain-Name: book"})
    @GET("share/{floor}/{book_id}")
    Observable<BaseModel<Base64Bean>> getBookShare(@Path("floor") int floor, @Path("book_id") String bookId);
}
