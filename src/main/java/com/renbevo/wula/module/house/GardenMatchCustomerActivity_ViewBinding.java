/*
 * Looks up the topbar and recyclerview views of a GardenMatchCustomerActivity, stores them in its
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * activity window's decor view. A lookup throws when the id is missing or the view has the wrong
 * type.
 */
package com.renbevo.wula.module.house;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.Topbar;

public class GardenMatchCustomerActivity_ViewBinding implements Unbinder {
  private GardenMatchCustomerActivity target;

  public GardenMatchCustomerActivity_ViewBinding(GardenMatchCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GardenMatchCustomerActivity_ViewBinding(GardenMatchCustomerActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GardenMatchCustomerActivity target = this.target;
    // Unbinding can happen only once. The first call sets target to null, so any later call throws
    // instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
  }
}
