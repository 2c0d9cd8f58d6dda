/*
 * Binds CustomerEntrustRecordActivity's toolbar title, toolbar and list fields to views under a
 * root view, and nulls them again in unbind, which can only run once.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CustomerEntrustRecordActivity_ViewBinding implements Unbinder {
  private CustomerEntrustRecordActivity target;

  public CustomerEntrustRecordActivity_ViewBinding(CustomerEntrustRecordActivity target) {
    // Uses the decor view as the root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerEntrustRecordActivity_ViewBinding(CustomerEntrustRecordActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerEntrustRecordActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;
  }
}
