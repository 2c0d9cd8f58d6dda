/*
 * Hosts the app's bottom-tab screen, where one container swaps among tab fragments that are
 * created on first visit and afterwards only hidden or shown, so each keeps its state.
 * switchFragment is the single path for changing tabs: clicks, the launching intent, new intents
 * and state restore all go through it. It hides every existing fragment, resets the tab buttons,
 * then shows or adds the chosen fragment in one transaction; most tabs other than main and garden
 * first require a logged-in user and otherwise open the login screen. View-model observers turn
 * version, city and banner data into dialogs, and the version dialog can download an update
 * package on a background thread and hand it to the installer.
 */
package com.renbevo.wula.module.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.cache.CacheDbDao;
import com.renbevo.wula.dialog.BannerDialog;
import com.renbevo.wula.dialog.NewVersionDialog;
import com.renbevo.wula.dialog.UpdateVersionDialog;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.Version;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.im.TencentImManager;
import com.renbevo.wula.utils.AppManager;
import com.renbevo.wula.utils.AppUtils;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.viewmodel.MainViewModel;
import com.renbevo.wula.widgets.TextDrawTopNumView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each fragment field stays null until its tab is first opened, and both switchFragment and
 * hideFragment rely on null meaning the fragment was never added.
 */
public class TabHostActivity extends BaseActivity {
   
