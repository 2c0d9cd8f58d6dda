/*
 * Binds the toolbar title, the toolbar and the expandable list of VisitorDetailActivity by id, and
 * clears them in unbind. Each lookup is required and throws on a missing id or wrong type.
 */
package com.renbevo.wula.module.visitor;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  private VisitorDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandableview, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    VisitorDetailActivity target = this.target;
    // unbind works once; after target is nulled, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mExpandableListView = null;
  }
}
