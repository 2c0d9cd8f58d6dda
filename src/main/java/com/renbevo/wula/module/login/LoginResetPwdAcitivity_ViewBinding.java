/*
 * Binds six views of the reset-password layout into LoginResetPwdAcitivity's fields and routes
 * taps on three of them to its onClick, which tells them apart by id. Each click view is also kept
 * privately so that unbind can detach its listener. unbind clears target first, so a second call
 * throws instead of running again.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class LoginResetPwdAcitivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound fields. Its being null marks the bindings as cleared.
   */
  private LoginResetPwdAcitivity target;

  private View getYzmClickView;

  private View showPwdClickView;

  private View resetPwdClickView;

  /**
   * The decor view is the lookup root, so this must run after the activity's content view is set.
   */
  public LoginResetPwdAcitivity_ViewBinding(LoginResetPwdAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginResetPwdAcitivity_ViewBinding(final LoginResetPwdAcitivity target, View source) {
    this.target = target;

    View view;
    target.mEtResetNum = Utils.findRequiredViewAsType(source, R.id.m_et_reset_num, "field 'mEtResetNum'", EditText.class);
    // A lookup fails with an exception naming the field when the id is absent under source, so a
    // layout change that drops a bound id breaks binding here.
    view = Utils.findRequiredView(source, R.id.m_tv_reset_get_yzm, "field 'mTvResetGetYzm' and method 'onClick'");
    target.mTvResetGetYzm = Utils.castView(view, R.id.m_tv_reset_get_yzm, "field 'mTvResetGetYzm'", TextView.class);
    getYzmClickView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtResetYzm = Utils.findRequiredViewAsType(source, R.id.m_et_reset_yzm, "field 'mEtResetYzm'", EditText.class);
    target.mEtResetPwd = Utils.findRequiredViewAsType(source, R.id.m_et_reset_pwd, "field 'mEtResetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_ibtn_reset_show_pwd, "field 'mIbtnResetShowPwd' and method 'onClick'");
    target.mIbtnResetShowPwd = Utils.castView(view, R.id.m_ibtn_reset_show_pwd, "field 'mIbtnResetShowPwd'", ImageButton.class);
    showPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_reset_pwd, "field 'mBtnResetPwd' and method 'onClick'");
    target.mBtnResetPwd = Utils.castView(view, R.id.m_btn_reset_pwd, "field 'mBtnResetPwd'", Button.class);
    resetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginResetPwdAcitivity target = this.target;
    // Fail on a second unbind rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtResetNum = null;
    target.mTvResetGetYzm = null;
    target.mEtResetYzm = null;
    target.mEtResetPwd = null;
    target.mIbtnResetShowPwd = null;
    target.mBtnResetPwd = null;

    // Detaching listeners drops the anonymous listeners, which reference the activity, from the
    // views.
    getYzmClickView.setOnClickListener(null);
    getYzmClickView = null;
    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;
    resetPwdClickView.setOnClickListener(null);
    resetPwdClickView = null;
  }
}
