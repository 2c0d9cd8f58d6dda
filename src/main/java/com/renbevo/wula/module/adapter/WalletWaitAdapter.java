/*
 * Lists frozen-commission orders. Each row shows the reformatted creation date, the full frozen
 * amount, 80 percent of that amount with a plus sign, and a fixed action label. Rows are recycled,
 * and the holder is found through the view tag that ViewHolder sets.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;

import java.util.List;

public class WalletWaitAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReportOrderList> mDataList;

    public WalletWaitAdapter(Context mContext, List<ReportOrderList> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Exposes neither the record nor its position; this method and getItemId both return
        // constants.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_wait_wallet, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(view);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        ReportOrderList data = mDataList.get(i);

        if (!TextUtils.isEmpty(data.createDate)) {
            holder.itemTvDate.setText(DateUtils.StringToString(data.createDate, DateUtils.DateStyle.YYYY_p_MM_p_DD_HH_MM));

        } else {
            // Cleared so that a recycled row does not keep the previous record's date.
            holder.itemTvDate.setText("");
        }

        // This formatted string is parsed again below, so the 80 percent figure comes from the
        // formatted value rather than from the raw frozenMoney.
        String money = CommonUtil.formatStr(data.frozenMoney);
        holder.itemTaxTvRmb.setText(money);

        //显示80%的金额
        if (CommonUtil.isFolat(money)) {
            // For example, "10.00" parses to 10.0, and 8.0 goes to formatStr. If money fails
            // isFolat, itemTvRmb is not set for this row.
            double frozenMoney = Double.parseDouble(money) * 0.8;
            holder.itemTvRmb.setText("+" + CommonUtil.formatStr(frozenMoney));
        }
        holder.itemTvAction.setText("冻结佣金");
        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.item_tv_date)
        TextView itemTvDate;
        @BindView(R.id.item_tv_action)
        TextView itemTvAction;
        @BindView(R.id.item_tv_rmb)
        TextView itemTvRmb;
        @BindView(R.id.item_tax_tv_rmb)
        TextView itemTaxTvRmb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }
}
