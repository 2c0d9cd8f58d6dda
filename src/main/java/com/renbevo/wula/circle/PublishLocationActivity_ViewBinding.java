/*
 * Looks up the five views PublishLocationActivity needs under a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. Binding happens as soon as the
 * object is constructed; unbind may be called once, and after it the activity must not use those
 * fields.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.EditViewExtend;

public class PublishLocationActivity_ViewBinding implements Unbinder {
  private PublishLocationActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs or the required lookups fail.
   */
  public PublishLocationActivity_ViewBinding(PublishLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishLocationActivity_ViewBinding(PublishLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditViewExtend.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublishLocationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etSearch = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
