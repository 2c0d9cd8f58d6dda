/*
 * Shows one visitor's record: a header built from the VisitorBase passed under EXTRA_ENTITY, the
 * visit totals, and the list of shared items the visitor viewed, all fed by LiveData from
 * MyVisitorViewModel. initTitleBar sets up the list adapter and calls toObserve to create the view
 * model and subscribe. Only after that does it ask the view model to load details by the visitor's
 * wcOpenId. Clicks go through onViewClicked to calling, copying the nickname, a contact bottom
 * sheet built on first use, the customer detail or add dialog, and the report screen.
 * mVisitorEntity is read by these handlers, and each one checks it for null first.
 */
package com.renbevo.wula.module.visitor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbevo.base.widget.ToolbarExtend;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.dialog.CustomerAddDialog;
import com.renbevo.wula.entity.VisitorBase;
import com.renbevo.wula.entity.VisitorUserListData;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.VisitorRecordAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.CustomDetailActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.store.StoreActionActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.MyVisitorViewModel;

/**
 * 访问记录 | 访客记录
 */
public class VisitorRecordActivity extends BaseActivity {
    /**
     * Intent key for the VisitorBase this screen shows; initParams reads it, and the WeChat share
     * detail screen uses it when it opens a visitor.
     */
    public static final String EXTRA_ENTITY = "entity";
    public static final String EXTRA_USER = "user";
    @BindView(R.id.toolbar)
    ToolbarExtend toolbar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_visitor_title)
    TextView tvVisitorTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds the visit share rows; each list emission replaces its contents wholesale.
     */
    private VisitorRecordAdapter mAdapter;
    /**
     * Contact sheet, built on first use in showBottomDialog and reused on later clicks.
     */
    private BottomSheetDialog bottomDialog;

    /**
     * Assigned in toObserve and null until that runs, so every view model call must come after it.
     */
    private MyVisitorViewModel mMyVisitorViewModel;

    /**
     * Visitor read from the intent; if the extra is absent this is null, no details load, and most
     * actions do nothing.
     */
    private VisitorBase mVisitorEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_record;
    }

    @Override
    protected void initParams() {
        mVisitorEntity = (VisitorBase) getIntent().getSerializableExtra(EXTRA_ENTITY);
    }

    @Override
    protected void initTitleBar() {
        initToolbar(toolbar);
        mAdapter = new VisitorRecordAdapter();

        // Only the share button inside a row reacts: type 1 rows jump to the garden tab of the tab
        // host, type 2 rows open the store action screen, and any other type does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_share) {
                    VisitorUserListData.VisitShareArrBean item = mAdapter.getItem(position);
                    if (item != null) {
                        if (item.getType() == 1) {
                            // 楼盘
                            Intent intent = new Intent(VisitorRecordActivity.this, TabHostActivity.class);
                            // CLEAR_TOP reuses an existing TabHostActivity in the back stack and
                            // finishes the screens above it, instead of stacking a second host.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("tabId", "garden");
                            startActivity(intent);
                        } else if (item.getType() == 2) {
                            // 动态
                            Intent intent = new Intent(VisitorRecordActivity.this, StoreActionActivity.class);
                            startActivity(intent);
                        }

                    }
                }
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list does not take scroll gestures for itself when
        // placed inside a scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(mAdapter);

        // Must come before the load below: toObserve assigns mMyVisitorViewModel, which would
        // otherwise be null here, and subscribes before any result arrives.
        toObserve();

        // Without an entity nothing is requested, so the header and list stay empty.
        if (mVisitorEntity != null) {
            mMyVisitorViewModel.handlerVisitorDetails(mVisitorEntity.getWcOpenId());
        }
    }

    private void toObserve() {
        // Scoped to this activity, so the same instance survives configuration changes.
        mMyVisitorViewModel = ViewModelProviders.of(this).get(MyVisitorViewModel.class);
        // Any error message the view model posts is shown as a short toast.
        mMyVisitorViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtils.showShortToast(message);
            }
        });

        // Each time this emits, the header is filled from the intent's entity; the header text
        // comes from mVisitorEntity's fields.
        mMyVisitorViewModel.getVisitorBaseData(mVisitorEntity).observe(this, new Observer<VisitorBase>() {
            @Override
            public void onChanged(VisitorBase mVisitorsBaseInfo) {
                if (mVisitorEntity != null) {
                    // An empty customer name falls back to the WeChat nickname; for example,
                    // custName "" with nickname "N" gives the title "N".
                    tvTitle.setText(TextUtils.isEmpty(mVisitorEntity.getCustName()) ? mVisitorEntity.getWcNickName() : mVisitorEntity.getCustName());
                    tvWechat.setText(mVisitorEntity.getWcNickName());
                    ImageManager.load(VisitorRecordActivity.this, mVisitorEntity.getWcHeadImgPath()).circle().placeholder(R.drawable.def_header).into(ivHeader);
                    tvMobile.setText(mVisitorEntity.getCustMobile());
                    // isAdd picks the detail button's label, and it matches the branch
                    // onViewClicked takes for tv_detail.
                    if (mVisitorEntity.getIsAdd()) {
                        tvDetail.setText("客户详情");
                    } else {
                        tvDetail.setText("添加客户");
                    }
                }
            }
        });

        mMyVisitorViewModel.getVisitorUserListData().observe(this, new Observer<VisitorUserListData>() {
            @Override
            public void onChanged(VisitorUserListData mVisitorUserListData) {
                if (mVisitorUserListData != null) {
                    // Example: totalVisitNum 3 and totalVisit 5 produce "访问3次，共5条内容".
                    tvInfo.setText("访问" + mVisitorUserListData.getTotalVisitNum() + "次，共" + mVisitorUserListData.getTotalVisit() + "条内容");

                    // replaceData swaps out the whole list, so repeated emissions do not pile up
                    // rows.
                    mAdapter.replaceData(mVisitorUserListData.getVisitShareArr());
                }
            }

        });

    }

    /**
     * One handler serves five views; the binding class attaches it with click debouncing.
     */
    @OnClick({R.id.btn_contact, R.id.tv_call, R.id.tv_copy_wechat, R.id.tv_detail, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                if (mVisitorEntity != null) {
                    // Existing customers open their detail page by mobile and custId; everyone
                    // else gets the add dialog, prefilled with nickname and mobile.
                    if (mVisitorEntity.getIsAdd()) {
                        Intent intent = new Intent(this, CustomDetailActivity.class);
                        intent.putExtra("mobile", mVisitorEntity.getCustMobile());
                        intent.putExtra("custId", mVisitorEntity.getCustId());
                        startActivity(intent);
                    } else {
                        showCustomerAdd(mVisitorEntity.getWcNickName(), mVisitorEntity.getCustMobile());
                    }
                }

                break;
            case R.id.tv_call:
                doCallMobile();
                break;
            case R.id.tv_copy_wechat:
                doCopyWechat();
                break;
            case R.id.btn_contact:
                showBottomDialog();
                break;
            case R.id.tv_report:
                //弹出手动报备页面】
                Intent intent = new Intent(this, AddCustomActivity.class);
                // The report screen opens even when mVisitorEntity is null, just without the
                // customer extras.
                intent.putExtra("addOrReport", 2);
                if (mVisitorEntity != null) {
                    intent.putExtra("custId", mVisitorEntity.getCustId());
                    intent.putExtra("custName", mVisitorEntity.getWcNickName());
                    intent.putExtra("custMobile", mVisitorEntity.getCustMobile());
                }

                startActivity(intent);
                break;
        }
    }


    /**
     * Prefills the dialog. On confirm, the edited name and mobile are sent with the visitor's
     * wcOpenId; nothing is sent if the view model or the entity is null.
     */
    private void showCustomerAdd(String nickName, String mobile) {
        new CustomerAddDialog(this, nickName, mobile).setListener(new CustomerAddDialog.OnCustomerAddListener() {
            @Override
            public void onAdd(String custName, String custMoible) {
                if (mMyVisitorViewModel != null) {
                    if (mVisitorEntity != null) {
                        mMyVisitorViewModel.handlerCustomerAdd(mVisitorEntity.getWcOpenId(), custName, custMoible);
                    }

                }
            }
        }).show();
    }

    private void showBottomDialog() {
        // The sheet is inflated and wired once; later calls just show the cached dialog.
        if (bottomDialog == null) {
            // The parent is null because setContentView on the BottomSheetDialog supplies the
            // container below.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_customer, null);

            view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            });

            // Dismisses the sheet first, then opens the web chat page, whose URL is built from the
            // IM code held by UserLiveData.
            view.findViewById(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }

                    Intent intent = new Intent(VisitorRecordActivity.this, WebViewActivity.class);
                    intent.putExtra("url", WebConstants.Url.chat(UserLiveData.getInstance().getImCode()));
                    startActivity(intent);
                }
            });

            // The sheet's WeChat and phone rows run the same actions as the screen's own buttons,
            // then close the sheet.
            view.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCopyWechat();
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.tv_mobile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCallMobile();
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            });

            bottomDialog = new BottomSheetDialog(this);
            bottomDialog.setContentView(view);
        }

        if (bottomDialog != null) {
            bottomDialog.show();
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; a null entity or an empty mobile shows a toast instead.
     */
    private void doCallMobile() {
        if (mVisitorEntity != null && !TextUtils.isEmpty(mVisitorEntity.getCustMobile())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mVisitorEntity.getCustMobile()));
            // Starts the dialer in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtils.showShortToast("暂无可拨打号码!");
        }
    }

    /**
     * Copies the nickname as plain text with no label; with a null entity it does nothing and
     * shows no toast.
     */
    private void doCopyWechat() {
        if (mVisitorEntity != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, mVisitorEntity.getWcNickName()));
            ToastUtils.showShortToast("复制成功，请到微信中查询！");
        }
    }

}
