/*
 * Shows one butler's profile above two lists, entrusted customers and completed orders, all loaded
 * from the server by the user id in the launch intent. Control runs from initTitleBar, which wires
 * the views and the LoadSir loader, to handlerUserInfoByZ. Only when that profile parses does it
 * fill the header and start handlerCustomerData and handlerOrderData. The three responses are kept
 * in userInfo, customerRes and butlerOrderRes, which the tab listener, applyEmptyView, onResume
 * and the click handler all read. One RecyclerView is shared, and the selected tab decides which
 * of two lazily built adapters it shows. A successful add-friend call reports RESULT_OK with the
 * user id to a caller that used startResult.
 */
package com.renbevo.wula.module.butler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.entity.ButlerFriendUser;
import com.renbevo.wula.entity.ButlerOrderRes;
import com.renbevo.wula.entity.CustomerEntity;
import com.renbevo.wula.entity.CustomerRes;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.module.adapter.ButlerCustomerAdapter;
import com.renbevo.wula.module.adapter.ButlerOrderAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.CustomerEntrustDetailActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.IntentUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.callback.LoadEmptyCallBack;
import com.renbevo.wula.widgets.callback.LoadingCallback;

import java.io.Serializable;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ButlerDetailActivity extends BaseActivity {
    /**
     * Request code used by startResult, so callers can match this screen's result in their own
     * onActivityResult.
     */
    public static final int ACTIVITY_REQUEST_CODE = 2304;
    /**
     * Comma-separated status list passed unchanged as the filter to getReportList when the orders
     * tab is loaded.
     */
    public static final String SUCCESS_STATUS = "50,60,70,80,90,100";

    @BindView(R.id.title_left_imageview)
    ImageView topbarLeftImg;
    @BindView(R.id.title_middle_textview)
    TextView topbarTitle;
    @BindView(R.id.title_right_textview)
    TextView topbarRightText;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_content)
    NestedScrollView layoutContent;

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_garden_all)
    TextView tvGardenAll;
    @BindView(R.id.tv_garden)
    TextView tvGarden;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.ll_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Wraps layoutContent and switches it between loading, empty and content states; its reload
     * listener requests the profile again.
     */
    private LoadService loadService;
    /**
     * Read from the "userId" extra; when it is empty no request is made at all.
     */
    private String userId;

    private ButlerCustomerAdapter mCustomerAdapter;
    private ButlerOrderAdapter mOrderAdapter;

    /**
     * Null until the profile request succeeds; the list loads and most click actions check it
     * before doing anything.
     */
    private ButlerFriendUser userInfo;
    private CustomerRes customerRes;//委托客户列表
    private ButlerOrderRes butlerOrderRes;//成交订单列表

    /**
     * Stays false through the first onResume so the load already started in initTitleBar is not
     * repeated.
     */
    private boolean needResume = false;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ButlerDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Starts with ACTIVITY_REQUEST_CODE so the caller receives the RESULT_OK that handlerAddFriend
     * sets after a successful add.
     */
    public static void startResult(Activity context, String userId) {
        Intent intent = new Intent(context, ButlerDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void initTitleBar() {
        // initLoader must run before loadService is used below; without a userId the screen never
        // leaves its initial state.
        userId = getIntent().getStringExtra("userId");
        initTopbar();
        initRecyclerView();
        initTablayout();
        initLoader();

        tvEmpty.setText("暂无委托");
        if (!TextUtils.isEmpty(userId)) {
            loadService.showCallback(LoadingCallback.class);
            handlerUserInfoByZ();
        }
    }

    private void initLoader() {
        // Registering wraps layoutContent in a LoadSir container; the reload listener is the retry
        // path from the empty state and restarts the whole chain from the profile request.
        loadService = LoadSir.getDefault().register(layoutContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                handlerUserInfoByZ();
            }
        });
    }

    private void initTopbar() {
        topbarLeftImg.setVisibility(View.VISIBLE);
        topbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbarTitle.setVisibility(View.VISIBLE);
        topbarTitle.setText("管家详情");

        // The log link is made visible only in initUserInfo, and a click while userInfo is null
        // does nothing.
        topbarRightText.setText("操作日志");
        topbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    Intent intent = new Intent(ButlerDetailActivity.this, ButlerOperateLogActivity.class);
                    // The history list is cast to Serializable to fit in the extra, so its runtime
                    // type must implement it.
                    intent.putExtra("history", (Serializable) userInfo.friendHistoryArr);
                    startActivity(intent);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The customer adapter goes in first because tab 0 is the customer list.
        mRecyclerView.setAdapter(getCustomerAdapter());
    }

    private void initTablayout() {
        // Only a change of selection swaps adapters or loads; reselecting the current tab does
        // nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    mRecyclerView.setAdapter(getCustomerAdapter());
                    // A list is fetched on switch only if the profile is loaded and that list is
                    // missing or empty, so an empty server list is requested again on every switch
                    // to its tab.
                    if (userInfo != null && (customerRes == null || customerRes.data == null || customerRes.data.isEmpty())) {
                        handlerCustomerData();
                    }
                } else if (tab.getPosition() == 1) {
                    mRecyclerView.setAdapter(getOrderAdapter());
                    if (userInfo != null && (butlerOrderRes == null || butlerOrderRes.data == null || butlerOrderRes.data.isEmpty())) {
                        handlerOrderData();
                    }
                }
                // Runs before any fetch returns, so the empty layout first reflects the cached
                // data and is updated when the response arrives.
                applyEmptyView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with AddCustomActivity's request code refreshes the customer
        // list; other codes and results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case AddCustomActivity.ACTIVITY_REQUEST_CODE:
                    handlerCustomerData();
                    break;
            }
        }
    }

    private ButlerCustomerAdapter getCustomerAdapter() {
        // Built once and reused, so switching tabs keeps the rows already loaded instead of
        // clearing them.
        if (mCustomerAdapter == null) {
            mCustomerAdapter = new ButlerCustomerAdapter();
            mCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The null check guards the launch of the entrust detail, which is keyed by
                    // the entity's czCode.
                    CustomerEntity customerEntity = mCustomerAdapter.getItem(position);
                    if (customerEntity != null) {
                        CustomerEntrustDetailActivity.start(ButlerDetailActivity.this, customerEntity.czCode);
                    }
                }
            });
        }
        return mCustomerAdapter;
    }

    private ButlerOrderAdapter getOrderAdapter() {
        if (mOrderAdapter == null) {
            mOrderAdapter = new ButlerOrderAdapter();
            mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the same detail screen as the customer tab, keyed by the order's
                    // custCode.
                    CustomerEntrustDetailActivity.start(ButlerDetailActivity.this,
                            mOrderAdapter.getItem(position).custCode);
                }
            });
        }
        return mOrderAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From the second resume on, such as after returning from a detail or add screen, both
        // lists are reloaded so the counts stay current. Before the profile loads nothing is
        // requested.
        if (needResume) {
            if (userInfo != null) {
                handlerCustomerData();
                handlerOrderData();
            }
        }
        needResume = true;
    }


    @OnClick({R.id.tv_butler_call, R.id.tv_butler_entrust, R.id.tv_garden_all, R.id.btn_add})
    public void onViewClicked(View view) {
        // All four bound views call this method, and it tells them apart by id.
        if (view.getId() == R.id.tv_butler_call) {
            if (userInfo != null)
                startActivity(IntentUtils.getCall(userInfo.uzMobile));
        } else if (view.getId() == R.id.tv_butler_entrust) {
            if (userInfo != null) {
                // The counts are copied only for lists that have already loaded; otherwise those
                // fields are left unset.
                Friend friend = new Friend();
                friend.frUserID = userInfo.uzId;
                friend.frUserName = userInfo.uzName;
                friend.frUserFace = userInfo.imgface;
                if (customerRes != null) {
                    friend.frCustNum = customerRes.totalNum;
                }
                if (butlerOrderRes != null) {
                    friend.frDealNum = butlerOrderRes.totalNum;
                }
                AddCustomActivity.startResult(this, 2, null, AddCustomActivity.WULA_SERVE_FORCED, friend);
            }
        } else if (view.getId() == R.id.tv_garden_all) {
            // Shows the full garden text in a dismissable dialog; the row only becomes visible in
            // initUserInfo, after userInfo is set.
            new CommonDialog.Build(this)
                    .setTitle("负责楼盘")
                    .setHasDismissImg(true)
                    .setMessage(userInfo.getGarden())
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true).show();
        } else if (view.getId() == R.id.btn_add) {
            handlerAddFriend();
        }
    }

    /**
     * 查询管家用户信息
     */
    private void handlerUserInfoByZ() {
        ZRequestRepository.getInstance().getUserInfoByZ(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            // Only the "data" member of the response is parsed; a null result or
                            // any parse exception leaves the screen on the empty callback, from
                            // which a reload retries.
                            userInfo = GsonConvert.fromJson(json.optString("data"),
                                    new TypeToken<ButlerFriendUser>() {
                                    }.getType());
                            if (userInfo != null) {
                                // Header first, then the empty view, then both list requests;
                                // those requests read userInfo.uzId, so they must follow its
                                // assignment.
                                initUserInfo();
                                applyEmptyView();
                                handlerCustomerData();
                                handlerOrderData();
                            } else {
                                loadService.showCallback(LoadEmptyCallBack.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadService.showCallback(LoadEmptyCallBack.class);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        ToastUtils.showShortToast(message);
                        // The error also drops to the empty callback so the user can retry through
                        // the reload listener.
                        loadService.showCallback(LoadEmptyCallBack.class);
                    }
                });
    }

    private void initUserInfo() {
        if (userInfo == null) return;

        // Replaces the loading state with the real content.
        loadService.showSuccess();
        topbarRightText.setVisibility(View.VISIBLE);
        ImageManager.load(this, userInfo.imgface).circle().into(ivHeader);
        tvName.setText(userInfo.uzName);
        tvMobile.setText(userInfo.getMobileFormat());
        tvCity.setText(userInfo.cityText);
        tvDistrict.setText(userInfo.getDistrict());
        // The garden row and the add button are only ever made visible here; nothing in this class
        // hides them again except a successful add.
        if (userInfo.uzGardenList != null && !userInfo.uzGardenList.isEmpty()) {
            tvGarden.setText(userInfo.getGarden());
            tvGardenAll.setVisibility(View.VISIBLE);
        }
        // 如果该管家已经属于自己的管家，则不显示添加管家按钮
        if (!userInfo.isFriend()) {
            mBtnAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 委托客户列表
     */
    private void handlerCustomerData() {
        // Requests the list for the butler's uzId, so userInfo must already be set. The tab label
        // uses the server's totalNum, which need not equal the number of rows in data; totalNum 7
        // gives a label ending in (7).
        ZRequestRepository.getInstance().getCustomerList(0, 100,
                userInfo.uzId, null, null, null)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            customerRes = GsonConvert.fromJson(json.toString(),
                                    new TypeToken<CustomerRes>() {
                                    }.getType());
                            // A response that parses but fails isSuccess leaves the previous label
                            // and rows untouched.
                            if (customerRes != null && customerRes.isSuccess()) {
                                mTabLayout.getTabAt(0).setText("委托客户(" + customerRes.totalNum + ")");
                                getCustomerAdapter().replaceData(customerRes.data);
                                applyEmptyView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    /**
     * 成交订单
     */
    private void handlerOrderData() {
        // Filters by the butler's uzId and SUCCESS_STATUS; errors are dropped silently, unlike the
        // customer load, which shows a toast.
        ZRequestRepository.getInstance().getReportList(null,
                userInfo.uzId, SUCCESS_STATUS)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            butlerOrderRes = GsonConvert.fromJson(json.toString(),
                                    new TypeToken<ButlerOrderRes>() {
                                    }.getType());
                            if (butlerOrderRes != null && butlerOrderRes.isSuccess()) {
                                // The label comes from totalNum, as on the customer tab, and the
                                // rows replace any shown before.
                                mTabLayout.getTabAt(1).setText("成交订单(" + butlerOrderRes.totalNum + ")");
                                getOrderAdapter().replaceData(butlerOrderRes.data);
                                applyEmptyView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                    }
                });
    }

    /**
     * Any tab other than 0 counts as the order tab; the message is set each time because one empty
     * layout serves both tabs.
     */
    private void applyEmptyView() {
        if (mTabLayout.getSelectedTabPosition() == 0) {
            if (customerRes == null || customerRes.data == null || customerRes.data.isEmpty()) {
                layoutEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText("暂无委托");
            } else {
                layoutEmpty.setVisibility(View.GONE);
            }
        } else {
            if (butlerOrderRes == null || butlerOrderRes.data == null || butlerOrderRes.data.isEmpty()) {
                layoutEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText("暂无订单");
            } else {
                layoutEmpty.setVisibility(View.GONE);
            }
        }
    }

    private void handlerAddFriend() {
        // The progress indicator is hidden on both the success path and the error path.
        showProgress();
        CustomerRepository.getInstance().addFriend(userInfo.uzMobile)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        hideProgress();
                        try {
                            // Hides the button, then sets RESULT_OK carrying userId; the activity
                            // stays open, and the caller gets that result when it finishes.
                            mBtnAdd.setVisibility(View.GONE);
                            ToastUtils.showShortToast("添加成功");
                            Intent intent = new Intent();
                            intent.putExtra("userId", userId);
                            setResult(RESULT_OK, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });
    }
}
