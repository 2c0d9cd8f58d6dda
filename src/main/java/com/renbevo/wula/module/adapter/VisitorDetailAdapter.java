/*
 * Drives an ExpandableListView of visitor activity in which each VisitShareArrBean is a group and
 * its visit-detail entries are its children. A group row shows a type label, the related name, a
 * colored summary of visit count and total stay, and an up or down arrow for the expanded state. A
 * child row shows one visit's start time and its length in seconds. Both row kinds reuse
 * convertView but look up their child views on every call.
 */
package com.renbevo.wula.module.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.VisitorDetailList;
import com.renbevo.wula.entity.VisitorUserListData;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SpanUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 文件功能描述： 访客详情adapter
 *
 */
public class VisitorDetailAdapter extends BaseExpandableListAdapter {

    private List<VisitorUserListData.VisitShareArrBean> dataList;
    private Context mContext;

    public VisitorDetailAdapter(Context context, List<VisitorUserListData.VisitShareArrBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry or a null detail list counts as zero children, so such a group
        // expands to nothing.
        if (dataList.get(groupPosition) != null && dataList.get(groupPosition).getVisitDetailArr() != null) {
            return dataList.get(groupPosition).getVisitDetailArr().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so the list does not rely on
        // ids to keep state across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_visitor_detail_title, null);
        }
        TextView tvType = convertView.findViewById(R.id.tv_type);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvInfo = convertView.findViewById(R.id.tv_info);
        ImageView ivArrow = convertView.findViewById(R.id.iv_arrow);

        VisitorUserListData.VisitShareArrBean data = dataList.get(groupPosition);
        SpanUtils spanUtils = new SpanUtils()
                .append("总访问")
                .append(data.getGroupNum() + "")
                .setForegroundColor(Color.parseColor("#F29930"))
                .append("次，总停留");
        // A stay under 60 seconds is shown in seconds; a longer one is shown in minutes, rounded
        // half-up to one decimal. For example 45 gives "45秒", 90 gives "1.5分钟", and 125 gives
        // 125/60 = 2.083, shown as "2.1分钟".
        if (data.getGroupSecLen() < 60) {
            spanUtils.append((data.getGroupSecLen()) + "秒")
                    .setForegroundColor(Color.parseColor("#548AF7"));
        } else {
            // The float cast keeps the division from dropping the fraction of a minute.
            spanUtils.append(new BigDecimal((float) data.getGroupSecLen() / 60).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "分钟")
                    .setForegroundColor(Color.parseColor("#548AF7"));
        }
        // Only types 1, 2 and 3 set a type label; other types clear it.
        if (data.getType() == 1) {
            tvType.setText("楼盘");
        } else if (data.getType() == 2) {
            tvType.setText("动态");
        } else if (data.getType() == 3) {
            tvType.setText("屋店");
        } else {
            tvType.setText("");
        }
        tvTitle.setText(data.getRelationName());
        tvInfo.setText(spanUtils.create());
        // 箭头样式切换
        if (isExpanded) {
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
        return convertView;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_visitor_detail_item, null);
        }
        // The detail list is read without a null check; getChildrenCount returns zero for a null
        // list, so this call only happens for groups that have entries.
        VisitorDetailList data = dataList.get(groupPosition).getVisitDetailArr().get(childPosition);
        TextView tvDate = convertView.findViewById(R.id.tv_date);
        TextView tvTime = convertView.findViewById(R.id.tv_time);
        if (!TextUtils.isEmpty(data.getStartTime())) {
            // An empty start time leaves the date blank instead of being formatted.
            tvDate.setText(DateUtils.StringToString(data.getStartTime(), DateUtils.DateStyle.MM_p_DD_HH_MM_SS));
        } else {
            tvDate.setText("");
        }
        // A child's duration stays in raw seconds, unlike the group summary, which switches to
        // minutes from 60 seconds.
        tvTime.setText("停留" + data.getSecondLen() + "秒");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
