/*
 * Lists gardens in a report, showing each garden's name and a location line built from the city
 * given at construction plus the garden's district.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;

public class ACReportHouseAdapter extends BaseQuickAdapter<GardenList, BaseViewHolder> {

    private String mArea;

    public  ACReportHouseAdapter(String  city) {
        super(R.layout.item_ac_report_houses);
        this.mArea = city;
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenList bean) {
        helper.setText(R.id.ac_tv_house_name, bean.getGardenName());
        // With the city "A" and the district "B", the line reads "A - B". An empty or null
        // district shows just "A".
        if (TextUtils.isEmpty(bean.getDistrict())) {
            helper.setText(R.id.m_ac_tv_location, mArea);
        } else {
            helper.setText(R.id.m_ac_tv_location, mArea+" - "+bean.getDistrict());
        }
        // Clicks on the R.id.right child are delivered to the adapter's child-click listener
        // rather than to the row.
        helper.addOnClickListener(R.id.right);
    }
}
