/*
 * Finds CrashLogActivity's crash log TextView, assigns it to mTvLog, and clears it again on
 * unbind.
 */
package com.renbevo.wula.crash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds CrashLogActivity's views.
 * unbind() reverses this and may run only once.
 */
public class CrashLogActivity_ViewBinding implements Unbinder {
  private CrashLogActivity target;

  public CrashLogActivity_ViewBinding(CrashLogActivity target) {
    // Without an explicit source view, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CrashLogActivity_ViewBinding(CrashLogActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_crash_log, "field 'mTvLog'", TextView.class);
  }

  @Override
  public void unbind() {
    CrashLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.mTvLog = null;
  }
}
