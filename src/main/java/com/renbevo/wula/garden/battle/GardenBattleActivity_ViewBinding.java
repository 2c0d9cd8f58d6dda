/*
 * Connects GardenBattleActivity's view fields to the views in its layout and sends clicks on the
 * compare button to onViewClicked. The constructor finds each view by id under the given root and
 * fails if one is missing or has the wrong type. unbind later clears those fields and the click
 * listener.
 */
package com.renbevo.wula.garden.battle;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class GardenBattleActivity_ViewBinding implements Unbinder {
  private GardenBattleActivity target;

  private View btnBattleView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public GardenBattleActivity_ViewBinding(GardenBattleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GardenBattleActivity_ViewBinding(final GardenBattleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_battle, "field 'btnBattle' and method 'onViewClicked'");
    target.btnBattle = Utils.castView(view, R.id.btn_battle, "field 'btnBattle'", Button.class);
    btnBattleView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GardenBattleActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.btnBattle = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnBattleView.setOnClickListener(null);
    btnBattleView = null;
  }
}
