/*
 * Binds the fragment's list view and refresh layout into its fields, failing at bind time if
 * either id is missing. unbind nulls both so the fragment releases the views once its view is
 * gone.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CustmoerStatusFragment_ViewBinding implements Unbinder {
    private CustmoerStatusFragment target;

    public CustmoerStatusFragment_ViewBinding(CustmoerStatusFragment target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'mListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CustmoerStatusFragment target = this.target;
        // Unbinding twice throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mListView = null;
        target.mRefreshLayout = null;
    }
}
