/*
 * Connects a CasePwdForgetActivity to its layout. The constructor finds the password EditText and
 * the confirm button under the given root view, stores the field on the activity, and routes
 * debounced button clicks to target.onClick(). unbind() undoes these steps so the activity's views
 * and listener are released.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CasePwdForgetActivity_ViewBinding implements Unbinder {
  private CasePwdForgetActivity target;

  private View view2131296836;

  public CasePwdForgetActivity_ViewBinding(CasePwdForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CasePwdForgetActivity_ViewBinding(final CasePwdForgetActivity target, View source) {
    this.target = target;

    View view;
    target.fcpEtPwd = Utils.findRequiredViewAsType(source, R.id.fcp_et_pwd, "field 'fcpEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fcp_btn_ok, "method 'onClick'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CasePwdForgetActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fcpEtPwd = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