    @Override
    protected int getLayoutId() {
        // switchFragment and onNewIntent begin their transactions on fm, so it must be set before
        // either of them runs.
        this.fm = getSupportFragmentManager();
        return R.layout.activity_tab_host;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current tab id so onRestoreInstanceState can reopen the same tab after
        // recreation.
        outState.putString(EXTRA_MENU, tabId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tabId = savedInstanceState.getString(EXTRA_MENU);
        // A recreated activity starts with every fragment field null, so switchFragment adds a new
        // fragment instance for the restored tab.
        switchFragment(tabId);
    }

    @Override
    protected void initTitleBar() {
        // On login the chat badge is cleared and the view model runs its login-time city handling;
        // on logout refreshButlerTab is called, whose body is empty.
        UserLiveData.getInstance().observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(@Nullable UserEntity userEntity) {
                if(userEntity!=null){
                    mTabChat.setNumber(0);
                    mMainViewModel.handlerCityWhenUserLogin();
                }else {
                    refreshButlerTab();
                }
            }
        });
        // Each observer below turns a view-model emission into UI: a version opens the update
        // dialog, a refreshed city calls refreshButlerTab, a located city opens the switch-city
        // prompt, and a banner list opens the banner dialog.
        mMainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        mMainViewModel.getVersionData().observe(this, new Observer<Version>() {
            @Override
            public void onChanged(@Nullable Version version) {
                showVersionDialog(version);
            }
        });
        mMainViewModel.getRefreshCityData().observe(this, new Observer<MapCity>() {
            @Override
            public void onChanged(@Nullable MapCity mapCity) {
                refreshButlerTab();
            }
        });
        mMainViewModel.getCityData().observe(this, new Observer<MapCity>() {
            @Override
            public void onChanged(@Nullable MapCity mapCity) {
                showSwitchCityDialog(mapCity);
            }
        });
        mMainViewModel.getBannerData().observe(this, new Observer<ArrayList<Banner>>() {
            @Override
            public void onChanged(@Nullable ArrayList<Banner> banners) {
                showBannerDialog(banners);
            }
        });
        // The launching intent may name a starting tab under EXTRA_MENU; without that extra tabId
        // becomes null, and switchFragment then falls back to the main tab.
        if (getIntent() != null) {
            this.tabId = getIntent().getStringExtra(EXTRA_MENU);
        }
        // Tab visibility for the stored city is applied before the first tab is shown.
        initCustomized();
        switchFragment(tabId);
        // Logs a statistics event that carries the city name from the location provider.
        StatisticHelper.insert("19","-1", BaiduLocationProvider.getInstance().getLocationCityName());
        // The unread-message count drives the chat tab badge; the receiver registered next is
        // unregistered again in onDestroy.
        TencentImManager.getInstance().getUnreadCountLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long counts) {
                mTabChat.setNumber(counts.intValue());
            }
        });
        TencentImManager.getInstance().registerUnreadReceiver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share library so flows it started from this
        // activity can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so the getIntent calls below read the new extras
        // rather than those from the launch.
        setIntent(intent);
        //退出登录
        boolean needLogout= getIntent().getBooleanExtra(BUNDLE_LOGOUT,false);
        // On logout only the customer and self fragments are removed and their fields nulled, so
        // those tabs build fresh instances on their next visit; the other fragments stay in the
        // manager.
        if(needLogout){
            ft = fm.beginTransaction();
            if(customFragment!=null){
                ft.remove(customFragment);
                customFragment=null;
            }
            if(myselfFragment!=null){
                ft.remove(myselfFragment);
                myselfFragment=null;
            }
            // This removal is committed as its own transaction before switchFragment begins
            // another one.
            ft.commit();
        }
        // A new intent without EXTRA_MENU sets tabId to null, which switchFragment maps to the
        // main tab.
        tabId =  getIntent().getStringExtra(EXTRA_MENU);
        switchFragment(tabId);
    }

    /**
     * Called on logout, on a city refresh and from the default branch of initCustomized; with an
     * empty body these calls change nothing.
     */
    private void refreshButlerTab() {
    }

    /***
     * 针对不同城市 在此实现特殊处理
     */
    public void initCustomized() {
        // The checks run in order and the first match wins. When isQingDaoCity is true the garden
        // tab is shown and chat and store are hidden; when isZhenJiangCity is true the garden tab
        // is shown and chat hidden, while the store tab keeps whatever visibility it already had;
        // otherwise garden is hidden and chat and store are shown.
        if (LocalStorage.getInstance().isQingDaoCity()) {
            mTabB.setVisibility(View.VISIBLE);
            mTabChat.setVisibility(View.GONE);
            mTabStore.setVisibility(View.GONE);
        } else if (LocalStorage.getInstance().isZhenJiangCity()) {
            mTabB.setVisibility(View.VISIBLE);
            mTabChat.setVisibility(View.GONE);
        } else {
            mTabB.setVisibility(View.GONE);
            mTabChat.setVisibility(View.VISIBLE);
            mTabStore.setVisibility(View.VISIBLE);
            refreshButlerTab();
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint, because the current time minus 0 is far above 2000 ms.
     */
    private long exitTime = 0;

    /**
     * Key for a tab id, used both as an intent extra and in saved state; the MENU_ values below
     * are the ids switchFragment handles.
     */
    public static final String EXTRA_MENU = "tabId";
    /**
     * Boolean extra that makes onNewIntent drop the per-user fragments before switching tabs.
     */
    public static final String BUNDLE_LOGOUT = "logout";
    public static final String MENU_MAIN = "main";
    public static final String MENU_INVITE = "invite";
    public static final String MENU_BUTLER = "butler";
    public static final String MENU_CHAT = "chat";
    public static final String MENU_STORE = "store";
    public static final String MENU_CUSTOMER = "customer";
    public static final String MENU_SELF = "self";
    public static final String MENU_GARDEN = "garden";

    private FragmentManager fm = null;
    /**
     * Shared transaction field: switchFragment and onNewIntent each begin a new transaction in it
     * before use.
     */
    private FragmentTransaction ft = null;
    private TabMainFragment mTabMainFragment;
    private TabHouseFragment tabhouseFragment;
    private Fragment inviteFragment;
    private Fragment butlerFragment;
    private Fragment chatFragment;
    private Fragment customFragment;
    private Fragment myselfFragment;
    /**
     * Per onClick, mTabA opens the main tab, mTabB the garden tab, mTabC the customer tab and
     * mTabD the self tab.
     */
    @BindView(R.id.tabhost_0)
    TextView mTabA;
    @BindView(R.id.tabhost_1)
    TextView mTabB;
    @BindView(R.id.tabhost_invite)
    TextView mTabInvite;
    @BindView(R.id.tabhost_store)
    TextView mTabStore;
    /**
     * The chat button can show a number; setNumber sets its unread badge.
     */
    @BindView(R.id.tabhost_chat)
    TextDrawTopNumView mTabChat;
    @BindView(R.id.tabhost_2)
    TextView mTabC;
    @BindView(R.id.tabhost_3)
    TextView mTabD;

    private TabStoreFragment mTabStoreFragment;

    /**
     * Current tab id, saved across recreation; it starts at MENU_MAIN but is overwritten by
     * whatever the launching intent carries, including null.
     */
    private String tabId = MENU_MAIN;

    public void switchFragment(String tag) {

        // Null or empty ids fall back to the main tab, and unknown ids reach the main branch
        // through default.
        if (TextUtils.isEmpty(tag))
            tag = MENU_MAIN;

        // Every branch either returns early, leaving this transaction uncommitted, or falls
        // through to commitAllowingStateLoss at the end.
        ft = fm.beginTransaction();
        switch (tag) {
            case MENU_MAIN:
            default:
                // Choosing the tab that is already on screen returns before anything changes, so
                // icons and the status bar stay as they are.
                if (this.mTabMainFragment != null && this.mTabMainFragment.isAdded() && this.mTabMainFragment.isVisible())
                    return;
                // hideFragment must run before the target is shown: it hides every created
                // fragment and resets all tab buttons, then this branch highlights its own button.
                hideFragment(ft);
                StatusBarUtil.setColor(TabHostActivity.this, getResources().getColor(R.color.colorPrimary), 112);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // The first visit adds the fragment to the container; later visits only show the
                // hidden instance, which keeps its state.
                if (this.mTabMainFragment == null) {
                    this.mTabMainFragment = new TabMainFragment();
                    ft.add(R.id.tab_content, this.mTabMainFragment, MENU_STORE);
                } else {
                    ft.show(this.mTabMainFragment);
                }
                mTabA.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_main_ed), null, null);
                mTabA.setTextColor(getResources().getColor(R.color.colorAccent));

                break;
            case MENU_INVITE:
                if (this.inviteFragment != null && this.inviteFragment.isAdded() && this.inviteFragment.isVisible())
                    return;
                // A logged-out user is sent to login and the current tab stays on screen because
                // nothing was hidden; the still-empty transaction is committed below.
                if (UserLiveData.getInstance().isUserLogin()) {
                    hideFragment(ft);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (this.inviteFragment == null) {
                        this.inviteFragment = new TabInviteFragment();
                        ft.add(R.id.tab_content, this.inviteFragment, MENU_INVITE);
                    } else {
                        ft.show(this.inviteFragment);
                    }
                    mTabInvite.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_invite_ed), null, null);
                    mTabInvite.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    CommonUtil.toLoginActivity(this);
                }
                break;
            case MENU_GARDEN:
                if (this.tabhouseFragment != null && this.tabhouseFragment.isAdded() && this.tabhouseFragment.isVisible())
                    return;
                hideFragment(ft);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 112);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                if (this.tabhouseFragment == null) {
                    this.tabhouseFragment = new TabHouseFragment();
                    ft.add(R.id.tab_content, this.tabhouseFragment, "house");
                } else {
                    ft.show(this.tabhouseFragment);
                    // Only a garden fragment that is being shown again receives
                    // setUserVisibleHint(true); a newly added one does not get it here.
                    this.tabhouseFragment.setUserVisibleHint(true);
                }
                mTabB.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_tab_houses_ed), null, null);
                mTabB.setTextColor(getResources().getColor(R.color.colorAccent));

                break;
            case MENU_BUTLER:
                if (this.butlerFragment != null && this.butlerFragment.isAdded() && this.butlerFragment.isVisible())
                    return;
                // Unlike the other tabs, this branch changes no tab button's icon or colour.
                if (UserLiveData.getInstance().isUserLogin()) {
                    hideFragment(ft);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 112);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (this.butlerFragment == null) {
                        this.butlerFragment = new TabButlerFragment();
                        ft.add(R.id.tab_content, this.butlerFragment, MENU_BUTLER);
                    } else {
                        ft.show(this.butlerFragment);
                    }
                } else {
                    CommonUtil.toLoginActivity(this);
                }
                break;
            case MENU_CHAT:
                if (this.chatFragment != null && this.chatFragment.isAdded() && this.chatFragment.isVisible())
                    return;

                if (UserLiveData.getInstance().isUserLogin()) {
                    hideFragment(ft);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 112);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (this.chatFragment == null) {
                        this.chatFragment = new TUIConversationFragment();
                        ft.add(R.id.tab_content, this.chatFragment, MENU_CHAT);
                    } else {
                        ft.show(this.chatFragment);
                    }
                    mTabChat.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_chat_ed), null, null);
                    mTabChat.setTextColor(getResources().getColor(R.color.colorAccent));
                    // Requests the total unread count each time the chat tab opens.
                    TencentImManager.getInstance().getTotalUnreadMessageCount();
                } else {
                    CommonUtil.toLoginActivity(this);
                }

                break;

            case MENU_STORE:
                if (this.mTabStoreFragment != null && this.mTabStoreFragment.isAdded() && this.mTabStoreFragment.isVisible())
                    return;
                if (UserLiveData.getInstance().isUserLogin()) {
                    hideFragment(ft);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 112);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (this.mTabStoreFragment == null) {
                        this.mTabStoreFragment = new TabStoreFragment();
                        ft.add(R.id.tab_content, this.mTabStoreFragment, MENU_STORE);
                    } else {
                        ft.show(this.mTabStoreFragment);
                    }
                    mTabStore.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_store_ed), null, null);
                    mTabStore.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    CommonUtil.toLoginActivity(this);
                }
                break;
            case MENU_CUSTOMER:
                if (this.customFragment != null && this.customFragment.isAdded() && this.customFragment.isVisible())
                    return;

                if (UserLiveData.getInstance().isUserLogin()) {
                    hideFragment(ft);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 112);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (this.customFragment == null) {
                        this.customFragment = new TabCustomFragment();
                        ft.add(R.id.tab_content, this.customFragment, "custom");
                    } else {
                        ft.show(this.customFragment);
                    }
                    mTabC.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_tab_customer_ed), null, null);
                    mTabC.setTextColor(getResources().getColor(R.color.colorAccent));
                    MobclickAgent.onEvent(this, "3");
                } else {
                    CommonUtil.toLoginActivity(this);
                }

                break;
            case MENU_SELF:

                if (this.myselfFragment != null && this.myselfFragment.isAdded() && this.myselfFragment.isVisible())
                    return;
                if (UserLiveData.getInstance().isUserLogin()) {
                    hideFragment(ft);
                    // The invite and self branches set no status bar colour, so it keeps the
                    // colour the previous tab set.
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (this.myselfFragment == null) {
                        this.myselfFragment = new TabMySelfFragment();
                        ft.add(R.id.tab_content, this.myselfFragment, "myself");
                    } else {
                        ft.show(this.myselfFragment);
                    }
                    mTabD.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_myself_ed), null, null);
                    mTabD.setTextColor(getResources().getColor(R.color.colorAccent));
                    MobclickAgent.onEvent(this, "4");
                } else {
                    CommonUtil.toLoginActivity(this);
                }

                break;
        }
        // commitAllowingStateLoss lets a switch that happens after state has been saved go through
        // instead of throwing, at the cost of the change being lost if the activity is then
        // recreated.
        ft.commitAllowingStateLoss();

    }


    /***
     *  当切换城市，通知首页更新数据和广告
     */
    public void setNoticeHouseWhenMainChangeCity() {
        // Reapplies the tab layout for the newly selected city, then tells the main and garden
        // fragments to reload if they have been created.
        initCustomized();
        if (this.mTabMainFragment != null )
            this.mTabMainFragment.setFragmentChangeCity();
        if (this.tabhouseFragment != null )
            this.tabhouseFragment.setFragmentChangeCity();

    }

    /**
     * Each button maps to one tab id; only the main tab logs an analytics event here, while
     * customer and self log theirs inside switchFragment and only after a successful switch.
     */
    @OnClick({R.id.tabhost_0, R.id.tabhost_1, R.id.tabhost_2, R.id.tabhost_3, R.id.tabhost_butler, R.id.tabhost_chat, R.id.tabhost_invite, R.id.tabhost_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabhost_0:
                switchFragment(MENU_MAIN);
                MobclickAgent.onEvent(this, "1");
                break;
            case R.id.tabhost_1:
                switchFragment(MENU_GARDEN);
                break;
            case R.id.tabhost_2:
                switchFragment(MENU_CUSTOMER);
                break;
            case R.id.tabhost_butler:
                switchFragment(MENU_BUTLER);
                break;
            case R.id.tabhost_chat:
                switchFragment(MENU_CHAT);
                break;
            case R.id.tabhost_store:
                switchFragment(MENU_STORE);
                break;
            case R.id.tabhost_invite:
                switchFragment(MENU_INVITE);
                break;
            case R.id.tabhost_3:
                switchFragment(MENU_SELF);
                break;
        }
    }

    /**
     * Hides every created fragment in the caller's transaction and returns buttons to idle icons
     * with black text. Main, invite, garden and chat buttons are reset only when their fragment
     * exists; store, customer and self buttons are reset on every call; the butler fragment is
     * hidden without any button change.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (this.mTabMainFragment != null) {
            ft.hide(this.mTabMainFragment);
            mTabA.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_main), null, null);
            mTabA.setTextColor(getResources().getColor(R.color.black));
        }
        if (this.inviteFragment != null) {
            ft.hide(this.inviteFragment);
            mTabInvite.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_invite), null, null);
            mTabInvite.setTextColor(getResources().getColor(R.color.black));
        }
        if (this.tabhouseFragment != null) {
            ft.hide(this.tabhouseFragment);
            mTabB.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_tab_houses), null, null);
            mTabB.setTextColor(getResources().getColor(R.color.black));
        }
        if (this.butlerFragment != null) {
            ft.hide(this.butlerFragment);
        }
        if (this.chatFragment != null) {
            ft.hide(this.chatFragment);
            mTabChat.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_chat), null, null);
            mTabChat.setTextColor(getResources().getColor(R.color.black));
        }
        if (this.mTabStoreFragment != null) {
            ft.hide(this.mTabStoreFragment);
        }
        mTabStore.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_store), null, null);
        mTabStore.setTextColor(getResources().getColor(R.color.black));
        if (this.customFragment != null) {
            ft.hide(this.customFragment);
        }
        mTabC.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_tab_customer), null, null);
        mTabC.setTextColor(getResources().getColor(R.color.black));
        if (this.myselfFragment != null) {
            ft.hide(this.myselfFragment);
        }
        mTabD.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_tab_myself), null, null);
        mTabD.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Sets the chat badge directly; the unread-count observer from initTitleBar writes the same
     * badge.
     */
    public void setChatNumber(int chatunread) {
        mTabChat.setNumber(chatunread);
    }


    //城市选择dialog
    public void showSwitchCityDialog(MapCity locationCity) {
        // A confirm stores the located city and tells the main and garden fragments to reload. The
        // dismiss listener fires however the dialog closes, so handlerDialogBanner runs after the
        // city prompt whether it was confirmed or cancelled.
        new MaterialDialog.Builder(this)
                .title("定位到新位置")
                .content("定位到" + locationCity.getCityName() + "，是否切换到该城市？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            LocalStorage.getInstance().setSelectCity(locationCity);
                            if(mTabMainFragment!=null){
                                mTabMainFragment.setFragmentChangeCity();
                            }
                            if(tabhouseFragment!=null){
                                tabhouseFragment.setFragmentChangeCity();
                            }
                        }
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //广告
                        mMainViewModel.handlerDialogBanner();
                    }
                })
                .show();
    }

    public void showBannerDialog (ArrayList<Banner> bannerFileEntities) {
        BannerDialog bannerDialog = new BannerDialog(TabHostActivity.this, bannerFileEntities);
        bannerDialog.show();
        // Saves today's date in year-month-day form under banner_showed at the moment the dialog
        // is shown, not when it closes.
        SharedPreferencesUtils.saveString(TabHostActivity.this, "banner_showed", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD));

        bannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Fixed name for the downloaded package; each download reopens this same file with
     * FileOutputStream, which truncates and overwrites any earlier copy.
     */
    final String fileName = "wula.apk";
    /**
     * Progress dialog shared by the click handler, the progress runnables posted from downLoadFile
     * and onNext.
     */
    private UpdateVersionDialog updateVersionDialog;

    public void showVersionDialog(Version version) {
        NewVersionDialog newVersionDialog = new NewVersionDialog(this, version);
        // An index of 1 skips the download and instead runs the view model's location-based city
        // handling; any other index starts the download.
        newVersionDialog.setOnUndateClickListener(new NewVersionDialog.OnUndateClickListener() {
            @Override
            public void onUndateButtonClick(Version version, View view, int index) {
                if (1 == index) {

                    if (mMainViewModel != null) {
                        mMainViewModel.handlerMapCityListForLocation();
                    }
                    return;
                }
                updateVersionDialog = new UpdateVersionDialog(TabHostActivity.this);
                updateVersionDialog.show();
                // map runs downLoadFile on a new thread and onNext runs on the main thread.
                // Because downLoadFile returns null on any exception, a failed download arrives in
                // onNext as a null File rather than through onError.
                Observable.just(version.DownloadPath)
                        .map(new Func1<String, File>() {
                            @Override
                            public File call(final String str) {
                                return downLoadFile(str);
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<File>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(File file) {
                                if (updateVersionDialog != null)
                                    updateVersionDialog.dismiss();
                                // A null or missing file shows a failure toast instead of starting
                                // the install.
                                if (file != null && file.exists())
                                    AppUtils.installApp(TabHostActivity.this, file);
                                else
                                    Toast.makeText(TabHostActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                // The version dialog closes as soon as the download starts, while the progress
                // dialog stays up.
                newVersionDialog.dismiss();
            }
        });
        newVersionDialog.show();
    }

    /**
     * Downloads httpUrl into wula.apk under PATH_DOWNLOAD_APK and returns that file, or null on
     * any exception. It runs off the main thread and reaches the progress dialog only through
     * runOnUiThread.
     */
    public File downLoadFile(String httpUrl) {
        File downloadDir = new File(AppConstants.PATH_DOWNLOAD_APK);
        // mkdir creates only the last directory of the path, so its parent must already exist.
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        File file = new File(AppConstants.PATH_DOWNLOAD_APK + "/" + fileName);

        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            is = conn.getInputStream();
            // The reported content length is the denominator of the progress percentage below.
            int length = conn.getContentLength();
            fos = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            conn.connect();
            Long elapsedSeconds;
            Long startTime = System.currentTimeMillis();
            // Reads the body in chunks of up to 1024 bytes until read returns 0 or less at end of
            // stream, then leaves the loop.
            do {
                if (is != null) {
                    int numRead = is.read(buf);
                    if (numRead <= 0) {
                        conn.disconnect();//断开连接
                        break;
                    }
                    fos.write(buf, 0, numRead);
                    // progress is only reported once at least a second has passed since the start
                    elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
                    if (elapsedSeconds == 0) {
                        continue;
                    }

                    // file.length() counts the bytes written so far; for example 512000 of 1024000
                    // bytes gives 512000 * 100 / 1024000 = 50. The product is computed in long
                    // before the int cast, so large files do not overflow it.
                    final int point = (int) (file.length() * 100 / length);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            updateVersionDialog.setProgress(point);
                            // At 100 percent the runnable closes the progress dialog; onNext also
                            // dismisses it, covering downloads that never reported 100.
                            if (point == 100) {
                                updateVersionDialog.dismiss();
                            }
                        }
                    });
                }
            } while (true);
            // Streams are closed here on success, and the finally block closes them again quietly
            // so they are also released when an exception skips these lines.
            fos.close();
            if (is != null)
                is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a malformed URL or an I/O error, returns null, and any partly
            // written file is left on disk.
            return null;
        } finally {
            CacheDbDao.closeQuietly(fos);
            CacheDbDao.closeQuietly(is);
            if (conn != null)
                conn.disconnect();
        }
        return file;
    }

    @Override
    public void onBackPressed() {
        // Presses more than 2000 ms apart only show the hint; for example, a hint press at 10000
        // ms followed by another at 11500 ms gives a gap of 1500, which is not above 2000, so the
        // app exits.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }


    /**
     * Assigned in initTitleBar and null before then, which is why the version-dialog click handler
     * checks it.
     */
    private MainViewModel mMainViewModel;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the unread receiver registered in initTitleBar and releases the share
        // library's resources held for this activity.
        TencentImManager.getInstance().unregisterUnreadReceiver(this);
        UMShareAPI.get(this).release();
    }
}
