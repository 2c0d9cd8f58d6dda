/*
 * Binds SearchGardenResultFragment's recycler view, empty-state view and tag grid from the
 * fragment's root view; no click handlers are wired here. unbind nulls the three fields and may
 * run only once, since target is cleared first.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SearchGardenResultFragment_ViewBinding implements Unbinder {
  private SearchGardenResultFragment target;

  public SearchGardenResultFragment_ViewBinding(SearchGardenResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The empty view is bound as a plain View, so a widget of any type with this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_search_tag, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    SearchGardenResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
    target.mGridView = null;
  }
}
