/*
 * Binds the entrust button into mBtnEntrust and sends its taps to the activity's onClick. A
 * missing id or a view that is not a Button makes construction throw.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds ButlerServiceDescActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class ButlerServiceDescActivity_ViewBinding implements Unbinder {
  private ButlerServiceDescActivity target;

  private View btnEntrustView;

  public ButlerServiceDescActivity_ViewBinding(ButlerServiceDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButlerServiceDescActivity_ViewBinding(final ButlerServiceDescActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_entrust, "field 'mBtnEntrust' and method 'onClick'");
    target.mBtnEntrust = Utils.castView(view, R.id.btn_entrust, "field 'mBtnEntrust'", Button.class);
    btnEntrustView = view;
    // The debouncing listener lets only the first of quick repeated taps through. Without it, a
    // double tap could start the report page twice before finish takes effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ButlerServiceDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnEntrust = null;

    // btnEntrustView is always set by the constructor, so it is non-null here when the listener is
    // removed.
    btnEntrustView.setOnClickListener(null);
    btnEntrustView = null;
  }
}
