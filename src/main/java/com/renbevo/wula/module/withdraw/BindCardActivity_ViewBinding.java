/*
 * Binds BindCardActivity's four input fields, its bank-selection text view and its submit button
 * to the layout. Clicks on the bank field and the submit button go to the activity's onClick. The
 * views with listeners are also stored here, so unbind can remove those listeners as well as clear
 * the activity's fields. Each lookup throws, naming the field, when an id is missing or the view
 * has another type.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  private View mTvBankIdView;
  private View mBtnBingView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.bingcard_et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bingcard_et_id, "field 'mTvBankId' and method 'onClick'");
    // castView checks that the view found above is a TextView. The same view then gets the click
    // listener, so the bank field acts as a button.
    target.mTvBankId = Utils.castView(view, R.id.bingcard_et_id, "field 'mTvBankId'", TextView.class);
    mTvBankIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.bingcard_et_num, "field 'mEtNum'", EditText.class);
    target.mEtBranch = Utils.findRequiredViewAsType(source, R.id.bingcard_et_branch, "field 'mEtBranch'", EditText.class);
    target.mEtBankCity = Utils.findRequiredViewAsType(source, R.id.bingcard_et_city, "field 'mEtBankCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bingcard_btn_bing, "field 'mBtnBing' and method 'onClick'");
    target.mBtnBing = Utils.castView(view, R.id.bingcard_btn_bing, "field 'mBtnBing'", Button.class);
    mBtnBingView = view;
    // Debouncing stops a quick double tap from running the validation and the bind request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws at the check above.
    this.target = null;

    target.mEtName = null;
    target.mTvBankId = null;
    target.mEtNum = null;
    target.mEtBranch = null;
    target.mEtBankCity = null;
    target.mBtnBing = null;

    mTvBankIdView.setOnClickListener(null);
    mTvBankIdView = null;
    mBtnBingView.setOnClickListener(null);
    mBtnBingView = null;
  }
}
