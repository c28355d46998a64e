/*
 * Declares the reader-side endpoints: fetching a book's chapter catalogue and chapter text,
 * reloading site paths, and reporting reading state and history to the my domain. getCatalog,
 * getChapterContent and getSitePaths share the template /{path} with encoded = true. The caller
 * therefore supplies the whole multi-segment path, and only the Domain-Name key (catalog or
 * chapter) and the response type tell these three apart.
 */
package api;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtChapterContent;
import com.dallafen.novelmatthew.mvp.model.entity.reader.SitePathReload;

import io.reactivex.Observable;

import java.util.ArrayList;

import me.jessyan.art.entity.BaseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CatalogApi {

    /**
     * 获取章节目录
     * @param bookId
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: catalog"})
    @GET("/{path}")
    Observable<BaseModel<ArrayList<ArtCatalog>>> getCatalog(
            @Path(value = "path", encoded = true) String bookId,
            @Query("fttg") int fttg);

    /**
     * 获取章节内容
     * @param chapterPath
     * @param ttf
     * @return
     */
    @Headers({"Domain-Name: chapter"})
    @GET("/{path}")
    Observable<BaseModel<ArtChapterContent>> getChapterContent(@Path(value = "path", encoded = true) String chapterPath,
                                                               @Query("fttg") int ttf);

    /**
     * 获取源id列表
     * @param args
     * @return
     */
    @Headers({"Domain-Name: catalog"})
    @GET("/{path}")
    Observable<BaseModel<SitePathReload>> getSitePaths(
            @Path(value = "path", encoded = true) String args, @Query("fttg") int fttg);

    /**
     * 阅读记录
     * @param bookId
     * @param chapterKey
     * @param chapterPath
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/read/set.api")
    Observable<BaseModel> setReadSettings
            (@Field("book_id") int bookId,
             @Field("chapter_key") int chapterKey,
             @Field("site_id") String chapterPath,
             @Field("crawl_book_id") int siteId,
             @Field("is_top") int isTop,
             @Field("is_fatten") int isFatten,
             @Field("fttg") int fttg);



    /**
     * 阅读记录
     * @param bookId
     * @param siteId
     * @param chapterKey
     * @param chapterPath
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v2/book/read/log.api")
    Observable<BaseModel> logReadProgress
            (@Field("book_id") int bookId,
             @Field("chapter_path") String chapterKey,
             @Field("site_id") String siteId,
             @Field("read_time") int chapterPath,
             @Field("fttg") int fttg);


    /**
     * 添加历史记录
     * @param bookId
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/history/add.api")
    Observable<BaseModel> addHistory
            (@Field("book_id") int bookId,
             @Field("fttg") int fttg);

}
