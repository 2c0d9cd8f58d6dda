/*
 * Builds an intent that opens the dialer with the given number filled in.
 */
package com.renbevo.wula.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 常用Intent
 */
public class IntentUtils {

    /**
     * 打开拨号界面，号码已填好
     */
    public static Intent getCall(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
