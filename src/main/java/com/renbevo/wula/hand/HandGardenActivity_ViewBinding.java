/*
 * Connects HandGardenActivity's title views and its three clickable views, using ButterKnife
 * helpers. Taps on those three views all go to onViewClicked, which tells them apart by id. A
 * required view missing from the layout makes construction throw. unbind clears the fields and
 * listeners and must not be called twice.
 */
package com.renbevo.wula.hand;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HandGardenActivity_ViewBinding implements Unbinder {
  private HandGardenActivity target;

  private View ivSellView;

  private View ivFindView;

  private View btnContactView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public HandGardenActivity_ViewBinding(HandGardenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandGardenActivity_ViewBinding(final HandGardenActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These clickable views have no activity field; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_sell, "method 'onViewClicked'");
    ivSellView = view;
    // The debouncing listener drops clicks that follow each other too quickly, so one fast double
    // tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find, "method 'onViewClicked'");
    ivFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onViewClicked'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandGardenActivity target = this.target;
    // Clearing target marks the binding as spent, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;

    // Detaching each listener releases the references the anonymous listeners hold to the
    // activity.
    ivSellView.setOnClickListener(null);
    ivSellView = null;
    ivFindView.setOnClickListener(null);
    ivFindView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
  }
}
