/*
 * Butter Knife binding for CLDoneVisitFragment. The constructor finds the refresh layout and list
 * view in the inflated view and stores them in the fragment's fields, and unbind sets those fields
 * back to null.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CLDoneVisitFragment_ViewBinding implements Unbinder {
  private CLDoneVisitFragment target;

  public CLDoneVisitFragment_ViewBinding(CLDoneVisitFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cl_listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CLDoneVisitFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
