/*
 * Looks up the butler RecyclerView by its id and stores it in the activity's mRecyclerView field.
 * The lookup throws if the id is absent or the view is another type.
 */
package com.renbevo.wula.module.butler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds ButlerSelectActivity's views.
 * unbind() reverses this and may run only once.
 */
public class ButlerSelectActivity_ViewBinding implements Unbinder {
  private ButlerSelectActivity target;

  public ButlerSelectActivity_ViewBinding(ButlerSelectActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ButlerSelectActivity_ViewBinding(ButlerSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws IllegalStateException.
    ButlerSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
