/*
 * Shows selectable tags for County or AttributeBean items, keyed by county coId or attribute
 * AvValue as strings. selectList holds the selected keys: convert highlights tags whose key is in
 * it, and DemandClickListener updates it per single or multiple mode. NO_LIMIT is exclusive with
 * other keys. getSelectValue turns the selection into one key in single mode or a comma-joined
 * string in multiple mode.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.County;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 区域 、总价、面积适配器、户型等
 */
public class DemandDirectAdapter extends CommonAdapter {

    /**
     * A key that excludes all others: tapping it clears the selection, and in multiple mode
     * tapping another key removes it.
     */
    public static final String NO_LIMIT = "-99";
    //是否多选
    private boolean isMulti = false;
    private List<String> selectList;

    public DemandDirectAdapter(Context context) {
        super(context, R.layout.adapter_demand_direct);
        selectList = new ArrayList<>();
    }

    @Override
    public void clearDatas() {
        // The selection is cleared together with the data so that keys from an old item set do not
        // stay selected.
        super.clearDatas();
        selectList.clear();
    }

    public void setIsMultiple(boolean isMulti) {
        this.isMulti = isMulti;
    }

    public List<String> getSelect() {
        return selectList;
    }

    /**
     * Splits a comma-separated string and appends each key to the current selection; for example,
     * "1,3" adds "1" and "3". A null or empty string changes nothing. Keys already selected are
     * not filtered out here.
     */
    public void setSelect(String select) {
        if (!TextUtils.isEmpty(select)) {
            String[] selects = select.split(",");
            selectList.addAll(Arrays.asList(selects));
        }
    }

    public void setSelect(List<String> select) {
        if (select != null) {
            // removeAll edits the caller's list. With selectList [1] and select [1, 2], the
            // caller's list becomes [2] and selectList becomes [1, 2], so no key is added twice.
            select.removeAll(selectList);
            selectList.addAll(select);
        }
    }

    /**
     * In single mode it returns the first selected key. In multiple mode it joins all keys with
     * commas, so [1, 2] gives "1,2". With nothing selected it returns an empty string.
     */
    public String getSelectValue() {
        StringBuffer sb = new StringBuffer();
        for (String value : selectList) {
            if (isMulti) {
                // A comma goes before every value except the first.
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
                }
                sb.append(value);
            } else {
                return value;
            }
        }
        return sb.toString();
    }

    @Override
    public void convert(CommonViewHolder holder, Object item) {

        TextView tv = holder.getView(R.id.tv_tag);

        // Items of other types keep keyId null: the tag is left unhighlighted and its clicks are
        // ignored.
        String keyId = null;
        if (item instanceof County) {
            County county = (County) item;
            tv.setText(county.coName);
            keyId = String.valueOf(county.coId);
        } else if (item instanceof AttributeBean) {
            AttributeBean attributes = (AttributeBean) item;
            tv.setText(attributes.AvText);
            keyId = attributes.AvValue;
        }

        // Highlighting is recomputed on every bind from selectList, so recycled tags show the
        // correct state.
        if (!TextUtils.isEmpty(keyId) && selectList.contains(keyId)) {
            tv.setBackgroundResource(R.color.colorAccent);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setBackgroundResource(R.drawable.demand_grey_item);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.textDark));
        }

        // A new listener is made on each bind so that it carries this tag's key.
        tv.setOnClickListener(new DemandClickListener(keyId));

    }

    class DemandClickListener implements View.OnClickListener {

        String keyId;

        public DemandClickListener(String keyId) {
            this.keyId = keyId;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(keyId)) {
                // Tapping a selected key removes it in multiple mode; in single mode the selection
                // is reduced to that key, so it stays selected. Tapping an unselected key clears
                // everything first if it is NO_LIMIT or the mode is single. Otherwise NO_LIMIT is
                // removed before the key is added. In multiple mode, ["-99"] then tapping "2"
                // gives ["2"].
                if (selectList.contains(keyId)) {
                    if (isMulti) {
                        selectList.remove(keyId);
                    } else {
                        selectList.clear();
                        selectList.add(keyId);
                    }
                } else {
                    if (TextUtils.equals(keyId, NO_LIMIT) || !isMulti) {
                        selectList.clear();
                    } else if (selectList.contains(NO_LIMIT)) {
                        selectList.remove(NO_LIMIT);
                    }
                    selectList.add(keyId);
                }
                // Rebinds every tag because one tap can change the highlight of several tags.
                notifyDataSetChanged();
            }
        }
    }
}
