/*
 * Callback contract that reports a typed result, or a failure message with a code.
 */
package com.renbevo.wula.mvp;

public interface RequestCallBack<T> {

    void onSuccess(T result);

    void onFailure(String msg, int code);
}
