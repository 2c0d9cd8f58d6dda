/*
 * Copies the list and the refresh layout from the activity's layout into its fields, and clears
 * them again later. The one-argument constructor searches the window's decor view, and a missing
 * or mistyped id makes the lookup fail. unbind() nulls target first, so calling it a second time
 * throws IllegalStateException.
 */
package com.renbevo.wula.module.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class WulaClassRoomActivity_ViewBinding implements Unbinder {
  private WulaClassRoomActivity target;

  public WulaClassRoomActivity_ViewBinding(WulaClassRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WulaClassRoomActivity_ViewBinding(WulaClassRoomActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WulaClassRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
