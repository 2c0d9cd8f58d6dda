// Stand-in for Matisse 0.5.x (com.zhihu.matisse), used because that library is not served here.
package com.zhihu.matisse.internal.entity;

/** Where a camera capture would be stored: public or not, and the FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
