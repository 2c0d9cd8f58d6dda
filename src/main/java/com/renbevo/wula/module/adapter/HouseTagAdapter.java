/*
 * Supplies FlowLayout tag views. Each getView call inflates a new dark tag TextView, taking layout
 * params from the parent without attaching it, and sets the tag's vName as its text.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.HouseDetails;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HouseTagAdapter extends TagAdapter<HouseDetails.TagListBean> {


    Context mContext;

    public HouseTagAdapter(Context context, List<HouseDetails.TagListBean> datas) {
        super(datas);
        mContext=context;
    }

    @Override
    public View getView(FlowLayout parent, int position, HouseDetails.TagListBean o) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_tag_dark, parent, false);
        tv.setText(o.vName);
        return tv;
    }
}
