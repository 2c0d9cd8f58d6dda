/*
 * Binds the result screen's views into the HandFindResultActivity fields and routes taps to its
 * onViewClickd method, using ButterKnife helpers. The constructor must run after the activity's
 * layout exists, because every lookup is required and fails when an id is missing. unbind later
 * undoes both the field assignments and the click listeners, and may be called only once.
 */
package com.renbevo.wula.hand;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Holds the bound activity and the four clickable views, so unbind can detach exactly the
 * listeners it attached.
 */
public class HandFindResultActivity_ViewBinding implements Unbinder {
  private HandFindResultActivity target;

  private View tvConditionView;

  private View icModifyView;

  private View btnContactView;

  private View tvCalculatorView;

  /**
   * With no explicit root, the window's decor view is searched, so the whole activity layout is in
   * scope.
   */
  public HandFindResultActivity_ViewBinding(HandFindResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandFindResultActivity_ViewBinding(final HandFindResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type, and the quoted text
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onViewClickd'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    tvConditionView = view;
    // DebouncingOnClickListener suppresses further clicks arriving in quick succession, so a
    // double tap does not run onViewClickd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_modify, "field 'icModify' and method 'onViewClickd'");
    target.icModify = Utils.castView(view, R.id.ic_modify, "field 'icModify'", ImageView.class);
    icModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onViewClickd'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd(p0);
      }
    });
    // The calculator view gets only a click handler and no activity field, so the activity sees it
    // only through the View passed to onViewClickd.
    view = Utils.findRequiredView(source, R.id.tv_calculator, "method 'onViewClickd'");
    tvCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandFindResultActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvCondition = null;
    target.icModify = null;
    target.recyclerview = null;
    target.btnContact = null;

    // Removing listeners breaks the link from the views back to the activity held by the anonymous
    // listeners.
    tvConditionView.setOnClickListener(null);
    tvConditionView = null;
    icModifyView.setOnClickListener(null);
    icModifyView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    tvCalculatorView.setOnClickListener(null);
    tvCalculatorView = null;
  }
}
