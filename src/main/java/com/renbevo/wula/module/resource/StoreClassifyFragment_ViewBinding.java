/*
 * Binding that assigns the fragment's RecyclerView and SmartRefreshLayout from the inflated
 * layout, throwing if either id is missing or has another type. unbind clears both fields and
 * throws if called a second time.
 */
package com.renbevo.wula.module.resource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class StoreClassifyFragment_ViewBinding implements Unbinder {
  private StoreClassifyFragment target;

  public StoreClassifyFragment_ViewBinding(StoreClassifyFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
