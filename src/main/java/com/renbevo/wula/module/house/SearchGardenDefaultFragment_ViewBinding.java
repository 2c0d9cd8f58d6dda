/*
 * Binds SearchGardenDefaultFragment's history list, its history and hot-tag layouts and the
 * hot-tag grid from the fragment's root view, and sends taps on the clean-history text to the
 * fragment's no-argument onClick. unbind reverses all of this and may run only once.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.GridViewExtend;
import com.renbevo.wula.widgets.ListViewExtend;

public class SearchGardenDefaultFragment_ViewBinding implements Unbinder {
  private SearchGardenDefaultFragment target;

  private View view7f0908b9;

  public SearchGardenDefaultFragment_ViewBinding(final SearchGardenDefaultFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if source lacks the id or holds
    // a view of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'mListView'", ListViewExtend.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'mHotLayout'", LinearLayout.class);
    target.mGvShHotSearch = Utils.findRequiredViewAsType(source, R.id.m_gv_sh_hot_search, "field 'mGvShHotSearch'", GridViewExtend.class);
    view7f0908b9 = Utils.findRequiredView(source, R.id.tv_clean_history, "method 'onClick'");
    // The tapped view is not passed on because the fragment's handler takes no arguments; rapid
    // repeat taps are dropped by the debouncing listener.
    view7f0908b9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchGardenDefaultFragment target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mHistoryLayout = null;
    target.mHotLayout = null;
    target.mGvShHotSearch = null;

    view7f0908b9.setOnClickListener(null);
    view7f0908b9 = null;
  }
}
