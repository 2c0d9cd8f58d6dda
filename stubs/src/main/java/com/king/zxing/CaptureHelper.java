// Stand-in for zxing-lite 1.x (com.king.zxing), used because that library is not served here.
package com.king.zxing;

/**
 * Would drive the camera preview and its decoding. There is no camera here, so there is no
 * preview to restart; codes reach the screen as picked images decoded by CodeUtils.
 */
public class CaptureHelper {
    public void restartPreviewAndDecode() {
    }
}
