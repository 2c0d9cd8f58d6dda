/*
 * Exception for failed requests. Its message defaults to a generic retry prompt, and its status
 * stays 0 unless the two-argument constructor sets it.
 */
package com.renbevo.wula.data.net;

public class ApiException extends Exception {
    public static final String MSG_DEFAULT = "请求失败,请稍后重试";
    private int mStatus;

    public ApiException() {
        super(MSG_DEFAULT);
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(String detailMessage, int status) {
        super(detailMessage);
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
