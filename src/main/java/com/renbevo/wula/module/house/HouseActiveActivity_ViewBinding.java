/*
 * Connects the poster view of HouseActiveActivity to its onViewClicked method, and removes that
 * link on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.renbevo.wula.module.house;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HouseActiveActivity_ViewBinding implements Unbinder {
  private HouseActiveActivity target;

  /**
   * Holds the poster view so unbind can clear its listener.
   */
  private View view2131297240;

  public HouseActiveActivity_ViewBinding(HouseActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseActiveActivity_ViewBinding(final HouseActiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_poster, "method 'onViewClicked'");
    view2131297240 = view;
    // A debouncing listener drops taps that arrive closely together, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297240.setOnClickListener(null);
    view2131297240 = null;
  }
}
