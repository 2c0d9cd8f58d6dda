/*
 * Connects TabCustomFragment to its layout by filling its eight TextView fields from a source view
 * and attaching click listeners to eleven views, each forwarding to onViewClicked. Each view with
 * a listener is also kept in a field of this class so that unbind can detach it later. The
 * constructor does all the lookups at once, and unbind reverses them. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class TabCustomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the marker that bindings were cleared.
   */
  private TabCustomFragment target;

  /**
   * Each of these fields holds one clicked view for unbind to detach. There is one per listener
   * attached in the constructor, eleven in all.
   */
  private View view2131297367;

  private View view2131297334;

  private View view2131297323;

  private View view2131297333;

  private View view2131297375;

  private View view2131297332;

  private View view2131297336;

  private View view2131296574;

  private View view2131296571;

  private View view2131296576;

  private View view2131296569;

  /**
   * The find calls fail with an exception naming the field or method from the description string
   * if an id is missing from source, so the layout must contain every listed id.
   */
  public TabCustomFragment_ViewBinding(final TabCustomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it to TextView in one step.
    target.tvReportNum = Utils.findRequiredViewAsType(source, R.id.tv_report_num, "field 'tvReportNum'", TextView.class);
    target.tvArriveNum = Utils.findRequiredViewAsType(source, R.id.tv_arrive_num, "field 'tvArriveNum'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
    target.tvCustomerSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_see_num, "field 'tvCustomerSeeNum'", TextView.class);
    target.tvCustomerOverdueNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_overdue_num, "field 'tvCustomerOverdueNum'", TextView.class);
    target.tvCustomerNoSignNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_no_sign_num, "field 'tvCustomerNoSignNum'", TextView.class);
    // tv_switch_data is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_switch_data, "field 'tvSwitchData' and method 'onViewClicked'");
    target.tvSwitchData = Utils.castView(view, R.id.tv_switch_data, "field 'tvSwitchData'", TextView.class);
    view2131297367 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All eleven
    // listeners route into the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the following nine views are bound only for clicks and set no field on target.
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arrive, "method 'onViewClicked'");
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal, "method 'onViewClicked'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_customer_mng, "method 'onViewClicked'");
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_order_mng, "method 'onViewClicked'");
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_quick, "method 'onViewClicked'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_see_num, "method 'onViewClicked'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_overdue_num, "method 'onViewClicked'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_no_sign_num, "method 'onViewClicked'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's references to its views so they can be collected once the fragment's
   * view is gone.
   */
  @Override
  public void unbind() {
    TabCustomFragment target = this.target;
    // Fails fast on a second call instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the eight view fields, so code that touches them after unbind sees null rather than
    // detached views.
    target.tvReportNum = null;
    target.tvArriveNum = null;
    target.tvSignNum = null;
    target.tvDealNum = null;
    target.tvCustomerSeeNum = null;
    target.tvCustomerOverdueNum = null;
    target.tvCustomerNoSignNum = null;
    target.tvSwitchData = null;

    // Removing each listener also drops the listener's captured reference to target.
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
