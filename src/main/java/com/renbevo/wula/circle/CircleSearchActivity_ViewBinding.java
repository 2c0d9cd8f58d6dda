/*
 * Connects CircleSearchActivity's annotated fields to views in its layout, wires the cancel button
 * to onViewClicked, and undoes all of it in unbind. The two-argument constructor looks up each
 * view under the given root and fails if one is missing or has the wrong type. unbind clears those
 * references and the click listener, and it may run only once.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CircleSearchActivity_ViewBinding implements Unbinder {
  private CircleSearchActivity target;

  private View view7f0908b6;

  public CircleSearchActivity_ViewBinding(CircleSearchActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleSearchActivity_ViewBinding(final CircleSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0908b6 = view;
    // The debouncing listener lets rapid repeat taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleSearchActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.emptyView = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.recyclerview = null;

    view7f0908b6.setOnClickListener(null);
    view7f0908b6 = null;
  }
}
