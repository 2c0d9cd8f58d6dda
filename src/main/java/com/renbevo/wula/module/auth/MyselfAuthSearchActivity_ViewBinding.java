/*
 * Binds the activity's annotated fields and click handler to views in its layout, and undoes the
 * binding in unbind. The one-argument constructor searches the window's decor view. Each required
 * lookup fails with the quoted field or method name when a view is missing or has the wrong type.
 * The cancel and submit views both call the activity's single onClick and are kept in fields, so
 * unbind can detach their listeners.
 */
package com.renbevo.wula.module.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class MyselfAuthSearchActivity_ViewBinding implements Unbinder {
  private MyselfAuthSearchActivity target;

  private View view7f0904aa;

  private View view7f0901f7;

  public MyselfAuthSearchActivity_ViewBinding(MyselfAuthSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyselfAuthSearchActivity_ViewBinding(final MyselfAuthSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtFieldSearchText = Utils.findRequiredViewAsType(source, R.id.m_et_field_search_text, "field 'mEtFieldSearchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_btn_field_search_cancle, "field 'mBtnFieldSearchCancle' and method 'onClick'");
    target.mBtnFieldSearchCancle = Utils.castView(view, R.id.m_btn_field_search_cancle, "field 'mBtnFieldSearchCancle'", Button.class);
    view7f0904aa = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvFieldSearchHistory = Utils.findRequiredViewAsType(source, R.id.m_lv_field_search_history, "field 'mLvFieldSearchHistory'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyTvInput = Utils.findRequiredViewAsType(source, R.id.empty_tv_input, "field 'emptyTvInput'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_btn_submit, "method 'onClick'");
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyselfAuthSearchActivity target = this.target;
    // unbind works only once: target is cleared right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFieldSearchText = null;
    target.mBtnFieldSearchCancle = null;
    target.mLvFieldSearchHistory = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
    target.emptyTvInput = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;

    // Detaching the listeners stops these views from holding a reference back to the activity
    // after unbind.
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
  }
}
