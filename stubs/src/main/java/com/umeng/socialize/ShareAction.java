// Stand-in for Umeng share (com.umeng.socialize), which is not served. share() records what was shared in
// SHARED and reports the outcome to the callback: success, unless the system property "wula.share" is
// "error" or "cancel".
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareAction {
    /** One entry per share(): keys platform, title, link, text. */
    public static final List<Map<String, String>> SHARED = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;
    private UMShareListener listener;

    /**
     * The activity is not kept: no platform app is opened and nothing is sent.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Map<String, String> shared = new HashMap<>();
        shared.put("platform", String.valueOf(platform));
        shared.put("title", media != null ? media.getTitle() : null);
        shared.put("link", media != null ? media.toUrl() : null);
        shared.put("text", media != null && media.getDescription() != null ? media.getDescription() : text);
        SHARED.add(shared);
        if (listener == null) return;
        listener.onStart(platform);
        // onStart has already run on the calling thread; the outcome is posted to the main looper,
        // so on the main thread it arrives after share() returns.
        String outcome = System.getProperty("wula.share", "success");
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("error".equals(outcome)) {
                listener.onError(platform, new IllegalStateException("分享失败"));
            } else if ("cancel".equals(outcome)) {
                listener.onCancel(platform);
            } else {
                listener.onResult(platform);
            }
        });
    }
}
