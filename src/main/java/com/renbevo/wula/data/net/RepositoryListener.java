/*
 * Callback pair for a repository call: the typed result on success, or a status and message on
 * failure.
 */
package com.renbevo.wula.data.net;

public interface RepositoryListener<T> {
    void onSuccess(T obj);
    void onFail(int status, String msg);
}
