/*
 * Looks up the ListView with id lv_linked_custom and stores it in LinkedCustomActivity's mListView
 * field, then clears that field on unbind. The single-argument constructor searches the activity
 * window's decor view; the other searches a root view the caller passes.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds LinkedCustomActivity's views.
 * unbind() reverses this and may run only once.
 */
public class LinkedCustomActivity_ViewBinding implements Unbinder {
  private LinkedCustomActivity target;

  public LinkedCustomActivity_ViewBinding(LinkedCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkedCustomActivity_ViewBinding(LinkedCustomActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_linked_custom, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    LinkedCustomActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
