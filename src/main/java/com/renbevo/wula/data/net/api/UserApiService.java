/*
 * Declares Retrofit endpoints that each POST a String body, built by the caller, to a relative
 * path and return an RxJava Observable<String> of the raw response text. The interface sets no
 * schedulers and does no parsing, so callers choose threads and decode replies themselves.
 */
package com.renbevo.wula.data.net.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApiService {
    //验证短信.
    @POST("VerifyByMsg")
    Observable<String> verifyByMsg(@Body String body);

    //注册用户.
    @POST("RegisterUserByA")
    Observable<String> registerUserByA(@Body String body);

    //登录用户By微信
    @POST("LoginUserByWeChat")
    Observable<String> loginUserByWeChat(@Body String body);

    //设置更新用户信息.
    @POST("UpdateShopstore")
    Observable<String> updateShopStore(@Body String body);

    //手机换绑
    @POST("UpdateMoblie")
    Observable<String> updateMoblie(@Body String body);

    //手机号申诉
    @POST("AppealMobile")
    Observable<String> appealMobile(@Body String body);

    //注销账户
    @POST("CloseAccount")
    Observable<String> closeAccount(@Body String body);

    //用户登录切换把A变成B,服务端那面B换为A
    @POST("LoginUserByAtoBg")
    Observable<String> loginUserByAtoBg(@Body String body);

    //用户通过A，B帐号登录
    @POST("LoginUserByA")
    Observable<String> loginUserByA(@Body String body);
}
