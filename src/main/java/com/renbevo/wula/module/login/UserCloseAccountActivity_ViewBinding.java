/*
 * Binds UserCloseAccountActivity's mobile label, get-code label and code input, and routes taps on
 * the get-code label and the close button to the activity's onClick, which tells them apart by
 * view id. The close button is wired for clicks only, so the activity has no field for it. Its
 * view is kept here only so that unbind can remove the listener.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds UserCloseAccountActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class UserCloseAccountActivity_ViewBinding implements Unbinder {
  private UserCloseAccountActivity target;

  private View tvCloseGetCodeView;

  private View btnCloseAccountView;

  /**
   * The decor view is the search root, so the content layout must already be set.
   */
  public UserCloseAccountActivity_ViewBinding(UserCloseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCloseAccountActivity_ViewBinding(final UserCloseAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_close_mobile, "field 'mTvMobile'", TextView.class);
    // The same view becomes both the mTvGetCode field and a click source; the activity also turns
    // its clickability on and off during the countdown.
    view = Utils.findRequiredView(source, R.id.tv_close_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_close_get_code, "field 'mTvGetCode'", TextView.class);
    tvCloseGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_close_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close_account, "method 'onClick'");
    btnCloseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCloseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mTvGetCode = null;
    target.mEtCode = null;

    // Removing the listeners drops the hold that the anonymous listeners keep on the activity.
    tvCloseGetCodeView.setOnClickListener(null);
    tvCloseGetCodeView = null;
    btnCloseAccountView.setOnClickListener(null);
    btnCloseAccountView = null;
  }
}
