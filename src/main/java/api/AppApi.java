/*
 * Declares the Retrofit service for the reading app's backend calls: login, registration, password
 * and phone changes, feedback, favorites, comments, sign-in and points tasks, lottery, red
 * packets, wallet, exchanges and device or install reports. Each method returns an RxJava
 * Observable of BaseModel, so a request is built and sent only when something subscribes. Every
 * method carries a "Domain-Name" header naming a host group: "my" for most calls, "you" for
 * reportDeviceInfo and reportBaiduCallback. Every method except uploadAvatar also sends an integer
 * fttg, as a form field or a query parameter.
 */
package api;

import com.dallafen.novelmatthew.mvp.model.entity.fission3.ArtWallet;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.IncomeFission3Bean;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RecordFission3Bean;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RedPacketGold;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ExchangeGoods;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.FuliCenter;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InvalitationBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.SignDaya;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.TaskResultBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.ConsumeListBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.LotteryPosBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.PointsLottery;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.UserListBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.AddBookResponseBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtFeedbackHisBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUplaodAvatar;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.dallafen.novelmatthew.mvp.model.entity.other.LimitCenterListBean;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.PointsMall;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.jessyan.art.entity.BaseModel;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AppApi {



    /**
     * 基础-找书-找书列表
     */
    @Headers("Domain-Name: my")
    @GET("/v1/center/asking/book/lists.api")
    Observable<BaseModel<AddBookResponseBean>> listAskingBooks(@Query("page") int page, @Query("fttg") int fttg);

    /**
     * 用户-手机登录
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/login.api")
    Observable<BaseModel<ArtUser>> loginByPhone(@Field("login") String login, @Field("password") String password, @Field("tel") String tel, @Field("fttg") int fttg);

    /**
     * 报告设备信息
     */
    @Headers("Domain-Name: you")
    @FormUrlEncoded
    @POST
    Observable<BaseModel<String>> reportDeviceInfo(
            @Url String url,
            @Field("brand") String brand,
            @Field("device") String device,
            @Field("serial") String serial,
            @Field("imei") String imei,
            @Field("oaid") String oaid,
            @Field("actionType") String actionType,
            @Field("fttg") int fttg);


    /**
     * 修改昵称
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/center/update/nick.api")
    Observable<BaseModel> updateNickname(@Field("nick") String nick, @Field("fttg") int fttg);

    /**
     * 用户-移除手机
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v5/phone/cancel.api")
    Observable<BaseModel> cancelPhone(
            @Field("phone") String phone,@Field("tel")String tel, @Field("fttg") int fttg
    );

    /**
     * 获取金币红包
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/gold/get/red_packet.api")
    Observable<BaseModel<RedPacketGold>> getRedPacket(@Field("fttg") int fttg);

    /**
     * request/stats
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/api/request-stats.api")
    Observable<BaseModel<String>> requestStats(@Field("fttg") int fttg);

    /**
     * 积分-收益记录
     */

    @Headers("Domain-Name: my")
    @GET("/v2/integral/lists.api")
    Observable<BaseModel<IncomeFission3Bean>> listIncomeRecords(@Query("page")int page ,@Query("fttg")int fttg);

    /**
     * 用户-找回密码(通过邮箱)
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/forgot_password.api")
    Observable<BaseModel> resetPassword(
            @Field("email") String email, @Field("code") String code, @Field("password") String password, @Field("fttg") int fttg
    );

    /**
     * 收藏-同步
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/book/fav/merge.api")
    Observable<BaseModel> mergeFavorite(@Field("book_id") String bookId, @Field("fttg") int fttg);

    /**
     * 用户-找回密码(通过手机)
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/forgot_password.api")
    Observable<BaseModel> resetPasswordByPhone(
            @Field("phone") String phone, @Field("code") String code, @Field("password") String password,@Field("tel")String tel,@Field("fttg") int fttg
    );


    /**
     * 积分-完成任务
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/integral/task4/complete.api")
    Observable<BaseModel<TaskResultBean>> completeTask(@Field("type") int fissionTask, @Field("fttg") int fttg);


    /**
     * 用户-发送邮箱验证码
     */


    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/phone/send.api")
    Observable<BaseModel> sendEmailCode(
            @Field("email") String email, @Field("type") int type, @Field("fttg") int fttg
    );

    /**
     * 基础-意见反馈
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/service/add.api")
    Observable<BaseModel> submitFeedback(
            @Field("content") String content,
            @Field("contact") String contact,
            @Field("app_version") String appVersion,
            @Field("os_version") String osVersion,
            @Field("device") String device,
            @Field("serial") String serial, @Field("fttg") int fttg
    );

    /**
     * 基础-意见反馈（附带数据）
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/service/add.api")
    Observable<BaseModel> submitFeedbackWithData(
            @Field("content") String content,
            @Field("contact") String contact,
            @Field("app_version") String appVersion,
            @Field("os_version") String osVersion,
            @Field("device") String device,
            @Field("serial") String serial,
            @Field("other_data") String otherData, @Field("fttg") int fttg
    );

    /**
     * 基础-赞和评论-赞和评论
     */


    @Headers("Domain-Name: my")
    @GET("/v1/center/comment/lists.api")
    Observable<BaseModel<LimitCenterListBean>> listComments(
            @Query("page") int page, @Query("fttg") int fttg
    );

    /**
     * 安装回调
     */


    @Headers("Domain-Name: my")
    @GET("/v2/smcallback.api")
    Observable<BaseModel<String>> reportInstallCallback(
            @Query("imeiSum") String imeiSum,
            @Query("caid") String caid,
            @Query("oaid") String oaid,
            @Query("idfa") String idfa,
            @Query("money") String money, @Query("type") String type, @Query("fttg") int fttg
    );

    /**
     * 意见反馈返回记录
     */

    @Headers("Domain-Name: my")
    @GET("/v1/service/lists.api")
    Observable<BaseModel<List<ArtFeedbackHisBean>>> listFeedbackHistory(
            @Query("fttg") int fttg
    );


    /**
     * 积分-邀请好友
     */
    @Headers("Domain-Name: my")
    @GET
    Observable<BaseModel<InvalitationBean>> fetchInvitationDetail(
            @Url String url, @Query("fttg") int fttg
    );


    /**
     * 收益-收益记录
     */
    @Headers("Domain-Name: my")
    @GET("/v1/gold/revenue/log.api")
    Observable<BaseModel<IncomeFission3Bean>> listRevenueLog(@Query("page")int page ,@Query("fttg")int fttg);


    /**
     * 兑换-兑换记录
     */

    @Headers("Domain-Name: my")
    @GET("/v1/gold/exchange/log.api")
    Observable<BaseModel<RecordFission3Bean>> listExchangeLog(@Query("page")int page ,@Query("fttg")int fttg);


    /**
     * 用户-发送手机验证码
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/phone/send.api")
    Observable<BaseModel> sendPhoneCode(
            @Field("phone") String phone, @Field("type") int type,@Field("tel")String tel, @Field("fttg") int fttg
    );

    /**
     * 基础-区号
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/phone/area_code.api")
    Observable<BaseModel<List<AreaCodeBean>>> listAreaCodes(
            @Field("fttg") int fttg
    );

    /**
     * 绑定邀请码
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/center/bind/master_code.api")
    Observable<BaseModel> bindMasterCode(
            @Field("code") String code, @Field("fttg") int fttg
    );

    /**
     * 举报评论（回复）
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/comment/report/submit.api")
    Observable<BaseModel> submitCommentReport(
            @Field("comment_id") int commentId,
            @Field("comment_reply_id") int commentReplyId,
            @Field("type_id") int typeId, @Field("fttg") int fttg
    );

    /**
     * 发布找书
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/center/asking/book/add.api")
    Observable<BaseModel> addAskingBook(
            @Field("author") String author,
            @Field("name") String name,
            @Field("remark") String remark, @Field("fttg") int fttg
    );


    /**
     * 完成签到
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/integral/sign_in.api")
    Observable<BaseModel<SignDaya>> signIn(
           @Field("fttg") int fttg
    );

    /**
     * 上报友盟事件
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/um_log_event.api")
    Observable<BaseModel<String>> reportUmEvent(
            @Field("brand") String brand,
            @Field("device") String device,
            @Field("serial") String serial,
            @Field("imei") String imei,
            @Field("oaid") String oaid,
            @Field("actionType") String actionType, @Field("fttg") int fttg
    );

    /**
     * 用户-更换手机
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v5/phone/replace.api")
    Observable<BaseModel> replacePhone(
            @Field("phone") String phone, @Field("tel") String tel,@Field("fttg") int fttg
    );


    /**
     * 用户-上传头像
     */

    @Headers("Domain-Name: my")
    @Multipart
    @POST("/v1/center/avatar/upload.api")
    Observable<BaseModel<ArtUplaodAvatar>> uploadAvatar(
            @Part List<MultipartBody.Part> files);


    /**
     * GET 请求指定地址
     */

    @Headers("Domain-Name: my")
    @GET
    Observable<BaseModel> fetchDownloadUrl(
            @Url String url, @Query("fttg") int fttg
    );

    /**
     * 基础-纠错
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/service/chapter/err.api")
    Observable<BaseModel> reportChapterError(@Field("book_id") int bookId ,
                                             @Field("chapter_path") String chapterPath ,
                                             @Field("content") String content ,
                                             @Field("fttg") int fttg );

    /**
     * 用户-注销账号
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v5/center/account/cancel.api")
    Observable<BaseModel> cancelAccount(@Field("code")String code,@Field("fttg")int fttg);

    /**
     * 福利中心
     */

    @Headers("Domain-Name: my")
    @GET
    Observable<BaseModel<FuliCenter>> fetchFuliCenter(
            @Url String url, @Query("fttg") int fttg
    );






    /**
     * 用户-用户信息修改（更换手机号）
     */
    @FormUrlEncoded
    @Headers("Domain-Name: my")
    @POST("/v5/center/account/replace.api")
    public Observable<BaseModel> replaceAccount(@Field("phone")String phone,@Field("code")String code,@Field("tel")String tel,@Field("fttg")int fttg);



    /**
     * 兑换物品
     */
    @FormUrlEncoded
    @Headers("Domain-Name: my")
    @POST("/v2/integral/exchange.api")
    public Observable<BaseModel<ExchangeGoods>> exchangeGoods(@Field("id") int id,@Field("fttg")int fttg);

    /**
     * 积分抽奖-消费记录
     */
    @GET("/v2/integral/consume/lists.api")
    @Headers("Domain-Name: my")
    Observable<BaseModel<ConsumeListBean>> listConsumeRecords(@Query("page") int page, @Query("type") int type, @Query("fttg") int fttg);


    /**
     * 用户-批量删除收藏
     */

    @FormUrlEncoded
    @Headers("Domain-Name: my")
    @POST("/v4/book/fav/del_batch.api")
    public Observable<BaseModel> deleteFavoritesBatch(@Field("book_id") String book_id,
                                                            @Field("form") int form,
                                                      @Field("fttg") int fttg);

    /**
     * 用户-绑定手机
     */

    @FormUrlEncoded
    @Headers("Domain-Name: my")
    @POST("/v2/invitation/bind_phone.api")
    Observable<BaseModel> bindPhone(@Field("phone")String phone,@Field("phone_code")String phoneCode,@Field("tel")String tel,@Field("fttg")int fttg);

    /**
     * 上传百度深度转化
     */

    @FormUrlEncoded
    @Headers("Domain-Name: you")
    @POST("/v2/baidu_callback.api")
    Observable<BaseModel<String>> reportBaiduCallback(@Field("imei") String imei,
                                                      @Field("oaid") String oaid,
                                                      @Field("actionType") String actionType,
                                                      @Field("fttg") int fttg);


    /**
     * 积分-抽奖
     */
    @FormUrlEncoded
    @Headers("Domain-Name: my")
    @POST("/v2/integral/lottery_run.api")
    Observable<BaseModel<LotteryPosBean>> runLottery(@Field("fttg") int fttg);


    /**
     * 用户-邮箱登录
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/login.api")
    Observable<BaseModel<ArtUser>> loginByEmail(
            @Field("email") String email,
            @Field("password") String password, @Field("fttg") int fttg
    );

    /**
     * 提现-开红包
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/gold/draw/red_packet.api")
    Observable<BaseModel<ArtWallet>> drawRedPacket(
            @Field("id") int id, @Field("token") String token, @Field("fttg") int fttg
    );


    /**
     * 向指定路径提交表单
     */
    @FormUrlEncoded
    @Headers("Domain-Name: my")
    @POST("{path}")
    Observable<BaseModel>
    postToPath(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, Object> params, @Field("fttg") int fttg);


    /**
     * 积分抽奖-抽奖列表
     */
    @Headers("Domain-Name: my")
    @GET
    Observable<BaseModel<PointsLottery>> fetchLotteryPoints(
            @Url String url, @Query("fttg") int fttg
    );

    /**
     * 用户-邮箱注册
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/reg.api")
    Observable<BaseModel<ArtUser>> registerByEmail(
            @Field("email") String email,
            @Field("password") String password,
            @Field("sex") int sex,
            @Field("vercode") int vercode,
            @Field("version") String version,
            @Field("brand") String brand,
            @Field("device") String device,
            @Field("serial") String serial,
            @Field("channel") String channel,
            @Field("phone_code") String phoneCode,
            @Field("book_id") String bookId,
            @Field("code") String code,
            @Field("imei")String imei,
            @Field("oaid")String oaid, @Field("fttg") int fttg
    );

    /**
     * 积分商城-商品列表
     */

    @Headers("Domain-Name: my")
    @GET
    Observable<BaseModel<PointsMall>> fetchPointsMall(@Url String url, @Query("fttg") int fttg);



    /**
     * 收益-背包红包
     */

    @FormUrlEncoded
    @Headers("Domain-Name: my")
    @POST("/v1/gold/packet.api")
    Observable<BaseModel<ArtWallet>> claimPacket(
            @Field("fttg") int fttg
    );

    /**
     * 打开背包中的红包
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/gold/open/red_packet.api")
    Observable<BaseModel<ArtWallet>> openRedPacket(
            @Field("fttg") int fttg
    );

    /**
     * 基础-我的邀请
     */

    @Headers("Domain-Name: my")
    @GET("/v2/invitation/lists.api")
    Observable<BaseModel<UserListBean>> listInvitations(@Query("page") int page , @Query("fttg") int fttg);


    /**
     * 用户-账号注册
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/reg.api")
    Observable<BaseModel<ArtUser>> registerByAccount(@Field("login") String login,
                                                        @Field("password") String password,
                                                        @Field("sex") int sex,
                                                        @Field("vercode") int vercode,
                                                        @Field("version") String version,
                                                        @Field("brand") String brand,
                                                        @Field("device") String device,
                                                        @Field("serial") String serial,
                                                        @Field("channel") String channel,
                                                        @Field("phone_code") String phoneCode,
                                                        @Field("book_id") String bookId,
                                                        @Field("code") String code,
                                                        @Field("tel") String tel,
                                                        @Field("imei") String imei,
                                                        @Field("oaid")String oaid, @Field("fttg") int fttg);


    /**
     * 积分-领取任务奖励
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v2/integral/task4/receive.api")
    Observable<BaseModel<TaskResultBean>> receiveTaskReward(
            @Field("type") int fissionTask, @Field("fttg") int fttg
    );

    /**
     * 提现-提交兑换
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/gold/exchange/money.api")
    Observable<BaseModel<ArtWallet>> exchangeMoney(
            @Field("account") String account,
            @Field("name") String name,
            @Field("gold") int gold, @Field("fttg") int fttg
    );


    /**
     * 用户-账号迁移
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v6/center/migrate.api")
    Observable<BaseModel<Base64Bean>> migrateAccount(
            @Field("user_id") String userId,
            @Field("token") String token,
            @Field("package_name") String packageName,
            @Field("channel") String channel,
            @Field("sign") String sign, @Field("fttg") int fttg
    );

    /**
     * 修改密码
     */

    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/center/update/pwd.api")
    Observable<BaseModel> updatePassword(
            @Field("password_old") String passwordOld,
            @Field("password") String password,
            @Field("password_confirm") String passwordConfirm, @Field("fttg") int fttg
    );

    /**
     * 兑换码
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/center/exchange_code.api")
    Observable<BaseModel> exchangeCode(@Field("code") String code, @Field("fttg") int fttg);

    /**
     * 我的钱包
     */
    @Headers("Domain-Name: my")
    @GET("/v1/gold/wallet.api")
    Observable<BaseModel<ArtWallet>> getMyWallet(@Query("fttg") int fttg);



}
