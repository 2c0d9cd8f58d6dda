/*
 * A vertical icon-over-text widget. It reads its icon, text, text color and text size from styled
 * attributes, inflates view_vertical_icon_txt into itself, and applies those values to the
 * inflated ImageView and TextView. The attributes are read and recycled before initView, which
 * depends on the stored fields. setText and setImage later update the same two child views.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevo.wula.R;

public class VerticalIconTxtView extends LinearLayout {

    public static final int Default_Text_Color = Color.parseColor("#333333");

    private ImageView ivIcon;
    private TextView tvTitle;
    private int iconRes;
    private String text;
    private int textColor;
    private int textSize;

    public VerticalIconTxtView(Context context) {
        this(context, null);
    }

    public VerticalIconTxtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalIconTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArrays = context.obtainStyledAttributes(attrs, R.styleable.VerticalIconTxtView, defStyleAttr, 0);
        // Defaults to 0 when absent, and setImageResource(0) then shows no image.
        iconRes = typedArrays.getResourceId(R.styleable.VerticalIconTxtView_verticaliconTxt_src, 0);
        text = typedArrays.getString(R.styleable.VerticalIconTxtView_verticaltxt_txt);
        textColor = typedArrays.getColor(R.styleable.VerticalIconTxtView_verticaltxt_txt_color, Default_Text_Color);
        textSize = typedArrays.getDimensionPixelOffset(R.styleable.VerticalIconTxtView_verticaltxt_txt_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        typedArrays.recycle();

        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        // Inflating with this view as the root attaches the layout's views directly to this
        // LinearLayout, so findViewById can locate them right after.
        LayoutInflater.from(getContext()).inflate(R.layout.view_vertical_icon_txt, this);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(text);
        tvTitle.setTextColor(textColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ivIcon.setImageResource(iconRes);
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }

    public void setImage(int iconRs) {
        ivIcon.setImageResource(iconRs);
    }
}
