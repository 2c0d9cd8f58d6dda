/*
 * ButterKnife binding for SignRegularActivity: it assigns the rules TextView to the activity's
 * textView field and clears that field on unbind.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SignRegularActivity_ViewBinding implements Unbinder {
  private SignRegularActivity target;

  @UiThread
  public SignRegularActivity_ViewBinding(SignRegularActivity target) {
    // The activity's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRegularActivity_ViewBinding(SignRegularActivity target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_sign_regular, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRegularActivity target = this.target;
    // unbind works once; after target is cleared, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
