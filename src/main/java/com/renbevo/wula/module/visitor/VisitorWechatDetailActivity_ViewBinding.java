/*
 * Wires VisitorWechatDetailActivity's toolbar, toolbar title, four text views and recycler view to
 * the views in its layout, and clears those fields again on unbind. The one-argument constructor
 * searches the activity's decor view, so it must run after the content view is set. Each lookup
 * throws an exception naming the field if the id is missing or the view has another type.
 */
package com.renbevo.wula.module.visitor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class VisitorWechatDetailActivity_ViewBinding implements Unbinder {
  private VisitorWechatDetailActivity target;

  @UiThread
  public VisitorWechatDetailActivity_ViewBinding(VisitorWechatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorWechatDetailActivity_ViewBinding(VisitorWechatDetailActivity target, View source) {
    // Keeping the target lets unbind detect a second call and know which activity's fields to
    // clear.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvVisitorStatistics = Utils.findRequiredViewAsType(source, R.id.tv_visitor_statistics, "field 'tvVisitorStatistics'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorWechatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvVisitorStatistics = null;
    target.recyclerview = null;
  }
}
