/*
 * Rotates a list of one-line texts vertically inside a ViewFlipper, showing each for three
 * seconds. The constructor fixes the interval and a slide-up pair of animations. startWithList
 * rebuilds the child TextViews and starts flipping only when there are at least two.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直滚动的跑马灯：每条文字一行，自下而上轮播
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view slides up from one own height below to its resting place while the
        // outgoing one moves up by one height, so both move together over 500 ms.
        setInAnimation(createAnim(1f, 0f));
        setOutAnimation(createAnim(0f, -1f));
    }

    private Animation createAnim(float fromY, float toY) {
        // Values are fractions of the animated view's own size, so 1f means a full view height.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    /**
     * 设置轮播的文字并开始滚动，只有一条时不滚动
     */
    public void startWithList(List<String> list) {
        // Stopping and clearing first lets the method be called again with a new list without
        // children piling up.
        stopFlipping();
        removeAllViews();
        // Null leaves the flipper empty and stopped. An empty list ends the same way through the
        // size check below.
        if (list == null) {
            return;
        }
        for (String text : list) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            // A single line with an end ellipsis keeps each entry to one row that fills the
            // flipper.
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#333333"));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single entry stays still, since there is nothing to flip to.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}
