/*
 * Looks up the password-change screen's five views by id under a root view, stores them in the
 * activity's fields, and sends clicks from both the code-request text and the submit button to the
 * activity's single onClick, which must tell them apart by the view it is given. A view with a
 * missing id makes ButterKnife's required-view lookup throw while binding. The two clickable views
 * are also kept here, so unbind can detach their listeners after the activity's fields are
 * cleared.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds ModifyPwdActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View mTvModifyGetYzmView;

  private View mBtnModifyPwdView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.m_tv_modify_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_modify_get_yzm, "field 'mTvGetYzm' and method 'onClick'");
    target.mTvGetYzm = Utils.castView(view, R.id.m_tv_modify_get_yzm, "field 'mTvGetYzm'", TextView.class);
    mTvModifyGetYzmView = view;
    // ButterKnife's debouncing listener drops further clicks on any such listener until a reset it
    // posts to the main looper has run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.m_et_modify_yzm, "field 'mEtYzm'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.m_et_modify_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_btn_modify_pwd, "field 'mBtnModify' and method 'onClick'");
    target.mBtnModify = Utils.castView(view, R.id.m_btn_modify_pwd, "field 'mBtnModify'", Button.class);
    mBtnModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call finds target null and throws rather than touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mTvGetYzm = null;
    target.mEtYzm = null;
    target.mEtPwd = null;
    target.mBtnModify = null;

    // The anonymous listeners hold the activity, so they are detached before the views are
    // dropped.
    mTvModifyGetYzmView.setOnClickListener(null);
    mTvModifyGetYzmView = null;
    mBtnModifyPwdView.setOnClickListener(null);
    mBtnModifyPwdView = null;
  }
}
