// Stand-in for Umeng share (com.umeng.socialize), which is not served: an image to share, named by its source.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, int resId) {
        url = "res:" + resId;
    }

    public UMImage(Context context, File file) {
        url = file.getAbsolutePath();
    }

    public UMImage(Context context, String imageUrl) {
        url = imageUrl;
    }
}
