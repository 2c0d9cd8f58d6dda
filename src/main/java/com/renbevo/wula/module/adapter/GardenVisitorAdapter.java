/*
 * Binds one visitor row: a circular avatar with a default placeholder, the nickname, and the dwell
 * time as seconds. It also shows the start time of the first visit detail, formatted with the
 * DateUtils year-to-second style.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.VisitorDetailList;
import com.renbevo.wula.entity.VisitorEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DateUtils;

import java.util.List;

public class GardenVisitorAdapter extends BaseQuickAdapter<VisitorEntity, BaseViewHolder> {

    public GardenVisitorAdapter(List<VisitorEntity> data) {
        super(R.layout.adapter_garden_visitor, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VisitorEntity item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        ImageManager.load(mContext, item.getWcHeadImgPath())
                .circle().placeholder(R.drawable.def_header).into(ivHeader);

        helper.setText(R.id.tv_name, item.getWcNickName()).setText(R.id.tv_browse_time, "停留" + item.getGroupSecLen() + "秒");
        // Only the first visit detail supplies the date. With no details or an empty start time,
        // tv_date is left empty.
        helper.setText(R.id.tv_date, "");
        if (item.getVisitDetailArr() != null && item.getVisitDetailArr().size() > 0) {
            VisitorDetailList list = item.getVisitDetailArr().get(0);
            if (list != null && !TextUtils.isEmpty(list.getStartTime())) {
                helper.setText(R.id.tv_date,
                        DateUtils.StringToString(list.getStartTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS));
            }
        }
    }
}
