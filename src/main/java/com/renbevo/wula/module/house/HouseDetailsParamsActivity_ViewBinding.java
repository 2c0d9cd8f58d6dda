/*
 * Connects HouseDetailsParamsActivity to its layout. The constructor looks up each view the
 * activity annotates with @BindView and writes it into the matching field, and unbind clears those
 * fields again. The lookups use ButterKnife's required-view helpers, so a missing id or a wrong
 * view type raises an exception that names the field instead of leaving a null. The binding holds
 * the activity until unbind and can't be unbound a second time.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HouseDetailsParamsActivity_ViewBinding implements Unbinder {
  private HouseDetailsParamsActivity target;

  @UiThread
  public HouseDetailsParamsActivity_ViewBinding(HouseDetailsParamsActivity target) {
    // With no explicit root, the search starts at the activity window's decor view, which contains
    // every view of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailsParamsActivity_ViewBinding(HouseDetailsParamsActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and type: the quoted description appears in the error when
    // details_tv_params_parkcar is absent or is not a TextView.
    target.mTvParamsParkcar = Utils.findRequiredViewAsType(source, R.id.details_tv_params_parkcar, "field 'mTvParamsParkcar'", TextView.class);
    target.mTvParamsVolume = Utils.findRequiredViewAsType(source, R.id.details_tv_params_volume, "field 'mTvParamsVolume'", TextView.class);
    target.mTvParamsGreen = Utils.findRequiredViewAsType(source, R.id.details_tv_params_green, "field 'mTvParamsGreen'", TextView.class);
    target.mTvParamsCost = Utils.findRequiredViewAsType(source, R.id.details_tv_params_cost, "field 'mTvParamsCost'", TextView.class);
    target.mTvParamsDeveloper = Utils.findRequiredViewAsType(source, R.id.details_tv_params_developer, "field 'mTvParamsDeveloper'", TextView.class);
    target.mTvParamsCom = Utils.findRequiredViewAsType(source, R.id.details_tv_params_com, "field 'mTvParamsCom'", TextView.class);
    target.mTvParamsYear = Utils.findRequiredViewAsType(source, R.id.details_tv_params_year, "field 'mTvParamsYear'", TextView.class);
    target.mTvDecorat = Utils.findRequiredViewAsType(source, R.id.details_tv_params_decorat, "field 'mTvDecorat'", TextView.class);
    target.mTvHousetype = Utils.findRequiredViewAsType(source, R.id.details_tv_params_housetype, "field 'mTvHousetype'", TextView.class);
    target.mTvAllHousehold = Utils.findRequiredViewAsType(source, R.id.details_tv_params_all_household, "field 'mTvAllHousehold'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'tvOpenDate'", TextView.class);
    target.tvGiveDate = Utils.findRequiredViewAsType(source, R.id.tv_give_date, "field 'tvGiveDate'", TextView.class);
    // The toolbar is cast to the androidx Toolbar, the type the activity declares, so a layout
    // holding a different Toolbar class would fail this lookup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailsParamsActivity target = this.target;
    // Clearing target first makes unbind a one-shot call: a second call finds null and throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so no view is used through
    // them after unbinding.
    target.mTvParamsParkcar = null;
    target.mTvParamsVolume = null;
    target.mTvParamsGreen = null;
    target.mTvParamsCost = null;
    target.mTvParamsDeveloper = null;
    target.mTvParamsCom = null;
    target.mTvParamsYear = null;
    target.mTvDecorat = null;
    target.mTvHousetype = null;
    target.mTvAllHousehold = null;
    target.tvAddress = null;
    target.tvOpenDate = null;
    target.tvGiveDate = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
