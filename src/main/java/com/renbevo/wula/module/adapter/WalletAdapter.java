/*
 * Shows wallet records in a BaseAdapter list. Each row gets a date line with a category prefix, an
 * action text read from a string array, and a signed, coloured amount. getView reuses recycled row
 * views and finds their holder through the view tag, which ViewHolder sets when it is created. The
 * action labels are loaded once in the constructor and indexed directly by the record's
 * getWAmountRType() code.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.WalletList;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;

import java.util.List;

public class WalletAdapter extends BaseAdapter {

    private Context mContext;
    private List<WalletList> mDataList;
    /**
     * Indexed by the type code itself, so array position must match the code; for example, code 5
     * reads element 5.
     */
    private String[] walletTypeArr;

    public WalletAdapter(Context mContext, List<WalletList> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.walletTypeArr = mContext.getResources().getStringArray(R.array.wallet_type_item);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the WalletList stored at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so layout params on the layout's root element are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_wallet, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(view);
        }

        // A recycled view was returned earlier by this method, so it already carries a ViewHolder
        // tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        WalletList data = mDataList.get(i);
        StringBuilder sb = new StringBuilder();
        // Picks a prefix followed by a space from the type code. Codes that are not listed, such
        // as 0 or 19, add no prefix, and the date stands alone.
        switch (data.getWAmountRType()) {
            case 17:
            case 18:
            case 1:
            case 21://提现
            case 23:
                sb.append("提现 ");
                break;
            case 22:
            case 2:
            case 3:
            case 4://(佣金)
                sb.append("佣金 ");
                break;
            case 5:
            case 24://(退款)
                sb.append("退款 ");
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16://(红包)
            case 20:
            case 25:
            case 26:
                sb.append("红包 ");
                break;
        }

        // An empty or null date leaves only the prefix. Otherwise the date is reformatted to
        // YYYY_p_MM_p_DD_HH_MM and appended after the space.
        if (!TextUtils.isEmpty(data.getWCreateDate())) {
            String date = DateUtils.StringToString(data.getWCreateDate(), DateUtils
                    .DateStyle.YYYY_p_MM_p_DD_HH_MM);
            sb.append(date);

        }
        holder.itemTvDate.setText(sb.toString());

        // Keeps the array index inside the array. A code equal to or past the array length gives
        // empty action text instead of an exception.
        if (data.getWAmountRType() < walletTypeArr.length) {
            String action = walletTypeArr[data.getWAmountRType()];

            if (!TextUtils.isEmpty(data.getWComment())) {
                // The comment is joined to the label with " - ", for example label, then " - ",
                // then comment.
                action += " - " + data.getWComment();
            }

            holder.itemTvAction.setText(action);
        } else {
            holder.itemTvAction.setText("");
        }

        // Type 1 shows a "+" and red text; type 2 shows no sign and grey text. Any other value
        // sets neither the text nor the colour here.
        if (data.getWAmountType() == 1) {
            holder.itemTvRmb.setText("+" + CommonUtil.formatStr(data.getWAmount()));
            holder.itemTvRmb.setTextColor(Color.parseColor("#FF2320"));
        } else if (data.getWAmountType() == 2) {
            holder.itemTvRmb.setText(CommonUtil.formatStr(data.getWAmount()));
            holder.itemTvRmb.setTextColor(Color.parseColor("#666666"));
        }

        return view;
    }

    /**
     * Holds the three row TextViews. Building one binds the fields from the view and stores the
     * holder as the view's tag.
     */
    static
    class ViewHolder {
        @BindView(R.id.item_tv_date)
        TextView itemTvDate;
        @BindView(R.id.item_tv_action)
        TextView itemTvAction;
        @BindView(R.id.item_tv_rmb)
        TextView itemTvRmb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // getView reads the holder back from this tag. Without it, the cast there would yield
            // null.
            view.setTag(this);
        }

    }
}
