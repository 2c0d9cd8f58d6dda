/*
 * ButterKnife binding for SettingActivity: it looks up the two label fields and attaches a click
 * listener to each of the eight clickable views, and every listener forwards to
 * SettingActivity.onClick. It keeps each clicked view so that unbind can detach the listeners and
 * null the activity's fields. It must be constructed after the layout is set, and unbind may run
 * only once.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each of these view fields holds one clicked view from the constructor, so unbind can remove
   * that view's listener later.
   */
  private View view2131298239;

  private View view2131298705;

  private View view2131298238;

  private View view2131298235;

  private View view2131298433;

  private View view2131298236;

  private View view2131298240;

  private View view2131298237;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // For an activity, the search root is the window's decor view, so the layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is missing or the view has the wrong type.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.m_tv_version, "field 'mTvVersion'", TextView.class);
    // The notice label is both a bound field and a click target, so one lookup serves both: it is
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_setting_notice, "field 'tv_setting_notice' and method 'onClick'");
    target.tv_setting_notice = Utils.castView(view, R.id.tv_setting_notice, "field 'tv_setting_notice'", TextView.class);
    view2131298705 = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until the main thread
    // has run its re-enable step, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settting_tv_modify, "method 'onClick'");
    view2131298239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settting_tv_feedback, "method 'onClick'");
    view2131298238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settting_btn_logout, "method 'onClick'");
    view2131298235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutus, "method 'onClick'");
    view2131298433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settting_logoff, "method 'onClick'");
    view2131298236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settting_user_agreement, "method 'onClick'");
    view2131298240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settting_tv_agreement, "method 'onClick'");
    view2131298237 = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws IllegalStateException because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.tv_setting_notice = null;

    // The anonymous listeners capture the activity, so clearing them breaks the reference from the
    // views back to it.
    view2131298705.setOnClickListener(null);
    view2131298705 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;
    view2131298238.setOnClickListener(null);
    view2131298238 = null;
    view2131298235.setOnClickListener(null);
    view2131298235 = null;
    view2131298433.setOnClickListener(null);
    view2131298433 = null;
    view2131298236.setOnClickListener(null);
    view2131298236 = null;
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
    view2131298237.setOnClickListener(null);
    view2131298237 = null;
  }
}
