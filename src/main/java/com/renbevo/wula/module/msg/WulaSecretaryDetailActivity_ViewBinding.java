/*
 * Looks up the detail screen's four text views and assigns them to the activity's fields. unbind
 * nulls them again and refuses to run twice. No clicks are bound, so no views are kept here.
 */
package com.renbevo.wula.module.msg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class WulaSecretaryDetailActivity_ViewBinding implements Unbinder {
  private WulaSecretaryDetailActivity target;

  @UiThread
  public WulaSecretaryDetailActivity_ViewBinding(WulaSecretaryDetailActivity target) {
    // With no source given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WulaSecretaryDetailActivity_ViewBinding(WulaSecretaryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a TextView.
    target.mTvSdTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_title, "field 'mTvSdTitle'", TextView.class);
    target.mTvSdDate = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_date, "field 'mTvSdDate'", TextView.class);
    target.mTvSdForm = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_form, "field 'mTvSdForm'", TextView.class);
    target.mTvSdContent = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_content, "field 'mTvSdContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WulaSecretaryDetailActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSdTitle = null;
    target.mTvSdDate = null;
    target.mTvSdForm = null;
    target.mTvSdContent = null;
  }
}
