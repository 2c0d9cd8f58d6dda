/*
 * Wires CircleCenterActivity's five view fields and its publish button click to views found under
 * a root, which defaults to the window's decor view. The button is kept in a field so unbind can
 * detach its listener; unbind then clears every reference and refuses a second call.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CircleCenterActivity_ViewBinding implements Unbinder {
  private CircleCenterActivity target;

  private View btnPublish;

  public CircleCenterActivity_ViewBinding(CircleCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleCenterActivity_ViewBinding(final CircleCenterActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    View view;
    // The button is required even though no activity field holds it, so a layout lacking
    // R.id.btn_publish throws here instead of silently losing the click.
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onlicked'");
    btnPublish = view;
    // The debouncing listener drops a repeat click that arrives right after the first, so a fast
    // double tap starts only one publish or auth flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleCenterActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.emptyView = null;

    // Removing the listener releases the anonymous listener that captures the activity, so the
    // button no longer references it after unbind.
    btnPublish.setOnClickListener(null);
    btnPublish = null;
  }
}
