/*
 * Finds the toolbar, its title and the three radio buttons of PublishTypeActivity under a root
 * view, assigns them to the activity's fields, and nulls them on unbind. The activity's menu
 * handler and pre-selection code read these fields, so they are only valid between construction
 * and unbind.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class PublishTypeActivity_ViewBinding implements Unbinder {
  private PublishTypeActivity target;

  public PublishTypeActivity_ViewBinding(PublishTypeActivity target) {
    // Searches the whole window, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public PublishTypeActivity_ViewBinding(PublishTypeActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing or wrongly typed radio button makes construction throw, with the quoted field name
    // in the message.
    target.rbDynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'rbDynamic'", RadioButton.class);
    target.rbJob = Utils.findRequiredViewAsType(source, R.id.rb_job, "field 'rbJob'", RadioButton.class);
    target.rbPersonnel = Utils.findRequiredViewAsType(source, R.id.rb_personnel, "field 'rbPersonnel'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PublishTypeActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rbDynamic = null;
    target.rbJob = null;
    target.rbPersonnel = null;
  }
}
