/*
 * Shows report orders as list rows. Each row has the gName text, a hidden marker, five progress
 * steps lit from roStatus, a status label and the last update time. getView inflates a row or
 * reuses one through a ViewHolder kept in the view tag. It greys every step through setNoState,
 * then runs two separate switches on the same status code: one lights the steps and one picks the
 * label. Row taps and taps on the customer link go to an optional ReportListener, and setDataList
 * swaps the backing list and redraws.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.utils.DateUtils;

import java.util.ArrayList;

public class CDReportListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied. getCount and getView read it directly, so it must not be
     * null, and changes made to it appear only after a notify call.
     */
    private ArrayList<ReportOrderList>mReportList;
    private ReportListener mListener;
    public CDReportListAdapter(Context context, ArrayList<ReportOrderList> reportList){
        mContext=context;
        mReportList=reportList;
    }

    /**
     * Replaces the backing list and asks the list view to rebind its visible rows.
     */
    public void setDataList(ArrayList<ReportOrderList> list){
        mReportList=list;
        notifyDataSetChanged();
    }
    /**
     * Callbacks fired from the click handlers built in getView.
     */
    public interface ReportListener {

        void onFlowState(int roId, int roStatus, String registerPhone);

        void onGoToDetail(int roId, int paymentEnable);

        void onGoToRelation(int roId);
    }

    @Override
    public int getCount() {
        return mReportList.size();
    }

    /**
     * May stay null. Every click handler checks for null and then does nothing.
     */
    public void setChangeStateListener(ReportListener mListener){
        this.mListener=mListener;
    }
    /**
     * Returns null here and 0 from getItemId for every row, so callers must read row data from the
     * list they supplied.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder mHolder;
        View item;
        // With no recycled view, inflate a row and cache its children in a ViewHolder stored as
        // the tag. The else branch reads that holder back, so each row view runs findViewById only
        // once.
        if(view==null){
            mHolder=new ViewHolder();

            item= LayoutInflater.from(mContext).inflate(R.layout.item_cd_report_list,null);
            mHolder.m_rl_item=item.findViewById(R.id.m_rl_item);
            mHolder.m_tv_cd_rl_name=item.findViewById(R.id.m_tv_cd_rl_name);
            mHolder.m_tv_cd_rl_state=item.findViewById(R.id.m_tv_cd_rl_state);

            mHolder.m_tv_cd_state=item.findViewById(R.id.m_tv_cd_state);
            mHolder.m_tv_cd_rl_report=item.findViewById(R.id.m_tv_cd_rl_report);
            mHolder.m_tv_cd_rl_visit=item.findViewById(R.id.m_tv_cd_rl_visit);
            mHolder.m_tv_cd_rl_reserve=item.findViewById(R.id.m_tv_cd_rl_reserve);
            mHolder.m_tv_cd_rl_deal=item.findViewById(R.id.m_tv_cd_rl_deal);
            mHolder.m_tv_cd_rl_charge=item.findViewById(R.id.m_tv_cd_rl_charge);

            mHolder.m_tv_cd_rl_state_time=item.findViewById(R.id.m_tv_cd_rl_state_time);
            mHolder.m_tv_cd_rl_customer=item.findViewById(R.id.m_tv_cd_rl_customer);
            mHolder.m_iv_cd_hide=item.findViewById(R.id.m_iv_cd_hide);

            item.setTag(mHolder);
        }else{
            item=view;
            mHolder=(ViewHolder)item.getTag();
        }
        //是否屏蔽
        if(mReportList.get(position).isInvisible==1){
            mHolder.m_iv_cd_hide.setVisibility(View.VISIBLE);
        }else{
            mHolder.m_iv_cd_hide.setVisibility(View.GONE);
        }

        //名字
        mHolder.m_tv_cd_rl_name.setText((mReportList.get(position).gName.length()>9) ? mReportList.get(position).gName.substring(0, 8) + "..." : mReportList.get(position).gName);
        //状态
         int  state= mReportList.get(position).roStatus;

         //顶部状态默认不显示
          mHolder.m_tv_cd_rl_state.setVisibility(View.GONE);
        // Listeners are set again on every bind so they capture this row's position. The customer
        // link passes roId to onGoToRelation.
        mHolder.m_tv_cd_rl_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGoToRelation(mReportList.get(position).roId );
                }
            }
        });
        // A tap on the whole row passes roId and paymentEnable to onGoToDetail.
        mHolder.m_rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGoToDetail(mReportList.get(position).roId, mReportList.get(position).paymentEnable);
                }
            }
        });
        // Recycled rows keep their old step backgrounds, so all steps are greyed before any are
        // lit. The customer link is shown by default, and only the first status group below hides
        // it again.
        setNoState(mHolder);
        mHolder.m_tv_cd_rl_customer.setVisibility(View.VISIBLE);
        // Steps light cumulatively. Codes 5, 10, 15, 20, 95 and 100 light only the report step and
        // hide the customer link. The 25–85 group lights report and visit. Codes 80 and 105 light
        // four steps and give charge its own background. A code in no case, such as 30, keeps
        // every step grey and the link visible.
        switch (state){
            case 5:
            case 10:
            case 15:
            case 20:
            case 95:
            case 100:
                //只点亮报备进度
                mHolder.m_tv_cd_rl_report.setBackgroundResource(R.drawable.cd_jindu);
                mHolder.m_tv_cd_rl_customer.setVisibility(View.GONE);

                break;
            case 25:
            case 35:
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
                mHolder.m_tv_cd_rl_report.setBackgroundResource(R.drawable.cd_jindu);

                mHolder.m_tv_cd_rl_visit.setBackgroundResource(R.drawable.cd_jindu);
                mHolder.m_tv_cd_rl_customer.setVisibility(View.VISIBLE);
                //认筹判断加颜色
                int paymentPerfect = mReportList.get(position).paymentPerfect;
                // A paymentPerfect of 1 or 2 also lights the reserve step. Any other value leaves
                // it grey from setNoState.
                switch (paymentPerfect) {
                    case 1:
                    case 2:
                        mHolder.m_tv_cd_rl_reserve.setBackgroundResource(R.drawable.cd_jindu);
                        break;
                }


                break;
            case 80:
            case 105:
                mHolder.m_tv_cd_rl_report.setBackgroundResource(R.drawable.cd_jindu);
                mHolder.m_tv_cd_rl_visit.setBackgroundResource(R.drawable.cd_jindu);
                mHolder.m_tv_cd_rl_reserve.setBackgroundResource(R.drawable.cd_jindu);
                mHolder.m_tv_cd_rl_deal.setBackgroundResource(R.drawable.cd_jindu);
                // The charge step uses bg_login_color rather than cd_jindu; its grey counterpart
                // in setNoState is bg_light_gray_color.
                mHolder.m_tv_cd_rl_charge.setBackgroundResource(R.drawable.bg_login_color);
                mHolder.m_tv_cd_rl_customer.setVisibility(View.VISIBLE);

                break;
        }

        // lastUpdateDate is reformatted to the MM_p_DD_HH_MM style and written to the time view at
        // the end of getView.
        String sTime= DateUtils.StringToString(mReportList.get(position).lastUpdateDate,DateUtils.DateStyle.MM_p_DD_HH_MM);
        //状态
        switch (state){
            case 5:
                mHolder.m_tv_cd_state.setText("待接收");
                break;
            case 10:
                mHolder.m_tv_cd_state.setText("已接收");
                break;
            case 15:
                mHolder.m_tv_cd_state.setText("重客，客户无效");
                break;
            case 20:
                mHolder.m_tv_cd_state.setText("到访过期");
                break;
            case 25:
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
                mHolder.m_tv_cd_state.setText("已到访");
                break;
            case 30:
            case 35:
                mHolder.m_tv_cd_state.setText("成交过期");
                break;
            case 80:
                mHolder.m_tv_cd_state.setText("已结佣");
                break;
            case 95:
            case 100:
                mHolder.m_tv_cd_state.setText("到访失效");
                break;
            case 105:
                mHolder.m_tv_cd_state.setText("结佣失效");
                break;

        }
        mHolder.m_tv_cd_rl_state_time.setText(sTime);
        return item;
    }
    /**
     * Holds the child views of one row view, stored in that view's tag.
     */
    static class ViewHolder{
        public RelativeLayout m_rl_item;
        public TextView m_tv_cd_rl_name ;
        public TextView m_tv_cd_rl_state ;

        public TextView m_tv_cd_state ;
        public TextView m_tv_cd_rl_report ;
        public TextView m_tv_cd_rl_visit ;
        public TextView m_tv_cd_rl_reserve ;
        public TextView m_tv_cd_rl_deal;
        public TextView m_tv_cd_rl_charge;

        public TextView m_tv_cd_rl_state_time ;
        public TextView m_tv_cd_rl_customer ;
        public ImageView m_iv_cd_hide ;

    }
    /**
     * Greys all five progress steps. The charge step uses a separate grey background instead of
     * cd_jindu_hui.
     */
    private void setNoState(ViewHolder mHolder){
        mHolder.m_tv_cd_rl_report.setBackgroundResource(R.drawable.cd_jindu_hui);
        mHolder.m_tv_cd_rl_visit.setBackgroundResource(R.drawable.cd_jindu_hui);
        mHolder.m_tv_cd_rl_reserve.setBackgroundResource(R.drawable.cd_jindu_hui);
        mHolder.m_tv_cd_rl_deal.setBackgroundResource(R.drawable.cd_jindu_hui);
        mHolder.m_tv_cd_rl_charge.setBackgroundResource(R.drawable.bg_light_gray_color);

    }
}
