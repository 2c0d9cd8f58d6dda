/*
 * Process-wide holder of the IM login code and the unread message count, which it exposes as
 * LiveData. The count changes only through the ACTION_UNREAD_CHANGED broadcast, logout or
 * getTotalUnreadMessageCount. It is forced to 0 whenever no IM code is set. The receiver takes
 * effect only after registerUnreadReceiver has been called with a context, and
 * unregisterUnreadReceiver removes it.
 */
package com.renbevo.wula.provide.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 腾讯IM管理：登录账号与会话未读总数（LiveData，底部"消息"角标）。
 * IM SDK 在本环境不可用，未读数由 ACTION_UNREAD_CHANGED 广播更新，无消息时为 0。
 */
public class TencentImManager {
    public static final String ACTION_UNREAD_CHANGED = "com.renbevo.wula.action.IM_UNREAD_CHANGED";
    public static final String EXTRA_UNREAD_COUNT = "unread_count";

    private final MutableLiveData<Long> mUnreadCount = new MutableLiveData<>(0L);
    private String mImCode;

    private final BroadcastReceiver mUnreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, so setValue can be used. While logged out the extra is
            // ignored and 0 is stored; a missing extra also gives 0.
            mUnreadCount.setValue(TextUtils.isEmpty(mImCode) ? 0L : intent.getLongExtra(EXTRA_UNREAD_COUNT, 0L));
        }
    };

    private static class Holder {
        /**
         * Created on the first getInstance call through the holder-class idiom, which the JVM
         * initializes thread-safely.
         */
        private static final TencentImManager INSTANCE = new TencentImManager();
    }

    public static TencentImManager getInstance() {
        return Holder.INSTANCE;
    }

    public void login(String imCode, String userSig) {
        // An empty code is ignored, leaving any earlier login in place.
        if (TextUtils.isEmpty(imCode)) {
            return;
        }
        mImCode = imCode;
    }

    public void logout() {
        mImCode = null;
        // postValue lets logout run on any thread; observers receive 0 later on the main thread.
        mUnreadCount.postValue(0L);
    }

    public LiveData<Long> getUnreadCountLiveData() {
        return mUnreadCount;
    }

    /**
     * 重新发布当前未读总数（未登录IM时为 0）
     */
    public long getTotalUnreadMessageCount() {
        long count = TextUtils.isEmpty(mImCode) || mUnreadCount.getValue() == null ? 0L : mUnreadCount.getValue();
        // postValue notifies observers even when the count is unchanged.
        mUnreadCount.postValue(count);
        return count;
    }

    public void registerUnreadReceiver(Context context) {
        context.registerReceiver(mUnreadReceiver, new IntentFilter(ACTION_UNREAD_CHANGED));
    }

    public void unregisterUnreadReceiver(Context context) {
        context.unregisterReceiver(mUnreadReceiver);
    }
}
