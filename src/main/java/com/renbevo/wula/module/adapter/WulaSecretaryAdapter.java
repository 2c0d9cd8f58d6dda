package com.renbevo.wula.module.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.MsgList;
import com.renbevo.wula.utils.DateUtils;

public class WulaSecretaryAdapter extends BaseQuickAdapter<MsgList, BaseViewHolder> {

    private static final int COLOR_UNREAD = Color.parseColor("#FF2320");
    private static final int COLOR_READ = Color.parseColor("#666666");
    /**
     * Indexed by MsgType: 0 and 1 both use the notice icon, 6 and 8 the success icon, 7 and 9 the
     * cancel icon. A new type must be appended here in code order.
     */
    private static final int[] MsgTypeArr = {R.drawable.icon_notice, R.drawable.icon_notice, R.drawable
            .ic_msg_report, R.drawable.ic_msg_come, R.drawable.ic_msg_sign, R.drawable.ic_msg_deal,
            R.drawable.ic_success_red, R.drawable.ic_cancel_red, R.drawable.ic_success_red, R.drawable
            .ic_cancel_red};

    public WulaSecretaryAdapter() {
        super(R.layout.item_list_wula_secretary);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgList item) {
        // Only 1 counts as read. Any other value shows the unread marker and the red title.
        if (item.MsgIsRead == 1) {
            helper.getView(R.id.item_title_read).setVisibility(View.GONE);
            helper.setTextColor(R.id.m_tv_kind_title, COLOR_READ);

        } else {
            helper.getView(R.id.item_title_read).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.m_tv_kind_title, COLOR_UNREAD);
        }

        helper.setText(R.id.m_tv_kind_title_remind, item.MsgContext);

        if (!TextUtils.isEmpty(item.CreateDate)) {
            helper.setText(R.id.item_sec_tv_date, DateUtils.StringToString(item.CreateDate,
                    DateUtils.DateStyle.MM_p_DD_HH_MM));
        }

        // Negative or too-large types fall back to the first icon instead of throwing.
        if (item.MsgType >= 0 && item.MsgType < MsgTypeArr.length) {
            helper.setImageResource(R.id.m_civ_kind_icon, MsgTypeArr[item.MsgType]);
        } else {
            helper.setImageResource(R.id.m_civ_kind_icon, MsgTypeArr[0]);
        }

        helper.setText(R.id.m_tv_kind_title, getMsgTitle(item.MsgType, item.MsgTitle));
        helper.addOnClickListener(R.id.right);
        helper.addOnClickListener(R.id.content);
    }

    /**
     * Types 2 to 9 get fixed titles. Every other type shows the title supplied with the message.
     */
    private String getMsgTitle(int msgType, String msgTitle) {
        String title = "";
        switch (msgType) {
            case 2:
                title = "报备消息";
                break;
            case 3:
                title = "到访消息";
                break;
            case 4:
                title = "下定消息";
                break;
            case 5:
                title = "成交消息";
                break;
            case 6:
                title = "身份认证成功";
                break;
            case 7:
                title = "身份认证失败";
                break;
            case 8:
                title = "实名认证成功";
                break;
            case 9:
                title = "实名认证失败";
                break;
            default:
                title = title + msgTitle;
                break;

        }
        return title;
    }

    /**
     * Ids are positions, so they change when items move and do not identify a message.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
