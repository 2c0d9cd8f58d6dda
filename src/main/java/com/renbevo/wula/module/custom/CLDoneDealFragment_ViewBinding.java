/*
 * Puts the refresh layout and list view found by id in the source view into the fragment's fields,
 * and sets them back to null on unbind. findRequiredViewAsType fails if either view is missing or
 * of another type. A second unbind throws because target is already null.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CLDoneDealFragment_ViewBinding implements Unbinder {
  private CLDoneDealFragment target;

  public CLDoneDealFragment_ViewBinding(CLDoneDealFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cl_listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CLDoneDealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
