/*
 * Stores the RecyclerView with id recyclerview in GardenSaleResourceFragment's recyclerView field
 * and nulls it on unbind. There is no single-argument constructor, so the caller must pass the
 * root view to search.
 */
package com.renbevo.wula.module.house;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds GardenSaleResourceFragment's views.
 * unbind() reverses this and may run only once.
 */
public class GardenSaleResourceFragment_ViewBinding implements Unbinder {
  private GardenSaleResourceFragment target;

  public GardenSaleResourceFragment_ViewBinding(GardenSaleResourceFragment target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GardenSaleResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
