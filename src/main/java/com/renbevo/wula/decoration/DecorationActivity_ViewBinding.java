/*
 * Connects DecorationActivity's annotated fields and click handler to views in a given layout, and
 * undoes that in unbind. The constructor looks up each required view and casts it into the
 * target's field. For the four clickable views it also installs a debouncing listener that
 * forwards to onViewClicked and keeps the view in a field here. unbind can run only once: it nulls
 * the target's fields and detaches those listeners.
 */
package com.renbevo.wula.decoration;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class DecorationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DecorationActivity target;

  /**
   * Kept only so unbind can remove the listeners. In order, these four fields hold the
   * tv_decoration_all, tv_price_all, tv_contact and btn_decoration views.
   */
  private View view2131298518;

  private View view2131298671;

  private View view2131298500;

  private View view2131296455;

  public DecorationActivity_ViewBinding(DecorationActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationActivity_ViewBinding(final DecorationActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent from the source, naming the field or
    // method in the message. A layout missing any of these views therefore fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_decoration_all, "field 'tvDecorationAll' and method 'onViewClicked'");
    target.tvDecorationAll = Utils.castView(view, R.id.tv_decoration_all, "field 'tvDecorationAll'", CheckedTextView.class);
    view2131298518 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // its reset posted, so a fast double tap normally runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_all, "field 'tvPriceAll' and method 'onViewClicked'");
    target.tvPriceAll = Utils.castView(view, R.id.tv_price_all, "field 'tvPriceAll'", CheckedTextView.class);
    view2131298671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.moneyRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_money, "field 'moneyRecyclerview'", RecyclerView.class);
    target.styleRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_style, "field 'styleRecyclerview'", RecyclerView.class);
    // tv_contact and btn_decoration have no field in the activity; only their click listener is
    // installed.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    view2131298500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_decoration, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DecorationActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mRefreshLayout = null;
    target.tvDecorationAll = null;
    target.tvPriceAll = null;
    target.recyclerview = null;
    target.moneyRecyclerview = null;
    target.styleRecyclerview = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    view2131298518.setOnClickListener(null);
    view2131298518 = null;
    view2131298671.setOnClickListener(null);
    view2131298671 = null;
    view2131298500.setOnClickListener(null);
    view2131298500 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
