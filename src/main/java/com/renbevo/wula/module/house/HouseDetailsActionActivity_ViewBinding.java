/*
 * Binds the list view of HouseDetailsActionActivity to mListView, searching the decor view when
 * only the activity is given. unbind clears that field and may be called only once.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HouseDetailsActionActivity_ViewBinding implements Unbinder {
  private HouseDetailsActionActivity target;

  public HouseDetailsActionActivity_ViewBinding(HouseDetailsActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseDetailsActionActivity_ViewBinding(HouseDetailsActionActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks action_listview or if that view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.action_listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    HouseDetailsActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
