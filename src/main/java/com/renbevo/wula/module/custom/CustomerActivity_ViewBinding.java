/*
 * Looks up the ListView with id lv_customer and stores it in CustomerActivity's mListView field,
 * then clears that field on unbind. The single-argument constructor searches the activity window's
 * decor view, and the two-argument one searches a root view the caller passes.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds CustomerActivity's views.
 * unbind() reverses this and may run only once.
 */
public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a ListView; the quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_customer, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // Nulling target before clearing the field makes a second call fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
