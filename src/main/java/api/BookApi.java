/*
 * Declares the Retrofit endpoints for book data, book-city and classify listings, rankings, themed
 * book lists, reading history and comments. Each method returns an RxJava Observable of a
 * BaseModel wrapper around the typed payload. Every method sends an fttg integer, as a query
 * parameter on GETs and as a form field on the @FormUrlEncoded POSTs. The Domain-Name header on
 * each method carries a key: book for catalogue-style reads, and my for per-user actions such as
 * favourites, history and comments. The theme-list calls work together: getThemeBookLists pages
 * list IDs, isThemeBookFav checks one ID, and addThemeBookList or deleteThemeBookList change it,
 * all three answering with ThemeStates.
 */
package api;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.DraraTorSexBean;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListBean;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListDeatil;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeStates;
import com.dallafen.novelmatthew.mvp.model.entity.comment.BaseNewComment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentDetailBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.PostCommentRespone;
import com.dallafen.novelmatthew.mvp.model.entity.other.AllBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBookclassifyBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCategoryBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtEndBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtSiteBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.dallafen.novelmatthew.mvp.model.entity.other.HistoryBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ThemeBookListID;
import com.dallafen.novelmatthew.mvp.model.entity.rank.ArtRankIndexBean;

import io.reactivex.Observable;

import java.util.ArrayList;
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
 * Retrofit fills each placeholder from the annotation value, not the Java parameter name, so
 * getRecommendBooks puts its int sex argument into {attributes} and its attributes string into
 * {sex}; to move a value, edit the annotation. A path with a leading slash resolves from the host
 * root, while a bare path like details/{floor}/{book_id} resolves under the base URL's path. So
 * with a base ending in /v/, the first reaches /v/details/... and /classify/index/x reaches
 * /classify/index/x. encoded = true inserts a value without percent-encoding, which lets a segment
 * carry slashes. No request is sent until the returned Observable is subscribed.
 */
public interface BookApi {

