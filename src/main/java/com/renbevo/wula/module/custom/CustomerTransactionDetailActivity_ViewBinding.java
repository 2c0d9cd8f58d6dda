/*
 * Connects CustomerTransactionDetailActivity to its layout. The constructor looks up each required
 * view by id and assigns it to the activity's field. For five clickable views it also installs a
 * listener that forwards to onViewClicked. Those five views are kept here so unbind can detach
 * their listeners after clearing the activity's fields. unbind works only once, and a required
 * view missing from the layout makes the lookup fail.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.base.widget.OrderStateView;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.MiddleTextView;
import com.renbevo.wula.widgets.OrderStateAxisView;
import com.renbevo.wula.widgets.Topbar;

public class CustomerTransactionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private CustomerTransactionDetailActivity target;

  /**
   * Clickable views are kept separately so their listeners can still be removed in unbind after
   * the activity's fields have been nulled.
   */
  private View tvMobileView;
  private View btnCloseView;
  private View ivCallView;
  private View btnAddView;
  private View tvCallGardenView;

  public CustomerTransactionDetailActivity_ViewBinding(CustomerTransactionDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerTransactionDetailActivity_ViewBinding(final CustomerTransactionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMobileTag = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tag, "field 'tvMobileTag'", TextView.class);
    // tv_mobile is both a field and a click target. It is found untyped, kept for its listener,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    tvMobileView = view;
    // The debouncing listener drops taps that come in rapid succession. It forwards the clicked
    // view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGarden = Utils.findRequiredViewAsType(source, R.id.tv_garden, "field 'tvGarden'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.orderStateView = Utils.findRequiredViewAsType(source, R.id.orderStateView, "field 'orderStateView'", OrderStateView.class);
    target.orderAxisView = Utils.findRequiredViewAsType(source, R.id.orderAxisView, "field 'orderAxisView'", OrderStateAxisView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", MiddleTextView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_call, btn_add and tv_call_garden have no activity field; only their listeners are set and
    // remembered.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_garden, "method 'onViewClicked'");
    tvCallGardenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerTransactionDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated call fail here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvSurname = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvMobileTag = null;
    target.tvMobile = null;
    target.tvGarden = null;
    target.tvState = null;
    target.orderStateView = null;
    target.orderAxisView = null;
    target.btnClose = null;

    // Detaches each listener so the views no longer hold a reference back to the activity.
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvCallGardenView.setOnClickListener(null);
    tvCallGardenView = null;
  }
}
