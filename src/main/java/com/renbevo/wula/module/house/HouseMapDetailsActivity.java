/*
 * Shows one housing estate on a Baidu map with its name and address and offers navigation to it.
 * initTitleBar reads the HouseDetails extra, fills the two text views, places a marker built from
 * a TextView at the estate's coordinates and zooms to it. If the extra is missing, the map stays
 * unmarked and the navigation button does nothing. The map view's own lifecycle calls are driven
 * from the activity's onResume, onPause and onDestroy.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.utils.BDMapUtils;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 楼盘位置：地图上标出楼盘（extra "gDetails"），可选百度或高德导航
 */
public class HouseMapDetailsActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_map_name)
    TextView mTvName;
    @BindView(R.id.tv_map_address)
    TextView mTvAddress;

    /**
     * Null until initTitleBar reads the extra and stays null when the extra is absent; onClick
     * checks it before opening the dialog.
     */
    private HouseDetails mDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_map_details;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("楼盘位置").build();
        mDetails = (HouseDetails) getIntent().getSerializableExtra("gDetails");
        if (mDetails == null) return;
        mTvName.setText(mDetails.gName);
        mTvAddress.setText(mDetails.gAddress);
        BDMapUtils.setHideZoomAndBaiduLogo(mMapView);
        BaiduMap baiduMap = mMapView.getMap();
        BDMapUtils.setUiSettings(baiduMap.getUiSettings());
        // Baidu's LatLng takes latitude first, so gAddLat must come before gAddLng.
        LatLng latLng = new LatLng(mDetails.gAddLat, mDetails.gAddLng);
        // The marker icon is this TextView showing the estate name, turned into a bitmap by
        // fromView.
        TextView marker = new TextView(this);
        marker.setText(mDetails.gName);
        baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(marker)));
        // Centres the map on the estate at zoom level 16 in one step.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @OnClick(R.id.btn_map_navi)
    public void onClick(View view) {
        if (mDetails == null) return;
        // The choices come from the mapNav array resource; positiveText adds a 取消 button with no
        // callback of its own.
        new MaterialDialog.Builder(this)
                .items(R.array.mapNav)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        // 与HouseDetailsPoiFragment相同：0为百度，其余为高德
                        if (position == 0) {
                            BDMapUtils.toBaidudNavi(HouseMapDetailsActivity.this, mDetails.gAddLat, mDetails.gAddLng);
                        } else {
                            BDMapUtils.toGaodeNaviWithBaiduLN(HouseMapDetailsActivity.this, mDetails.gAddLat, mDetails.gAddLng);
                        }
                    }
                })
                .positiveText("取消")
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before super.onDestroy, the reverse of onResume and onPause
        // where super runs first.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
