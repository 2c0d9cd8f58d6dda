/*
 * Binds visitor records: avatar, nickname, relation, visit date, visit time with length of stay,
 * the kind of page visited, and a marker for call attempts.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.VisitorUserEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DateUtils;

/**
 * 我的访客
 */
public class MyVisitorAdapter extends BaseQuickAdapter<VisitorUserEntity, BaseViewHolder> {

    public MyVisitorAdapter() {
        super(R.layout.adapter_my_visitor);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VisitorUserEntity item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_header);
        ImageManager.load(mContext, item.getWcHeadImgPath()).circle().placeholder(R.drawable.def_header).into(imageView);
        baseViewHolder.setText(R.id.tv_name, item.getWcNickName());
        baseViewHolder.setText(R.id.tv_content, item.getRelationName());
        String date = "";
        String time = "";
        String content = "";
        // Without a start time, the date is left empty and the text shows only the stay duration.
        if (!TextUtils.isEmpty(item.getStartTime())) {
            date = DateUtils.StringToString(item.getStartTime(), DateUtils.DateStyle.YYYY_MM_DD);
            time = DateUtils.StringToString(item.getStartTime(), DateUtils.DateStyle.HH_MM_SS);
            content = "访问于" + time;
        }
        baseViewHolder.setText(R.id.tv_date, date);

        // Example: a 35-second stay with a start time gives "访问于" plus the time, then "  停留35秒";
        // without a start time the text begins with the two spaces.
        content=content+"  停留" + item.getSecondLen()+"秒";
        baseViewHolder.setText(R.id.tv_browse_time, content);
        // Type codes 1, 2 and 3 map to three labels; any other code blanks the label so a recycled
        // row does not keep an old one.
        if (item.getType() == 1) {
            baseViewHolder.setText(R.id.tv_type, "楼盘");
        } else if (item.getType() == 2) {
            baseViewHolder.setText(R.id.tv_type, "动态");
        } else if (item.getType() == 3) {
            baseViewHolder.setText(R.id.tv_type, "屋店");
        } else {
            baseViewHolder.setText(R.id.tv_type, "");
        }
        // setVisible(false) in BaseQuickAdapter sets INVISIBLE, so the marker keeps its space when
        // hidden; only tryCall 1 shows it.
        if (item.getTryCall() == 1) {
            baseViewHolder.setVisible(R.id.tv_try_call, true);
        }else{
            baseViewHolder.setVisible(R.id.tv_try_call, false);
        }
    }
}
