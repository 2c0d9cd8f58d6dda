/*
 * Binds DecorationRecommendActivity's views by id and routes clicks on the modify icon and the
 * contact button to its onViewClicked, which branches on the view id. The clicked views are kept
 * in fields so that unbind can detach their listeners. Each lookup is required, so a missing or
 * mistyped view fails when the binding is built.
 */
package com.renbevo.wula.decoration;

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

public class DecorationRecommendActivity_ViewBinding implements Unbinder {
  private DecorationRecommendActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View icModifyView;

  private View btnContactView;

  public DecorationRecommendActivity_ViewBinding(DecorationRecommendActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationRecommendActivity_ViewBinding(final DecorationRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    // The view is looked up first and then cast, so the same view both fills the field and gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.ic_modify, "field 'icModify' and method 'onViewClicked'");
    target.icModify = Utils.castView(view, R.id.ic_modify, "field 'icModify'", ImageView.class);
    icModifyView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one,
    // so a quick double tap does not finish the screen or start the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onViewClicked'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
    btnContactView = view;
    // Same handler as the icon; onViewClicked tells the two apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DecorationRecommendActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvCondition = null;
    target.icModify = null;
    target.recyclerview = null;
    target.btnContact = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target.
    icModifyView.setOnClickListener(null);
    icModifyView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
  }
}
