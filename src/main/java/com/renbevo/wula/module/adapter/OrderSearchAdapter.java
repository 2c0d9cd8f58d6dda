/*
 * Fills a ListView row for each DoneReportList record with the customer name, mobile, garden name,
 * two marker icons, a status label and a remaining-time line. getView inflates a row once, keeps
 * its views in a ViewHolder stored as the row tag, and rebinds every field on each call so
 * recycled rows carry nothing over. A first switch on roStatus sets the label; a second switch on
 * the same code builds the time text, using initTime to turn a date string into a day count. Only
 * status 20 makes the label clickable, forwarding the record's roId, custId and position to the
 * registered OnOrderItemClickListener.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import java.util.ArrayList;
import java.util.Date;

public class OrderSearchAdapter extends BaseAdapter
{

	private Context mContext;
	/**
	 * Backing list held by reference; getCount and getView read it directly, so changes to it
	 * appear after notifyDataSetChanged.
	 */
	private ArrayList<DoneReportList> mData ;
	/**
	 * Receives reset clicks from status-20 rows; it may stay null, in which case those clicks do
	 * nothing.
	 */
	private OnOrderItemClickListener mListener;

	public OrderSearchAdapter(Context context, ArrayList<DoneReportList> list)
	{
		mContext = context;
		mData = list;
	}

	@Override
	public int getCount()
	{
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	/**
	 * Scratch value for the current row's time text; getView clears it to an empty string first,
	 * so no value passes from one row to the next.
	 */
	private String leftTime;

	@Override
	public View getView(int position, View itemView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (itemView == null)
		{
			itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_custom_list_done_report, null);
			holder = new ViewHolder(itemView);
		} else
		{
			holder = (ViewHolder) itemView.getTag();
		}
		String custName = mData.get(position).custName;
		// Names longer than five characters are cut to their first five plus "...", so a
		// seven-character name shows five characters followed by the dots.
		holder.m_tv_customer_name.setText(custName.length() > 5 ? custName.substring(0, 5) + "..." : custName);

		holder.m_tv_custom_num.setText(mData.get(position).custMobile);
		holder.m_tv_customer_houses.setText(mData.get(position).gName);

		// The delegation icon shows only when entrust is exactly "1"; an empty value or any other
		// text hides it.
		if (!TextUtils.isEmpty(mData.get(position).entrust))
		{
			holder.m_iv_hidden_report.setVisibility(mData.get(position).entrust.equals("1") ? View.VISIBLE : View.GONE);
		} else {
			holder.m_iv_hidden_report.setVisibility(View.GONE);
		}
		if (mData.get(position).isInvisible ==1){
			holder.m_iv_hide.setVisibility(View.VISIBLE);
		}else {
			holder.m_iv_hide.setVisibility(View.GONE);
		}



		// The label goes back to its plain look before the switch. A recycled row may come from a
		// status-20 row that had the white-on-button style and a click listener, and only case 20
		// sets those again.
		leftTime = "";
		holder.m_tv_custom_result.setTextColor(mContext.getResources().getColor(R.color.color_theme));
		holder.m_tv_custom_result.setBackgroundResource(R.drawable.white);
		holder.m_tv_custom_result.setOnClickListener(null);
		holder.m_tv_custom_result.setClickable(false);
		// Maps roStatus to label text, with several codes sharing one label; codes not listed here
		// set no text.
		switch (mData.get(position).roStatus)
		{
			case 5:
				holder.m_tv_custom_result.setText("待接收");
				break;
			case 10:
				holder.m_tv_custom_result.setText("已接收");
				break;
			case 15:
				holder.m_tv_custom_result.setText("重客，客户无效");
				break;
			case 20:
                // The listener captures this row's position and reads the record when clicked.
                // Setting it replaces any earlier listener on the recycled view.
                holder.m_tv_custom_result.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (mListener != null)
                            mListener.onResetClick(mData.get(position).roId, mData.get(position).custId, position);
                    }
                });
                holder.m_tv_custom_result.setText("重新报备");
                holder.m_tv_custom_result.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.m_tv_custom_result.setBackgroundResource(R.drawable.btn_login);
				break;
			case 25:
				int paymentPerfect = mData.get(position).paymentPerfect;
				// A paymentPerfect of 1 or 2 selects the deposit-placed, details-pending label
				// instead of the visited one.
				if (paymentPerfect == 1 || paymentPerfect == 2)
                {
                    holder.m_tv_custom_result.setText("已下定（待完善）");
                }
                else
                    holder.m_tv_custom_result.setText("已到访");
				break;
			case 30:
			case 35:
				holder.m_tv_custom_result.setText("成交过期");
				break;
			case 40:
				if (mData.get(position).paymentPerfect == 1 || mData.get(position).paymentPerfect == 2) {
					holder.m_tv_custom_result.setText("已下定（待完善）");
				} else{
					holder.m_tv_custom_result.setText("待确认");
				}
				break;
			case 45:
			case 55:
			case 65:
			case 75:
				holder.m_tv_custom_result.setText("审核中（业务）");
				break;
			case 50:
				holder.m_tv_custom_result.setText("审核中（财务）");
				break;
			case 56:
				// For status 56, a dealPerfect of 1 or 2 takes priority. Otherwise a paymentEnable
				// of 1 picks the finance-approved text and any other value the business-approved
				// text.
				if (mData.get(position).dealPerfect == 1 || mData.get(position).dealPerfect == 2) {
					holder.m_tv_custom_result.setText("已成交（待完善）");
				} else {
				    if (mData.get(position).paymentEnable == 1)
                    {
                        holder.m_tv_custom_result.setText("审核通过（财务）");
                    }
                    else
                    {
                        holder.m_tv_custom_result.setText("审核通过（业务）");
                    }
				}
				break;
			case 57:
			case 77:
				holder.m_tv_custom_result.setText("审核中（财务）");
				break;
			case 60:
				if (mData.get(position).dealPerfect == 1 || mData.get(position).dealPerfect == 2) {
					holder.m_tv_custom_result.setText("已成交（待完善）");
				} else {
					holder.m_tv_custom_result.setText("待确认");
				}
				break;
			case 70:
				holder.m_tv_custom_result.setText("审核中（财务）");
				break;
			case 76:
			case 85:
				holder.m_tv_custom_result.setText("待结佣");
				break;
			case 80:
				holder.m_tv_custom_result.setText("已结佣");
				break;
			case 95:
			case 100:
				holder.m_tv_custom_result.setText("到访失效");
				break;
			case 105:
				holder.m_tv_custom_result.setText("结佣失效");
				break;
		}
		// A second pass over roStatus builds leftTime; statuses not named here, such as 30, end
		// with an empty string.
		switch (mData.get(position).roStatus)
		{
			case 5:
			case 10:
				// Cases 5 and 10 have no break and continue into the case 25 code. Their
				// report-date count survives only if paymentPerfect is not 1 or 2 and
				// dealSafetyDate is empty; otherwise the deal-date count replaces it or it is
				// cleared.
				if (!TextUtils.isEmpty(mData.get(position).reportSafetyDate)) {
					leftTime = initTime(mData.get(position).reportSafetyDate) +"天";
				}
			case 25:  // 已到访也用保护日期计算

				int paymentPerfect = mData.get(position).paymentPerfect;
				if (paymentPerfect == 1 || paymentPerfect == 2)
				{
					leftTime = "";
				}
				else
				{
					if (!TextUtils.isEmpty(mData.get(position).dealSafetyDate)) {
						leftTime = initTime(mData.get(position).dealSafetyDate) + "天";
					}
				}
				break;
			case 20:
				leftTime = "到访过期";
				break;
			case 35:
				leftTime = "成交过期";
				break;
			default:
				leftTime = "";
				break;
		}

		// Text containing the day unit gets the prefix "剩余 ", with its first two characters in the
		// hint colour: "3天" becomes "剩余 3天" and only the two leading characters are tinted. Fixed
		// texts, such as the status-20 one, are shown unchanged.
		if (!TextUtils.isEmpty(leftTime))
		{
			if (leftTime.contains("天"))
            {
                SpannableStringBuilder ssb = new SpannableStringBuilder("剩余 " + leftTime);
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_hint_normal)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.m_tv_custom_left_time.setText(ssb);
            }
            else
                holder.m_tv_custom_left_time.setText(leftTime);
		}
		else
		{
			holder.m_tv_custom_left_time.setText(leftTime);
		}

		return itemView;
	}

	/**
	 * Parses the string with DateUtils and takes the day interval to now as an absolute value, so
	 * past and future dates both give a non-negative count.
	 */
	private int initTime(String reportSafetyDate)
	{
		return Math.abs(DateUtils.getIntervalHouseDays(DateUtils.StringToDate(reportSafetyDate), new Date()));
	}

	/**
	 * Looks up the row's views once. The constructor stores the holder as the view tag, which
	 * getView's recycled branch reads back.
	 */
	static class ViewHolder
	{
		private TextView m_tv_customer_name;
		private TextView m_tv_custom_num;
		private TextView m_tv_customer_houses;
		private TextView m_tv_custom_left_time;
		private TextView m_tv_custom_result;
		private ImageView m_iv_hidden_report;
		private ImageView m_iv_hide;
		public RelativeLayout m_rl_item;

		public ViewHolder(View view)
		{
			m_rl_item = view.findViewById(R.id.m_rl_item);
			m_iv_hidden_report = view.findViewById(R.id.m_iv_hidden_report);
			m_iv_hide = view.findViewById(R.id.m_iv_hide);
			m_tv_customer_name = view.findViewById(R.id.m_tv_customer_name);
			m_tv_custom_num = view.findViewById(R.id.m_tv_custom_num);
			m_tv_customer_houses = view.findViewById(R.id.m_tv_custom_houses);
			m_tv_custom_left_time = view.findViewById(R.id.m_tv_custom_left_time);
			m_tv_custom_result = view.findViewById(R.id.m_tv_custom_result);
			view.setTag(this);
		}
	}

	public void setOnOrderItemClickListener(OnOrderItemClickListener listener)
	{
		mListener = listener;
	}

	/**
	 * getView calls onResetClick from status-20 rows, passing the record's roId, custId and list
	 * position.
	 */
	public interface OnOrderItemClickListener
	{
		void onReserveClick(int position);

		void onResetClick(int roId, int custId, int position);
	}

}
