/*
 * A ListView adapter for reported customers in two modes fixed at construction: pending rows when
 * isDone is false and finished rows when it is true. Each row shows the phone, building, shortened
 * name and two flags, then a section driven by roStatus. Pending rows show a day count from the
 * report or visit date, or the last update time with a call button; finished rows show a fixed
 * status text. The row position is stored as the name view's tag and read back in click handlers,
 * which call CustomListener and log MobclickAgent events.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;

public class CustomListAdapter extends BaseAdapter {

    /**
     * Read directly by getCount and getView, so changes to this list show only after
     * notifyDataSetChanged.
     */
    public ArrayList<DoneReportList> mDataList;
    public Intent intent;
    /**
     * Picks the layout and holder class in getView; because it is fixed per adapter, a recycled
     * convertView always carries the matching holder type.
     */
    public boolean isDone;
    public CustomListener mListener;
    public Context mContext;

    public CustomListAdapter(Context context, ArrayList<DoneReportList> data, boolean isDone) {
        this.isDone = isDone;
        mContext = context;
        mDataList = data;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        if (!isDone) {
            // The new holder sets itself as the view's tag in its constructor, so the tag read
            // next works the same for new and recycled views.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_custom_list_item, null);
                new ViewHolder(convertView);
            }
            final ViewHolder finalHolder = (ViewHolder) convertView.getTag();
            // An empty value skips the update and leaves the view's current text in place.
            if (!TextUtils.isEmpty(mDataList.get(position).custMobile)) {
                finalHolder.m_tv_customer_num.setText(mDataList.get(position).custMobile);
            }
            if (!TextUtils.isEmpty(mDataList.get(position).gName)) {
                finalHolder.m_tv_customer_houses.setText(mDataList.get(position).gName);
            }
            if (!TextUtils.isEmpty(mDataList.get(position).custName)) {
                // Names longer than 6 characters are cut to their first 5 plus "...": a
                // 7-character name shows 5 characters and the dots, while a 6-character name shows
                // in full.
                finalHolder.m_tv_customer_name.setText((mDataList.get(position).custName.length() > 6 ?
                        mDataList.get(position).custName.substring(0, 5) + "..."
                        : mDataList.get(position).custName));
            }

            if (!TextUtils.isEmpty(mDataList.get(position).entrust)) {
                // An entrust of "1" shows the badge and any other non-empty value hides it; an
                // empty value leaves it as it is.
                finalHolder.m_iv_customer_show.setVisibility(mDataList.get(position).entrust.equals("1") ? View.VISIBLE : View.GONE);
            }
            if (mDataList.get(position).isInvisible == 1) {
                finalHolder.m_iv_hide.setVisibility(View.VISIBLE);
            } else {
                finalHolder.m_iv_hide.setVisibility(View.GONE);
            }
            // Click handlers read the position from this tag when clicked, so a handler left on a
            // reused row acts for the row bound now.
            finalHolder.m_tv_customer_name.setTag(position);

            //客户到访安全时间
            String mDealSafetyDate = mDataList.get(position).dealSafetyDate;
            //报备安全天数
            String reportSafetyDate = mDataList.get(position).reportSafetyDate;

            // Stays empty unless status 5, 10 or 25 has a date; it is written to the countdown
            // view after the switch.
            String leftTime = "";
            finalHolder.m_tv_customer_dot.setVisibility(View.GONE);
            // The first switch sets the countdown, call button and state visibility; statuses not
            // listed here leave those views as they were.
            switch (mDataList.get(position).roStatus) {
                case 5:
                case 10:
                    // 报备安全天数
                    finalHolder.m_tv_customer_left_time.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(reportSafetyDate)) {
                        Date date = DateUtils.StringToDate(reportSafetyDate);
                        // The sign of the interval is dropped, so -2 and 2 both show as "2天".
                        int day = DateUtils.getIntervalHouseDays(date, new Date());
                        day = Math.abs(day);
                        leftTime = String.valueOf(String.valueOf(day) + "天");
                    }
                    finalHolder.m_iv_cl_call.setVisibility(View.GONE);
                    finalHolder.m_tv_state.setVisibility(View.VISIBLE);
                    break;

                case 25:
                    finalHolder.m_tv_customer_left_time.setVisibility(View.VISIBLE);
                    finalHolder.m_iv_cl_call.setVisibility(View.GONE);// 定时器显示逻辑
                    // 客户未到安全期 倒记时
                    if (!TextUtils.isEmpty(mDealSafetyDate)) {
                        Date date = DateUtils.StringToDate(mDealSafetyDate);
                        int day = DateUtils.getIntervalHouseDays(date, new Date());
                        day = Math.abs(day);
                        leftTime = String.valueOf(String.valueOf(day) + "天");
                        // The dot marks 3 days or fewer left. It is hidden before the switch.
                        if (day <= 3) {
                            finalHolder.m_tv_customer_dot.setVisibility(View.VISIBLE);
                        }
                    }
                    finalHolder.m_tv_state.setVisibility(View.VISIBLE);
                    break;

                case 40:
                case 45:
                case 50:
                case 55:
                case 60:
                case 65:
                case 70:
                case 75:
                    // Statuses 40 to 75 replace the countdown with the last update time and a
                    // visible call button.
                    finalHolder.m_iv_cl_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bounds check guards a list that shrank after binding; the phone
                            // number passed on is the CustMobile field.
                            int position = (int) finalHolder.m_tv_customer_name.getTag();
                            if (mDataList.size() > position) {
                                // The event is logged before the listener check, so it is logged
                                // even when no listener is set.
                                MobclickAgent.onEvent(mContext, "35");
                                if (mListener != null)
                                    mListener.onCallPhone(mDataList.get(position).CustMobile, position);
                            }
                        }
                    });
                    String str = "";
                    if (!TextUtils.isEmpty(mDataList.get(position).lastUpdateDate)) {
                        // Expects the form "yyyy-MM-dd HH:mm...": characters 5 to 9 become "MM/dd"
                        // and characters 10 to 15 are " HH:mm", so the result is "MM/dd  HH:mm"
                        // with two spaces; a shorter value throws StringIndexOutOfBoundsException.
                        str = mDataList.get(position).lastUpdateDate.substring(5, 10).replace("-", "/") + " " + mDataList.get(position).lastUpdateDate.substring(10, 16);
                    }
                    // The second switch does not set this label for statuses 40 to 75, so the time
                    // written here stays.
                    finalHolder.m_tv_left.setText(str);
                    finalHolder.m_tv_customer_left_time.setVisibility(View.GONE);
                    finalHolder.m_tv_state.setVisibility(View.GONE);
                    finalHolder.m_iv_cl_call.setVisibility(View.VISIBLE);
                    break;
            }

            // Written for every status, so an empty leftTime clears any earlier countdown text.
            finalHolder.m_tv_customer_left_time.setText(String.valueOf(leftTime));
            finalHolder.m_tv_left.setVisibility(View.VISIBLE);
            // The background is reset on every bind so the button style set for status 20 does not
            // carry over to a reused row.
            finalHolder.m_tv_state.setBackgroundResource(R.drawable.white);
            // The second switch sets the label and state text; status 20 appears only here and
            // turns the state view into a re-report button.
            switch (mDataList.get(position).roStatus) {
                case 5:
                    finalHolder.m_tv_left.setText("剩余");
                    finalHolder.m_tv_state.setText("待接收");
                    finalHolder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                    break;
                case 10:
                    finalHolder.m_tv_left.setText("剩余");
                    finalHolder.m_tv_state.setText("已接收");
                    finalHolder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green));
                    break;
                case 20:
                    finalHolder.m_tv_left.setText("到访过期");
                    finalHolder.m_tv_state.setText("重新报备");
                    finalHolder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                    finalHolder.m_tv_state.setBackgroundResource(R.drawable.btn_login);
                    finalHolder.m_tv_state.setVisibility(View.VISIBLE);
                    finalHolder.m_tv_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) finalHolder.m_tv_customer_name.getTag();
                            if (mDataList.size() > position) {
                                if (mListener != null)
                                    mListener.onReport(mDataList.get(position).custId, position);
                            }
                        }
                    });
                    break;
                case 25://已到访
                    finalHolder.m_tv_left.setText("剩余");
                    finalHolder.m_tv_state.setText("已到访");
                    finalHolder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                    break;
            }
            // The whole row opens the customer's details; event "38" is logged only when a
            // listener is set.
            finalHolder.m_rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) finalHolder.m_tv_customer_name.getTag();
                    if (mDataList.size() > position) {
                        if (mListener != null) {
                            MobclickAgent.onEvent(mContext, "38");
                            mListener.onStartActivity(mDataList.get(position).custId, position);
                        }
                    }
                }
            });

        } else {
            // The finished mode uses its own layout and holder, tagged in the same way as the
            // pending mode.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_custom_list_item_done, null);
                new ViewHolderDone(convertView);
            }
            final ViewHolderDone holder = (ViewHolderDone) convertView.getTag();
            if (!TextUtils.isEmpty(mDataList.get(position).custMobile)) {
                holder.m_tv_customer_num.setText(mDataList.get(position).custMobile);
            }
            if (!TextUtils.isEmpty(mDataList.get(position).gName)) {
                holder.m_tv_customer_houses.setText(mDataList.get(position).gName);
            }
            if (!TextUtils.isEmpty(mDataList.get(position).custName)) {
                holder.m_tv_customer_name.setText((mDataList.get(position).custName.length() > 6 ?
                        mDataList.get(position).custName.substring(0, 5) + "..."
                        : mDataList.get(position).custName));
            }

            if (!TextUtils.isEmpty(mDataList.get(position).entrust)) {
                holder.m_iv_customer_show.setVisibility(mDataList.get(position).entrust.equals("1") ? View.VISIBLE : View.GONE);
            }
            if (mDataList.get(position).isInvisible == 1) {
                holder.m_iv_hide.setVisibility(View.VISIBLE);
            } else {
                holder.m_iv_hide.setVisibility(View.GONE);
            }
            holder.m_tv_customer_name.setTag(position);

            // The last update time is reformatted with the MM_DD_HH_MM_EN style; an empty value
            // leaves the view's text as it is.
            String time = mDataList.get(position).lastUpdateDate;
            if (!TextUtils.isEmpty(time)) {
                holder.m_rl_cl_done_time.setText(DateUtils.StringToString(time, DateUtils.DateStyle.MM_DD_HH_MM_EN));
            }
            // Only statuses 15, 35, 80 and 85 set a state text; any other status leaves the
            // previous text.
            switch (mDataList.get(position).roStatus) {
                case 15:
                    holder.m_rl_cl_done_state.setText("重客，客户无效");
                    break;
                case 35:
                    holder.m_rl_cl_done_state.setText("成交过期");
                    break;
                case 80:
                    holder.m_rl_cl_done_state.setText("已结佣");
                    break;
                case 85:
                    holder.m_rl_cl_done_state.setText("审核失败");
                    break;

            }
        }
        return convertView;
    }

    /**
     * 回调函数
     */
    public void setCustomerListener(CustomListener l) {
        // May be null; every click handler checks it before calling.
        mListener = l;
    }

    /**
     * Callbacks fired from row clicks, each given the row position read from the name view's tag.
     */
    public interface CustomListener {
        //拨打电话
        public void onCallPhone(String number, int position);

        //启动activity
        public void onStartActivity(int custid, int position);

        //重新报备客户
        public void onReport(int custId, int position);
    }

    /**
     * Holds the pending-layout views; the constructor tags the row view with the holder.
     */
    static class ViewHolder {

        public TextView m_tv_customer_name;//客户名称
        public TextView m_tv_customer_num;//客户电话
        public TextView m_tv_customer_houses;//楼盘名称
        public TextView m_tv_state;//状态
        public TextView m_tv_customer_left_time;//倒计时时间
        public ImageView m_tv_customer_dot;
        public TextView m_tv_left; //剩余 报备时间
        public ImageView m_iv_hide;//私客
        public ImageView m_iv_customer_show;
        public ImageView m_iv_cl_call;
        public RelativeLayout m_rl_item;

        public ViewHolder(View convertView) {
            m_tv_customer_dot = convertView.findViewById(R.id.m_tv_customer_dot);
            m_tv_customer_name = convertView.findViewById(R.id.m_tv_customer_name);
            m_tv_customer_num = convertView.findViewById(R.id.m_tv_customer_num);
            m_iv_hide = convertView.findViewById(R.id.m_iv_hide);
            m_iv_customer_show = convertView.findViewById(R.id.m_iv_customer_show);
            m_tv_customer_houses = convertView.findViewById(R.id.m_tv_customer_houses);
            m_tv_state = convertView.findViewById(R.id.m_tv_state);
            m_tv_left = convertView.findViewById(R.id.m_tv_left);
            m_tv_customer_left_time = convertView.findViewById(R.id.m_tv_customer_left_time);
            // The call button is found under the id m_tv_cl_call.
            m_iv_cl_call = convertView.findViewById(R.id.m_tv_cl_call);
            m_rl_item = convertView.findViewById(R.id.m_rl_item);
            convertView.setTag(this);
        }
    }

    /**
     * Holds the finished-layout views and registers itself as the row view's tag in the same way.
     */
    static class ViewHolderDone {

        public TextView m_tv_customer_name;//客户名称
        public TextView m_tv_customer_num;//客户电话
        public TextView m_tv_customer_houses;//楼盘名称
        public TextView m_rl_cl_done_state;//成功结束没
        public TextView m_rl_cl_done_time;//最后更新时间
        public RelativeLayout m_rl_item;
        public ImageView m_iv_hide;//私客
        public ImageView m_iv_customer_show;

        public ViewHolderDone(View convertView) {
            m_tv_customer_name = convertView.findViewById(R.id.m_tv_customer_name);
            m_tv_customer_num = convertView.findViewById(R.id.m_tv_customer_num);
            m_iv_hide = convertView.findViewById(R.id.m_iv_hide);
            m_iv_customer_show = convertView.findViewById(R.id.m_iv_customer_show);
            m_tv_customer_houses = convertView.findViewById(R.id.m_tv_customer_houses);
            m_rl_cl_done_state = convertView.findViewById(R.id.m_rl_cl_done_state);
            m_rl_cl_done_time = convertView.findViewById(R.id.m_rl_cl_done_time);
            m_rl_item = convertView.findViewById(R.id.m_rl_item);
            convertView.setTag(this);
        }
    }
}
