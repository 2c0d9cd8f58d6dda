/*
 * Fills the fragment's refresh layout and list view fields from the inflated view by id, and sets
 * them back to null on unbind.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CLDoneChargeFragment_ViewBinding implements Unbinder {
  private CLDoneChargeFragment target;

  public CLDoneChargeFragment_ViewBinding(CLDoneChargeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is of another type, naming the field
    // in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cl_listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CLDoneChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled before the fields, a repeated unbind fails at the check above instead of
    // clearing fields twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
