/*
 * Wires ModifyNumActivity's new-phone input and two code inputs, its two get-code buttons, a
 * service link and the confirm button. All four clickable views send taps to the activity's one
 * onClick, which must tell them apart by view id. The get-code buttons are stored on the activity
 * and are also clickable. The service link and the confirm button are only clickable, so the
 * activity holds no field for them. The binding keeps its own reference to each clickable view so
 * that unbind can detach it.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds ModifyNumActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class ModifyNumActivity_ViewBinding implements Unbinder {
  private ModifyNumActivity target;

  private View tvModifyServiceView;

  private View etModifyGetCode1View;

  private View etModifyGetCode2View;

  private View mBtnModifyNumSureView;

  /**
   * Searches from the decor view, so it works only after the activity's content view has been set.
   */
  public ModifyNumActivity_ViewBinding(ModifyNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNumActivity_ViewBinding(final ModifyNumActivity target, View source) {
    this.target = target;

    View view;
    target.mEtModifyNewPhone = Utils.findRequiredViewAsType(source, R.id.et_modify_new_phone, "field 'mEtModifyNewPhone'", EditText.class);
    target.mEtModifyCode1 = Utils.findRequiredViewAsType(source, R.id.et_modify_code1, "field 'mEtModifyCode1'", EditText.class);
    target.mEtModifyCode2 = Utils.findRequiredViewAsType(source, R.id.et_modify_code2, "field 'mEtModifyCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_modify_get_code1, "field 'mBtnGetCode1' and method 'onClick'");
    // castView checks the view against Button, so changing this widget's type in the layout makes
    // binding fail at once rather than later.
    target.mBtnGetCode1 = Utils.castView(view, R.id.et_modify_get_code1, "field 'mBtnGetCode1'", Button.class);
    etModifyGetCode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_modify_get_code2, "field 'mBtnGetCode2' and method 'onClick'");
    target.mBtnGetCode2 = Utils.castView(view, R.id.et_modify_get_code2, "field 'mBtnGetCode2'", Button.class);
    etModifyGetCode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only: no field on the activity receives this view, so only this binding
    // holds it.
    view = Utils.findRequiredView(source, R.id.tv_modify_service, "method 'onClick'");
    tvModifyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_modify_num_sure, "method 'onClick'");
    mBtnModifyNumSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtModifyNewPhone = null;
    target.mEtModifyCode1 = null;
    target.mEtModifyCode2 = null;
    target.mBtnGetCode1 = null;
    target.mBtnGetCode2 = null;

    // Each stored view drops its listener, so the anonymous listener, which holds the activity, is
    // no longer reachable from the view.
    tvModifyServiceView.setOnClickListener(null);
    tvModifyServiceView = null;
    etModifyGetCode1View.setOnClickListener(null);
    etModifyGetCode1View = null;
    etModifyGetCode2View.setOnClickListener(null);
    etModifyGetCode2View = null;
    mBtnModifyNumSureView.setOnClickListener(null);
    mBtnModifyNumSureView = null;
  }
}
