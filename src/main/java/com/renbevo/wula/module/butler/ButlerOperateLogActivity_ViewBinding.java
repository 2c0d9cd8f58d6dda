/*
 * Looks up the operation-log list by its id and stores it in the activity's mListView field.
 * findRequiredViewAsType throws if the id is missing or the view is not a ListView.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds ButlerOperateLogActivity's views.
 * unbind() reverses this and may run only once.
 */
public class ButlerOperateLogActivity_ViewBinding implements Unbinder {
  private ButlerOperateLogActivity target;

  public ButlerOperateLogActivity_ViewBinding(ButlerOperateLogActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ButlerOperateLogActivity_ViewBinding(ButlerOperateLogActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_operate_log, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, and the check turns that into an
    // IllegalStateException.
    ButlerOperateLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
