/*
 * Runs the home tab: it binds the views, sets up the banner, icon grid, customized-garden list and
 * hot-house card, then fills them from TabMainView callbacks that the presenter triggers. It also
 * fills the visitor block from MainViewModel's visit-record LiveData. Loading runs through
 * initData on creation and on pull-to-refresh, again when the shared user LiveData changes, and
 * again after a city change through the isChangeCity flag. In initView, toObserve must run before
 * initData, because initData calls mMainViewModel.handlerVisitList. Clicks open other screens,
 * often only for a logged-in user, and request codes 257, 258 and 260 trigger targeted reloads in
 * onActivityResult.
 */
package com.renbevo.wula.module.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.dialog.GuideDialog;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.IconSetting;
import com.renbevo.wula.entity.MainIconSetting;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.VisitRecordData;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.MainHotItemAdapter;
import com.renbevo.wula.module.adapter.MainIconAdapter;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.CustomListActivity;
import com.renbevo.wula.module.custom.CustomerSearchActivity;
import com.renbevo.wula.module.house.GardenMatchCustomerActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.house.MapHouseActivity;
import com.renbevo.wula.module.house.SearchHouseActivity;
import com.renbevo.wula.module.login.LoginActivity;
import com.renbevo.wula.module.main.CustomMadeHouseActivity;
import com.renbevo.wula.module.main.GardenBuyScoreActivity;
import com.renbevo.wula.module.main.GardenOnlineActivity;
import com.renbevo.wula.module.main.RankActivity;
import com.renbevo.wula.module.main.SelectCityActivity;
import com.renbevo.wula.module.main.SpecialActivity;
import com.renbevo.wula.module.main.WulaClassRoomActivity;
import com.renbevo.wula.module.msg.WulaSecretaryActivity;
import com.renbevo.wula.module.myself.ShareInviteActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.poster.SelectPostActivity;
import com.renbevo.wula.module.store.StoreActivity;
import com.renbevo.wula.module.visitor.MyVisitorActivity;
import com.renbevo.wula.module.withdraw.NewWalletActivity;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.mvp.presenter.tab.TabMainPresenter;
import com.renbevo.wula.mvp.view.tab.TabMainView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.viewmodel.MainViewModel;
import com.renbevo.wula.widgets.ListViewExtend;
import com.renbevo.wula.widgets.MarqueeView;
import com.renbevo.wula.widgets.TagView;
import com.renbevo.wula.widgets.main.VisitorView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 主页
 */

