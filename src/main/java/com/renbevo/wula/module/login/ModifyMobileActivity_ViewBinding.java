/*
 * Binds the views of ModifyMobileActivity and sends clicks on the get-code text and the submit
 * button to its onViewClicked. The constructor fills the activity's fields and attaches debouncing
 * listeners, and unbind clears the fields and removes those listeners. Construction must come
 * before unbind, and unbind may run only once.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class ModifyMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ModifyMobileActivity target;

  /**
   * Held so unbind can detach the get-code listener; view7f0900e9 does the same for the submit
   * button.
   */
  private View view7f090908;

  private View view7f0900e9;

  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
    // Uses the decor view as root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is missing or has the wrong type, so the
    // activity never sees null view fields after binding.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'codeLayout'", RelativeLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view7f090908 = view;
    // Both listeners go to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; taps on it reach the clickable span the activity sets up on this
    // text.
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyMobileActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.etMobile = null;
    target.codeLayout = null;
    target.tvCode = null;
    target.tvGetcode = null;
    target.btnSubmit = null;
    target.tvAppeal = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f090908.setOnClickListener(null);
    view7f090908 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
