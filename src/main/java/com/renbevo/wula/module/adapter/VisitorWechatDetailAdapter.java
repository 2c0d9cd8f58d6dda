/*
 * Binds each VisitorEntity to a visitor row with a circular avatar, a display name with an
 * optional phone number, a colored visit summary and one line per visit. Clicks on the share and
 * add buttons are registered with BaseQuickAdapter and reach its item-child click listener. The
 * add button is hidden for visitors already marked as added.
 */
package com.renbevo.wula.module.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.VisitorDetailList;
import com.renbevo.wula.entity.VisitorEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SpanUtils;

/**
 * 文件功能描述： 动态详情 访问记录
 *
 */
public class VisitorWechatDetailAdapter extends BaseQuickAdapter<VisitorEntity, BaseViewHolder> {

    public VisitorWechatDetailAdapter() {
        super(R.layout.adapter_visitor_wechat_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorEntity item) {
        // 头像
        ImageManager.load(mContext, item.getWcHeadImgPath()).circle().into((ImageView) helper.getView(R.id.iv_header));

        // The customer name is used before the nickname, and a non-empty mobile number is appended
        // in parentheses. So name "A" with mobile "123" gives "A(123)", and an empty name falls
        // back to the nickname even if that is empty too.
        StringBuffer name = new StringBuffer();
        if (!TextUtils.isEmpty(item.getCustName())) {
            name.append(item.getCustName());
        } else {
            name.append(item.getWcNickName());
        }
        if (!TextUtils.isEmpty(item.getCustMobile())) {
            name.append("(").append(item.getCustMobile()).append(")");
        }
        helper.setText(R.id.tv_name, name.toString());

        SpanUtils spanUtils = new SpanUtils()
                .append("总访问")
                .append(item.getGroupNum() + "")
                .setForegroundColor(Color.parseColor("#F29930"))
                .append("次，总停留")
                .append(item.getGroupSecLen() + "秒")
                .setForegroundColor(Color.parseColor("#548AF7"));

        helper.setText(R.id.tv_statistics, spanUtils.create());

        if (item.getVisitDetailArr() != null && !item.getVisitDetailArr().isEmpty()) {
            spanUtils = new SpanUtils();
            // Entries are laid out as in the record list: a line break goes before each entry
            // after the first. A missing start time drops the timestamp and its 16-space gap but
            // keeps the stay length.
            for (int i = 0; i < item.getVisitDetailArr().size(); i++) {
                VisitorDetailList vd = item.getVisitDetailArr().get(i);
                if (i > 0) {
                    spanUtils.appendLine();
                }
                if (!TextUtils.isEmpty(vd.getStartTime())) {
                    spanUtils.append(DateUtils.StringToString(vd.getStartTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS))
                            .appendSpace(16);
                }
                spanUtils.append("停留" + vd.getSecondLen() + "秒");
            }
            helper.setText(R.id.tv_visitor_list, spanUtils.create());
        } else {
            helper.setText(R.id.tv_visitor_list, "");
        }

        // 已添加则隐藏添加按钮
        helper.setVisible(R.id.tv_add, !item.getIsAdd());
        helper.addOnClickListener(R.id.tv_share, R.id.tv_add);
    }
}
