/*
 * Fills WulaInfoChildFragment's list view and refresh layout fields from the inflated view and
 * clears them again on unbind.
 */
package com.renbevo.wula.module.msg;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class WulaInfoChildFragment_ViewBinding implements Unbinder {
  private WulaInfoChildFragment target;

  public WulaInfoChildFragment_ViewBinding(WulaInfoChildFragment target, View source) {
    this.target = target;

    // Both lookups require a view with that id and type; the quoted name identifies the field in
    // any error it raises.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'mListview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WulaInfoChildFragment target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefreshLayout = null;
  }
}
