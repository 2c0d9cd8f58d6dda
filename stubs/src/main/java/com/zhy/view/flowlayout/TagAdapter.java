// Stand-in for flowlayout-lib (com.zhy.view.flowlayout), used because that library is not served here.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies one view per tag; notifyDataChanged rebuilds the TagFlowLayout showing it. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.onChanged();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
