// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), used because that library is not served here.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place as fractions (0..1) of the view's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
