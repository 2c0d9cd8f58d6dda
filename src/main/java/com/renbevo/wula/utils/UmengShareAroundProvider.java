/*
 * Adapter for the Umeng share listener. It shows a toast for success, failure and cancel. Start
 * and success are forwarded, with the platform code from UmengOneKeyShare.convertShareMedia, to
 * two empty hooks that subclasses override. Errors and cancels reach no hook.
 */
package com.renbevo.wula.utils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享回调：分享前调用onStart(platform, channel)，分享成功提示后调用onComplete(platform, channel)，
 * channel为UmengOneKeyShare.convertShareMedia得到的平台编号；子类只需覆盖这两个方法
 */
public class UmengShareAroundProvider implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        onStart(platform, UmengOneKeyShare.convertShareMedia(platform));
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showShortToast("分享成功");
        // The hook runs after the success toast has been shown.
        onComplete(platform, UmengOneKeyShare.convertShareMedia(platform));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showShortToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showShortToast("分享已取消");
    }

    public void onStart(SHARE_MEDIA platform, String channel) {
    }

    public void onComplete(SHARE_MEDIA platform, String channel) {
    }
}
