/*
 * Binds NoteHouseActivity's annotated view fields and its two click handlers to views found under
 * a root view, and undoes that binding on unbind. The constructor assigns each field and installs
 * listeners; unbind clears them, and it may run only once.
 */
package com.renbevo.wula.module.note;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;

public class NoteHouseActivity_ViewBinding implements Unbinder {
  private NoteHouseActivity target;

  private View titleRightAddView;

  private View titleBackView;

  public NoteHouseActivity_ViewBinding(NoteHouseActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoteHouseActivity_ViewBinding(final NoteHouseActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.title_et_search, "field 'mEditSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mFilterDropView = Utils.findRequiredViewAsType(source, R.id.filter_dropview, "field 'mFilterDropView'", FilterDropView.class);
    target.mMergeView = Utils.findRequiredViewAsType(source, R.id.mergeview, "field 'mMergeView'", FilterMergeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right_add, "method 'onViewClicked'");
    titleRightAddView = view;
    // The back and add views share onViewClicked, which branches on the view id; the debouncing
    // listener drops clicks that arrive while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoteHouseActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mEditSearch = null;
    target.mRecyclerView = null;
    target.mFilterDropView = null;
    target.mMergeView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    titleRightAddView.setOnClickListener(null);
    titleRightAddView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
