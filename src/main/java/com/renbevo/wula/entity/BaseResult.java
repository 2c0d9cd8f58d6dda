/*
 * Exposes the msg field inherited from BaseResponse.
 */
package com.renbevo.wula.entity;

/**
 * Gson实体的基类：接口返回的status和msg，status为200表示成功
 */
public class BaseResult extends BaseResponse {

    public String getMsg() {
        return msg;
    }
}
