/*
 * Butter Knife binder for SetWeichatActivity. It assigns the EditText field and wires the
 * m_btn_modify button to the activity's no-argument onClick through a debouncing listener. unbind
 * clears the field and detaches that listener.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SetWeichatActivity_ViewBinding implements Unbinder {
  private SetWeichatActivity target;

  /**
   * Keeps the button so unbind can remove its listener, because the activity has no field for it.
   */
  private View view7f0904ad;

  @UiThread
  public SetWeichatActivity_ViewBinding(SetWeichatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWeichatActivity_ViewBinding(final SetWeichatActivity target, View source) {
    this.target = target;

    View view;
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.m_et_content, "field 'mEtValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_btn_modify, "method 'onClick'");
    view7f0904ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the bound onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWeichatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtValue = null;

    // Detaching the listener releases the captured activity reference once the binding is cleared.
    view7f0904ad.setOnClickListener(null);
    view7f0904ad = null;
  }
}
