/*
 * Shows a dashboard with six status counts from getButlerData and a list of Friend rows from
 * getFriends. Both are loaded through CustomerRepository on an io thread, and their results are
 * applied on the main thread. initTitleBar does all setup and fires both loads once.
 * Pull-to-refresh repeats both loads, while switching tabs reloads only the counts, using the date
 * range held in startDate and endDate. The scan screen is opened through launcherQrcode, and a
 * RESULT_OK from it reloads the list.
 */
package com.renbevo.wula.module.myself;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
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
import com.renbevo.wula.base.BaseActivity;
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
import com.renbevo.wula.utils.TitleBarBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TabButlerActivity extends BaseActivity {
    @BindView(R.id.tv_entrust_all)
    TextView tvEntrustAll;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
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

    private ButlerListAdapter mAdapter;
    /**
     * Date filter passed to getButlerData as yyyy-MM-dd strings. Both are null until a tab other
     * than position 0 is picked, and position 0 sets them back to null. Refreshes reuse whatever
     * range the current tab last set.
     */
    private String startDate, endDate;
    /**
     * Formats the range bounds as year-month-day in the default locale and time zone.
     */
    private static final SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_butler;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("委托管家")
                .build();
        // registerForActivityResult inside initActivityCallBack must run before the activity is
        // started, as AndroidX requires. The adapter must also exist before either load's callback
        // writes to mAdapter.
        initRecyclerView();
        initListener();
        initActivityCallBack();
        // startDate and endDate are still null on this first call, so the initial counts are
        // requested without a date range.
        handlerButlerData();
        handlerButlerList();
    }

    private void initRecyclerView() {
        mAdapter = new ButlerListAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The instanceof check comes before the cast, so child clicks on a row whose item
                // is not a Friend are ignored.
                if (mAdapter.getItem(position) instanceof Friend) {
                    Friend friend = (Friend) mAdapter.getItem(position);
                    if (friend == null) return;
                    // Each row has three clickable children. The entrust button opens
                    // AddCustomActivity with the Friend, the call button dials frUserMobile, and
                    // the row body opens ButlerDetailActivity by frUserID.
                    if (view.getId() == R.id.tv_entrust) {
                        AddCustomActivity.start(TabButlerActivity.this, 2, null, 2, friend);
                    } else if (view.getId() == R.id.tv_entrust_call) {
                        startActivity(IntentUtils.getCall(friend.frUserMobile));
                    } else if (view.getId() == R.id.rl_content) {
                        ButlerDetailActivity.start(TabButlerActivity.this, friend.frUserID);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout is inflated against the bound RecyclerView, so bindToRecyclerView has
        // to come before setEmptyView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_butler_tab);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        // A refresh reloads both the counts and the list. Only the list callbacks call
        // finishRefresh, so the refresh indicator stops when the list request ends, whatever the
        // counts request does.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handlerButlerData();
                handlerButlerList();
            }
        });
        // Tab positions 0, 1 and 2 select no range, the current month and the current week; any
        // other position keeps the previous range. Only the counts reload, because getFriends
        // takes no dates. Reselecting the current tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    /**
     * Registered in initActivityCallBack and launched by the scan button, so registration has to
     * happen before any click reaches onViewClicked.
     */
    private ActivityResultLauncher launcherQrcode;

    private void initActivityCallBack() {
        launcherQrcode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any other result code, such as the user backing out of the scanner, leaves the
                // list as it is. The counts are not reloaded on this path.
                if (result.getResultCode() == RESULT_OK) {
                    //成功处理
                    handlerButlerList();
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. The six count rows pass a fixed status index from 0 to
     * 5 in layout order. Each also passes the selected tab position, where 0 means no range, 1 the
     * month and 2 the week.
     */
    @OnClick({R.id.tv_entrust_all, R.id.tv_scan, R.id.tv_qrcode, R.id.iv_butler, R.id.ll_entrust_number, R.id.ll_wait_number, R.id.ll_follow_number, R.id.ll_payment_number, R.id.ll_deal_number, R.id.ll_invalid_number})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_entrust_all) {
            startActivity(new Intent(this, ButlerActivity.class));
        } else if (view.getId() == R.id.tv_scan) {
            // The scanner opens only after CAMERA and READ_EXTERNAL_STORAGE are granted through
            // PermissionUtils. The second callback gets the permissions to explain and shows the
            // explanation dialog. The grant callback hides that dialog before launching.
            PermissionUtils.doForPermission(this, new Action0() {
                @Override
                public void call() {
                    PermissionUtils.hidePermissionExplainDialog();
                    Intent intent = new Intent(TabButlerActivity.this, ScanActivity.class);
                    launcherQrcode.launch(intent);
                }
            }, new PermissionUtils.ShowPermissionCallBack() {
                @Override
                public void onShowPermission(List<String> permissions) {
                    PermissionUtils.showPermissionExplainDialog(TabButlerActivity.this, permissions);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (view.getId() == R.id.tv_qrcode) {
            startActivity(new Intent(this, QrcodeActivity.class));
        } else if (view.getId() == R.id.iv_butler) {
            startActivity(new Intent(this, ButlerServiceDescActivity.class));
        } else if (view.getId() == R.id.ll_entrust_number) {
            ButlerCustomerListActivity.start(this, 0, mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_wait_number) {
            ButlerCustomerListActivity.start(this, 1, mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_follow_number) {
            ButlerCustomerListActivity.start(this, 2, mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_payment_number) {
            ButlerCustomerListActivity.start(this, 3, mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_deal_number) {
            ButlerCustomerListActivity.start(this, 4, mTabLayout.getSelectedTabPosition());
        } else if (view.getId() == R.id.ll_invalid_number) {
            ButlerCustomerListActivity.start(this, 5, mTabLayout.getSelectedTabPosition());
        }
    }

    /**
     * Requests counts for the current startDate and endDate and writes the six numbers from the
     * response into their text views. It never touches the refresh indicator.
     */
    private void handlerButlerData() {
        CustomerRepository.getInstance().getButlerData(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // The counts are read from the data key only. If parsing yields null, the
                        // previously shown numbers stay on screen.
                        ButlerData res = GsonConvert.fromJson(jsonObject.optString("data"), new TypeToken<ButlerData>() {
                        }.getType());
                        if (res != null) {
                            tvEntrustNumber.setText(String.valueOf(res.custNum));
                            tvWaitNumber.setText(String.valueOf(res.noUzNum));
                            tvFollowNumber.setText(String.valueOf(res.followNum));
                            tvPaymentNumber.setText(String.valueOf(res.paymentNum));
                            tvDealNumber.setText(String.valueOf(res.dealNum));
                            tvInvalidNumber.setText(String.valueOf(res.invalidNum));
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // On error every count is blanked instead of being left stale, unlike the
                        // null-parse case in _onNext.
                        tvEntrustNumber.setText("");
                        tvWaitNumber.setText("");
                        tvFollowNumber.setText("");
                        tvPaymentNumber.setText("");
                        tvDealNumber.setText("");
                        tvInvalidNumber.setText("");
                    }
                });
    }

    /**
     * Loads the list with a null argument to getFriends. The whole response is parsed into
     * FriendRes, not only its data part.
     */
    private void handlerButlerList() {
        CustomerRepository.getInstance().getFriends(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // finishRefresh is called before parsing, so the refresh indicator stops
                        // even if the code below throws.
                        mRefreshLayout.finishRefresh();
                        try {
                            FriendRes res = GsonConvert.fromJson(jsonObject.toString(), new TypeToken<FriendRes>() {
                            }.getType());
                            // On a response that is not a success, the adapter keeps its old rows
                            // and the show-all button keeps its visibility.
                            if (res.isSuccess()) {
                                if (res.friend != null) {
                                    mAdapter.replaceData(res.friend);
                                } else {
                                    // A missing friend array becomes an empty list, so the empty
                                    // layout shows instead of stale rows.
                                    mAdapter.replaceData(Collections.emptyList());
                                }
                                // The show-all button is visible only when at least one row is
                                // present.
                                if (mAdapter.getData().size() > 0) {
                                    tvEntrustAll.setVisibility(View.VISIBLE);
                                } else {
                                    tvEntrustAll.setVisibility(View.GONE);
                                }
                            }

                        } catch (Exception e) {
                            // Parse failures are only logged, and the list and button keep their
                            // previous state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Sets the range to the first and last day of the current month. getActualMaximum gives the
     * real month length, such as 28 or 29 for February and 30 or 31 for other months.
     */
    private void getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        startDate = myFormatter.format(c.getTime());
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = myFormatter.format(c.getTime());
    }

    private void getCurrentWeek() {
        Calendar cal = Calendar.getInstance();
        // Moves to the Monday of the current week, with weeks taken to begin on Monday.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        startDate = myFormatter.format(cal.getTime());
        // The end is Monday plus 6 days, which is a Sunday. Calendar is lenient by default, so the
        // sum rolls into the next month or year. For example, a Monday on day 29 of a 31-day month
        // gives 35, which normalises to day 4 of the next month.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 6);
        endDate = myFormatter.format(cal.getTime());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
