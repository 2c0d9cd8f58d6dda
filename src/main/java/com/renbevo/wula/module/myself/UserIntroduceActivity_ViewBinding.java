/*
 * Connects UserIntroduceActivity's four view fields to their layout views by id and nulls them on
 * unbind. The one-argument constructor searches the window's decor view, and a missing or mistyped
 * view throws instead of leaving a field null. Calling unbind twice throws because the first call
 * clears target.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class UserIntroduceActivity_ViewBinding implements Unbinder {
  private UserIntroduceActivity target;

  public UserIntroduceActivity_ViewBinding(UserIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserIntroduceActivity_ViewBinding(UserIntroduceActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumLimit = Utils.findRequiredViewAsType(source, R.id.tv_num_limit, "field 'tvNumLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    UserIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.tvNumLimit = null;
  }
}
