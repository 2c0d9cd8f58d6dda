/*
 * Shows the location of a garden. A GardenPoi passed through newInstance is read in initView, and
 * WebConstants turns its coordinates into a map image URL that is loaded with a placeholder. Two
 * clickable views route into onClick: one opens HousePoiActivity with the same GardenPoi, and the
 * other offers a choice of navigation app through a list dialog.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.GardenPoi;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.BDMapUtils;

public class HouseDetailsPoiFragment extends BaseFragment {

    @BindView(R.id.details_poi_img_map) ImageView mImaMap;
    private GardenPoi gardenPoi;

    /**
     * The GardenPoi travels as a parcelable under "poi", which initView reads back.
     */
    public static HouseDetailsPoiFragment newInstance(GardenPoi poi){
        HouseDetailsPoiFragment fragment = new HouseDetailsPoiFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poi",poi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The map URL helper takes longitude first, while the navigation helpers in onClick take
        // latitude first; keep each call's argument order when editing.
        gardenPoi = getArguments().getParcelable("poi");
        ImageManager.load(getActivity(), WebConstants.getBaiduMapByLocation(gardenPoi.getGardenLng(),gardenPoi.getGardenLat()))
                .placeholder(R.drawable.def_normal_load)
                .into(mImaMap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_poi;
    }

    @OnClick({R.id.details_poi_tv, R.id.details_poi_navi})
    public void onClick(View view) {
        // Both ids share this handler, which the binding class wires up; the switch picks the
        // action by the clicked view's id.
        switch (view.getId()) {
            case R.id.details_poi_tv:
                Intent intent = new Intent(getActivity(), HousePoiActivity.class);
                intent.putExtra("poi",gardenPoi);
                startActivity(intent);
                break;
            case R.id.details_poi_navi:
                // 跳高德或百度
                new MaterialDialog.Builder(getActivity())
                        .items(R.array.mapNav)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                // Index 0 of R.array.mapNav launches Baidu navigation and every
                                // other index goes to the Gaode helper, so the order of that array
                                // must match these branches.
                                if (position == 0){
                                    BDMapUtils.toBaidudNavi(getActivity(), gardenPoi.getGardenLat(), gardenPoi.getGardenLng());
                                } else {
                                    BDMapUtils.toGaodeNaviWithBaiduLN(getActivity(), gardenPoi.getGardenLat(), gardenPoi.getGardenLng());
                                }
                            }
                        })
                        .positiveText("取消")
                        .show();
                break;
        }
    }
}