public class MainCoreFragment extends BaseMvpFragment<TabMainView, TabMainPresenter> implements TabMainView {
    @BindView(R.id.recycler_icon)
    RecyclerView recyclerIcon;
    @BindView(R.id.recyclerview_customized)
    RecyclerView recyclerviewCustomized;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.banner_house)
    Banner bannerHouse;
    @BindView(R.id.visitorview)
    VisitorView mVisitorView;
    @BindView(R.id.mv_main_marquee)
    MarqueeView marqueeView;
    @BindView(R.id.iv_main_message)
    ImageView ivMainMessage;
    @BindView(R.id.iv_main_classroom)
    ImageView ivMainClassroom;
    @BindView(R.id.citv_main_toolbar_city)
    MediumBoldTextView citvMainToolbarCity;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.store_layout)
    ConstraintLayout storeLayout;
    @BindView(R.id.iv_mian_recomm1)
    ImageView ivMianRecomm1;
    @BindView(R.id.iv_mian_recomm2)
    ImageView ivMianRecomm2;
    @BindView(R.id.lv_hot_house)
    ListViewExtend listViewHotHouse;
    @BindView(R.id.tag_house_hot)
    TagView hotTag;
    @BindView(R.id.iv_house_hot)
    ImageView ivHouseHot;
    @BindView(R.id.tv_house_hot_name)
    MediumBoldTextView tvHotHouseName;
    @BindView(R.id.tv_house_hot_commission)
    TextView tvHotHouseCommission;
    @BindView(R.id.tv_visitor_all)
    TextView tvVisitorAll;
    @BindView(R.id.tv_store_statistics)
    TextView tvStoreStatistics;
    @BindView(R.id.tv_main_rank)
    TextView tvRank;
    @BindView(R.id.ll_main_toolbar)
    LinearLayout llMainToolbar;
    @BindView(R.id.tv_main_toolbar_search)
    TextView mToolbarSearch;
    @BindView(R.id.ll_hot_house)
    RelativeLayout hotHouseLayout;

    /**
     * Pixel height of 200dp, worked out once in initParams; scrolling at least this far hides the
     * weekly rank strip.
     */
    private int topLockHeight;
    private ArrayList<com.renbevo.wula.entity.Banner> mBannerArrayList;
    private MainViewModel mMainViewModel;
    private MainIconAdapter mMainIconAdapter;
    private NewGardenListAdapter cusomizedAdapter;
    private MainHotItemAdapter hotItemAdapter;
    /**
     * Last weekly totals from setWeekDate, kept so the rank click can pass them to RankActivity.
     */
    private CustomerRecordEntity weekRankEntity;
    /**
     * Set when the city changes while the tab may be hidden, and cleared by setCityDataForVisible
     * after the city data has been requested once.
     */
    private boolean isChangeCity = false;


    @Override
    protected void initParams() {
        super.initParams();
        topLockHeight = DensityUtils.dip2px(getContext(), 200);
        mBannerArrayList = new ArrayList<>();
        // Runs for every user change, both login and logout. The null checks on the icon adapter
        // and view model let the callback run even when those have not been created yet.
        UserLiveData.getInstance().observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                // With a user present, every user-dependent section is requested again.
                if (userEntity != null) {
                    presenter.getRecommListForMain();
                    presenter.getRecommListForHot();
                    // Icons are fetched here only when the grid is still empty. setIconData
                    // ignores empty replies, so once icons are shown they stay until a city change
                    // or a refresh reloads them.
                    if (mMainIconAdapter != null && (mMainIconAdapter.getData() == null ||
                            mMainIconAdapter.getData().isEmpty())) {
                        presenter.getIconSetting();
                    }
                    if (mMainViewModel != null) {
                        mMainViewModel.handlerVisitList();
                    }
                    presenter.getReportBroadcast();
                    presenter.getBannerList("6");
                    presenter.getStoreDetails();
                    // Existing customized rows are re-bound at once, before the fresh list from
                    // getHouseCustomized replaces them.
                    cusomizedAdapter.notifyDataSetChanged();
                    presenter.getHouseCustomized();
                } else {
                    if (cusomizedAdapter != null) {
                        cusomizedAdapter.notifyDataSetChanged();
                    }
                    if (mMainViewModel != null) {
                        mMainViewModel.handlerVisitList();
                    }
                    if (ivMainMessage != null) {
                        ivMainMessage.setImageResource(R.drawable.ic_main_msg);
                    }
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Any pending progress indicator is closed before the message is shown, so an error toast
        // also ends the loading state.
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    private void toObserve() {
        // The view model is scoped to this fragment, so it lives as long as the fragment does, and
        // its LiveData is observed with this fragment as the lifecycle owner.
        mMainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        mMainViewModel.getVisitRecordData().observe(this, new Observer<VisitRecordData>() {
            @Override
            public void onChanged(VisitRecordData visitRecordData) {
                // A user count of zero switches from the avatar strip to a text summary. For
                // example, 3 shares and 12 visits read as two lines separated by a blank line,
                // with both numbers tinted in the accent colour.
                if (visitRecordData.getUserNum() == 0) {
                    tvVisitorAll.setText("暂无访客记录");
                    tvStoreStatistics.setVisibility(View.VISIBLE);
                    mVisitorView.setVisibility(View.GONE);
                    SpanUtils.with(tvStoreStatistics)
                            .append("共有 ").append(visitRecordData.getTotalShareNum() + "")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                            .append(" 位经纪人进行屋店分享").appendLine().appendLine()
                            .append("共 ").append(visitRecordData.getTotalVisitNum() + "")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                            .append(" 次客户访问")
                            .create();
                } else {
                    // With at least one visitor, the avatar view takes the place of the text
                    // summary and gets the count and the head-image list.
                    tvVisitorAll.setText("查看访客记录");
                    tvStoreStatistics.setVisibility(View.GONE);
                    mVisitorView.setVisibility(View.VISIBLE);
                    mVisitorView.setData(visitRecordData.getUserNum(), visitRecordData.getWcheadimgList());
                }
            }
        });
    }

    @Override
    public TabMainPresenter initPresenter() {
        return new TabMainPresenter(getContext());
    }

    /**
     * 城市切换后刷新首页数据
     */
    public void setFragmentChangeCity() {
        // The flag is set even when the tab is hidden, so the work is deferred until
        // onHiddenChanged reports the tab visible again.
        isChangeCity = true;
        if (isVisible()) {
            setCityDataForVisible();
            initCustom();
        }
    }

    private void setCityDataForVisible() {
        // Guard so that showing the tab again does not re-request city data unless a city change
        // happened since the last load.
        if (!isChangeCity) {
            return;
        }
        String cityName = LocalStorage.getInstance().getCityName();
        // String.replace removes every occurrence of the character, not only a trailing one,
        // before the name goes into the toolbar.
        cityName = cityName.replace("市", "");
        citvMainToolbarCity.setText(cityName);

        presenter.getIconSetting();
        presenter.getBannerList("6");
        presenter.getRecommListForMain();
        presenter.getRecommListForHot();
        presenter.getHouseCustomized();
        UserModel.getInstance().getUserByADetail();
        // Cleared only after all requests have been issued. Any later onHiddenChanged then finds
        // the flag false and skips both initCustom and this reload.
        isChangeCity = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_main_news;
    }

    @Override
    protected void initView(View view) {
        // The toolbar starts fully transparent; the scroll listener raises its alpha toward 255 as
        // the content moves up.
        llMainToolbar.getBackground().setAlpha(0);
        resetStatusbar();
        // The adapter starts with no data and gets its banners later through setDatas in
        // setBannerList. Each image is loaded by Glide with 16px rounded corners.
        bannerHouse.setAdapter(new BannerImageAdapter<com.renbevo.wula.entity.Banner>(null) {
            @Override
            public void onBindView(BannerImageHolder holder, com.renbevo.wula.entity.Banner data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.BImage)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(16)))
                        .into(holder.imageView);
            }
        }).setPageTransformer(new DepthPageTransformer())
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(getContext()));

        //icon
        mMainIconAdapter = new MainIconAdapter();
        // Nested scrolling is turned off on both inner lists so that the outer NestedScrollView
        // alone handles the scroll and drives the toolbar fade.
        recyclerIcon.setNestedScrollingEnabled(false);
        // Four columns, so icons fill rows of four in the order the server sends them.
        recyclerIcon.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerIcon.setAdapter(mMainIconAdapter);
        //定制楼盘
        recyclerviewCustomized.setNestedScrollingEnabled(false);
        recyclerviewCustomized.setLayoutManager(new LinearLayoutManager(getContext()));
        cusomizedAdapter = new NewGardenListAdapter(getActivity(), "5");
        recyclerviewCustomized.setAdapter(cusomizedAdapter);

        // Same city-name cleanup as setCityDataForVisible, applied once for the first display.
        String cityName = LocalStorage.getInstance().getCityName();
        cityName = cityName.replace("市", "");
        citvMainToolbarCity.setText(cityName);

        // toObserve must come before initData, because initData calls handlerVisitList on the view
        // model that toObserve creates.
        toObserve();
        initListener();
        // initCustom needs mMainIconAdapter, so it can only run after the adapter has been built
        // above.
        initCustom();
        initData();

        showGuideDialog();
    }

    private void initCustom() {
        // For Qingdao the classroom entry and store block are hidden, and the icon adapter is told
        // through setQingDaoMax; every other city shows them and clears that flag.
        if (LocalStorage.getInstance().isQingDaoCity()) {
            ivMainClassroom.setVisibility(View.GONE);
            storeLayout.setVisibility(View.GONE);
            mMainIconAdapter.setQingDaoMax(true);
        } else {
            storeLayout.setVisibility(View.VISIBLE);
            ivMainClassroom.setVisibility(View.VISIBLE);
            mMainIconAdapter.setQingDaoMax(false);
        }
    }

    private void showGuideDialog() {
        // The guide is shown until the user taps it. The flag is saved only in onGuide, so closing
        // the dialog any other way leaves it to appear again next time.
        boolean isGuide = SharedPreferencesUtils.getBoolean(Utils.context, "guide_tab_main_store", false);
        if (isGuide) {
            return;
        }
        ArrayList<Integer> guides = new ArrayList<>();
        guides.add(R.drawable.ic_guide_main);
        GuideDialog dialog = new GuideDialog(getActivity(), guides);
        dialog.setGone();
        dialog.setOnGuideClickListener(new GuideDialog.OnGuideClickListener() {
            @Override
            public void onGuide() {
                SharedPreferencesUtils.saveBoolean(Utils.context, "guide_tab_main_store", true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initListener() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reissues all home requests, then ends the refresh spinner after a fixed 2000ms
                // whether or not the replies have arrived.
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been unbound during the delay, so the spinner is only
                        // finished while the layout reference still exists.
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Hiding happens only here and on the rank click; only a new setWeekDate makes the
                // strip visible again, so scrolling back up does not restore it.
                if (scrollY >= topLockHeight) {
                    tvRank.setVisibility(View.GONE);
                }
                int alpha;
                // Alpha grows linearly over the first 500px of scroll. For example, scrollY 250
                // gives 250/500*255 = 127.5, cast to 127; scrollY 600 is clamped to 255.
                if (scrollY < 500) {
                    alpha = (int) (scrollY / 500.0f * 255f);
                } else {
                    alpha = 255;
                }
                // Past the halfway alpha the search box switches to its normal background and the
                // toolbar gets elevation 3. The switch happens between scrollY 252 (alpha 128) and
                // 253 (alpha 129).
                if (alpha > 128) {
                    mToolbarSearch.setBackgroundResource(R.drawable.oval_search_normal);
                    llMainToolbar.setElevation(3f);
                } else {
                    mToolbarSearch.setBackgroundResource(R.drawable.oval_white);
                    llMainToolbar.setElevation(0f);
                }
                llMainToolbar.getBackground().setAlpha(alpha);
            }
        });
        mMainIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IconSetting item = mMainIconAdapter.getData().get(position);
                // Fun type 0 means a built-in entry picked by the string code in siTypeValue; type
                // 1 means a web page; any other type does nothing. Unknown codes also fall through
                // the switch with no effect.
                if (item.getSiFunType() == 0) {
                    switch (item.getSiTypeValue()) {
                        case "1":  //地图找房
                            MobclickAgent.onEvent(getActivity(), "HomePageMap");
                            Intent mapIntent = new Intent(getContext(), MapHouseActivity.class);
                            startActivity(mapIntent);
                            break;
                        case "2": //屋店
                            MobclickAgent.onEvent(getContext(), "HomePageShop");
                            if (UserLiveData.getInstance().isUserLogin()) {
                                Intent intent = new Intent(getActivity(), StoreActivity.class);
                                // Opened with request code 259 for a logged-in user; a logged-out
                                // user goes straight to LoginActivity instead.
                                startActivityForResult(intent, 259);
                            } else {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case "3": //我的钱包
                            MobclickAgent.onEvent(getContext(), "HomePageWallet");
                            CommonUtil.toLoginOrClass(getActivity(), NewWalletActivity.class);
                            break;
                        case "4": //积分商城
                            MobclickAgent.onEvent(getContext(), "HomePagePointShop");
                            CommonUtil.toCreditActivity(getActivity(), UserLiveData.getInstance().getUaId(), UserLiveData.getInstance().getUserPoint());
                            break;
                        case "5": //贷款计算器
                            Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                            webIntent.putExtra("url", WebConstants.Url.calc());
                            webIntent.putExtra("title", "贷款计算器");
                            startActivity(webIntent);
                            break;
                        case "6": //我的客户
                            CommonUtil.toLoginToastOrClass(getActivity(), CustomerSearchActivity.class);
                            break;
                        case "7":
                            if (UserLiveData.getInstance().isUserLogin()) {
                                Intent intent = new Intent(getActivity(), CustomListActivity.class);
                                startActivity(intent);
                            } else {
                                CommonUtil.toLoginToast(getActivity());
                            }
                            break;
                        case "8": //报备客户
                            if (UserLiveData.getInstance().isUserLogin()) {
                                Intent intent = new Intent(getActivity(), AddCustomActivity.class);
                                intent.putExtra("addOrReport", 2);
                                startActivity(intent);
                            } else {
                                CommonUtil.toLoginToast(getActivity());
                            }
                            break;
                        case "9": //邀请有礼
                            CommonUtil.toLoginToastOrClass(getActivity(), ShareInviteActivity.class);
                            break;
                        case "10": //宣传海报
                            CommonUtil.toLoginToastOrClass(getActivity(), SelectPostActivity.class);
                            break;
                        case "11": //我的排名
                            Intent intentRank = new Intent(getActivity(), RankActivity.class);
                            startActivity(intentRank);
                            break;
                        case "12":
                            Intent intentVideo = new Intent(getActivity(), GardenOnlineActivity.class);
                            startActivity(intentVideo);
                            break;
                        case "13":
                            Intent intentGarden = new Intent(getActivity(), GardenListActivity.class);
                            startActivity(intentGarden);
                            break;
                        case "14": //屋管家
                            if (UserLiveData.getInstance().isUserLogin()) {
                                ((TabHostActivity) getActivity()).switchFragment("butler");
                            } else {
                                CommonUtil.toLoginToast(getActivity());
                            }
                            break;
                        case "15":
                            if (UserLiveData.getInstance().isUserLogin()) {
                                Intent intentScore = new Intent(getActivity(), GardenBuyScoreActivity.class);
                                startActivity(intentScore);
                            } else {
                                CommonUtil.toLoginToast(getActivity());
                            }
                            break;
                        case "16":
                            if (UserLiveData.getInstance().isUserLogin()) {
                                Intent intentByFollow = new Intent(getActivity(), GardenMatchCustomerActivity.class);
                                startActivity(intentByFollow);
                            } else {
                                CommonUtil.toLoginToast(getActivity());
                            }
                            break;
                    }

                } else if (item.getSiFunType() == 1) {
                    // For web icons, siTypeValue serves both as the URL and as a gate marker. The
                    // value "Login" sends a logged-out user to login and stops, and "RealName"
                    // stops an unverified user with a toast.
                    if (item.getSiTypeValue().equals("Login") &&
                            !UserLiveData.getInstance().isUserLogin()) {
                        CommonUtil.toLoginActivity(getActivity());
                        return;
                    }
                    if (item.getSiTypeValue().equals("RealName") &&
                            !UserLiveData.getInstance().isUserAuth()) {
                        ToastUtils.showLongToast("请先身份认证");
                        return;
                    }
                    // When neither gate stops the click, the icon name becomes the page title and
                    // siTypeValue becomes the URL extra.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", item.getSiName());
                    intent.putExtra("url", item.getSiTypeValue());
                    startActivity(intent);
                }
            }
        });
        bannerHouse.setOnBannerListener(new OnBannerListener<com.renbevo.wula.entity.Banner>() {
            @Override
            public void OnBannerClick(com.renbevo.wula.entity.Banner data, int position) {
                Intent intent = null;
                // The link type picks the target: 1 opens house details using BLinkValue as gid, 2
                // opens a web page behind the same Login/RealName gates as the icons, 3 opens
                // rich-text web content, and 4 opens the special page. Any other type opens
                // nothing.
                switch (data.BLinkType) {
                    case 1:
                        intent = new Intent(getActivity(), HouseDetailsActivity.class);
                        intent.putExtra("gid", data.BLinkValue);
                        startActivity(intent);
                        break;
                    case 2:
                        if (data.BLinkValue.equals("Login") &&
                                !UserLiveData.getInstance().isUserLogin()) {
                            CommonUtil.toLoginActivity(getActivity());
                            return;
                        }
                        if (data.BLinkValue.equals("RealName") &&
                                !UserLiveData.getInstance().isUserAuth()) {
                            ToastUtils.showLongToast("请先身份认证");
                            return;
                        }
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("banner", data);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("banner", data);
                        intent.putExtra("isRich", true);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), SpecialActivity.class);
                        intent.putExtra("banner", data);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Statistics are recorded for every click that reaches this point, including link
                // types that open nothing. The gated returns in type 2 skip them.
                StatisticHelper.insert("15", data.BID);

                HashMap<String, String> map = new HashMap<>();
                map.put("bannerId", String.valueOf(data.BID));
                // The click time is formatted to minutes and sent with the banner id as event
                // attributes.
                map.put("date", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
                MobclickAgent.onEvent(getActivity(), "BannerClick", map);
            }
        });
    }

    private void initData() {
        // Full reload of every home section, used both on first display and on pull-to-refresh. It
        // also requests the weekly rank, which the user observer and the city-change reload do
        // not.
        presenter.getBannerList("6");
        presenter.getIconSetting();
        presenter.getReportBroadcast();
        presenter.getStoreDetails();
        presenter.getRecommListForMain();
        presenter.getRecommListForHot();
        presenter.getHouseCustomized();
        presenter.getWeekRank();

        // Depends on toObserve having already created mMainViewModel, otherwise this call fails.
        mMainViewModel.handlerVisitList();
    }

    @OnClick({R.id.citv_main_toolbar_city, R.id.iv_main_classroom, R.id.iv_main_message,
            R.id.iv_store, R.id.tv_main_house_more, R.id.tv_main_house_customized, R.id.iv_mian_recomm1, R.id.iv_mian_recomm2,
            R.id.tv_visitor_all, R.id.tv_main_rank, R.id.tv_main_toolbar_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.citv_main_toolbar_city:
                Intent intentCity = new Intent(getActivity(), SelectCityActivity.class);
                // Request code 257 comes back in onActivityResult when a city is picked.
                startActivityForResult(intentCity, 257);
                break;
            case R.id.iv_main_classroom:
                startActivity(new Intent(getActivity(), WulaClassRoomActivity.class));
                break;
            case R.id.iv_mian_recomm1:
                MobclickAgent.onEvent(getContext(), "BannerHotClick");
                // The presenter builds the target for the first or second recommendation image; a
                // null result means there is nowhere to go, and the click does nothing.
                Intent intentRecomm = presenter.getIntentForRecomm(true);
                if (intentRecomm != null) {
                    startActivity(intentRecomm);
                }
                break;
            case R.id.iv_mian_recomm2:
                MobclickAgent.onEvent(getContext(), "BannerHotClick");
                Intent intentRecomm2 = presenter.getIntentForRecomm(false);
                if (intentRecomm2 != null) {
                    startActivity(intentRecomm2);
                }
                break;
            case R.id.iv_main_message:
                Intent intent = new Intent(getActivity(), WulaSecretaryActivity.class);
                // Request code 258 makes onActivityResult reload store details, which updates the
                // unread-message icon.
                startActivityForResult(intent, 258);
                break;
            case R.id.iv_store:
                MobclickAgent.onEvent(getContext(), "HomePageShop");
                if (UserLiveData.getInstance().isUserLogin()) {
                    startActivity(new Intent(getActivity(), StoreActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_main_house_more:
                // Qingdao and Zhenjiang switch the host to its garden tab; other cities open the
                // standalone garden list.
                if (LocalStorage.getInstance().isQingDaoCity() ||
                        LocalStorage.getInstance().isZhenJiangCity()) {
                    ((TabHostActivity) getActivity()).switchFragment("garden");
                } else {
                    Intent intentHouse = new Intent(getContext(), GardenListActivity.class);
                    startActivity(intentHouse);
                }
                break;
            case R.id.tv_main_house_customized:
                //定制楼盘
                if (UserLiveData.getInstance().isUserLogin()) {
                    Intent customizedIntent = new Intent(getContext(), CustomMadeHouseActivity.class);
                    // Request code 260 makes onActivityResult reload the customized list after the
                    // user edits it.
                    startActivityForResult(customizedIntent, 260);
                } else {
                    ToastUtils.showShortToast(R.string.toast_to_login);
                }
                break;
            case R.id.tv_visitor_all:
                // A logged-out tap on the visitor link does nothing: there is no login prompt or
                // toast here.
                if (UserLiveData.getInstance().isUserLogin()) {
                    Intent intentVisitor = new Intent(getActivity(), MyVisitorActivity.class);
                    startActivity(intentVisitor);
                }
                break;
            case R.id.tv_main_rank:
                Intent intentWeekRank = new Intent(getActivity(), RankActivity.class);
                // Passes the totals last stored by setWeekDate, then hides the strip so it does
                // not stay on screen after being used.
                intentWeekRank.putExtra("week", weekRankEntity);
                startActivity(intentWeekRank);
                tvRank.setVisibility(View.GONE);
                break;
            case R.id.tv_main_toolbar_search:
                startActivity(new Intent(getActivity(), SearchHouseActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible matters. Layout changes run before setCityDataForVisible
        // because that method clears isChangeCity.
        if (!hidden) {
            resetStatusbar();
            if (isChangeCity) {
                initCustom();
            }
            setCityDataForVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The news marquee flips only while the fragment is started, and is stopped again in
        // onStop.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, as are request codes not listed here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 257:
                    ((TabHostActivity) getActivity()).setNoticeHouseWhenMainChangeCity();
                    UserModel.getInstance().getUserByADetail();
                    break;
                case 258:
                    presenter.getStoreDetails();
                    break;
                case 260:
                    presenter.getHouseCustomized();
                    break;
            }
        }
    }

    @Override
    public void setIconData(MainIconSetting mainIconSetting) {
        // A null or empty icon list leaves the current icons in place instead of clearing the
        // grid.
        if (mainIconSetting.getIconSetList() != null && mainIconSetting.getIconSetList().size() > 0) {
            mMainIconAdapter.replaceData(mainIconSetting.getIconSetList());
        }
    }

    @Override
    public void setWulaNewsList(List<String> wulaNewsList) {
        marqueeView.startWithList(wulaNewsList);
    }

    @Override
    public void setUserStoreInfo(StoreDetail storeDetail) {
        // A positive unread count shows the highlighted notice icon, and zero shows the plain one.
        // The logout branch of the user observer uses a third drawable.
        if (storeDetail.getUnReadMsgCount() > 0) {
            ivMainMessage.setImageResource(R.drawable.ic_notice_ed);
        } else {
            ivMainMessage.setImageResource(R.drawable.ic_notice);
        }
    }

    @Override
    public void setHouseListRecomm(String img1, String img2) {
        // Both images show a placeholder until loaded, so a slow or failed load never leaves the
        // slots blank.
        ImageManager.load(getContext(), img1).placeholder(R.drawable.def_normal_load).into(ivMianRecomm1);
        ImageManager.load(getContext(), img2).placeholder(R.drawable.def_normal_load).into(ivMianRecomm2);
    }

    @Override
    public void setHouseListHot(ArrayList<GardenList> hotListEntities) {
        // The adapter and click listener are created once per view. Later calls only replace the
        // data, and the listener looks up the item from the adapter at click time.
        if (listViewHotHouse.getAdapter() == null) {
            hotItemAdapter = new MainHotItemAdapter(getActivity());
            listViewHotHouse.setAdapter(hotItemAdapter);
            listViewHotHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    hotItemAdapter.setSelectPosition(position);
                    refreshHotHouse(hotItemAdapter.getItem(position));
                }
            });
        }
        // An empty or null reply leaves the previous hot card and list unchanged. Otherwise the
        // card shows the first garden and the list keeps at most three: five gardens give a card
        // for item 0 and rows for items 0 to 2.
        if (hotListEntities != null && hotListEntities.size() > 0) {
            refreshHotHouse(hotListEntities.get(0));
            if (hotListEntities.size() > 3) {
                hotItemAdapter.replaceDatas(hotListEntities.subList(0, 3));
            } else {
                hotItemAdapter.replaceDatas(hotListEntities);
            }
        }
    }

    private void refreshHotHouse(GardenList garden) {
        // Fills the large hot-house card from one garden: rounded image, tags, name and
        // commission.
        ImageManager.load(getActivity(), garden.getImgUrl()).round(16).into(ivHouseHot);
        hotTag.setTagList(garden.getShowTag());
        tvHotHouseName.setText(garden.getGardenName());
        tvHotHouseCommission.setText(garden.getCommission());
        // The click listener is replaced on each call, so the card always opens the garden it
        // currently shows, with source value "4".
        hotHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HouseDetailsActivity.class);
                intent.putExtra("gid", garden.getGardenId());
                intent.putExtra("from", "4");
                startActivity(intent);
            }
        });
    }

    @Override
    public void setBannerList(ArrayList<com.renbevo.wula.entity.Banner> bannerList) {
        // The list is kept in mBannerArrayList and also handed to the banner. Both steps expect a
        // non-null list.
        this.mBannerArrayList.clear();
        this.mBannerArrayList.addAll(bannerList);
        bannerHouse.setDatas(bannerList);
    }

    @Override
    public void setCustmizedList(ArrayList<GardenList> customizedList) {
        // Replaces the whole customized list with the reply, so an empty reply clears the rows.
        cusomizedAdapter.replaceData(customizedList);
    }

    @Override
    public void setWeekDate(CustomerRecordEntity weekRankEntity) {
        // Stored for the rank click, and the strip is made visible again even if scrolling or an
        // earlier click hid it.
        this.weekRankEntity = weekRankEntity;
        tvRank.setVisibility(View.VISIBLE);
        tvRank.setText("本周：报备" + weekRankEntity.getReportNum()
                + "，到访" + weekRankEntity.getVistedNum() + "，下定" + weekRankEntity.getPeymentNum()
                + "，成交" + weekRankEntity.getDealNum() + "  更多>>");
    }

    private void resetStatusbar() {
    }
}
