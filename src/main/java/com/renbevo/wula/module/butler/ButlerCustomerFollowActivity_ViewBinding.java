/*
 * Connects the follow-up screen's toolbar, title view and list to views found by id, and releases
 * them on unbind.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class ButlerCustomerFollowActivity_ViewBinding implements Unbinder {
  private ButlerCustomerFollowActivity target;

  /**
   * Looks the views up under the activity window's decor view.
   */
  public ButlerCustomerFollowActivity_ViewBinding(ButlerCustomerFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButlerCustomerFollowActivity_ViewBinding(ButlerCustomerFollowActivity target, View source) {
    this.target = target;

    // Each view must exist with the expected type. The quoted field name is used in the error
    // message when one is missing.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ButlerCustomerFollowActivity target = this.target;
    // Unbinding twice throws because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
