/*
 * Binds the message button, list and refresh layout of the circle list fragment to its fields, and
 * routes button taps through a debouncing listener to onViewClicked. unbind clears those fields
 * and removes the listener; a second call throws IllegalStateException.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class CircleListFragment_ViewBinding implements Unbinder {
  private CircleListFragment target;

  private View btnMessageClickView;

  /**
   * There is no constructor that takes only the target, so the caller must pass the fragment's
   * root view as source.
   */
  public CircleListFragment_ViewBinding(final CircleListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", Button.class);
    btnMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMessage = null;
    target.recyclerview = null;
    target.refreshlayout = null;

    // The kept view reference is used here because target.btnMessage was already set to null
    // above.
    btnMessageClickView.setOnClickListener(null);
    btnMessageClickView = null;
  }
}
