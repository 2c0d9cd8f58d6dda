/*
 * Shows a list of customer rows from one of two lists, picked once by the constructor flag. When
 * the flag is false, rows come from mData and show mobile, name, a letter grade, a trimmed
 * creation time and an index-letter header. When it is true, rows come from mCustData and the
 * grade and header views are hidden. In both modes the phone button opens the dialer for that
 * row's number, and tapping the row passes the position to the GoActivityListener. Row views are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class CustomSearchAdapter extends BaseAdapter {

    /**
     * Holds the Cindex most recently written into a section header during getView.
     */
    private String index = "";
    private Context mContext;
    private ArrayList<DoneReportList> mData;
    /**
     * True makes getCount and getView read mCustData; false makes them read mData.
     */
    private boolean mIsFromHouse;
    private GoActivityListener mListener;
    private String leftTime;
    ArrayList<DoneReportList> mCustData;


    /**
     * Receives the row position when a row's content area is tapped, whichever list is active.
     */
    public interface GoActivityListener{
        //跳转到详细列表
        public void onGoActivity(int position);
    }

    public void setGoActivityListener(GoActivityListener listener){
        this.mListener = listener;
    }

    /**
     * The isFromGarden argument becomes mIsFromHouse, and getCount and getView read only the list
     * that this flag selects.
     */
    public CustomSearchAdapter(Context context, ArrayList<DoneReportList> data, ArrayList<DoneReportList> custData,boolean isFromGarden) {
        this.mContext = context;
        this.mData = data;
        this.mCustData = custData;
        this.mIsFromHouse = isFromGarden;
    }

    @Override
    public int getCount() {
        // The count must come from the same list that getView indexes, or getView would read past
        // the end of the shorter list.
        if (mIsFromHouse) {
            return mCustData.size();
        }
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled view is passed in. The ViewHolder constructor
        // stores itself as the view's tag, which the cast on the next line relies on.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_custom_list_not_report, null);
            new ViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
            if(!mIsFromHouse){
                holder.m_tv_custom_num.setText(mData.get(position).CustMobile);
                holder.m_tv_customer_name.setText(mData.get(position).CustName);
                // Grades 0 to 3 map to A to D. Any other value clears the text, so a recycled row
                // does not keep the previous customer's grade.
                switch (mData.get(position).CustGrade) {
                    case 0:
                        holder.m_tv_cl_level.setText("A");
                        break;
                    case 1:
                        holder.m_tv_cl_level.setText("B");
                        break;
                    case 2:
                        holder.m_tv_cl_level.setText("C");
                        break;
                    case 3:
                        holder.m_tv_cl_level.setText("D");
                        break;
                    default:
                        holder.m_tv_cl_level.setText("");
                        break;
                }
                // Slices CustCrDate at fixed offsets, so it must be at least 16 characters. For a
                // string shaped yyyy-MM-dd HH:mm:ss, characters 5 to 9 give MM-dd, which becomes
                // MM/dd. Characters 10 to 15 give the separator plus HH:mm, so two spaces end up
                // between the date and the time.
                String timeSub = mData.get(position).CustCrDate.substring(5, 10).replace("-", "/") + " " + mData.get(position).CustCrDate.substring(10, 16);
                holder.m_tv_custom_left_time.setText(timeSub);

                // The position is stored on the phone button so that both click handlers can read
                // the row's current position. Because a recycled view is rebound, the tag always
                // reflects the latest bind.
                holder.m_ib_not_report_phone.setTag(position);
                holder.m_ib_not_report_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) holder.m_ib_not_report_phone.getTag();
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. FLAG_ACTIVITY_NEW_TASK lets startActivity work when
                        // mContext is not an Activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.get(tag).CustMobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                holder.rl_all_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row click reads the position from the phone button's tag, which was
                        // set during the same bind.
                        int tag = (int) holder.m_ib_not_report_phone.getTag();
                       if(mListener != null){
                           mListener.onGoActivity(tag);
                       }
                    }
                });


            // Shows the header letter only on the first row of each run of equal Cindex values, so
            // mData is expected to be grouped by Cindex. For Cindex values A, A, B, headers appear
            // on rows 0 and 2.
            if(position != 0 && mData.get(position - 1).Cindex.equals(mData.get(position).Cindex)){
                holder.m_tv_first_word.setVisibility(View.GONE);
            }else{
                holder.m_tv_first_word.setVisibility(View.VISIBLE);
                index = mData.get(position).Cindex;
                holder.m_tv_first_word.setText(index);
            }

        } else {

                // The grade and index-letter views carry no data for mCustData rows, so they are
                // hidden.
                holder.m_tv_cl_level.setVisibility(View.GONE);
                holder.m_tv_first_word.setVisibility(View.GONE);

                // Empty or null fields set an empty string explicitly so that a recycled row does
                // not keep the previous customer's text.
                if(!TextUtils.isEmpty(mCustData.get(position).custMobile)){
                    holder.m_tv_custom_num.setText(mCustData.get(position).custMobile);
                }else{
                    holder.m_tv_custom_num.setText("");
                }

                if(!TextUtils.isEmpty(mCustData.get(position).custName)){
                    holder.m_tv_customer_name.setText(mCustData.get(position).custName);
                }else{
                    holder.m_tv_customer_name.setText("");
                }

                if(!TextUtils.isEmpty(mCustData.get(position).createDate)){
                    // DateUtils reformats the stored createDate into the MM_DD_HH_MM_EN style.
                    holder.m_tv_custom_left_time.setText(DateUtils.StringToString(mCustData.get(position).createDate, DateUtils.DateStyle.MM_DD_HH_MM_EN));
                }else{
                    holder.m_tv_custom_left_time.setText("");
                }



                holder.m_ib_not_report_phone.setTag(position);
                holder.m_ib_not_report_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) holder.m_ib_not_report_phone.getTag();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCustData.get(tag).custMobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                holder.rl_all_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) holder.m_ib_not_report_phone.getTag();
                       if(mListener != null){
                           mListener.onGoActivity(tag);
                       }
                    }
                });
        }
        return convertView;
    }

    /**
     * Caches the row's child views once per inflated layout so that rebinding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder {

        private TextView m_tv_first_word;
        private TextView m_tv_customer_name;
        private TextView m_tv_custom_num;
        private TextView m_tv_cl_level;
        private TextView m_tv_custom_left_time;
        private ImageButton m_ib_not_report_phone;
        public RelativeLayout rl_all_content;


        public ViewHolder(View item) {
            rl_all_content = item.findViewById(R.id.rl_all_content);
            m_tv_first_word = item.findViewById(R.id.m_tv_first_word);
            m_tv_customer_name = item.findViewById(R.id.m_tv_customer_name);
            m_tv_custom_num = item.findViewById(R.id.m_tv_customer_num);
            m_tv_cl_level = item.findViewById(R.id.m_tv_cl_level);
            m_tv_custom_left_time = item.findViewById(R.id.m_tv_customer_time);
            m_ib_not_report_phone = item.findViewById(R.id.m_ib_not_report_phone);
            item.setTag(this);
        }
    }

    /**
     * 返回报备天数或者到访天数
     */
    private int initTime(String str) {
        // Takes the absolute value of the day interval between the parsed date and now, so past
        // and future dates both yield a non-negative count.
        int time = DateUtils.getIntervalHouseDays(DateUtils.StringToDate(str), new Date());

        return Math.abs(time);
    }

}
