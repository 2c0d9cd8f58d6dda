/*
 * Binds a list of customer report records to list rows in one of two layouts, chosen by the isDone
 * flag: an in-progress layout driven by each record's roStatus code, or a completed layout that
 * shows a final state label and a formatted time. getView reuses rows through holder objects,
 * which each holder stores as its row view's tag. It also writes the bound position as a tag on
 * the name view, so click handlers read the row's current position when tapped instead of the
 * position they were created with. In the in-progress layout, three switches on roStatus run in
 * turn, and a later switch can override visibility set by an earlier one. User actions reach the
 * host through a CustomListener, and clicks are ignored while no listener is set.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class NewCustomListAdapter extends BaseAdapter {
	public Intent intent;
	public Context mContext;
	/**
	 * Chooses the layout and holder type for every row; a recycled convertView is cast to the
	 * holder type of the current mode, so both must agree.
	 */
	public boolean isDone;
	/**
	 * The caller's list is stored by reference and read directly by getCount and getView, so
	 * changes the caller makes show up the next time rows are bound.
	 */
	public ArrayList<DoneReportList> mDataList;
	public CustomListener mListener;
	
	/**
	 * onReserve is fired by the action view of status 25 rows, onVisit by status 10, onReport by
	 * status 20, and onStartActivity by a tap on the whole row in either layout; each gets the
	 * position the row was last bound to.
	 */
	public interface CustomListener {
		public void onReserve(int roId, int position);
		public void onVisit(int roId, int custId, int position);
		public void onReport(int roId, int custId, int position);
		public void onStartActivity(int id, int position);
	}
	
	public NewCustomListAdapter(Context context, ArrayList<DoneReportList> mDataList, boolean isDone) {
		this.isDone = isDone;
		this.mContext = context;
		this.mDataList = mDataList;
	}
	
	/**
	 * Click handlers read mListener when the click happens, so a listener set after rows were
	 * bound still receives their clicks.
	 */
	public void setCustomerListener(CustomListener listener){
		mListener = listener;
	}
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final ViewHolderDone holderDone;
		View view;
		// Starts empty so that the time view is cleared rather than keeping a recycled row's text
		// when lastUpdateDate is empty.
		String lastUpdateTime = "";
		if (!isDone) {
			if (convertView == null) {
				// With a null parent the layout's root parameters are not applied against the list
				// when inflating.
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_cl_item_doing, null);
				holder = new ViewHolder(view);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// Hidden first because the row may be recycled; the first status switch, or the
			// remaining-days check for statuses 5 and 10, can turn it back on.
			holder.m_tv_customer_dot.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mDataList.get(position).custMobile)) {
				holder.m_tv_customer_num.setText(mDataList.get(position).custMobile);
			}
			if (!TextUtils.isEmpty(mDataList.get(position).gName)) {
				holder.m_tv_customer_houses.setText(mDataList.get(position).gName);
			}
			if (!TextUtils.isEmpty(mDataList.get(position).custName)) {
				// Names longer than six characters are cut to five plus "..."; a 7-character name
				// shows its first 5 characters and "...", while a 6-character name is shown whole.
				holder.m_tv_customer_name.setText((mDataList.get(position).custName.length() > 6? (mDataList.get(position).custName.substring(0,5) + "...") : mDataList.get(position).custName));
			}
			if (!TextUtils.isEmpty(mDataList.get(position).entrust)) {
				// Only the exact value "1" shows the icon; any other non-empty value hides it, and
				// an empty value leaves the visibility unchanged.
				holder.m_iv_customer_show.setVisibility(mDataList.get(position).entrust.equals("1") ? View.VISIBLE : View.GONE);
			}
			holder.tvSource.setVisibility(mDataList.get(position).isSourceFromZX()? View.VISIBLE : View.GONE);
			if (mDataList.get(position).isInvisible == 1) {//1是隐号，0是显号
				holder.m_iv_hide.setVisibility(View.VISIBLE);
			}else {
				holder.m_iv_hide.setVisibility(View.GONE);
			}
			// Read back by every click handler below to find which record this row currently
			// shows.
			holder.m_tv_customer_name.setTag(position);
			holder.m_tv_intent.setVisibility(View.GONE);
			String dealSafetyDate = mDataList.get(position).dealSafetyDate; 	  //签约安全期
			String reportSafetyDate = mDataList.get(position).reportSafetyDate;
			// 签约安全期不足8天时显示红点
			switch (mDataList.get(position).roStatus) {
			case 25:
			case 40:
			case 45:
			case 50:
			case 55:
			case 56:
			case 57:
				if (!TextUtils.isEmpty(dealSafetyDate)) {
					if (Math.abs(DateUtils.getIntervalHouseDays(DateUtils.StringToDate(dealSafetyDate), new Date())) < 8) {
						holder.m_tv_customer_dot.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
			// 按状态显示剩余天数或更新时间
			switch (mDataList.get(position).roStatus) {
			// Status 5 falls into case 10, so the day text, the visibility settings and the visit
			// label set there apply to it as well; the third switch then hides m_tv_event again
			// for status 5.
			case 5:
				if (!TextUtils.isEmpty(reportSafetyDate)) {
					int days = Math.abs(DateUtils.getIntervalHouseDays(DateUtils.StringToDate(reportSafetyDate), new Date()));
					String daysText = days + "天";
					SpannableStringBuilder builder = new SpannableStringBuilder("剩余" + daysText);  
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_hint_normal));
					// Colors only characters 0 and 1, the "剩余" prefix; the day count and "天" keep
					// the view's default color. A report safety date 3 days off gives "剩余3天", and
					// 3 < 4 also turns on the dot.
					builder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
					holder.m_rl_cl_day.setText(builder);
					if(days < 4){
						holder.m_tv_customer_dot.setVisibility(View.VISIBLE);
					}
				}
				holder.m_rl_cl_time.setVisibility(View.GONE);
				holder.m_tv_event.setVisibility(View.GONE);
				holder.m_rl_cl_day.setVisibility(View.VISIBLE);
				holder.m_tv_state_add.setVisibility(View.GONE);
				holder.m_tv_state.setVisibility(View.VISIBLE);
				// 继续执行 case 10
			case 10:
				if (!TextUtils.isEmpty(reportSafetyDate)) {
					int days = Math.abs(DateUtils.getIntervalHouseDays(DateUtils.StringToDate(reportSafetyDate), new Date()));
					String daysText = days + "天";
					SpannableStringBuilder builder = new SpannableStringBuilder("剩余" + daysText);  
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_hint_normal));
					builder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
					holder.m_rl_cl_day.setText(builder);
					if(days < 4){
						holder.m_tv_customer_dot.setVisibility(View.VISIBLE);
					}
				}
				holder.m_rl_cl_time.setVisibility(View.GONE);
				holder.m_tv_event.setText("到访");
				holder.m_tv_event.setVisibility(View.VISIBLE);
				holder.m_rl_cl_day.setVisibility(View.VISIBLE);
				holder.m_tv_state_add.setVisibility(View.GONE);
				holder.m_tv_state.setVisibility(View.VISIBLE);
				break;
			// The action label and the expired day text for this status are set in the third
			// switch.
			case 20:
				holder.m_rl_cl_time.setVisibility(View.GONE);
				holder.m_tv_event.setVisibility(View.VISIBLE);
				holder.m_rl_cl_day.setVisibility(View.VISIBLE);
				holder.m_tv_state_add.setVisibility(View.GONE);
				holder.m_tv_state.setVisibility(View.GONE);
				break;
			// Sets the action label and handler for every status 25 row; the third switch decides
			// whether that action is visible, based on paymentPerfect.
			case 25:
				holder.m_tv_state_add.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(dealSafetyDate)) {
					String daysText = String.valueOf(Math.abs(DateUtils.getIntervalHouseDays(DateUtils.StringToDate(dealSafetyDate), new Date()))) + "天";
					SpannableStringBuilder builder = new SpannableStringBuilder("剩余" + daysText);  
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_hint_normal));
					builder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
					holder.m_rl_cl_day.setText(builder);
				}
				holder.m_tv_event.setText("下定");
				// A new handler is attached on each bind and replaces the one from the row's
				// previous item.
				holder.m_tv_event.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Taken from the name view's tag at click time, so a recycled row reports
						// the position it was last bound to.
						int pos = (Integer) holder.m_tv_customer_name.getTag();
						// Skips the callback if the list has shrunk since binding, which would
						// make pos out of range.
						if (mDataList.size() > pos && mListener != null) {
							mListener.onReserve(mDataList.get(pos).roId, pos);
						}
					}
				});
				break;
			// Statuses in this group show the last update time in place of the remaining-days text
			// and hide the action view.
			case 40:
			case 41:
			case 45:
			case 50:
			case 55:
			case 56:
			case 57:
			case 60:
			case 61:
			case 65:
			case 70:
			case 75:
			case 76:
			case 77:
			case 85:
				holder.m_tv_event.setVisibility(View.GONE);
				holder.m_tv_state_add.setVisibility(View.GONE);
				holder.m_tv_state.setVisibility(View.VISIBLE);
				holder.m_rl_cl_time.setVisibility(View.VISIBLE);
				holder.m_rl_cl_day.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(mDataList.get(position).lastUpdateDate)) {
					// Needs lastUpdateDate to be at least 16 characters long, or substring throws.
					// Characters 5 to 9 become the month and day with "." in place of "-",
					// followed by characters 10 to 15 for the time part.
					lastUpdateTime = mDataList.get(position).lastUpdateDate.substring(5,10).replace("-", ".") + " " + mDataList.get(position).lastUpdateDate.substring(10,16);
				}
				holder.m_rl_cl_time.setText(lastUpdateTime);
				break;
			}
			// 状态文字及颜色
			switch (mDataList.get(position).roStatus) {
			// Sets the state label and color last, so it decides the final visibility for statuses
			// 5 and 25.
			case 5:
				holder.m_tv_state.setText("待接收");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_theme));
				holder.m_tv_event.setVisibility(View.GONE);
				break;
			case 10:
				holder.m_tv_state.setText("已接收");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green));
				// Status 10 is the only status whose action calls onVisit; the "到访" label was set
				// in the second switch.
				holder.m_tv_event.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int pos = (Integer) holder.m_tv_customer_name.getTag();
						if (mDataList.size() > pos && mListener != null) {
							mListener.onVisit(mDataList.get(pos).roId, mDataList.get(pos).custId, pos);
						}
					}
				});
				break;
			case 15:
				holder.m_tv_state.setText("重客，客户无效");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break;
			case 20:
				holder.m_tv_event.setText("重新报备");
				holder.m_rl_cl_day.setText("到访过期");
				holder.m_tv_event.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int pos = (Integer) holder.m_tv_customer_name.getTag();
						if (mDataList.size() > pos && mListener != null) {
							mListener.onReport(mDataList.get(pos).roId, mDataList.get(pos).custId, pos);
						}
					}
				});
				break;
			case 25:
				// Any paymentPerfect value other than 1 or 2 keeps the remaining-days text and the
				// reserve action and hides the state label. The break inside the if leaves the
				// whole switch, so the else path below runs only for 1 or 2.
				if (mDataList.get(position).paymentPerfect != 1 && mDataList.get(position).paymentPerfect != 2) {
					holder.m_rl_cl_time.setVisibility(View.GONE);
					holder.m_rl_cl_day.setVisibility(View.VISIBLE);
					holder.m_tv_event.setVisibility(View.VISIBLE);
					holder.m_tv_state.setVisibility(View.GONE);
					holder.m_tv_state.setText("已到访");
					holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_theme));
					holder.m_tv_intent.setVisibility(View.GONE);
					break;
				}
				holder.m_rl_cl_time.setVisibility(View.VISIBLE);
				holder.m_rl_cl_day.setVisibility(View.GONE);
				holder.m_tv_event.setVisibility(View.GONE);
				holder.m_tv_state.setVisibility(View.VISIBLE);
				holder.m_tv_state.setText("已下定");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green));
				if (!TextUtils.isEmpty(mDataList.get(position).lastUpdateDate)) {
					lastUpdateTime = mDataList.get(position).lastUpdateDate.substring(5,10).replace("-", ".") + " " + mDataList.get(position).lastUpdateDate.substring(10,16);
				}
				holder.m_rl_cl_time.setText(lastUpdateTime);
				break;
			case 35:
				holder.m_tv_state.setText("成交过期");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break;  
			case 40:
				// The same paymentPerfect test as status 25 chooses between the pending and
				// reserved labels; this status changes only text and color, not visibility.
				if (mDataList.get(position).paymentPerfect != 1 && mDataList.get(position).paymentPerfect != 2) {
					holder.m_tv_state.setText("待确认");
					holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_theme));
					break;
				}
				holder.m_tv_state.setText("已下定");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green));
				break;
			case 41:
				holder.m_tv_state.setText("下定退回");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break;
			case 45:
			case 55:
			case 65:
			case 75:
				holder.m_tv_state.setText("审核中");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
				break;
			case 50:
				holder.m_tv_state.setText("审核中");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
				break; 
			case 56:
				// A dealPerfect of 1 or 2 changes only the label text; the color is green either
				// way.
				if (mDataList.get(position).dealPerfect != 1 && mDataList.get(position).dealPerfect != 2) {
					holder.m_tv_state.setText("审核通过");
				}else {
					holder.m_tv_state.setText("已成交");
				}
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green));
				break; 
			case 57:
			case 77:
				holder.m_tv_state.setText("审核中");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
				break; 
			case 60:
				// A dealPerfect other than 1 or 2 gives the pending label in theme color; 1 or 2
				// gives the closed-deal label in green.
				if (mDataList.get(position).dealPerfect != 1 && mDataList.get(position).dealPerfect != 2) {
					holder.m_tv_state.setText("待确认");
					holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_theme));
					break;
				}
				holder.m_tv_state.setText("已成交");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green));
				break;
			case 61:
				holder.m_tv_state.setText("成交退回");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break; 
			case 70:
				holder.m_tv_state.setText("审核中");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
				break; 
			case 76:
			case 85:
				holder.m_tv_state.setText("待结佣");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_theme));
				break;
			case 80:
				holder.m_tv_state.setText("已结佣");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break;
			case 95:
				holder.m_tv_state.setText("到访失效");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break;
			case 100:
				holder.m_tv_state.setText("到访失效");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break;
			case 105:
				holder.m_tv_state.setText("结佣失效");
				holder.m_tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
				break;
			}
			
			// The whole row opens the customer's details through onStartActivity with custId; this
			// is the only handler that logs an analytics event.
			holder.m_rl_item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int pos = (Integer) holder.m_tv_customer_name.getTag();
					if (mDataList.size() > pos && mListener != null) {
						// Logged only when the guard passes, just before the callback.
						MobclickAgent.onEvent(mContext, "38");
						mListener.onStartActivity(mDataList.get(pos).custId, pos);
					}
				}
			});
		} else {
			if (convertView == null) {
				// The completed layout needs its own holder type, so rows from the two modes
				// cannot be exchanged.
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_cl_item_done, null);
				holderDone = new ViewHolderDone(view);
			} else {
				view = convertView;
				holderDone = (ViewHolderDone) view.getTag();
			}

			if (!TextUtils.isEmpty(mDataList.get(position).custMobile)) {
				holderDone.m_tv_customer_num.setText(mDataList.get(position).custMobile);
			}
			if (!TextUtils.isEmpty(mDataList.get(position).gName)) {
				holderDone.m_tv_customer_houses.setText(mDataList.get(position).gName);
			}
			if (!TextUtils.isEmpty(mDataList.get(position).custName)) {
				holderDone.m_tv_customer_name.setText((mDataList.get(position).custName.length() > 6? (mDataList.get(position).custName.substring(0,5) + "...") : mDataList.get(position).custName));
			}
			if (!TextUtils.isEmpty(mDataList.get(position).entrust)) {
				holderDone.m_iv_customer_show.setVisibility(mDataList.get(position).entrust.equals("1") ? View.VISIBLE : View.GONE);
			}
			holderDone.tvSource.setVisibility(mDataList.get(position).isSourceFromZX()? View.VISIBLE : View.GONE);
			if (mDataList.get(position).isInvisible == 1) {//1是隐号，0是显号
				holderDone.m_iv_hide.setVisibility(View.VISIBLE);
			}else {
				holderDone.m_iv_hide.setVisibility(View.GONE);
			}
			holderDone.m_tv_customer_name.setTag(position);
			//显示最后跟进时间
			lastUpdateTime = mDataList.get(position).lastUpdateDate;
			if (!TextUtils.isEmpty(lastUpdateTime)) {
				holderDone.m_rl_cl_done_time.setText(DateUtils.StringToString(lastUpdateTime, DateUtils.DateStyle.MM_DD_HH_MM_EN));
			} else {
				holderDone.m_rl_cl_done_time.setText("");
			}
			// Hidden by default and shown only for status 95; the reset is needed because recycled
			// rows may come from a status 95 item.
			holderDone.m_tv_done_report.setVisibility(View.GONE);
			// Statuses not listed here leave the state view with whatever text it already had.
			switch (mDataList.get(position).roStatus) {
			case 15:
				holderDone.m_rl_cl_done_state.setText("重客，客户无效");
				break;
			case 20:
				
				holderDone.m_rl_cl_done_state.setText("到访过期");
				break;
			case 35:
				holderDone.m_rl_cl_done_state.setText("成交过期");
				break;
			case 80:
				holderDone.m_rl_cl_done_state.setText("已结佣");
				break;
			case 95:
				holderDone.m_rl_cl_done_state.setText("到访失效");
				holderDone.m_tv_done_report.setVisibility(View.VISIBLE);
				break;
			case 100:
				holderDone.m_rl_cl_done_state.setText("到访失效");
				break;
			case 105:
				holderDone.m_rl_cl_done_state.setText("结佣失效");
				break;
			}
			
			holderDone.m_rl_done_item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int pos = (Integer) holderDone.m_tv_customer_name.getTag();
					if (mDataList.size() > pos && mListener != null) {
						MobclickAgent.onEvent(mContext, "38");
						mListener.onStartActivity(mDataList.get(pos).custId, pos);
					}
				}
			});
		}

		return view;
	}

	/**
	 * Caches the completed layout's child views so findViewById runs once per inflated row rather
	 * than on every bind.
	 */
	static class ViewHolderDone {
		public TextView m_tv_customer_name;
		public TextView m_tv_customer_num;
		public TextView tvSource;
		public ImageView m_iv_hide;
		public ImageView m_iv_customer_show;
		public TextView m_tv_customer_houses;
		public TextView m_rl_cl_done_state;
		public TextView m_rl_cl_done_time;
		public TextView m_tv_done_report;
		public RelativeLayout m_rl_done_item;

		public ViewHolderDone(View view) {
			m_tv_customer_name = view.findViewById(R.id.m_tv_customer_name);
			m_tv_customer_num = view.findViewById(R.id.m_tv_customer_num);
			tvSource = view.findViewById(R.id.tv_source);
			m_iv_hide = view.findViewById(R.id.m_iv_hide);
			m_iv_customer_show = view.findViewById(R.id.m_iv_customer_show);
			m_tv_customer_houses = view.findViewById(R.id.m_tv_customer_houses);
			m_rl_cl_done_state = view.findViewById(R.id.m_rl_cl_done_state);
			m_rl_cl_done_time = view.findViewById(R.id.m_rl_cl_done_time);
			m_tv_done_report = view.findViewById(R.id.m_tv_done_report);
			m_rl_done_item = view.findViewById(R.id.m_rl_done_item);
			// getView finds this holder again by casting the recycled view's tag, so this call
			// must remain in the constructor.
			view.setTag(this);
		}
	}

	/**
	 * Caches the in-progress layout's child views; each field is looked up once when the row is
	 * inflated.
	 */
	static class ViewHolder {
		public ImageView m_tv_customer_dot;
		public TextView m_tv_customer_name;
		public TextView m_tv_customer_num;
		public ImageView m_iv_hide;
		public TextView tvSource;
		public ImageView m_iv_customer_show;
		public TextView m_tv_customer_houses;
		public TextView m_tv_state;
		public TextView m_tv_state_add;
		public TextView m_rl_cl_day;
		public TextView m_rl_cl_time;
		public TextView m_tv_event;
		public TextView m_tv_intent;
		public RelativeLayout m_rl_item;

		public ViewHolder(View view) {
			m_tv_customer_dot = view.findViewById(R.id.m_tv_customer_dot);
			m_tv_customer_name = view.findViewById(R.id.m_tv_customer_name);
			m_tv_customer_num = view.findViewById(R.id.m_tv_customer_num);
			m_iv_hide = view.findViewById(R.id.m_iv_hide);
			tvSource = view.findViewById(R.id.tv_source);
			m_iv_customer_show = view.findViewById(R.id.m_iv_customer_show);
			m_tv_customer_houses = view.findViewById(R.id.m_tv_customer_houses);
			// The state label is looked up by R.id.m_rl_cl_state, not by an id matching the field
			// name.
			m_tv_state = view.findViewById(R.id.m_rl_cl_state);

			m_tv_state_add = view.findViewById(R.id.m_tv_state_add);

			m_rl_cl_day = view.findViewById(R.id.m_rl_cl_day);
			m_rl_cl_time = view.findViewById(R.id.m_rl_cl_time);
			m_tv_event = view.findViewById(R.id.m_tv_event);
			m_tv_intent = view.findViewById(R.id.m_tv_customer_intent);
			m_rl_item = view.findViewById(R.id.m_rl_item);

			// The tag is how getView recovers the holder for a recycled convertView.
			view.setTag(this);
		}
	}
}
