/*
 * Link movement method that consumes move events while the static canScroll flag is false, so a
 * text view's content does not scroll under a drag, while other touch events still reach the link
 * handling. getInstance hands out one lazily created shared instance.
 */
package com.renbevo.wula.widgets;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class OverLinkMovementMethod extends LinkMovementMethod {
    private static Object FROM_BELOW = new NoCopySpan.Concrete();

    private static OverLinkMovementMethod sInstance;

    // 为 false 时拦截滑动事件
    public static boolean canScroll = false;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        // canScroll is static, so it applies to every view that uses this class.
        if (event.getAction() == MotionEvent.ACTION_MOVE && !canScroll) {
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new OverLinkMovementMethod();

        return sInstance;
    }

}
