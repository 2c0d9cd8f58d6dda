/*
 * Assigns StoreGardenActivity's annotated view fields from a source view and routes clicks on
 * btn_finish and iv_edit to onViewClicked. Lookups use ButterKnife's required-view helpers, which
 * take a description of the field or method being bound. Unbind clears every field and listener,
 * and it must run only once per instance.
 */
package com.renbevo.wula.module.resource;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.BlurringView;

public class StoreGardenActivity_ViewBinding implements Unbinder {
  private StoreGardenActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners, since iv_edit has no field
   * on the activity.
   */
  private View btnFinishView;
  private View ivEditView;

  public StoreGardenActivity_ViewBinding(StoreGardenActivity activity) {
    // Without an explicit source, binding runs against the window's decor view, which contains the
    // whole content layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public StoreGardenActivity_ViewBinding(final StoreGardenActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.blurParent = Utils.findRequiredViewAsType(source, R.id.blur_parent, "field 'blurParent'", CoordinatorLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.classifyBlurLayout = Utils.findRequiredViewAsType(source, R.id.classify_layout, "field 'classifyBlurLayout'", ConstraintLayout.class);
    target.blurringview = Utils.findRequiredViewAsType(source, R.id.blurringview, "field 'blurringview'", BlurringView.class);
    target.classifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.classify_recyclerview, "field 'classifyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreGardenActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.blurParent = null;
    target.tablayout = null;
    target.classifyBlurLayout = null;
    target.blurringview = null;
    target.classifyRecyclerview = null;
    target.btnFinish = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
