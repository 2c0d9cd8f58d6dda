/*
 * Connects CircleMessageActivity's annotated fields to views found by id under a layout root, and
 * sends taps on the load-more text to the activity's onViewClicked. unbind later clears those
 * fields and the listener, and it may run only once.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CircleMessageActivity_ViewBinding implements Unbinder {
  private CircleMessageActivity target;

  /**
   * Keeps the load-more view so that unbind can remove its click listener after the target's field
   * has been cleared.
   */
  private View view7f090373;

  public CircleMessageActivity_ViewBinding(CircleMessageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CircleMessageActivity_ViewBinding(final CircleMessageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_loadmore, "field 'tvLoadMore' and method 'onViewClicked'");
    target.tvLoadMore = Utils.castView(view, R.id.tv_loadmore, "field 'tvLoadMore'", TextView.class);
    view7f090373 = view;
    // The debouncing listener drops a repeated tap that arrives before the earlier one is handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingview'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CircleMessageActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvLoadMore = null;
    target.recyclerview = null;
    target.loadingview = null;

    view7f090373.setOnClickListener(null);
    view7f090373 = null;
  }
}
