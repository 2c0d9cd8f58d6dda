/*
 * Connects CustomerFilterActivity to its layout. The constructor looks up each bound field by id
 * in the source view, casts it to the field's type, and attaches debounced click listeners that
 * forward to onViewClicked for six ids. Of those six, three also fill fields and three are only
 * clicked, so their views are kept here just so they can be detached later. unbind nulls every
 * field and listener and can run only once.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.Topbar;

public class CustomerFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects a second call.
   */
  private CustomerFilterActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners it attached.
   */
  private View ctvCustomView;

  private View tvCustomStartView;

  private View tvCustomEndView;

  private View tvStateAllView;

  private View tvGradeAllView;

  private View btnFinishView;

  public CustomerFilterActivity_ViewBinding(CustomerFilterActivity target) {
    // Uses the window's decor view, so every id in the activity's whole layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerFilterActivity_ViewBinding(final CustomerFilterActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    // Found untyped first because the same view also gets a listener; the message names both the
    // field and the method so a missing id reports what depends on it.
    view = Utils.findRequiredView(source, R.id.ctv_custom, "field 'ctvCustom' and method 'onViewClicked'");
    target.ctvCustom = Utils.castView(view, R.id.ctv_custom, "field 'ctvCustom'", AppCompatCheckedTextView.class);
    ctvCustomView = view;
    // Debounced, so a quick double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_start, "field 'tvCustomStart' and method 'onViewClicked'");
    target.tvCustomStart = Utils.castView(view, R.id.tv_custom_start, "field 'tvCustomStart'", TextView.class);
    tvCustomStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_end, "field 'tvCustomEnd' and method 'onViewClicked'");
    target.tvCustomEnd = Utils.castView(view, R.id.tv_custom_end, "field 'tvCustomEnd'", TextView.class);
    tvCustomEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes are plain fields with no listeners; the activity changes them only through
    // its group helpers.
    target.cbStateWaitConfirm = Utils.findRequiredViewAsType(source, R.id.cb_state_wait_confirm, "field 'cbStateWaitConfirm'", CheckBox.class);
    target.cbStateReportInvalid = Utils.findRequiredViewAsType(source, R.id.cb_state_report_invalid, "field 'cbStateReportInvalid'", CheckBox.class);
    target.cbStateVisitOut = Utils.findRequiredViewAsType(source, R.id.cb_state_visit_out, "field 'cbStateVisitOut'", CheckBox.class);
    target.cbStateVisit = Utils.findRequiredViewAsType(source, R.id.cb_state_visit, "field 'cbStateVisit'", CheckBox.class);
    target.cbStateDeposit = Utils.findRequiredViewAsType(source, R.id.cb_state_deposit, "field 'cbStateDeposit'", CheckBox.class);
    target.cbStateDeal = Utils.findRequiredViewAsType(source, R.id.cb_state_deal, "field 'cbStateDeal'", CheckBox.class);
    target.cbGradeNot = Utils.findRequiredViewAsType(source, R.id.cb_grade_not, "field 'cbGradeNot'", CheckBox.class);
    target.cbGradeA = Utils.findRequiredViewAsType(source, R.id.cb_grade_a, "field 'cbGradeA'", CheckBox.class);
    target.cbGradeB = Utils.findRequiredViewAsType(source, R.id.cb_grade_b, "field 'cbGradeB'", CheckBox.class);
    target.cbGradeC = Utils.findRequiredViewAsType(source, R.id.cb_grade_c, "field 'cbGradeC'", CheckBox.class);
    target.cbGradeD = Utils.findRequiredViewAsType(source, R.id.cb_grade_d, "field 'cbGradeD'", CheckBox.class);
    // No activity field exists for this label; it is only a click target.
    view = Utils.findRequiredView(source, R.id.tv_state_all, "method 'onViewClicked'");
    tvStateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_all, "method 'onViewClicked'");
    tvGradeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept only for its listener, like the two "all" labels.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFilterActivity target = this.target;
    // Calling unbind a second time fails here with IllegalStateException rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the activity is detached even though later steps still use
    // the local copy.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind throws NullPointerException.
    target.topbar = null;
    target.rgDate = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.ctvCustom = null;
    target.tvCustomStart = null;
    target.tvCustomEnd = null;
    target.cbStateWaitConfirm = null;
    target.cbStateReportInvalid = null;
    target.cbStateVisitOut = null;
    target.cbStateVisit = null;
    target.cbStateDeposit = null;
    target.cbStateDeal = null;
    target.cbGradeNot = null;
    target.cbGradeA = null;
    target.cbGradeB = null;
    target.cbGradeC = null;
    target.cbGradeD = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable.
    ctvCustomView.setOnClickListener(null);
    ctvCustomView = null;
    tvCustomStartView.setOnClickListener(null);
    tvCustomStartView = null;
    tvCustomEndView.setOnClickListener(null);
    tvCustomEndView = null;
    tvStateAllView.setOnClickListener(null);
    tvStateAllView = null;
    tvGradeAllView.setOnClickListener(null);
    tvGradeAllView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
