/*
 * Wires the fragment's refresh layout and list view from the inflated view, and clears both fields
 * again on unbind.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CLAllDoneFragment_ViewBinding implements Unbinder {
  private CLAllDoneFragment target;

  public CLAllDoneFragment_ViewBinding(CLAllDoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // field name goes into the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cl_listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CLAllDoneFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
