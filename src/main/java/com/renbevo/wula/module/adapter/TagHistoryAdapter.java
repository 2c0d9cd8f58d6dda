/*
 * Renders search-history strings as tags in a FlowLayout, using one inflated TextView per string,
 * and reports at most ten tags.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagHistoryAdapter extends TagAdapter<String> {

    Context mContext;

    public TagHistoryAdapter(Context context, List<String> data) {
        super(data);
        mContext = context;
    }

    @Override
    public int getCount() {
        // A list of 15 strings yields 10 tags, positions 0 to 9, while a shorter list is shown in
        // full.
        if (super.getCount()>10){
            return 10;
        }
        return super.getCount();
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_tag_search_history, parent, false);
        tv.setText(s);
        return tv;
    }
}
