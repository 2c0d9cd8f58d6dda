/*
 * Binds the views of a LoginRegisterActivity layout into the activity's fields and sends taps on
 * seven views to its single onClick method, then undoes all of that in unbind. The constructor
 * looks up each id under the given root view, and a missing view stops binding with an exception
 * that names the field. Each view that gets a listener is also kept in a private field, so that
 * unbind can detach the listener later. unbind works once: it clears target, and a second call
 * throws.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private LoginRegisterActivity target;

  /**
   * This field and the six click-view fields below exist only so unbind can find these views again
   * and remove their listeners.
   */
  private View captchaClickView;

  private View getYzmClickView;

  private View dealContentClickView;

  private View showPwdClickView;

  private View agreeDealClickView;

  private View loginYzmClickView;

  private View privacyClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id is looked up once under source. For a view that is both a field and a click target,
   * the found view is cast for the field and then reused for the listener.
   */
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onClick'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    captchaClickView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach target.onClick, which
    // then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.mEtRegistNum = Utils.findRequiredViewAsType(source, R.id.m_et_regist_num, "field 'mEtRegistNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_regist_get_yzm, "field 'mTvRegistGetYzm' and method 'onClick'");
    target.mTvRegistGetYzm = Utils.castView(view, R.id.m_tv_regist_get_yzm, "field 'mTvRegistGetYzm'", TextView.class);
    getYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRegistYzm = Utils.findRequiredViewAsType(source, R.id.m_et_regist_yzm, "field 'mEtRegistYzm'", EditText.class);
    target.mEtRegistPwd = Utils.findRequiredViewAsType(source, R.id.m_et_regist_pwd, "field 'mEtRegistPwd'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_regist_deal_content, "field 'mTvRegistDealContent' and method 'onClick'");
    target.mTvRegistDealContent = Utils.castView(view, R.id.m_tv_regist_deal_content, "field 'mTvRegistDealContent'", TextView.class);
    dealContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ibtn_regist_show_pwd, "field 'mIbtnRegistShowPwd' and method 'onClick'");
    target.mIbtnRegistShowPwd = Utils.castView(view, R.id.m_ibtn_regist_show_pwd, "field 'mIbtnRegistShowPwd'", ImageButton.class);
    showPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_regist_agree_deal, "field 'mIvRegistAgreeDeal' and method 'onClick'");
    // This view is cast to CheckBox, so the layout must hold a CheckBox or a subclass of it under
    // this id.
    target.mIvRegistAgreeDeal = Utils.castView(view, R.id.m_iv_regist_agree_deal, "field 'mIvRegistAgreeDeal'", CheckBox.class);
    agreeDealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgUserAuth = Utils.findRequiredViewAsType(source, R.id.rg_userAuth, "field 'rgUserAuth'", RadioGroup.class);
    // This view gets only a listener and no field, so the lookup description names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.m_btn_login_yzm, "method 'onClick'");
    loginYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy_agreement, "method 'onClick'");
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaptcha = null;
    target.etCaptcha = null;
    target.mEtRegistNum = null;
    target.mTvRegistGetYzm = null;
    target.mEtRegistYzm = null;
    target.mEtRegistPwd = null;
    target.etUserName = null;
    target.mTvRegistDealContent = null;
    target.mIbtnRegistShowPwd = null;
    target.mIvRegistAgreeDeal = null;
    target.rgUserAuth = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, from the view.
    captchaClickView.setOnClickListener(null);
    captchaClickView = null;
    getYzmClickView.setOnClickListener(null);
    getYzmClickView = null;
    dealContentClickView.setOnClickListener(null);
    dealContentClickView = null;
    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;
    agreeDealClickView.setOnClickListener(null);
    agreeDealClickView = null;
    loginYzmClickView.setOnClickListener(null);
    loginYzmClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
  }
}
