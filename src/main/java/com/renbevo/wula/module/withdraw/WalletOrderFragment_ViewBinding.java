/*
 * Fills WalletOrderFragment's list and refresh-layout fields from the inflated view, and nulls
 * them again on unbind.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class WalletOrderFragment_ViewBinding implements Unbinder {
  private WalletOrderFragment target;

  public WalletOrderFragment_ViewBinding(WalletOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WalletOrderFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
