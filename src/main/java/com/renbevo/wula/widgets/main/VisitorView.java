/*
 * Shows up to five overlapping round avatars in a row, followed by a visitor count label. The
 * constructor builds the avatar row and the label once. setData clears the row and adds one 30 dp
 * ImageView per head URL, up to the cap. Each image is loaded circle-cropped with a default
 * placeholder, and the count text is set last.
 */
package com.renbevo.wula.widgets.main;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.provide.img.ImageManager;

import java.util.List;

/**
 * 首页访客：最多 5 个重叠的圆形头像加访客人数
 */
public class VisitorView extends LinearLayout {

    private static final int MAX_HEADS = 5;

    private LinearLayout mHeadLayout;
    private TextView mTvNum;

    public VisitorView(Context context) {
        this(context, null);
    }

    public VisitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHeadLayout = new LinearLayout(context);
        addView(mHeadLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvNum = new TextView(context);
        mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvNum.setTextColor(Color.parseColor("#666666"));
        mTvNum.setPadding(dp(8), 0, 0, 0);
        addView(mTvNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(int userNum, List<String> heads) {
        // Cleared first, so repeated calls replace the avatars rather than append to them.
        mHeadLayout.removeAllViews();
        // A null list shows no avatars, and entries past the fifth are ignored. userNum is still
        // shown in full.
        int count = heads == null ? 0 : Math.min(MAX_HEADS, heads.size());
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dp(30), dp(30));
            // The negative 8 dp margin makes each avatar overlap the previous one, so each adds 22
            // dp. Five avatars span 30 + 4*22 = 118 dp.
            lp.leftMargin = i == 0 ? 0 : -dp(8);
            mHeadLayout.addView(iv, lp);
            ImageManager.load(getContext(), heads.get(i)).circle().placeholder(R.drawable.def_header).into(iv);
        }
        mTvNum.setText(userNum + " 位访客");
    }

    private int dp(int value) {
        // Converts dp to pixels using this device's density, truncating the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
