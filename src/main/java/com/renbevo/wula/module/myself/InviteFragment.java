/*
 * Shows a fixed list of invited users that is handed in at creation, and shares an invitation
 * link. getInstance packs a flag and the list into the fragment arguments, and initParams reads
 * them back. initView then binds the list to an adapter whose rows use the flag to choose which
 * date to show. The share button, wired through InviteFragment_ViewBinding, calls onClick.
 */
package com.renbevo.wula.module.myself;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.InviterList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;

import java.io.Serializable;
import java.util.List;

public class InviteFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.m_lv_mif)
    ListView mListview;

    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;


    /**
     * Selects the row format. Values 1, 2 and 3 show uaDate, passDate and dealDate as the row
     * date, and value 1 also formats the mobile through CommonUtil.formatMobile.
     */
    private int flag;
    private List<InviterList> mDataList;

    /**
     * The list is cast to Serializable, so it must be a serializable List such as ArrayList, or
     * this throws ClassCastException. putSerializable boxes the flag into an Integer, and getInt
     * in initParams still reads that value back.
     */
    public static InviteFragment getInstance(int flag, List<InviterList> dataList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        bundle.putSerializable("list", (Serializable) dataList);
        InviteFragment f = new InviteFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // This needs the arguments set by getInstance. getArguments() is null otherwise, so
        // creating the fragment any other way fails here.
        flag = getArguments().getInt("flag");
        mDataList = (List<InviterList>) getArguments().getSerializable("list");
    }

    @Override
    protected void initView(View view) {
        // When there are no rows, the list shows mEmptyView in their place.
        mListview.setEmptyView(mEmptyView);
        // Refresh and load-more are both off, so the rows never change after creation. Pure scroll
        // mode keeps only the layout's scrolling effect.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnablePureScrollMode(true);
        CommonAdapter adapter = new CommonAdapter<InviterList>(getActivity(), R.layout.item_invite_cust, mDataList) {
            @Override
            public void convert(CommonViewHolder holder, InviterList bean) {
                // A null or empty name becomes "", so the row text is cleared rather than left
                // from an earlier binding.
                holder.setText(R.id.m_item_ic_name, TextUtils.isEmpty(bean.getUaName()) ? "" : bean.getUaName());
                // The raw mobile is set first, and each flag branch then overwrites it. For a flag
                // outside 1 to 3 the raw value stays and the date view is not set.
                holder.setText(R.id.m_item_ic_mobile, bean.getUaMobile());

                if (flag == 1) {
                    holder.setText(R.id.m_item_ic_mobile, CommonUtil.formatMobile(bean.getUaMobile()));
                    if (!TextUtils.isEmpty(bean.getUaDate())) {
                        // A non-empty date string is reformatted by DateUtils.StringToString into
                        // the YYYY_p_MM_p_DD_HH_MM style. An empty or null date clears the date
                        // view.
                        holder.setText(R.id.m_item_ic_date, DateUtils.StringToString(bean.getUaDate(), DateUtils.DateStyle.YYYY_p_MM_p_DD_HH_MM));
                    } else {
                        holder.setText(R.id.m_item_ic_date, "");
                    }
                } else if (flag == 2) {
                    holder.setText(R.id.m_item_ic_mobile, bean.getUaMobile());
                    if (!TextUtils.isEmpty(bean.getPassDate())) {
                        holder.setText(R.id.m_item_ic_date, DateUtils.StringToString(bean.getPassDate(), DateUtils.DateStyle.YYYY_p_MM_p_DD_HH_MM));
                    } else {
                        holder.setText(R.id.m_item_ic_date, "");
                    }
                } else if (flag == 3) {
                    holder.setText(R.id.m_item_ic_mobile, bean.getUaMobile());
                    if (!TextUtils.isEmpty(bean.getDealDate())) {
                        holder.setText(R.id.m_item_ic_date, DateUtils.StringToString(bean.getDealDate(), DateUtils.DateStyle.YYYY_p_MM_p_DD_HH_MM));
                    } else {
                        holder.setText(R.id.m_item_ic_date, "");
                    }
                }
            }
        };
        mListview.setAdapter(adapter);


    }

    @OnClick(R.id.btn_share_invite)
    public void onClick(View view) {
        // Passes two fixed texts, an invitation URL that WebConstants.Url.invitation builds from
        // the current user's mobile, and the user's face image. All user values are read from
        // UserLiveData at the moment of the click.
        UmengOneKeyShare.share(getActivity(),
                "快来加入屋拉，我只想任性的邀你一起赚钱",
                "好东西只给好友分享、高佣金好盘、畅销热盘任你挑，快来加入吧",
                WebConstants.Url.invitation(UserLiveData.getInstance().getUserMobile()),
                UserLiveData.getInstance().getUserFaceImg());
    }


    @Override
    protected int getLayoutId() {
        // McFragment uses the same layout, so fragment_mif must hold every view that either
        // fragment binds.
        return R.layout.fragment_mif;
    }
}
