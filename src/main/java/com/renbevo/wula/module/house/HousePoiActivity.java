/*
 * Shows a map image of the estate's location and a text block listing nearby facilities from the
 * GardenPoi extra. Each non-empty category becomes a heading line followed by its text, with a
 * blank line between categories. If all five categories are empty, a fallback message is shown,
 * and a missing extra leaves both views unfilled.
 */
package com.renbevo.wula.module.house;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.GardenPoi;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 周边配套：楼盘位置图及交通、教育、生活、娱乐、景观配套（extra "poi"）
 */
public class HousePoiActivity extends BaseActivity {

    @BindView(R.id.iv_poi_map)
    ImageView mIvMap;
    @BindView(R.id.tv_poi_info)
    TextView mTvInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_poi;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("周边配套").build();
        GardenPoi poi = getIntent().getParcelableExtra("poi");
        if (poi == null) return;
        // 地图地址参数为先经度后纬度
        ImageManager.load(this, WebConstants.getBaiduMapByLocation(poi.getGardenLng(), poi.getGardenLat()))
                .placeholder(R.drawable.def_normal_load)
                .into(mIvMap);
        StringBuilder text = new StringBuilder();
        appendSet(text, "交通", poi.getTrafficSet());
        appendSet(text, "教育", poi.getEducationSet());
        appendSet(text, "生活", poi.getLifeSet());
        appendSet(text, "娱乐", poi.getEnterSet());
        appendSet(text, "景观", poi.getScenerySet());
        // text.length() is zero only when appendSet skipped all five categories.
        mTvInfo.setText(text.length() > 0 ? text : "暂无周边配套信息");
    }

    /**
     * For example, traffic "A" and life "B" with the other categories empty give "交通\nA\n\n生活\nB";
     * the blank-line separator is added only before the second and later sections.
     */
    private void appendSet(StringBuilder text, String title, String value) {
        if (TextUtils.isEmpty(value)) return;
        if (text.length() > 0) text.append("\n\n");
        text.append(title).append("\n").append(value);
    }
}
