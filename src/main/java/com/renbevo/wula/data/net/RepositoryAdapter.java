/*
 * Implements both repository callbacks as no-ops, so a subclass overrides only the one it needs.
 */
package com.renbevo.wula.data.net;

public class RepositoryAdapter<T> implements RepositoryListener<T> {
    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFail(int status, String msg) {

    }
}
