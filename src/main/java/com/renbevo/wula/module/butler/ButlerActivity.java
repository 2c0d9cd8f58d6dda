/*
 * Shows two lists of butlers on two tabs: tab 0 holds added butlers and tab 1 holds pending ones.
 * The two lists are cached in mFriendList and mWaitFriendList, and one shared ButlerListAdapter
 * displays whichever list belongs to the selected tab. Both lists load at startup. A tab switch
 * triggers a pull-to-refresh, which clears the adapter and reloads only that tab's list. Row
 * actions call CustomerRepository and then update the matching cache, the adapter row and the
 * tab's count together. The adapter must exist before any refresh runs, because every load
 * callback writes to it.
 */
package com.renbevo.wula.module.butler;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.entity.FriendRes;
import com.renbevo.wula.module.adapter.ButlerListAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.qrcode.ScanActivity;
import com.renbevo.wula.module.search.CommonSearchActivity;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.IntentUtils;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ButlerActivity extends BaseActivity {

    /**
     * These view fields are filled by ButlerActivity_ViewBinding from the layout ids and set back
     * to null on unbind.
     */
    @BindView(R.id.title_left_imageview)
    ImageView topbarLeftImg;
    @BindView(R.id.title_middle_textview)
    TextView topbarTitle;
    @BindView(R.id.title_right_imageview)
    ImageView topbarRightImg;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Cache of added butlers, tagged ITEM_SWIPE. It is replaced only by a successful load, so a
     * failed load leaves the previous rows in place for redisplay.
     */
    private List<Friend> mFriendList;
    /**
     * Cache of pending butlers, tagged ITEM_STATE. It follows the same replace-on-success rule as
     * mFriendList.
     */
    private List<Friend> mWaitFriendList;

    private ButlerListAdapter mAdapter;
    /**
     * Built lazily on the first tap of the add icon and reused for every later tap.
     */
    private PopupWindow mPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler;
    }

    @Override
    protected void initTitleBar() {
        // The lists are created before the loads start because both load callbacks and
        // applyTabText read them.
        mFriendList = new ArrayList<>();
        mWaitFriendList = new ArrayList<>();
        initTopbar();

        initTablayout();
        initRefreshLayout();
        initRecyclerView();

        // Both lists are requested at once so that both tab counts are filled. Each callback puts
        // its rows on screen only if its own tab is selected.
        handlerData();
        handlerStrangerFriends();
    }

    /**
     * Opens the search screen with request code 258, the same code onActivityResult checks before
     * reloading the pending list.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            CommonSearchActivity.start(this, CommonSearchActivity.TYPE_BUTLER, 258);
        }
    }

    private void initTopbar() {
        topbarLeftImg.setVisibility(View.VISIBLE);
        topbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbarTitle.setVisibility(View.VISIBLE);
        topbarTitle.setText("我的管家");
        topbarRightImg.setVisibility(View.VISIBLE);
        topbarRightImg.setImageResource(R.drawable.ic_battle_add);
        topbarRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(topbarRightImg);
            }
        });
    }

    private void initTablayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The adapter is emptied first. Each load's success and error paths then put back
                // the selected tab's cache.
                mAdapter.replaceData(Collections.<Friend>emptyList());
                // Tab 0 reloads the added butlers and any other tab reloads the pending ones.
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    handlerData();
                } else {
                    handlerStrangerFriends();
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new ButlerListAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dispatched by child view id. Only Friend rows react, and the same
                // position is later used to remove the row from both the adapter and the cache.
                if (mAdapter.getItem(position) instanceof Friend) {
                    Friend item = (Friend) mAdapter.getItem(position);
                    if (item == null) return;
                    if (view.getId() == R.id.tv_entrust) {
                        // Opens AddCustomActivity in mode 2 with the WULA_SERVE_FORCED flag,
                        // passing the tapped butler.
                        AddCustomActivity.start(ButlerActivity.this, 2, null, AddCustomActivity.WULA_SERVE_FORCED, item);
                    } else if (view.getId() == R.id.tv_entrust_call) {
                        // Places a call to the butler's mobile number.
                        startActivity(IntentUtils.getCall(item.frUserMobile));
                    } else if (view.getId() == R.id.tv_add) {
                        handlerAddFriend(item, position);
                    } else if (view.getId() == R.id.tv_swipe_right){
                        showDeleteDialog(item, position);
                    } else if (view.getId() == R.id.rl_content) {
                        // Opens the detail screen for a result. A RESULT_OK return reloads the
                        // pending list in onActivityResult.
                        ButlerDetailActivity.startResult(ButlerActivity.this, item.frUserID);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showPopup(View parent) {
        if (mPopup == null){
            View conentView = LayoutInflater.from(ButlerActivity.this).inflate(R.layout.popup_butler, null);
            conentView.findViewById(R.id.tv_add_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonSearchActivity.start(ButlerActivity.this, CommonSearchActivity.TYPE_BUTLER);
                }
            });
            conentView.findViewById(R.id.tv_qrcode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ButlerActivity.this, QrcodeActivity.class);
                    startActivity(intent);
                }
            });
            conentView.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first callback runs once both camera and storage permissions are
                    // granted: it hides the explanation dialog and then opens the scanner. The
                    // second callback shows that dialog for the permissions it receives.
                    PermissionUtils.doForPermission(ButlerActivity.this, new Action0() {
                        @Override
                        public void call() {
                            PermissionUtils.hidePermissionExplainDialog();
                            Intent intent = new Intent(ButlerActivity.this, ScanActivity.class);
                            startActivity(intent);
                        }
                    }, new PermissionUtils.ShowPermissionCallBack() {
                        @Override
                        public void onShowPermission(List<String> permissions) {
                            PermissionUtils.showPermissionExplainDialog(ButlerActivity.this, permissions);
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            });
            mPopup = new PopupWindow(ButlerActivity.this);
            mPopup.setContentView(conentView);

            // The width is a fixed 112 dp, converted to pixels. The height wraps the inflated
            // menu.
            mPopup.setWidth(DensityUtils.dip2px(ButlerActivity.this, 112));
            mPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            // Focusable, outside-touchable and a background drawable are set together so that a
            // tap outside the popup dismisses it.
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);

            ColorDrawable dw = new ColorDrawable();
            mPopup.setBackgroundDrawable(dw);
            mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The popup is anchored below the add icon and shifted 32 pixels to the left.
        mPopup.showAsDropDown(parent, -32, 0);
    }

    private void showDeleteDialog(final Friend friend, final int position) {
        // The left button confirms the deletion and closes the dialog. The right button has no
        // listener, so it only cancels.
        new CommonDialog.Build(ButlerActivity.this)
                .setMessage("确定删除该管家")
                .setLeftButtonText("确定", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        handlerDelFriend(friend, position);
                        dialog.dismiss();
                    }
                })
                .setRightButtonText("在想想", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pending list is reloaded here, and only for RESULT_OK from the detail screen or
        // from the search opened with code 258.
        if (resultCode == RESULT_OK && (requestCode == ButlerDetailActivity.ACTIVITY_REQUEST_CODE || requestCode == 258)) {
            handlerStrangerFriends();
        }
    }

    /**
     * Loads the added butlers on the io scheduler and handles the result on the main thread.
     */
    private void handlerData() {
        CustomerRepository.getInstance().getFriends(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject rlt) {
                        FriendRes res = GsonConvert.fromJson(rlt.toString(), FriendRes.class);
                        // If parsing fails, the call is not a success, or the list is null, the
                        // cache keeps its earlier rows. The tab count below is still refreshed
                        // from that cache.
                        if (res != null && res.isSuccess() && res.friend != null){
                            for (Friend friend : res.friend){
                                // Every added butler is tagged ITEM_SWIPE so that the adapter
                                // renders it as a swipeable row.
                                friend.itemType = ButlerListAdapter.ITEM_SWIPE;
                            }
                            mFriendList.clear();
                            mFriendList.addAll(res.friend);
                        }
                        if (mTabLayout.getSelectedTabPosition() == 0) {
                            mAdapter.replaceData(mFriendList);
                        }

                        applyTabText(0);

                        // Both load-more and refresh are finished with zero delay, whichever of
                        // them started this load.
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh(0);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The cache is put back because onRefresh emptied the adapter before this
                        // request.
                        if (mTabLayout.getSelectedTabPosition() == 0) {
                            mAdapter.replaceData(mFriendList);
                        }
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh(0);
                    }
                });
    }

    /**
     * Mirrors handlerData for the pending list, using tab 1 and the ITEM_STATE row type.
     */
    private void handlerStrangerFriends() {
        CustomerRepository.getInstance().getStrangerFriends(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject rlt) {
                        FriendRes res = GsonConvert.fromJson(rlt.toString(), FriendRes.class);
                        if (res != null && res.isSuccess() && res.friend != null){
                            for (Friend friend : res.friend){
                                friend.itemType = ButlerListAdapter.ITEM_STATE;
                            }
                            mWaitFriendList.clear();
                            mWaitFriendList.addAll(res.friend);
                        }
                        if (mTabLayout.getSelectedTabPosition() == 1) {
                            mAdapter.replaceData(mWaitFriendList);
                        }
                        applyTabText(1);

                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh(0);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mTabLayout.getSelectedTabPosition() == 1) {
                            mAdapter.replaceData(mWaitFriendList);
                        }
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh(0);
                    }
                });
    }

    /**
     * Writes the list size into the tab label, so 3 cached butlers on tab 0 show a label ending in
     * "(3)". Any index other than 0 or 1 changes nothing.
     */
    private void applyTabText(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (index == 0) {
            tab.setText("已加管家(" + mFriendList.size() + ")");
        } else if (index == 1) {
            tab.setText("待加管家(" + mWaitFriendList.size() + ")");
        }
    }

    /**
     * Deletes by the butler's frID. The adapter position is used unchanged as the index into
     * mFriendList.
     */
    private void handlerDelFriend(Friend friend, final int position){
        showProgress();
        CustomerRepository.getInstance().delFriend(friend.frID)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject rlt) {
                        hideProgress();
                        try {
                            // The bounds check keeps the cache removal from throwing. For example,
                            // position 2 with 5 cached rows leaves 4 rows, and the tab then shows
                            // (4).
                            if (position < mFriendList.size()){
                                mFriendList.remove(position);
                            }
                            mAdapter.remove(position);
                            applyTabText(0);
                            ToastUtils.showShortToast("删除成功");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    /**
     * Adds the butler by mobile number, then drops the row from the pending cache and the adapter.
     * The added-butler list is not reloaded, so its count updates only on its next load.
     */
    private void handlerAddFriend(Friend friend, final int position){
        showProgress();
        CustomerRepository.getInstance().addFriend(friend.frUserMobile)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject rlt) {
                        hideProgress();
                        try {
                            if (position < mWaitFriendList.size()){
                                mWaitFriendList.remove(position);
                            }
                            mAdapter.remove(position);
                            applyTabText(1);
                            ToastUtils.showShortToast("添加成功");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });
    }
}
