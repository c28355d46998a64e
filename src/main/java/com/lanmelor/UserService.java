package com.lanmelor;

import com.dallafen.novelmatthew.mvp.model.entity.fission3.BindInvitation;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;

import io.reactivex.Observable;

import me.jessyan.art.entity.BaseModel;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit service for invitations and the log upload.
 */
public interface UserService {

    /**
     * 绑定邀请码
     */
    @Headers({"Domain-Name: my"})
    @FormUrlEncoded
    @POST("/v2/invitation/bind.api")
    Observable<BindInvitation> bindInvitation(@Field("code") String code);

    /**
     * 我的邀请码
     */
    @Headers({"Domain-Name: my"})
    @GET("/v2/invitation/code.api")
    Observable<BaseModel<Base64Bean>> getInvitationCode();

    /**
     * 上传日志
     */
    @Headers({"Domain-Name: my"})
    @Multipart
    @POST("/v1/log/upload.api")
    Observable<BaseModel> uploadLogFile(@Part MultipartBody.Part file);
}
