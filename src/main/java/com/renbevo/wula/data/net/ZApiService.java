/*
 * Retrofit endpoints under the zx/ path. Each posts a ready-made request string and returns an
 * Observable of the raw reply text, which the scalars converter in RetrofitUtils allows.
 */
package com.renbevo.wula.data.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ZApiService {

    /**
     * 获取用户详情
     * @param body
     * @return
     */
    @POST("zx/GetUserByZDetail")
    Observable<String> getUserInfoByZ(@Body String body);

    /**
     * 获取管家列表
     * @param body
     * @return
     */
    @POST("zx/GetUserByZList")
    Observable<String> getKeeperList(@Body String body);

    /**
     * 获取报单列表
     * @param body
     * @return
     */
    @POST("zx/GetZReportOrderList")
    Observable<String> getReportList(@Body String body);


    /**
     * Like the documented endpoints, the string body is posted as given and the raw reply is
     * emitted.
     */
    @POST("zx/NewZCustomer")
    Observable<String> addCustomer(@Body String body);

    /**
     * 获取报单详情
     * @param body
     * @return
     */
    @POST("zx/GetZReportOrderDetail")
    Observable<String> getOrderDetail(@Body String body);

    @POST("zx/GetZCustomerList")
    Observable<String> getCustomerList(@Body String body);

    @POST("zx/GetZCustomerDetail")
    Observable<String> getCustomerDetail(@Body String body);
}
