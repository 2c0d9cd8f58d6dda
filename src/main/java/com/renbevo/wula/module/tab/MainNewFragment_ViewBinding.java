/*
 * Wires MainNewFragment's views to its fields and sends clicks on nine views to its single
 * onViewClicked(View), which tells them apart by the view it receives. The constructor looks up
 * each view in the source hierarchy and stores it in the fragment. For clickable views it also
 * keeps the view in a private field of this class, which unbind() later uses to detach the
 * listeners before it clears the fragment's references. Construction needs an inflated source
 * hierarchy, and unbind may be called only once per instance.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class MainNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MainNewFragment target;

  /**
   * Each View field below keeps a clickable view so unbind() can remove its listener. cityView and
   * searchView exist only here because the fragment has no field for them.
   */
  private View ivMainMessageView;

  private View iv360View;

  private View ivHandView;

  private View ivDecorationView;

  private View ivFindView;

  private View ivWechatView;

  private View ivContactView;

  private View cityView;

  private View searchView;

  public MainNewFragment_ViewBinding(final MainNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string only
    // feeds that error message. The same View is then cast, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_main_message, "field 'ivMainMessage' and method 'onViewClicked'");
    target.ivMainMessage = Utils.castView(view, R.id.iv_main_message, "field 'ivMainMessage'", ImageView.class);
    ivMainMessageView = view;
    // DebouncingOnClickListener ignores further clicks, on this view or any other debounced view,
    // until the main thread runs its re-enable step, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field has no click handler, so this class keeps nothing here for unbind() to detach.
    target.llMainToolbar = Utils.findRequiredViewAsType(source, R.id.ll_main_toolbar, "field 'llMainToolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_360, "field 'iv360' and method 'onViewClicked'");
    target.iv360 = Utils.castView(view, R.id.iv_360, "field 'iv360'", ImageView.class);
    iv360View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand, "field 'ivHand' and method 'onViewClicked'");
    target.ivHand = Utils.castView(view, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    ivHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_decoration, "field 'ivDecoration' and method 'onViewClicked'");
    target.ivDecoration = Utils.castView(view, R.id.iv_decoration, "field 'ivDecoration'", ImageView.class);
    ivDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find, "field 'ivFind' and method 'onViewClicked'");
    target.ivFind = Utils.castView(view, R.id.iv_find, "field 'ivFind'", ImageView.class);
    ivFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onViewClicked'");
    // This view is cast to Button rather than ImageView. castView throws if the layout holds
    // another type under R.id.iv_contact.
    target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", Button.class);
    ivContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The fragment gets no field, so unbind() reaches this view
    // only through cityView.
    view = Utils.findRequiredView(source, R.id.citv_main_toolbar_city, "method 'onViewClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_toolbar_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainNewFragment target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainMessage = null;
    target.llMainToolbar = null;
    target.iv360 = null;
    target.ivHand = null;
    target.ivDecoration = null;
    target.ivFind = null;
    target.ivWechat = null;
    target.ivContact = null;

    // Removing each listener drops the anonymous class that captures target, so views that outlive
    // the fragment no longer hold it.
    ivMainMessageView.setOnClickListener(null);
    ivMainMessageView = null;
    iv360View.setOnClickListener(null);
    iv360View = null;
    ivHandView.setOnClickListener(null);
    ivHandView = null;
    ivDecorationView.setOnClickListener(null);
    ivDecorationView = null;
    ivFindView.setOnClickListener(null);
    ivFindView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivContactView.setOnClickListener(null);
    ivContactView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
