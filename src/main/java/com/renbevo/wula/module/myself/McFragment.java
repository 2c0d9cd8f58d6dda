/*
 * Lists the user's coupons of one type, fetched from the server, in rows that expand to show an
 * explanation. getInstance stores the type and onCreate reads it back. initView builds the adapter
 * over mDataList, wires pull-to-refresh and starts the first getCoupons call. Each reply appends
 * its parsed tickets to mDataList, which the adapter shares, and onDestroy drops any requests
 * still running.
 */
package com.renbevo.wula.module.myself;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.TicketList;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class McFragment extends BaseFragment {

    @BindView(R.id.m_lv_mif)
    ListView mLvMif;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    private View view;
    /**
     * Sent unchanged to getMyTicketList. MyCouponsActivity creates one fragment each for the
     * values 0, 1 and 2.
     */
    private int type;
    private CommonAdapter<TicketList> mAdapter;
    /**
     * The adapter holds this same list object, so any add or clear made here shows after
     * notifyDataSetChanged.
     */
    private ArrayList<TicketList> mDataList;
    /**
     * Collects every request subscription so that onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static McFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        McFragment f = new McFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment came from getInstance, so this would throw
        // NullPointerException for a fragment created any other way.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView(View view) {
        mDataList = new ArrayList<>();
        mAdapter = new CommonAdapter<TicketList>(getActivity(), R.layout.item_my_coupon, mDataList) {
            @Override
            public void convert(final CommonViewHolder holder, TicketList bean) {
                // 状态
                if (DateUtils.compareDate(bean.mtEndDate, DateUtils.getThisDate().replace(".", "-"), "yyyy-MM-dd") < 0) {
                    // Reached when compareDate returns a negative value for the end date against
                    // today. getThisDate's dots are turned into dashes so that both strings fit
                    // the yyyy-MM-dd pattern; for example, yyyy.MM.dd becomes yyyy-MM-dd.
                    holder.setBackgroundRes(R.id.m_item_rl_money, R.drawable.kq_yling);
                } else {
                    holder.setBackgroundRes(R.id.m_item_rl_money, R.drawable.kq_wling);
                }
                // The click handler reads this tag back as an int index into mDataList, so the tag
                // must hold the row's position. It is reset on every bind, which keeps recycled
                // rows pointing at the right item.
                holder.setTag(R.id.m_item_mc_main);
                holder.setText(R.id.m_item_tv_code, bean.mtCode);
                holder.setText(R.id.m_item_tv_name, bean.mtTxt);
                holder.setText(R.id.m_item_tv_money, bean.mtMoney);
                // Keeps only the part of mtEndDate before the first space and swaps its dashes for
                // dots; for example, "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd".
                holder.setText(R.id.m_item_mc_time, "有效期至" + bean.mtEndDate.split(" ")[0].replace("-", "."));
                holder.setText(R.id.m_item_mc_context, bean.mtExplain);
                // Every bind restores the explanation and arrow from isExpend. Clicks then flip it.
                holder.setVisible(R.id.m_item_mc_context, bean.isExpend);
                Drawable arrow = getResources().getDrawable(bean.isExpend ? R.drawable.kq_sll : R.drawable.kq_xll);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                holder.setTextDrawable(R.id.m_item_mc_time, 2, arrow);

                holder.setOnClickListener(R.id.m_item_mc_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expanded flag is flipped on the list item as well as on the view, so
                        // a later rebind of this row keeps the new state. The views are changed in
                        // place, with no notifyDataSetChanged.
                        if (mDataList.get((int) holder.getTag(R.id.m_item_mc_main)).isExpend) {
                            holder.setVisible(R.id.m_item_mc_context, false);
                            mDataList.get((int) holder.getTag(R.id.m_item_mc_main)).isExpend = false;
                            // 动态设置TextView图片
                            Drawable drawable = getResources().getDrawable(R.drawable.kq_xll);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            holder.setTextDrawable(R.id.m_item_mc_time, 2, drawable);
                        } else {
                            holder.setVisible(R.id.m_item_mc_context, true);
                            mDataList.get((int) holder.getTag(R.id.m_item_mc_main)).isExpend = true;
                            // 动态设置TextView图片
                            Drawable drawable = getResources().getDrawable(R.drawable.kq_sll);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            holder.setTextDrawable(R.id.m_item_mc_time, 2, drawable);
                        }
                    }
                });
            }
        };
        mLvMif.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first matters because onNext appends; without it, each refresh would
                // duplicate the rows. The list stays empty until the reply arrives.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                getCoupons();
            }
        });
        mLvMif.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_coupon, null));
        // Initial load, made once the adapter and the refresh listener are in place.
        getCoupons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes any pending requests so their callbacks stop running against a
        // destroyed fragment, and it leaves the composite usable afterwards.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getCoupons() {
        mSubscriptions.add(IHttpRequest.getInstance().getMyTicketList(type)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // hideProgress runs on both completion and error, so either way the
                        // request ends, the progress indicator is closed.
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // The null check covers replies that arrive after unbind has nulled the
                        // bound views.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }
                        ToastUtils.showShortToast("连接失败,请稍后重试");
                    }

                    @Override
                    public void onNext(String s) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            // Only status 200 counts as success. Any other status shows the
                            // server's msg, and optString gives "" when msg is absent.
                            if (status == 200) {
                                // ticketList is read as a string and then parsed by Gson into a
                                // list. A missing key makes getString throw JSONException, which
                                // is caught below.
                                ArrayList<TicketList> tempList = new Gson().fromJson(jsonObject.getString("ticketList"),
                                        new TypeToken<ArrayList<TicketList>>() {
                                        }.getType());
                                // A null or empty result leaves the current rows in place and
                                // skips the redraw.
                                if (tempList != null && tempList.size() > 0) {
                                    mDataList.addAll(tempList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShortToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mif;
    }
}
