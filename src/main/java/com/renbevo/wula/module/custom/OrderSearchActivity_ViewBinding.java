/*
 * Connects OrderSearchActivity to its layout. It finds each annotated view under the given root,
 * assigns it to the activity's field, and attaches debouncing click listeners so that both back
 * and cancel call onClick(View). unbind reverses this by nulling the fields and detaching the
 * listeners, and calling it a second time throws IllegalStateException. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the content view is
 * set.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  /**
   * The cancel view, kept so that unbind can remove its listener.
   */
  private View view7f090861;

  /**
   * The back view, kept for the same reason.
   */
  private View view7f090855;

  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.titlellSearch = Utils.findRequiredViewAsType(source, R.id.title_ll_search, "field 'titlellSearch'", LinearLayout.class);
    target.titleTvCustManage = Utils.findRequiredViewAsType(source, R.id.title_tv_cust_manage, "field 'titleTvCustManage'", TextView.class);
    // Cancel is both a field and a click target, so it is looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_right_cancel, "field 'titleRightCancel' and method 'onClick'");
    target.titleRightCancel = Utils.castView(view, R.id.title_right_cancel, "field 'titleRightCancel'", TextView.class);
    view7f090861 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCustomerSearchInput = Utils.findRequiredViewAsType(source, R.id.title_et_search, "field 'mEtCustomerSearchInput'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.m_rv_customer_search_rezult, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view7f090855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlellSearch = null;
    target.titleTvCustManage = null;
    target.titleRightCancel = null;
    target.mEtCustomerSearchInput = null;
    target.mListView = null;
    target.mRefreshLayout = null;

    view7f090861.setOnClickListener(null);
    view7f090861 = null;
    view7f090855.setOnClickListener(null);
    view7f090855 = null;
  }
}
