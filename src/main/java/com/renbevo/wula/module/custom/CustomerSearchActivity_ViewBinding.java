/*
 * Binds the four @BindView fields of CustomerSearchActivity by looking up each id under the given
 * root, which defaults to the window's decor view; ButterKnife fails the lookup if a view is
 * missing or has the wrong type. unbind clears those fields and the held target, so it can run
 * only once per binding.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.LetterVerticalView;

public class CustomerSearchActivity_ViewBinding implements Unbinder {
  private CustomerSearchActivity target;

  public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.m_rv_customer_search_rezult, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtCustomerSearchInput = Utils.findRequiredViewAsType(source, R.id.title_et_search, "field 'mEtCustomerSearchInput'", EditText.class);
    target.mLetterVerticalView = Utils.findRequiredViewAsType(source, R.id.letterverticalview, "field 'mLetterVerticalView'", LetterVerticalView.class);
  }

  @Override
  public void unbind() {
    CustomerSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.mEtCustomerSearchInput = null;
    target.mLetterVerticalView = null;
  }
}
