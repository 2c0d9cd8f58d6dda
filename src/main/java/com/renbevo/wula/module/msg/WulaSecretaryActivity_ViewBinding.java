/*
 * Finds the secretary screen's views under a source view, assigns them to the activity's fields,
 * and routes the reader and back buttons to the activity's onClick. unbind reverses this in one
 * pass. The two clickable views are also kept here so their listeners can be cleared.
 */
package com.renbevo.wula.module.msg;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class WulaSecretaryActivity_ViewBinding implements Unbinder {
  private WulaSecretaryActivity target;

  /**
   * Holds the reader view and the back view so unbind can detach their click listeners.
   */
  private View view7f090863;

  private View view7f09085b;

  @UiThread
  public WulaSecretaryActivity_ViewBinding(WulaSecretaryActivity target) {
    // With no source given, lookups start at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WulaSecretaryActivity_ViewBinding(final WulaSecretaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_right_reader, "field 'mTvReader' and method 'onClick'");
    target.mTvReader = Utils.castView(view, R.id.title_right_reader, "field 'mTvReader'", TextView.class);
    view7f090863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The AsType variant also fails if the found view is not the expected class.
    target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.secretary_rb_group, "field 'mRbGroup'", RadioGroup.class);
    target.mRbMessage = Utils.findRequiredViewAsType(source, R.id.secretary_rb_message, "field 'mRbMessage'", RadioButton.class);
    target.mRbInfo = Utils.findRequiredViewAsType(source, R.id.secretary_rb_info, "field 'mRbInfo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    view7f09085b = view;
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
    WulaSecretaryActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReader = null;
    target.mRbGroup = null;
    target.mRbMessage = null;
    target.mRbInfo = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity as target.
    view7f090863.setOnClickListener(null);
    view7f090863 = null;
    view7f09085b.setOnClickListener(null);
    view7f09085b = null;
  }
}
