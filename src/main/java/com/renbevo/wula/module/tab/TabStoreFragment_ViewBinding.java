/*
 * Binds a TabStoreFragment to views found under a given root view. The constructor fills eight
 * view fields on the fragment and attaches debounced click listeners to twelve views, each of
 * which forwards to the fragment's single onViewClicked method. Each clickable view is also kept
 * in a private field so that unbind can detach its listener later. unbind clears everything and
 * works only once; a second call throws because the target has already been cleared.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;

public class TabStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private TabStoreFragment target;

  /**
   * Each private view field keeps the clickable view found in the constructor, so unbind can
   * remove its listener without looking the view up again.
   */
  private View view7f0908f6;

  private View view7f090304;

  private View view7f0909a3;

  private View view7f09098c;

  private View view7f0900e8;

  private View view7f0900e6;

  private View view7f0908fc;

  private View view7f090882;

  private View view7f090964;

  private View view7f0908cc;

  private View view7f0909c8;

  private View view7f090981;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws partway through,
   * and fields assigned before that point stay set.
   */
  public TabStoreFragment_ViewBinding(final TabStoreFragment target, View source) {
    this.target = target;

    // Reused as scratch space for each clickable view: it is looked up once, then cast into a
    // field where one exists, stored, and given a listener.
    View view;
    target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_visitor_num, "field 'tvVisitorNum'", MediumBoldTextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", MediumBoldTextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", MediumBoldTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", MediumBoldTextView.class);
    target.llShareEmpty = Utils.findRequiredViewAsType(source, R.id.ll_share_empty, "field 'llShareEmpty'", LinearLayout.class);
    // tv_filter both fills a field and takes a click, so one findRequiredView result feeds both
    // castView and the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    // Stored before the listener is attached so that unbind can later reach this exact view to
    // clear it.
    view7f0908f6 = view;
    // All twelve listeners call the same onViewClicked with the clicked view, so the fragment must
    // tell them apart by the view's id; the debouncing wrapper filters rapid repeated taps before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share_now, "field 'ivShareNow' and method 'onViewClicked'");
    target.ivShareNow = Utils.castView(view, R.id.ic_share_now, "field 'ivShareNow'", ImageView.class);
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the views are bound only for clicks and set no fragment field, so only the
    // private reference keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    view7f0909a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f09098c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store, "method 'onViewClicked'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_garden, "method 'onViewClicked'");
    view7f0908fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    view7f090882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view7f090964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    view7f0908cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor, "method 'onViewClicked'");
    view7f0909c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view7f090981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and then clears the field, so the rest of the method still has
    // the fragment while any later call fails the null check.
    TabStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so it does not hold them after its view
    // is gone.
    target.tvVisitorNum = null;
    target.tvBrowseNum = null;
    target.tvShareNum = null;
    target.recyclerview = null;
    target.tvShareCount = null;
    target.llShareEmpty = null;
    target.tvFilter = null;
    target.ivShareNow = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // the fragment, so a view left with its listener would keep the fragment reachable.
    view7f0908f6.setOnClickListener(null);
    view7f0908f6 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0909a3.setOnClickListener(null);
    view7f0909a3 = null;
    view7f09098c.setOnClickListener(null);
    view7f09098c = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0908fc.setOnClickListener(null);
    view7f0908fc = null;
    view7f090882.setOnClickListener(null);
    view7f090882 = null;
    view7f090964.setOnClickListener(null);
    view7f090964 = null;
    view7f0908cc.setOnClickListener(null);
    view7f0908cc = null;
    view7f0909c8.setOnClickListener(null);
    view7f0909c8 = null;
    view7f090981.setOnClickListener(null);
    view7f090981 = null;
  }
}
