/*
 * Binds CustomerEntrustDetailActivity's annotated view fields to views found under a root view,
 * and connects six clickable views to its onViewClicked method. Each view with a click handler is
 * also kept in a field of this class so unbind can detach its listener. unbind clears the
 * activity's fields and listeners and can only run once. Calling it again throws, because target
 * is set to null on the first call.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.base.widget.OrderStateView;
import com.renbevo.wula.R;

public class CustomerEntrustDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to mean the bindings are
   * already cleared.
   */
  private CustomerEntrustDetailActivity target;

  /**
   * The click-target views are kept so their listeners can be removed in unbind, including views
   * that have no field in the activity.
   */
  private View viewRecordMore;

  private View viewEntrust;

  private View viewOrderMore;

  private View viewContact;

  private View viewOrder;

  private View viewCall;

  public CustomerEntrustDetailActivity_ViewBinding(CustomerEntrustDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerEntrustDetailActivity_ViewBinding(final CustomerEntrustDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type, so every listed id must exist in the layout.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // tv_entrust is both a field and a click target. It is looked up once as a plain view, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_entrust, "field 'tvEntrust' and method 'onViewClicked'");
    target.tvEntrust = Utils.castView(view, R.id.tv_entrust, "field 'tvEntrust'", TextView.class);
    viewEntrust = view;
    // DebouncingOnClickListener holds back rapid repeat clicks before passing the click to the
    // activity's shared switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutOrderParent = Utils.findRequiredViewAsType(source, R.id.layout_order_parent, "field 'layoutOrderParent'", RelativeLayout.class);
    // ll_order follows the same lookup-then-cast pattern and is stored as layoutOrder.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'layoutOrder' and method 'onViewClicked'");
    target.layoutOrder = Utils.castView(view, R.id.ll_order, "field 'layoutOrder'", ConstraintLayout.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGarden = Utils.findRequiredViewAsType(source, R.id.tv_garden, "field 'tvGarden'", TextView.class);
    target.tvStateShow = Utils.findRequiredViewAsType(source, R.id.tv_state_show, "field 'tvStateShow'", TextView.class);
    target.orderStateView = Utils.findRequiredViewAsType(source, R.id.orderStateView, "field 'orderStateView'", OrderStateView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // tv_call, tv_order_more, btn_contact and tv_record_more only carry click handlers and have no
    // matching field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_more, "method 'onViewClicked'");
    viewOrderMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_more, "method 'onViewClicked'");
    viewRecordMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerEntrustDetailActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call sees the cleared state.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvMobile = null;
    target.tvEntrust = null;
    target.layoutOrderParent = null;
    target.layoutOrder = null;
    target.tvGarden = null;
    target.tvStateShow = null;
    target.orderStateView = null;
    target.tvState = null;

    // Listeners are removed from all six stored views so they no longer call into the activity.
    viewEntrust.setOnClickListener(null);
    viewEntrust = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewOrderMore.setOnClickListener(null);
    viewOrderMore = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewRecordMore.setOnClickListener(null);
    viewRecordMore = null;
  }
}
