/*
 * Declares search endpoints on the s domain: autocomplete, keyword and author result lists, and a
 * rank list. Two form POSTs log a searched keyword, or a keyword together with a chosen book ID.
 * The three lookups put a caller-chosen api_version in the first path segment, so one interface
 * can address several server versions, and they return Base64Bean rather than typed books.
 */
package api;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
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

public interface SearchApi {

    /**
     * 获取自动搜索
     * @param keyword
     * @param form
     * @return
     */
    @Headers({"Domain-Name: s"})
    @GET("/{api_version}/1/auto.api")
    Observable<BaseModel<Base64Bean>> autoComplete(
            @Path("api_version") String apiVersion,
            @Query("keyword") String keyword,
            @Query("package") String packageName,
            @Query("form") int form,
            @Query("fttg") int fttg);

    /**
     * 获取列表
     * @param keyword
     * @param form
     * @return
     */
    @Headers({"Domain-Name: s"})
    @GET("/{api_version}/1/lists.api")
    Observable<BaseModel<Base64Bean>> getSearchLists
    (@Path("api_version")String apiVersion,
            @Query("keyword") String keyword, @Query("form") int form, @Query("fttg") int fttg);

    /**
     * 根据作者获取搜索列表
     * **/
    @Headers({"Domain-Name: s"})
    @GET("/{api_version}/1/author.api")
    Observable<BaseModel<Base64Bean>> getAuthorBooks
            (@Path("api_version") String apiVersion,
                    @Query("author") String keyword,
                    @Query("form") int form,
                    @Query("fttg") int fttg);

    /**
     * /log/keyword.api
     * fttg keyword
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: s"})
    @FormUrlEncoded
    @POST("/log/keyword.api")
    Observable<BaseModel> logKeyword(@Field("keyword") String fttg, @Field("fttg") int ttfgz);

    /**
     * post:book_id,keyword
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: s"})
    @FormUrlEncoded
    @POST("/log/book.api")
    Observable<BaseModel> logBookSearch(@Field("keyword") String fttg, @Field("book_id") String bookId, @Field("fttg") int ttfgz);

    /**
     * 获取排行榜
     * @param data
     * @param data2
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: s"})
    @GET("/v1/rank.api")
    Observable<BaseModel<List<ArtBook>>> getRankList(
            @Query("sex") int data,
            @Query("data_conf") int data2,
            @Query("fttg") int fttg);



}
