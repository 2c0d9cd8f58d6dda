/*
 * Binds the views of HouseDetailsParamsFragment to its annotated fields from a given root view,
 * which for a fragment is the view it inflated rather than a window. unbind releases those fields
 * and can be called only once per binding.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HouseDetailsParamsFragment_ViewBinding implements Unbinder {
  private HouseDetailsParamsFragment target;

  @UiThread
  public HouseDetailsParamsFragment_ViewBinding(HouseDetailsParamsFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in the quoted text, when the id is missing
    // from source or the view is not a TextView, so a layout change that drops a row fails at bind
    // time.
    target.mTvParamsParkcar = Utils.findRequiredViewAsType(source, R.id.details_tv_params_parkcar, "field 'mTvParamsParkcar'", TextView.class);
    target.mTvParamsVolume = Utils.findRequiredViewAsType(source, R.id.details_tv_params_volume, "field 'mTvParamsVolume'", TextView.class);
    target.mTvParamsGreen = Utils.findRequiredViewAsType(source, R.id.details_tv_params_green, "field 'mTvParamsGreen'", TextView.class);
    target.mTvParamsCost = Utils.findRequiredViewAsType(source, R.id.details_tv_params_cost, "field 'mTvParamsCost'", TextView.class);
    target.mTvParamsDeveloper = Utils.findRequiredViewAsType(source, R.id.details_tv_params_developer, "field 'mTvParamsDeveloper'", TextView.class);
    target.mTvParamsCom = Utils.findRequiredViewAsType(source, R.id.details_tv_params_com, "field 'mTvParamsCom'", TextView.class);
    target.mTvParamsYear = Utils.findRequiredViewAsType(source, R.id.details_tv_params_year, "field 'mTvParamsYear'", TextView.class);
    target.mTvDecorat = Utils.findRequiredViewAsType(source, R.id.details_tv_params_decorat, "field 'mTvDecorat'", TextView.class);
    target.mTvHousetype = Utils.findRequiredViewAsType(source, R.id.details_tv_params_housetype, "field 'mTvHousetype'", TextView.class);
    // This is the one field bound as a LinearLayout; if the layout used another type for this id,
    // the cast check would fail.
    target.mHouseHoldLayout = Utils.findRequiredViewAsType(source, R.id.params_household_layout, "field 'mHouseHoldLayout'", LinearLayout.class);
    target.mTvAllHousehold = Utils.findRequiredViewAsType(source, R.id.details_tv_params_all_household, "field 'mTvAllHousehold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailsParamsFragment target = this.target;
    // Setting target to null before touching its fields means a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled so the fragment holds no stale views once its view hierarchy is
    // gone.
    target.mTvParamsParkcar = null;
    target.mTvParamsVolume = null;
    target.mTvParamsGreen = null;
    target.mTvParamsCost = null;
    target.mTvParamsDeveloper = null;
    target.mTvParamsCom = null;
    target.mTvParamsYear = null;
    target.mTvDecorat = null;
    target.mTvHousetype = null;
    target.mHouseHoldLayout = null;
    target.mTvAllHousehold = null;
  }
}
