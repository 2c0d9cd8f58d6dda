/*
 * Shows one of four invitation lists (registrations, reports, visits or deals) in a single list.
 * Every row uses the layout chosen by setAdapterViewType. onCreateDefViewHolder inflates the
 * layout for that type, and convert sends each item to a binder by both view type and item class.
 * Report rows can be expanded or collapsed, and that state sits in a SparseBooleanArray keyed by
 * layout position, read both when binding and when the toggle is tapped.
 */
package com.renbevo.wula.module.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.InviterList;
import com.renbevo.wula.entity.InviterOrderAbs;
import com.renbevo.wula.entity.InviterOrderModel;
import com.renbevo.wula.utils.SpanUtils;

/**
 * 邀请列表
 */
public class InviteAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public static final int REGISTER = 0;
    public static final int REPORT = 1;
    public static final int VISIT = 2;
    public static final int DEAL = 3;
    private int adapterViewType;

    /**
     * Switching type first empties the current data, because items of the old type would not match
     * the new row layout; the new list has to be loaded afterwards.
     */
    public void setAdapterViewType(int adapterViewType) {
        this.adapterViewType = adapterViewType;
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row takes the current adapter type, whatever its position.
        return adapterViewType;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == REGISTER) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invite_register, parent, false));
        } else if (viewType == REPORT) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invite_report, parent, false));
        } else if (viewType == VISIT || viewType == DEAL) {
            // Visit and deal rows share one layout and differ only in the time line their binders
            // write.
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invite_deal, parent, false));
        }
        // Any other type falls back to the base adapter's default view holder.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    public InviteAdapter() {
        super(null);
    }

    /**
     * Expanded flags for report rows, keyed by layout position; a missing key reads as false,
     * meaning collapsed.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // An item is bound only when its class matches the current type. VISIT and DEAL both
        // expect InviterOrderModel; any other pairing leaves the row as inflated.
        if (helper.getItemViewType() == REGISTER && item instanceof InviterList) {
            //注册信息
            convertRegister(helper, (InviterList) item);
        } else if (helper.getItemViewType() == REPORT && item instanceof InviterOrderAbs) {
            //报备信息
            convertReport(helper, (InviterOrderAbs) item);
        } else if (item instanceof InviterOrderModel) {
            if (helper.getItemViewType() == VISIT)
                convertVisit(helper, (InviterOrderModel) item);
            else if (helper.getItemViewType() == DEAL) {
                convertDeal(helper, (InviterOrderModel) item);
            }
        }
    }

    private void convertRegister(BaseViewHolder helper, InviterList item) {
        helper.setText(R.id.tv_mobile, item.getUaMobile())
                .setText(R.id.tv_time, "注册时间：" + item.getUaDate());
        // In BaseQuickAdapter, setGone(id, true) shows the view and false sets it GONE, so tv_auth
        // shows only for audited users and tv_register only for identity-audited ones.
        if (item.isAudit())
            helper.setGone(R.id.tv_auth, true);
        else
            helper.setGone(R.id.tv_auth, false);
        if (item.isIdentityAudit())
            helper.setGone(R.id.tv_register, true);
        else
            helper.setGone(R.id.tv_register, false);
    }

    private void convertVisit(BaseViewHolder helper, InviterOrderModel item) {
        helper.setText(R.id.tv_mobile, item.uaMobile + " " + item.uaName);
        //billed，visit，deal还有不同
        SpanUtils spanUtils = new SpanUtils();
        // Builds three lines: project name, customer name and phone, then the visit time.
        spanUtils.appendLine(item.gName)
                .appendLine(item.custName + " " + item.custMobile)
                .append("到访时间: " + item.visitDate);
        helper.setText(R.id.tv_info, spanUtils.create());
    }


    private void convertDeal(BaseViewHolder baseViewHolder, InviterOrderModel item) {
        baseViewHolder.setText(R.id.tv_mobile, item.uaMobile + " " + item.uaName);
        //billed，visit，deal还有不同
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.appendLine(item.gName)
                .appendLine(item.custName + " " + item.custMobile)
                .append("成交时间: " + item.dealDate);
        baseViewHolder.setText(R.id.tv_info, spanUtils.create());
    }


    private void convertReport(final BaseViewHolder helper, final InviterOrderAbs item) {
        helper.setText(R.id.tv_mobile, item.uaMobile +" "+item.uaName);
        final TextView tvExplain = helper.getView(R.id.tv_explain);
        final TextView tvInfo = helper.getView(R.id.tv_info);
        // Restores this row's saved state on every bind, since a recycled view may carry another
        // row's line limit and label.
        if (sparseBooleanArray.get(helper.getLayoutPosition())) {
            tvInfo.setMaxLines(Integer.MAX_VALUE);
            tvExplain.setText("收起");
        } else {
            tvInfo.setMaxLines(3);
            tvExplain.setText("展开");
        }
        // Each report entry adds three lines, and the entries follow one another directly. The
        // "\n" before each later entry ends the previous time line, which has no break of its own.
        // Example: two entries give six lines, so the collapsed three-line view shows only the
        // first.
        if (item.repDetailArr != null) {
            SpanUtils spanUtils = new SpanUtils();
            for (int i = 0; i < item.repDetailArr.size(); i++) {
                if (i > 0) {
                    spanUtils.append("\n");
                }
                InviterOrderModel model = item.repDetailArr.get(i);
                spanUtils.appendLine(model.gName)
                        .appendLine(model.custName + " " + model.custMobile)
                        .append("报备时间: " + model.repDate);
            }
            tvInfo.setText(spanUtils.create());
        } else {
            // With no details, the text is cleared so a recycled view shows no old entries.
            tvInfo.setText("");
        }
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so the flag stays with
                // the row even if it has moved.
                if (sparseBooleanArray.get(helper.getLayoutPosition())) {
                    sparseBooleanArray.put(helper.getLayoutPosition(), false);
                    tvInfo.setMaxLines(3);
                    tvExplain.setText("展开");
                } else {
                    sparseBooleanArray.put(helper.getLayoutPosition(), true);
                    tvInfo.setMaxLines(Integer.MAX_VALUE);
                    tvExplain.setText("收起");
                }
            }
        });
    }
}
