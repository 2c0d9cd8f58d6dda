/*
 * Window settings for the status bar. One path paints it a solid colour, darkened by an alpha. The
 * other makes it transparent and lets the layout draw beneath it, then either pads a title view or
 * pushes a view down by the status bar height so content clears it. Both paths clear the
 * translucent flag and turn on system bar background drawing, which setStatusBarColor (API 21 and
 * up) needs to take effect.
 */
package com.renbevo.wula.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色，statusBarAlpha为叠加的黑色透明度(0~255)
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        // Clears any layout flags set earlier, so content is laid out below the status bar again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts content under the status bar; LAYOUT_STABLE keeps the insets
        // fixed as the bars change.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏透明，并给标题栏加上状态栏高度的顶部内边距（高度同时增加）
     */
    public static void setTranslucentForPadding(Activity activity, View titleView) {
        setTransparentForWindow(activity);
        addStatusBarPadding(activity, titleView);
    }

    /**
     * 状态栏透明，needOffsetView下移状态栏高度，顶部图片延伸到状态栏下
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTransparentForWindow(activity);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Added to the existing margin, so each call moves the view down again. Views without
            // margin params are left as they are.
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the framework dimen, or returns 0 when the resource is not found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static void addStatusBarPadding(Context context, View view) {
        if (view == null) return;
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height is enlarged. match_parent and wrap_content are negative
        // constants and are left alone.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        // Also added to the existing padding, so repeated calls stack.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Alpha 0 means no darkening, so the colour is returned as is.
        if (alpha == 0) return color;
        // Each channel is scaled toward black by 1 - alpha/255 and rounded. For red 255 with alpha
        // 112: 255 * 0.5608 + 0.5 = 143.5, truncated to 143. The result is always fully opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
