/*
 * Shows a butler dashboard with six status counts for a chosen period and a list of friends. Both
 * are fetched from CustomerRepository on an IO thread and applied on the main thread. initView
 * sets up the list, the listeners and the scan-result launcher, then loads both once with no date
 * range. The tab listener sets the startDate/endDate pair (no range, current month or current
 * week) that handlerButlerData reads, while handlerButlerList ignores dates and runs again only on
 * pull-to-refresh or after a successful scan. Clicks on the count cards open
 * ButlerCustomerListActivity with the card index and the selected tab, and list rows open entrust,
 * call or detail screens.
 */
package com.renbevo.wula.module.tab;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.entity.ButlerData;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.entity.FriendRes;
import com.renbevo.wula.module.adapter.ButlerListAdapter;
import com.renbevo.wula.module.butler.ButlerActivity;
import com.renbevo.wula.module.butler.ButlerCustomerListActivity;
import com.renbevo.wula.module.butler.ButlerDetailActivity;
import com.renbevo.wula.module.butler.ButlerServiceDescActivity;
import com.renbevo.wula.module.butler.QrcodeActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.qrcode.ScanActivity;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.IntentUtils;
import com.renbevo.wula.utils.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TabButlerFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_entrust_all)
    TextView tvEntrustAll;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_entrust_number)
    TextView tvEntrustNumber;
    @BindView(R.id.tv_wait_number)
    TextView tvWaitNumber;
    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber;
    @BindView(R.id.tv_payment_number)
    TextView tvPaymentNumber;
    @BindView(R.id.tv_deal_number)
    TextView tvDealNumber;
    @BindView(R.id.tv_invalid_number)
    TextView tvInvalidNumber;

    /**
     * Created in initRecyclerView. The row click handler and handlerButlerList both read it, so
     * initRecyclerView has to run before either of them.
     */
    private ButlerListAdapter mAdapter;

    /**
     * Both null means no period, which is what the first tab sets. Otherwise they hold yyyy-MM-dd
     * strings that getCurrentMonth or getCurrentWeek set together and that are passed as they are
     * to getButlerData.
     */
    private String startDate;
    private String endDate;
    /**
     * Shared by both date helpers; its pattern fixes the string format sent for startDate and
     * endDate.
     */
    private static final SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Registered in initActivityCallBack and launched only from the scan click, so the scanner's
     * result reaches the callback that reloads the list.
     */
    private ActivityResultLauncher launcherQrcode;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_butler;
    }

    @Override
    protected void initView(View view) {
        // The order matters: the adapter and refresh layout must be set up before the two loads,
        // because their callbacks touch mAdapter and mRefreshLayout. startDate and endDate are
        // still null here, so the first counts request is the same one the first tab makes.
        initRecyclerView();
        initListener();
        initActivityCallBack();
        handlerButlerData();
        handlerButlerList();
    }

    private void initRecyclerView() {
        mAdapter = new ButlerListAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // instanceof is false for null as well as for other row types, so only Friend rows
                // reach the view-id branches below.
                if (!(mAdapter.getItem(position) instanceof Friend)) {
                    return;
                }
                Friend item = (Friend) mAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (view.getId() == R.id.tv_entrust) {
                    AddCustomActivity.start(getActivity(), 2, null, 2, item);
                } else if (view.getId() == R.id.tv_entrust_call) {
                    // frUserMobile goes straight into the call intent that IntentUtils.getCall
                    // builds.
                    startActivity(IntentUtils.getCall(item.frUserMobile));
                } else if (view.getId() == R.id.rl_content) {
                    ButlerDetailActivity.start(getActivity(), item.frUserID);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so it must come
        // after bindToRecyclerView. The empty view shows when replaceData leaves the list empty.
        mAdapter.setEmptyView(R.layout.empty_butler_tab);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads both the counts, using the current tab's dates, and the list.
                // Only the list callbacks call finishRefresh.
                handlerButlerData();
                handlerButlerList();
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 map to no range, this month and this week. Any other
                // position keeps the previous dates but still reloads. Reselecting the current tab
                // reloads nothing, and the list is never reloaded from here.
                if (tab.getPosition() == 0) {
                    startDate = null;
                    endDate = null;
                } else if (tab.getPosition() == 1) {
                    getCurrentMonth();
                } else if (tab.getPosition() == 2) {
                    getCurrentWeek();
                }
                handlerButlerData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initActivityCallBack() {
        // AndroidX requires registerForActivityResult to be called before the fragment reaches
        // STARTED, which is why registration happens during setup and not at click time. Only
        // RESULT_OK reloads the list; a cancelled scan changes nothing.
        launcherQrcode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    handlerButlerList();
                }
            }
        });
    }

    @OnClick({R.id.tv_entrust_all, R.id.tv_scan, R.id.iv_butler,R.id.tv_qrcode, R.id.ll_entrust_number, R.id.ll_wait_number, R.id.ll_follow_number, R.id.ll_payment_number, R.id.ll_deal_number, R.id.ll_invalid_number})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_entrust_all) {
            startActivity(new Intent(getContext(), ButlerActivity.class));
        } else if (view.getId() == R.id.tv_scan) {
            // The action runs once CAMERA and READ_EXTERNAL_STORAGE are granted. The second
            // callback shows an explanation dialog for the listed permissions, and the action
            // hides that dialog before it launches the scanner through launcherQrcode.
            PermissionUtils.doForPermission(getActivity(), new Action0() {
                @Override
                public void call() {
                    PermissionUtils.hidePermissionExplainDialog();
                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    launcherQrcode.launch(intent);
                }
            }, new PermissionUtils.ShowPermissionCallBack() {
                @Override
                public void onShowPermission(List<String> permissionList) {
                    PermissionUtils.showPermissionExplainDialog(getActivity(), permissionList);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (view.getId() == R.id.tv_qrcode) {
            startActivity(new Intent(getActivity(), QrcodeActivity.class));
        } else if (view.getId() == R.id.iv_butler) {
            startActivity(new Intent(getActivity(), ButlerServiceDescActivity.class));
        } else if (view.getId() == R.id.ll_entrust_number) {
            // Each card passes its index, from 0 for entrust to 5 for invalid in the order of
            // these branches, plus the selected tab position, for example 1 for the month tab.
            ButlerCustomerListActivity.start(getActivity(), 0,mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_wait_number) {
            ButlerCustomerListActivity.start(getActivity(), 1,mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_follow_number) {
            ButlerCustomerListActivity.start(getActivity(), 2,mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_payment_number) {
            ButlerCustomerListActivity.start(getActivity(), 3,mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_deal_number) {
            ButlerCustomerListActivity.start(getActivity(), 4,mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_invalid_number) {
            ButlerCustomerListActivity.start(getActivity(), 5,mTabLayout.getSelectedTabPosition());
        }
    }

    /**
     * 管家首页信息统计
     */
    private void handlerButlerData() {
        // There is no finishRefresh in this method; only handlerButlerList stops the refresh
        // spinner.
        CustomerRepository.getInstance().getButlerData(startDate, endDate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // Only the data object of the response is parsed. If it is null, the six
                        // counts keep their previous text, and errors leave them unchanged the
                        // same way.
                        ButlerData data = GsonConvert.fromJson(jsonObject.optString("data"), new TypeToken<ButlerData>() {
                        }.getType());
                        if (data != null) {
                            tvEntrustNumber.setText(String.valueOf(data.custNum));
                            tvWaitNumber.setText(String.valueOf(data.noUzNum));
                            tvFollowNumber.setText(String.valueOf(data.followNum));
                            tvPaymentNumber.setText(String.valueOf(data.paymentNum));
                            tvDealNumber.setText(String.valueOf(data.dealNum));
                            tvInvalidNumber.setText(String.valueOf(data.invalidNum));
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                });
    }

    /**
     * 管家列表
     */
    private void handlerButlerList() {
        CustomerRepository.getInstance().getFriends(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // Called before parsing so the spinner stops even if parsing throws into
                        // the catch below.
                        mRefreshLayout.finishRefresh();
                        try {
                            FriendRes res = GsonConvert.fromJson(jsonObject.toString(), new TypeToken<FriendRes>() {
                            }.getType());
                            // When the response is not a success, the list and the all-entrusts
                            // link stay as they were.
                            if (res.isSuccess()) {
                                if (res.friend != null) {
                                    mAdapter.replaceData(res.friend);
                                } else {
                                    // A null friend array is treated as empty, so the list clears
                                    // and the empty view shows instead of keeping stale rows.
                                    mAdapter.replaceData(Collections.emptyList());
                                }
                                // The all-entrusts link shows only when at least one friend was
                                // loaded.
                                if (mAdapter.getData().size() > 0) {
                                    tvEntrustAll.setVisibility(View.VISIBLE);
                                } else {
                                    tvEntrustAll.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Also stops the spinner on failure, so a failed pull still ends.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    // 本月
    private void getCurrentMonth() {
        Calendar cale = Calendar.getInstance();
        // Setting day 1 gives the start date, and getActualMaximum gives the last day of the
        // current month, for example 30 for a 30-day month or 29 for February in a leap year.
        cale.set(Calendar.DATE, 1);
        startDate = myFormatter.format(cale.getTime());
        cale.set(Calendar.DATE, cale.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = myFormatter.format(cale.getTime());
    }

    // 本周
    private void getCurrentWeek() {
        Calendar cale = Calendar.getInstance();
        // Moves to Monday of the calendar's current week. Weeks run Monday to Sunday whatever the
        // default locale's first day of week.
        cale.setFirstDayOfWeek(Calendar.MONDAY);
        cale.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        startDate = myFormatter.format(cale.getTime());

        // Adding 6 days to the Monday gives the Sunday. Calendar is lenient by default and carries
        // the overflow, so a Monday on day 362 of a 365-day year gives day 368, which becomes day
        // 3 of the next year.
        cale.set(Calendar.DAY_OF_YEAR, cale.get(Calendar.DAY_OF_YEAR) + 6);
        endDate = myFormatter.format(cale.getTime());
    }
}
