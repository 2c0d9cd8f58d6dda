/*
 * Supplies text views for WheelView rows: a subclass gives the item count and the text for each
 * index, and getItem builds or reuses a view and fills in its text. When itemResourceId is 0 it
 * builds a centred single-line TextView; otherwise it inflates that layout and finds the text view
 * by itemTextResourceId. Text size is set only when a view is created: the max size for
 * currentIndex, the min size for every other index. Each created text view is kept in the list
 * returned by getTestViews so callers can restyle it later.
 */
package com.renbevo.wula.widgets.wheelview.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮文字适配器：itemResource 为 0 时使用默认 TextView；
 * 新建的项按是否为初始选中项使用大/小字号，已建的文字控件由 getTestViews 取得
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int currentIndex;
    private int maxTextSize;
    private int minTextSize;
    private ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                                       int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null without creating a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView;
        if (convertView == null) {
            convertView = createView(parent);
            textView = getTextView(convertView);
            if (textView != null) {
                // Example: NumericWheelAdapter passes -1 and the same size twice, so every item is
                // 18.
                textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
                // The list grows once per created view; reused views are not added again.
                textViews.add(textView);
            }
        } else {
            textView = getTextView(convertView);
        }
        if (textView != null) {
            CharSequence text = getItemText(index);
            // Null text is shown as empty.
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    private View createView(ViewGroup parent) {
        if (itemResourceId != 0) {
            return inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#333333"));
        // 10 dp converted to pixels; at density 2 this gives 20 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private TextView getTextView(View view) {
        // With no text id, the root view must itself be a TextView. Otherwise the result is null
        // and no text is set.
        if (itemTextResourceId == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        return itemTextResourceId != 0 ? (TextView) view.findViewById(itemTextResourceId) : null;
    }
}
