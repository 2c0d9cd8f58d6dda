/*
 * Butter Knife binding that finds the cancel and confirm views in the dialog's decor view and
 * forwards their clicks through DebouncingOnClickListener to FeatureDialog.onClick. unbind clears
 * the target and both listeners, and a second unbind throws IllegalStateException.
 */
package com.renbevo.wula.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class FeatureDialog_ViewBinding implements Unbinder {
  private FeatureDialog target;

  private View view2131298524;
  private View view2131298525;

  public FeatureDialog_ViewBinding(FeatureDialog target) {
    // This form binds against the decor view, so the content view must already be set; otherwise
    // findRequiredView throws for the missing views.
    this(target, target.getWindow().getDecorView());
  }

  public FeatureDialog_ViewBinding(final FeatureDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onClick'");
    view2131298524 = view;
    // setOnClickListener replaces any listener already on the view, and the debouncing wrapper
    // drops a click that comes right after another, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_sure, "method 'onClick'");
    view2131298525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131298524.setOnClickListener(null);
    view2131298524 = null;
    view2131298525.setOnClickListener(null);
    view2131298525 = null;
  }
}
