/*
 * Shows a single-choice list of FilterAttribute entries and highlights the one whose name matches
 * the last choice. setData fills the list and installs the item click handler. A click records the
 * chosen name, passes the item to the select listener, then dismiss hides the view and runs the
 * dismiss action. The setters return this so a host can chain them after construction.
 */
package com.renbevo.wula.widgets.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.FilterAttribute;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class FilterItemView extends LinearLayout {

    private ListView mListView;
    private List<FilterAttribute> dataList;
    private CommonAdapter<FilterAttribute> mAdapter;
    private Action0 dismissAction;
    private Action1<FilterAttribute> selectListener;
    /**
     * Starts at "不限", so an entry with that name is highlighted before any click; matching is by
     * name, not position.
     */
    private String selectAttrName = "不限";

    public FilterItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.filter_menu_list, this);
        mListView = findViewById(R.id.listview);
        dataList = new ArrayList<>();
        mAdapter = new CommonAdapter<FilterAttribute>(context, R.layout.adapter_filter_item, dataList) {
            @Override
            public void convert(CommonViewHolder holder, final FilterAttribute item) {
                if (TextUtils.equals(selectAttrName, item.getAttributeName())) {
                    holder.setTextColorRes(R.id.popup_tv, R.color.colorAccent);
                } else {
                    holder.setTextColorRes(R.id.popup_tv, R.color.gray);
                }
                holder.setText(R.id.popup_tv, item.getAttributeName());
            }
        };
        mListView.setAdapter(mAdapter);
    }

    public FilterItemView setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public FilterItemView setSelectListener(Action1<FilterAttribute> selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Null or empty input hides the view and keeps the previous items and click handler.
     */
    public FilterItemView setData(List<FilterAttribute> list) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return this;
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectListener!=null){
                    // Stored before the next bind so that row gets the accent colour; it is only
                    // recorded when a listener is set.
                    selectAttrName = dataList.get(position).getAttributeName();
                    selectListener.call(dataList.get(position));
                }
                // Runs even without a select listener, so a click always closes the list.
                dismiss();
            }
        });
        dataList.clear();
        dataList.addAll(list);
        // Rebinding the rows also re-applies the highlight for selectAttrName.
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Hides only this list; the dismiss action lets the host close the surrounding panel as well.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (dismissAction != null) {
            dismissAction.call();
        }
    }
}
