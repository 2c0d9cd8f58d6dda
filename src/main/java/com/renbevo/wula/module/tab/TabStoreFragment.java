/*
 * Store tab screen: it shows today's visit, browse and share counts, a two-line summary of broker
 * shares and customer visits, and a share list that can be filtered by type. initView builds the
 * list, then toObserve creates the StoreViewModel and subscribes to its three LiveData results,
 * then a one-time guide dialog may appear. Data is requested through toHanlderData on resume while
 * visible, whenever the fragment is un-hidden, and again with the current type after each filter
 * choice; results come back only through the observers. Taps on the header and shortcut views open
 * other screens from onViewClicked.
 */
package com.renbevo.wula.module.tab;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.dialog.GuideDialog;
import com.renbevo.wula.entity.TempleteVisitorTodayData;
import com.renbevo.wula.entity.VisitRecordData;
import com.renbevo.wula.entity.WechatShareEntity;
import com.renbevo.wula.module.adapter.WechatShareAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.CustomListActivity;
import com.renbevo.wula.module.custom.CustomerActivity;
import com.renbevo.wula.module.custom.CustomerSearchActivity;
import com.renbevo.wula.module.resource.ResourceManagerActivity;
import com.renbevo.wula.module.store.StoreActionActivity;
import com.renbevo.wula.module.store.StoreActivity;
import com.renbevo.wula.module.visitor.MyVisitorActivity;
import com.renbevo.wula.module.visitor.VisitorWechatDetailActivity;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.viewmodel.StoreViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TabStoreFragment extends BaseFragment {

    /// 分享统计
    @BindView(R.id.tv_share_count)
    MediumBoldTextView tvShareCount;
    /// 访客数
    @BindView(R.id.tv_visitor_num)
    MediumBoldTextView tvVisitorNum;
    /// 访问数
    @BindView(R.id.tv_browse_num)
    MediumBoldTextView tvBrowseNum;
    /// 分享数
    @BindView(R.id.tv_share_num)
    MediumBoldTextView tvShareNum;
    /// 缺省数据
    @BindView(R.id.ll_share_empty)
    LinearLayout llShareEmpty;
    /// 数据列表
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /// 选择筛选
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    /// 当前筛选类型
    private int type;
    /**
     * Built lazily on the first showFilterPopup call together with the three TextViews below, then
     * reused on later calls.
     */
    private PopupWindow filterPopup;
    private TextView tvFilterAll;
    private TextView tvFillterGarden;
    private TextView tvFillterAction;
    /**
     * Created once in initView; its item click listener reads the tapped item back from this same
     * adapter by position.
     */
    private WechatShareAdapter mWechatShareAdapter;
    /**
     * Assigned only in toObserve, so toHanlderData, the sheet listener and the popup listener all
     * depend on toObserve having run first.
     */
    private StoreViewModel mStoreViewModel;
    @BindView(R.id.ic_share_now)
    ImageView ivShareNow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_store;
    }

    @Override
    protected void initView(View view) {

        mWechatShareAdapter = new WechatShareAdapter();
        // A tapped row opens the detail screen with that row's item as a Serializable extra under
        // the key "data"; the item is read at tap time, so it comes from the latest list.
        mWechatShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VisitorWechatDetailActivity.class);
                intent.putExtra("data", (Serializable) mWechatShareAdapter.getItem(position));
                startActivity(intent);
            }
        });

        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // a scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with divider_store_wechat, drawn between the
        // vertical rows.
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_store_wechat));
        recyclerview.addItemDecoration(itemDecoration);
        // Declares that adapter changes do not change the RecyclerView's own size, so item updates
        // need not re-layout the view itself.
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mWechatShareAdapter);

        // Must come before any toHanlderData call, because it is where mStoreViewModel is created.
        toObserve();

        showGuideDialog();
    }

    /**
     * Un-hiding the tab after a hide/show switch reloads all three data sets; hiding reloads
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            toHanlderData();
    }

    /**
     * isVisible is false while the fragment is hidden, so a hidden tab does not reload when its
     * activity resumes; it reloads in onHiddenChanged once shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            toHanlderData();
        }
    }

    /**
     * Fires the three requests with the current filter type and returns nothing; the results reach
     * the observers registered in toObserve.
     */
    private void toHanlderData() {
        mStoreViewModel.handlerWechatShareList(type);
        mStoreViewModel.handlerVisitorRecordData();
        mStoreViewModel.handlerStoreTodayData();
    }

    /**
     * The guide_tab_store flag is written only in the guide's click callback, so if the dialog
     * goes away without that callback it appears again the next time initView runs.
     */
    private void showGuideDialog() {
        boolean isGuide = SharedPreferencesUtils.getBoolean(Utils.context, "guide_tab_store", false);
        if (isGuide)
            return;
        ArrayList<Integer> res = new ArrayList<>();
        res.add(R.drawable.ic_guide_store);
        GuideDialog dialog = new GuideDialog(getActivity(), res);
        dialog.setGone();
        dialog.setOnGuideClickListener(new GuideDialog.OnGuideClickListener() {
            @Override
            public void onGuide() {
                SharedPreferencesUtils.saveBoolean(Utils.context, "guide_tab_store", true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each observer uses the fragment as lifecycle owner, so updates arrive only while it is at
     * least started and stop once it is destroyed.
     */
    private void toObserve() {
        /// 初始化ViewModel
        mStoreViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        /// 获取今日统计数据
        mStoreViewModel.getTempleteTodayData().observe(this, new Observer<TempleteVisitorTodayData.RowBean>() {
            // Copies the three today counts straight into the header text views.
            @Override
            public void onChanged(TempleteVisitorTodayData.RowBean rowBean) {
                tvVisitorNum.setText(rowBean.getVisitNum());
                tvBrowseNum.setText(rowBean.getBrowseNum());
                tvShareNum.setText(rowBean.getShareNum());
            }
        });
        /// 获取访客记录
        mStoreViewModel.getVisitRecordData().observe(this, new Observer<VisitRecordData>() {
            @Override
            public void onChanged(VisitRecordData visitRecordData) {
                // Example: totals 3 and 12 give 共有 3 位经纪人进行屋店分享, then a blank line from the second
                // appendLine, then 共 12 次客户访问; a colorAccent colour call follows each count, and
                // create() finishes the text for tvShareCount.
                SpanUtils.with(tvShareCount).append("共有 ")
                        .append(visitRecordData.getTotalShareNum() + "")
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                        .append(" 位经纪人进行屋店分享").appendLine().appendLine()
                        .append("共 ")
                        .append(visitRecordData.getTotalVisitNum() + "")
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                        .append(" 次客户访问")
                        .create();
            }
        });
        /// 获取分享列表
        mStoreViewModel.getWechatShareData().observe(this, new Observer<WechatShareEntity>() {
            @Override
            public void onChanged(WechatShareEntity wechatShareEntity) {
                // A list is shown only for a successful response with at least one item; a
                // failure, a null list and an empty list all fall to the empty state.
                if (wechatShareEntity.isSuccess() && wechatShareEntity.getShareList() != null
                        && !wechatShareEntity.getShareList().isEmpty()) {
                    llShareEmpty.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    if (wechatShareEntity.getShareList() != null && !wechatShareEntity.getShareList().isEmpty()) {
                        // Only the first item's last share date is checked, so which record counts
                        // depends on the list order from the view model.
                        String date = wechatShareEntity.getShareList().get(0).getSrLastShareDate();
                        if (!TextUtils.isEmpty(date)) {
                            // Today and that date are both formatted as yyyy-MM-dd before
                            // compareDate; ivShareNow shows only when the result is 1, and an
                            // empty date leaves its visibility unchanged.
                            int compare = DateUtils.compareDate(DateUtils.getDate(new Date())
                                    , DateUtils.StringToString(date, DateUtils.DateStyle.YYYY_MM_DD), "yyyy-MM-dd");
                            if (compare == 1) {
                                ivShareNow.setVisibility(View.VISIBLE);
                            }else {
                                ivShareNow.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Clearing the backing list and notifying before addData replaces the whole
                    // list rather than appending to the previous results.
                    mWechatShareAdapter.getData().clear();
                    mWechatShareAdapter.notifyDataSetChanged();
                    mWechatShareAdapter.addData(wechatShareEntity.getShareList());
                } else {
                    // The share-now icon is hidden along with the list, so it never shows over the
                    // empty state.
                    llShareEmpty.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    ivShareNow.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.btn_share, R.id.btn_store, R.id.tv_search, R.id.tv_report
            , R.id.ic_share_now, R.id.tv_filter, R.id.tv_garden, R.id.tv_customer
            , R.id.tv_order, R.id.tv_visitor, R.id.tv_action, R.id.tv_store})
    public void onViewClicked(View view) {
        // btn_share, btn_store, ic_share_now and tv_store all open StoreActivity; each of the
        // twelve ids in the annotation has a case here.
        switch (view.getId()) {
            case R.id.btn_share:
            case R.id.btn_store:
            case R.id.ic_share_now:
            case R.id.tv_store:
                startActivity(new Intent(getContext(), StoreActivity.class));
                break;
            case R.id.tv_garden:
                startActivity(new Intent(getContext(), ResourceManagerActivity.class));
                break;
            case R.id.tv_customer:
                startActivity(new Intent(getContext(), CustomerActivity.class));
                break;
            case R.id.tv_order:
                startActivity(new Intent(getContext(), CustomListActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(getContext(), CustomerSearchActivity.class));
                break;
            case R.id.tv_report:
                Intent intent = new Intent(getActivity(), AddCustomActivity.class);
                intent.putExtra("addOrReport", 2);
                startActivity(intent);
                break;
            case R.id.tv_filter:
                showSheetDialog();
                break;
            case R.id.tv_visitor:
                startActivity(new Intent(getContext(), MyVisitorActivity.class));
                break;
            case R.id.tv_action:
                startActivity(new Intent(getContext(), StoreActionActivity.class));
                break;
        }
    }

    /**
     * Sheet positions 0, 1 and 2 become the filter type directly, so the item order here decides
     * which type value handlerWechatShareList receives.
     */
    private void showSheetDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .addItem("全部")
                .addItem("楼盘")
                .addItem("动态")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The position is stored before reloading, so later resumes and un-hides
                        // also use this filter.
                        TabStoreFragment.this.type = position;
                        if (TabStoreFragment.this.type == 0) {
                            tvFilter.setText("全部");
                        } else if (TabStoreFragment.this.type == 1) {
                            tvFilter.setText("房源");
                        } else if (TabStoreFragment.this.type == 2) {
                            tvFilter.setText("动态");
                        }
                        // Only the share list is reloaded with the new type; the counts and the
                        // visit summary are left as they are.
                        mStoreViewModel.handlerWechatShareList(type);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Dropdown alternative to the bottom sheet that sets the same type values 0 to 2 and the same
     * labels.
     */
    public void showFilterPopup() {
        // The popup and its three label views are created on the first call only; later calls just
        // show the existing popup again.
        if (filterPopup == null) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.popup_store_filter, null);
            tvFilterAll = view.findViewById(R.id.tv_filter_all);
            tvFillterGarden = view.findViewById(R.id.tv_filter_garden);
            tvFillterAction = view.findViewById(R.id.tv_filter_action);

            filterPopup = new PopupWindow(getContext());
            filterPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            tvFilterAll.setOnClickListener(new MyFilterCliclListener());
            tvFillterGarden.setOnClickListener(new MyFilterCliclListener());
            tvFillterAction.setOnClickListener(new MyFilterCliclListener());

            filterPopup.setContentView(view);
            // Focusable and outside-touchable with a non-null transparent background, so a tap
            // outside the popup or Back dismisses it.
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(true);
            filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Anchored below tvFilter and shifted left by tvFilter's own width.
        filterPopup.showAsDropDown(tvFilter, -tvFilter.getWidth(), 0);
    }

    /**
     * popup点击筛选
     */
    class MyFilterCliclListener implements View.OnClickListener {
        /**
         * Maps the tapped label id to type 0, 1 or 2 and its label; any other id keeps the current
         * type, and the list reloads either way once the popup is dismissed.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_filter_all) {
                type = 0;
                tvFilter.setText("全部");
            } else if (view.getId() == R.id.tv_filter_garden) {
                type = 1;
                tvFilter.setText("房源");
            } else if (view.getId() == R.id.tv_filter_action) {
                type = 2;
                tvFilter.setText("动态");
            }
            // filterPopup is non-null here because these listeners are attached only inside
            // showFilterPopup, after the popup has been built.
            filterPopup.dismiss();
            mStoreViewModel.handlerWechatShareList(type);
        }
    }
}
