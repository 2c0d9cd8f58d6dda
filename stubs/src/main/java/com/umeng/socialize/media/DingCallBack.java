// Stand-in for Umeng's DingTalk share callback screen (com.umeng.socialize), which is not served. DingTalk
// can't call back here, so the screen just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
