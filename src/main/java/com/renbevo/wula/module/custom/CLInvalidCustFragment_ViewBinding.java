/*
 * Butter Knife binding for CLInvalidCustFragment. The constructor finds the refresh layout and
 * list view in the inflated view and assigns them to the fragment, and unbind sets them back to
 * null.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CLInvalidCustFragment_ViewBinding implements Unbinder {
  private CLInvalidCustFragment target;

  public CLInvalidCustFragment_ViewBinding(CLInvalidCustFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cl_listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CLInvalidCustFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