    /**
     * 获取图书详细信息 details/{floor}/{book_id}
     * @param sourceType
     * @param bookId
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("details/{floor}/{book_id}")
    Observable<BaseModel<ArtBook>> getBookDetails(@Path("floor") int sourceType,
                                                  @Path("book_id") String bookId,
                                                  @Query("fttg") int fttg);

    /**
     * 获取图书章节地址 source/{floor}/{book_id}
     * @param sourceType
     * @param bookId
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("source/{floor}/{book_id}")
    Observable<BaseModel<List<ArtSiteBean>>> getBookSources(@Path("floor") int sourceType,
            @Path("book_id") String bookId, @Query("fttg") int fttg);

    /**
     * 获取图书基本信息 base/{floor}/{book_id}
     * @param sourceType
     * @param bookId
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("base/{floor}/{book_id}")
    Observable<BaseModel<ArtBook>> getBookBase(@Path("floor") int sourceType,
            @Path("book_id") String bookId, @Query("fttg") int fttg);


    /**
     * 获取完结典藏
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("finish.html")
    @Deprecated
    Observable<BaseModel<ArtEndBookBean>> getFinishedBooks(@Query("fttg") int fttg);

    /**
     * 获取分类索引
     * classify/index/{json}
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/classify/index/{json}")
    Observable<BaseModel<ArrayList<ArtBookclassifyBean>>> getClassifyIndex
            (@Path(value = "json") String fttg, @Query("fttg") int ftttt);

    /**
     * 获取排行索引 rank_lists/index.html
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("rank_lists/index.html")
    Observable<BaseModel<ArtRankIndexBean>> getRankIndex(@Query("fttg") int fttg);

    /**
     * 获取严选推荐books
     * @param attributes
     * @param sex
     * @param sortType
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_city/v7_recommend/{attributes}/{sex}/{page}")
    Observable<BaseModel<Base64Bean>> getRecommendBooks(@Path(value = "sex", encoded = true) String attributes,
                                  @Path(value = "attributes", encoded = true) int sex,
                                  @Path(value = "page", encoded = true) String sortType,
                                  @Query("fttg") int fttg);

    /**
     * 图书城严选推荐
     * /book_city/{sex}/{category}/{attributes}/{page}
     * @param sex
     * @param category
     * @param orderBy
     * @param pageNum
     * @param attributes
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_city/{sex}/{category}/{attributes}/{page}")
    Observable<BaseModel<AllBookBean>> getCityBooks(@Path(value = "sex", encoded = true) String sex,
                                                        @Path(value = "category", encoded = true) int category,
                                                        @Path(value = "attributes", encoded = true) int orderBy,
                                                        @Path(value = "page", encoded = true) String pageNum,
                                                        @Query("id") int attributes,
                                                        @Query("fttg") int fttg);

    /**
     * 图书城推荐分类列表
     * classify/details/{sex}/{ltype}
     * @param sex
     * @param ltype
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/classify/details/{sex}/{ltype}")
    Observable<BaseModel<ArtCategoryBean>> getClassifyDetail(@Path(value = "sex", encoded = true) int sex,
                                                                 @Path(value = "ltype", encoded = true) String ltype,
                                                                 @Query("fttg") int fttg);

    /**
     * 分类所有列表
     * @param sex
     * @param ltype
     * @param stype
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/classify/all/{sex}/{ltype}/{stype}/{end}/{page}")
    Observable<BaseModel<AllBookBean>> getAllClassifyBooks(@Path(value = "sex", encoded = true) int sex,
                                                                  @Path(value = "ltype", encoded = true) int ltype,
                                                                  @Path(value = "stype", encoded = true) int stype,
                                                                  @Path(value = "end", encoded = true) int end,
                                                                  @Path(value = "page", encoded = true) String page,
                                                                  @Query("fttg") int fttg);

    /**
     * 根据标签查找 classify/style/{sex}/{ltype}/{style}
     * @param sex
     * @param page
     * @param styles
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/classify/style/{sex}/{ltype}/{style}")
    Observable<BaseModel<List<ArtBook>>> getStyleBooks(@Path(value = "sex", encoded = true) int sex,
                                                               @Path(value = "ltype", encoded = true) int page,
                                                               @Path(value = "style", encoded = true) String styles,
                                                               @Query("fttg") int fttg);

    /**
     * 获取排行榜
     * @param id
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("rank_lists/details/{id}")
    Observable<BaseModel<List<ArtBook>>> getRankBooks(@Path(value = "id", encoded = true) String id,
                                                           @Query("fttg") int fttg);

    /**
     * 获取 v7 排行榜
     * @param dataConf
     * @param sex
     * @param id
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("rank_lists/v7/details/1/{data_conf}/{sex}/{id}")
    Observable<BaseModel<Base64Bean>> getRankBooksV7(@Path(value = "data_conf", encoded = true) int dataConf,
                                                           @Path(value = "sex", encoded = true) int sex,
                                                           @Path(value = "id", encoded = true) String id,
                                                           @Query("fttg") int fttg);


    /**
     * 获取主题书单列表
     * book_lists/lists/{sex}/{page}
     * @param sex
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_lists/lists/{sex}/{page}")
    Observable<BaseModel<ThemeBookListBean>> getThemeBookListsBySex(
            @Path(value = "sex", encoded = true) int sex,
            @Path(value = "page", encoded = true) String page,
            @Query("fttg") int fttg
            );

    /**
     * 获取主题书单列表id集合
     * @param page
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/book/list/lists.api")
    Observable<BaseModel<ThemeBookListID>> getThemeBookLists(
            @Query("page") int page,
            @Query("fttg") int fttg
    );

    /**
     * 查询主题书单是否已收藏
     * @param id
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/list/is_fav.api")
    Observable<BaseModel<ThemeStates>> isThemeBookFav
    (@Field("id") int id, @Field("fttg") int fttg);

    /**
     * 添加主题收藏
     * @param id
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/list/add.api")
    Observable<BaseModel<ThemeStates>> addThemeBookList
    (@Field("id") int id,
     @Field("fttg") int fttg
    );

    /**
     * 删除主题收藏
     * @param id
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/list/del.api")
    Observable<BaseModel<ThemeStates>> deleteThemeBookList
    (@Field("id") int id,
     @Field("fttg") int fttg
    );


    /**
     * 获取主题书单列表详情
     * @param path
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_lists/details/{path}")
    Observable<BaseModel<ThemeBookListDeatil>> getThemeBookListDetail(
            @Path(value = "path", encoded = true) String path,
            @Query("fttg") int fttg
            );

    /**
     * 获取主题书单详情
     * @param id
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_lists/baseinfo/{floor}/{html}")
    Observable<BaseModel<ObjectBookList>> getThemeBookInfo(
            @Path(value = "floor", encoded = true) int id,
            @Path(value = "html", encoded = true) String floor,
            @Query("fttg") int fttg
            );


    /**
     * v7 图书城接口
     * @param sex
     * @param orderBy
     * @param pageNum
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_city/v7/{sex}/1/{data_conf}/{rand}")
    Observable<BaseModel<Base64Bean>> getDraraTorV7(
            @Path(value = "sex", encoded = true) String sex,
           @Path(value = "data_conf", encoded = true) int orderBy,
           @Path(value = "rand", encoded = true) String pageNum,
           @Query("fttg") int fttg
    );


    /**
     * 获取图书城图书列表
     * @param sex
     * @param majorization
     * @param sortType
     * @param pageNum
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_city/v7_more/{sex}/1/{data_conf}/{category}/{page}")
    Observable<BaseModel<Base64Bean>> getDraraTorMore(
            @Path(value = "sex", encoded = true) String sex,
            @Path(value = "data_conf", encoded = true) int majorization,
            @Path(value = "category", encoded = true) int sortType,
            @Path(value = "page", encoded = true) String pageNum,
            @Query("fttg") int fttg
    );

    /**
     * 好评推荐
     * @param sortType
     * @param pageNum
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_city/v1/audit/1/{attributes}/{data_conf}/{rand}")
    @Deprecated
    Observable<BaseModel<DraraTorSexBean>> getAuditBooks(@Path(value = "attributes", encoded = true) int sortType,
                                 @Path(value = "data_conf", encoded = true) int pageNum,
                                 @Path(value = "rand", encoded = true) String fttg,
                                 @Query("fttg") int ftggtg);



    /**
     * 图书城 v1结果
     * @param sex
     * @param orderBy
     * @param currPage
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/book_city/v1/{male}/1/{attributes}/{data_conf}/{rand}")
    @Deprecated
    Observable<BaseModel<DraraTorSexBean>> getDraraTorLegacy
            (@Path(value = "male", encoded = true) String sex,
             @Path(value = "attributes", encoded = true) int orderBy,
             @Path(value = "data_conf", encoded = true) int currPage,
             @Path(value = "rand", encoded = true) String fttg, @Query("fttg") int ftggtg);

    /**
     * 选择阅读源
     * @param bookId
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/book/site/choose.api")
    Observable<BaseModel> chooseSite(@Field("book_id") int bookId, @Field("site_id") String site_id, @Field("fttg") int fttg);


    /**
     * 获取图书历史记录
     * page 页码
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/book/history/lists.api")
    Observable<BaseModel<HistoryBookBean>> getHistoryBooks(@Query("page") int page, @Query("fttg") int fttg);

    /**
     * 删除所有图书历史记录
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/book/history/del_all.api")
    Observable<BaseModel> clearHistory( @Query("fttg") int fttg);


    /**
     * 热门评论
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: book"})
    @GET("/hot_comment.html")
    @Deprecated
    Observable<BaseModel<List<ArtBook>>> getHotComments(@Query("fttg") int fttg);


    /**
     * 提交评论
     * @param booktId
     * @param content
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/comment/submit.api")
    Observable<BaseModel> submitComment(@Field("book_id") int booktId,
                           @Field("content") String content,
                           @Field("fttg") int fttg);

    /**
     * 喜欢评论
     * @param commentKey
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/comment/fav.api")
    Observable<BaseModel> favComment(@Field("id") int commentKey, @Field("fttg") int fttg);

    /**
     * 删除评论
     * @param commentKey
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/comment/del.api")
    Observable<BaseModel> deleteComment(@Field("id") int commentKey, @Field("fttg") int fttg);

    /**
     * 获取评论
     * @param page
     * @param booktKey
     * @param type
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/comment/lists.api")
    Observable<BaseModel<CommentBean>> getComments(@Query("page") int page,
                                               @Query("book_id") int booktKey,
                                               @Query("type") int type,
                                               @Query("fttg") int fttg);

    /**
     * 获取评论详情
     * @param item
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/comment/reply/lists.api")
    Observable<BaseModel<CommentDetailBean>> getReplies
            (@Query("page") int page, @Query("id") int item, @Query("fttg") int fttg);

    /**
     * 提交回复
     * @param id
     * @param content
     * @param pid
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/comment/reply/submit.api")
    Observable<BaseModel<PostCommentRespone>> submitReply(@Field("id") int id,
                                         @Field("content") String content,
                                         @Field("pid") int pid,
                                         @Field("fttg") int fttg);

    /**
     * 删除回复
     * @param id
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/comment/reply/del.api")
    Observable<BaseModel> deleteReply(@Field("id") int id, @Field("fttg") int fttg);

    /**
     * 喜欢回复
     * @param id
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v1/comment/reply/fav.api")
    Observable<BaseModel> favoriteReply(@Field("id") int id, @Field("fttg") int fttg);



    /**
     * 获取评论列表信息
     * @param id
     * @param fttg
     * @return
     */
    @Headers({"Domain-Name: my"})
    @GET("/v1/comment/book_details.api")
    Observable<BaseModel<List<BaseNewComment>>> getBookComments
            (@Query("book_id") int id, @Query("fttg") int fttg);
}
