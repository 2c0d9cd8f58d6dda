/*
 * Shows the parameter rows of a garden inside a fragment. newInstance stores a GardenParams
 * parcelable in the arguments, initParams reads it back into the params field, and initView copies
 * its getter values into the bound text views. Because initView reads params directly, initParams
 * must have run first.
 */
package com.renbevo.wula.module.house;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.GardenParams;

public class HouseDetailsParamsFragment extends BaseFragment {

    private GardenParams params;

    @BindView(R.id.details_tv_params_parkcar) TextView mTvParamsParkcar;
    @BindView(R.id.details_tv_params_volume) TextView mTvParamsVolume;
    @BindView(R.id.details_tv_params_green) TextView mTvParamsGreen;
    @BindView(R.id.details_tv_params_cost) TextView mTvParamsCost;
    @BindView(R.id.details_tv_params_developer) TextView mTvParamsDeveloper;
    @BindView(R.id.details_tv_params_com) TextView mTvParamsCom;
    @BindView(R.id.details_tv_params_year) TextView mTvParamsYear;
    @BindView(R.id.details_tv_params_decorat) TextView mTvDecorat;  // 装修情况
    @BindView(R.id.details_tv_params_housetype) TextView mTvHousetype;  // 产权类型
    @BindView(R.id.params_household_layout) LinearLayout mHouseHoldLayout;
    @BindView(R.id.details_tv_params_all_household) TextView mTvAllHousehold;

    /**
     * Use this factory instead of the constructor: arguments survive the fragment being recreated,
     * and initParams looks for the "params" key written here.
     */
    public static HouseDetailsParamsFragment newInstance(GardenParams gardenParams){
        HouseDetailsParamsFragment fragment = new HouseDetailsParamsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("params",gardenParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // getArguments returns null for a fragment created without newInstance, and a bundle
        // without "params" leaves params null, which initView then reads.
        params = getArguments().getParcelable("params");
    }

    @Override
    protected void initView(View view) {

        // Nine rows are filled from GardenParams getters; the household layout and its count text
        // view are bound but keep whatever the layout defines.
        mTvDecorat.setText(params.getDecorationText());
        mTvHousetype.setText(params.getPropertyType());
        mTvParamsParkcar.setText(params.getParkCar());
        mTvParamsVolume.setText(params.getVolume());
        mTvParamsGreen.setText(params.getGreen());
        mTvParamsCost.setText(params.getPropertyCost());
        mTvParamsDeveloper.setText(params.getDeveloper());
        mTvParamsCom.setText(params.getPropertyCom());
        mTvParamsYear.setText(params.getPropertyYear());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_params;
    }
}
