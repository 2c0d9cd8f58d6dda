/*
 * Binds ButlerCustomerOrderActivity's @BindView fields to views found under a root view, and
 * routes clicks on the call and entrust views to onViewClicked. The views that carry click
 * handlers are also kept in their own fields. unbind clears the activity's fields, removes both
 * click listeners and drops its references, and it can run only once.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.base.widget.OrderStateView;
import com.renbevo.wula.R;

public class ButlerCustomerOrderActivity_ViewBinding implements Unbinder {
  private ButlerCustomerOrderActivity target;

  /**
   * The two views with click handlers are kept here so unbind can remove their listeners.
   */
  private View view7f0908e4;

  private View view7f0908b4;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public ButlerCustomerOrderActivity_ViewBinding(ButlerCustomerOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButlerCustomerOrderActivity_ViewBinding(final ButlerCustomerOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.topbarLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_imageview, "field 'topbarLeftImg'", ImageView.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'topbarTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // tv_entrust is looked up once for both the field and the click. castView then checks its type
    // and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.tv_entrust, "field 'tvEntrust' and method 'onViewClicked'");
    target.tvEntrust = Utils.castView(view, R.id.tv_entrust, "field 'tvEntrust'", TextView.class);
    view7f0908e4 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGarden = Utils.findRequiredViewAsType(source, R.id.tv_garden, "field 'tvGarden'", TextView.class);
    target.tvStateShow = Utils.findRequiredViewAsType(source, R.id.tv_state_show, "field 'tvStateShow'", TextView.class);
    target.orderStateView = Utils.findRequiredViewAsType(source, R.id.orderStateView, "field 'orderStateView'", OrderStateView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // tv_call only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view7f0908b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ButlerCustomerOrderActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLeftImg = null;
    target.topbarTitle = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvMobile = null;
    target.tvEntrust = null;
    target.tvGarden = null;
    target.tvStateShow = null;
    target.orderStateView = null;
    target.mRecyclerview = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f0908e4.setOnClickListener(null);
    view7f0908e4 = null;
    view7f0908b4.setOnClickListener(null);
    view7f0908b4 = null;
  }
}
