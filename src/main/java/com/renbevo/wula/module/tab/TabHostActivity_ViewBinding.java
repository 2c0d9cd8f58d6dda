/*
 * Connects TabHostActivity to its tab bar by filling seven tab fields and attaching eight click
 * listeners that all forward to onClick. The one-argument constructor uses the activity window's
 * decor view as the source, so it must run after the activity's content is set, or the required
 * lookups fail. mTabChat is cast to TextDrawTopNumView and the other six fields to TextView.
 * unbind clears the fields and listeners and throws if called twice.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.TextDrawTopNumView;

public class TabHostActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks this binding as cleared.
   */
  private TabHostActivity target;

  /**
   * Each of these eight fields holds one view that has a listener, so unbind can detach it.
   */
  private View view2131297522;

  private View view2131297519;

  private View view2131297517;

  private View view2131297516;

  private View view2131297525;

  private View view2131297520;

  private View view2131297523;

  private View view2131297521;

  public TabHostActivity_ViewBinding(TabHostActivity target) {
    // Searches the whole window rather than a particular content view, so any tab id anywhere in
    // the window is found.
    this(target, target.getWindow().getDecorView());
  }

  public TabHostActivity_ViewBinding(final TabHostActivity target, View source) {
    this.target = target;

    View view;
    // Each tab view is looked up once and serves both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.tabhost_0, "field 'mTabA' and method 'onClick'");
    target.mTabA = Utils.castView(view, R.id.tabhost_0, "field 'mTabA'", TextView.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabhost_chat, "field 'mTabChat' and method 'onClick'");
    // mTabChat is cast to TextDrawTopNumView instead of TextView; the cast fails if the layout
    // declares a different view type for this id.
    target.mTabChat = Utils.castView(view, R.id.tabhost_chat, "field 'mTabChat'", TextDrawTopNumView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabhost_1, "field 'mTabB' and method 'onClick'");
    target.mTabB = Utils.castView(view, R.id.tabhost_1, "field 'mTabB'", TextView.class);
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabhost_2, "field 'mTabC' and method 'onClick'");
    target.mTabC = Utils.castView(view, R.id.tabhost_2, "field 'mTabC'", TextView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabhost_store, "field 'mTabStore' and method 'onClick'");
    target.mTabStore = Utils.castView(view, R.id.tabhost_store, "field 'mTabStore'", TextView.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabhost_3, "field 'mTabD' and method 'onClick'");
    target.mTabD = Utils.castView(view, R.id.tabhost_3, "field 'mTabD'", TextView.class);
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabhost_invite, "field 'mTabInvite' and method 'onClick'");
    target.mTabInvite = Utils.castView(view, R.id.tabhost_invite, "field 'mTabInvite'", TextView.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tabhost_butler has a listener but no field.
    view = Utils.findRequiredView(source, R.id.tabhost_butler, "method 'onClick'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // nulled below.
    TabHostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seven tab fields; tabhost_butler has no field, so it is only detached below.
    target.mTabA = null;
    target.mTabChat = null;
    target.mTabB = null;
    target.mTabC = null;
    target.mTabStore = null;
    target.mTabD = null;
    target.mTabInvite = null;

    // Removes the eight listeners, which also releases their reference to target.
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
  }
}
