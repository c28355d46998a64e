/*
 * Membership and coin endpoints as Retrofit calls returning RxJava Observables of BaseModel, with
 * data left as a raw JsonElement. Every method sends the header Domain-Name: my. GET arguments go
 * out as query parameters and form POST arguments as url-encoded fields.
 */
package com.lanmelor;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import me.jessyan.art.entity.BaseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for membership: VIP status, free VIP time, products, orders and payment, coin tasks and
 * coin records. data is left as JSON; MembershipRepository parses it.
 */
public interface ApiService {

    @Headers("Domain-Name: my")
    @GET("/v1/membership/info.api")
    Observable<BaseModel<JsonElement>> getMembership();

    /**
     * Sends seconds as an int form field.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/membership/free_vip/consume.api")
    Observable<BaseModel<JsonElement>> consumeFreeVip(@Field("seconds") int seconds);

    @Headers("Domain-Name: my")
    @GET("/v1/membership/unlogin_free_vip/info.api")
    Observable<BaseModel<JsonElement>> getUnLoginFreeVipInfo();

    /**
     * A POST with no parameters, so nothing is sent besides the header.
     */
    @Headers("Domain-Name: my")
    @POST("/v1/membership/unlogin_free_vip/participate.api")
    Observable<BaseModel<JsonElement>> participateUnLoginFreeVip();

    /**
     * Same seconds field as consumeFreeVip, on the not-logged-in path.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/membership/unlogin_free_vip/consume.api")
    Observable<BaseModel<JsonElement>> consumeUnLoginFreeVip(@Field("seconds") int seconds);

    /**
     * payMode: "cash" or "coins".
     */
    @Headers("Domain-Name: my")
    @GET("/v1/membership/products.api")
    Observable<BaseModel<JsonElement>> getProducts(@Query("pay_mode") String payMode, @Query("type") int type);

    /**
     * Sends three int form fields: product_id, payment_type and count.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/membership/order/create.api")
    Observable<BaseModel<JsonElement>> createOrder(@Field("product_id") int productId, @Field("payment_type") int payType, @Field("count") int count);

    /**
     * The Java parameter orderId is sent under the field name order_no.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/membership/order/pay.api")
    Observable<BaseModel<JsonElement>> pay(@Field("order_no") String orderId);

    @Headers("Domain-Name: my")
    @GET("/v1/membership/order/list.api")
    Observable<BaseModel<JsonElement>> getOrderList();

    @Headers("Domain-Name: my")
    @GET("/v1/coin/transactions.api")
    Observable<BaseModel<JsonElement>> getCoinTransactionRecords();

    /**
     * Same path as getCoinTasks, but without the type query parameter.
     */
    @Headers("Domain-Name: my")
    @GET("/v1/coin/tasks.api")
    Observable<BaseModel<JsonElement>> getAllCoinTasks();

    /**
     * type is sent as an int query parameter.
     */
    @Headers("Domain-Name: my")
    @GET("/v1/coin/tasks.api")
    Observable<BaseModel<JsonElement>> getCoinTasks(@Query("type") int type);

    /**
     * Sends the task id as a form field.
     */
    @Headers("Domain-Name: my")
    @FormUrlEncoded
    @POST("/v1/coin/task/participate.api")
    Observable<BaseModel<JsonElement>> taskParticipate(@Field("id") int id);

    /**
     * ids: a JSON array, e.g. [3,5].
     */
    @Headers("Domain-Name: my")
    @GET("/v1/coin/task/check.api")
    Observable<BaseModel<JsonElement>> taskQualificationCheck(@Query("ids") String ids);
}
