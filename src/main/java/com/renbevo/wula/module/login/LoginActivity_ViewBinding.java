/*
 * Connects LoginActivity's annotated fields to the views in its layout and sends clicks on eight
 * views to the activity's single onClick. The constructor looks up each view, stores it in a field
 * where one is declared, and attaches a debouncing listener to each clickable view. unbind undoes
 * all of this, nulling the activity fields and detaching the listeners, and it may run only once
 * per binding.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginActivity target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners. Three of them
     * have no matching activity field.
     */
    private View viewSwitchLoginModel;
    private View viewGetCode;
    private View viewForget;
    private View viewSubmit;
    private View viewSwitchPwd;
    private View viewApply;
    private View viewPrivacyUser;
    private View viewPrivacyAgreement;

    /**
     * This convenience constructor binds against the window's decor view, so the content view must
     * already be set before it is called.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an exception naming the field if the id is missing from source
     * or the view has the wrong type. Binding therefore fails at once instead of leaving a null
     * field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.login_et_mobile, "field 'mEtMobile'", EditText.class);
        target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
        // The lookup and the cast are split here because this view is both a field and a click
        // source, and the untyped View is also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_switch_login_model, "field 'tvSwitchLoginModel' and method 'onClick'");
        target.tvSwitchLoginModel = Utils.castView(view, R.id.tv_switch_login_model, "field 'tvSwitchLoginModel'", TextView.class);
        viewSwitchLoginModel = view;
        // Every listener simply forwards to target.onClick. The debouncing base class suppresses
        // rapid repeated clicks before they reach the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_getcode, "field 'mTvGetCode' and method 'onClick'");
        target.mTvGetCode = Utils.castView(view, R.id.login_tv_getcode, "field 'mTvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_forget, "field 'tvForget' and method 'onClick'");
        target.tvForget = Utils.castView(view, R.id.login_tv_forget, "field 'tvForget'", TextView.class);
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'mEtCode'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_btn_submit, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.login_btn_submit, "field 'btnLogin'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'passwordLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_img_switch_pwd, "field 'mImgSwitch' and method 'onClick'");
        target.mImgSwitch = Utils.castView(view, R.id.login_img_switch_pwd, "field 'mImgSwitch'", ImageButton.class);
        viewSwitchPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvRegistAgreeDeal = Utils.findRequiredViewAsType(source, R.id.m_iv_regist_agree_deal, "field 'mIvRegistAgreeDeal'", CheckBox.class);
        // This view and the two privacy views only have click bindings, with no activity field, so
        // unbind nulls nothing on the target for them.
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_user, "method 'onClick'");
        viewPrivacyUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
        viewPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The target fields are nulled first and the listeners detached after, so the views stop
     * holding a reference back to the activity.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.mEtMobile = null;
        target.tvLoginTitle = null;
        target.tvSwitchLoginModel = null;
        target.mTvGetCode = null;
        target.tvForget = null;
        target.mEtCode = null;
        target.mEtPassword = null;
        target.btnLogin = null;
        target.passwordLayout = null;
        target.mImgSwitch = null;
        target.mIvRegistAgreeDeal = null;

        viewSwitchLoginModel.setOnClickListener(null);
        viewSwitchLoginModel = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewForget.setOnClickListener(null);
        viewForget = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewSwitchPwd.setOnClickListener(null);
        viewSwitchPwd = null;
        viewApply.setOnClickListener(null);
        viewApply = null;
        viewPrivacyUser.setOnClickListener(null);
        viewPrivacyUser = null;
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
    }
}
