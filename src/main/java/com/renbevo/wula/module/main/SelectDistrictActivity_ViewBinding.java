/*
 * Copies the toolbar, title view and list view from the activity's layout into its fields, and
 * clears them again later. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if an id is absent or has another view type. unbind() works only
 * once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.renbevo.wula.module.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SelectDistrictActivity_ViewBinding implements Unbinder {
  private SelectDistrictActivity target;

  public SelectDistrictActivity_ViewBinding(SelectDistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDistrictActivity_ViewBinding(SelectDistrictActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectDistrictActivity target = this.target;
    // Guards against a second unbind, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.listView = null;
  }
}
