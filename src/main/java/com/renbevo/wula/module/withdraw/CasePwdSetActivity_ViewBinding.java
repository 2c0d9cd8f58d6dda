/*
 * Connects a CasePwdSetActivity to its layout. It finds the grid password view, the reminder text
 * and the confirm button under the root view. It routes debounced confirm clicks to
 * target.onClick(). unbind() clears both fields and the click listener.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.renbevo.wula.R;

public class CasePwdSetActivity_ViewBinding implements Unbinder {
  private CasePwdSetActivity target;

  private View view2131296643;

  public CasePwdSetActivity_ViewBinding(CasePwdSetActivity target) {
    // With no root given, the window's decor view is the search root, so every bound id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CasePwdSetActivity_ViewBinding(final CasePwdSetActivity target, View source) {
    this.target = target;

    View view;
    target.mGswView = Utils.findRequiredViewAsType(source, R.id.cp_gswView, "field 'mGswView'", GridPasswordView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.cp_tv_remind, "field 'mTvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cp_setpwd_ok, "method 'onClick'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CasePwdSetActivity target = this.target;
    // target is cleared before the views, so calling unbind a second time fails fast instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGswView = null;
    target.mTvRemind = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
  }
}
