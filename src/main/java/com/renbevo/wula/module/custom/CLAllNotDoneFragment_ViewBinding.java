/*
 * Looks up the fragment's refresh layout and list view in the inflated view and assigns them to
 * its fields. unbind releases them.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CLAllNotDoneFragment_ViewBinding implements Unbinder {
  private CLAllNotDoneFragment target;

  public CLAllNotDoneFragment_ViewBinding(CLAllNotDoneFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cl_listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CLAllNotDoneFragment target = this.target;
    // Clearing target first makes any later unbind call throw here rather than touch the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
