/*
 * Hooks the two link views of CasePwdActivity to its onClick. The activity has no view fields, so
 * unbind only has listeners to remove, and both views are kept in fields for exactly that purpose.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CasePwdActivity_ViewBinding implements Unbinder {
  private CasePwdActivity target;

  private View cpTvModifpwdView;
  private View cpTvForgetpwdView;

  @UiThread
  public CasePwdActivity_ViewBinding(CasePwdActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CasePwdActivity_ViewBinding(final CasePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cp_tv_modifpwd, "method 'onClick'");
    cpTvModifpwdView = view;
    // Repeat taps that arrive before the debouncing listener re-enables are dropped, so one tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_tv_forgetpwd, "method 'onClick'");
    cpTvForgetpwdView = view;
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
    CasePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no activity fields to clear; only the listeners below are detached.
    this.target = null;


    cpTvModifpwdView.setOnClickListener(null);
    cpTvModifpwdView = null;
    cpTvForgetpwdView.setOnClickListener(null);
    cpTvForgetpwdView = null;
  }
}
