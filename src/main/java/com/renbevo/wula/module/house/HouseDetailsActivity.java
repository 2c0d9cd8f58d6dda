/*
 * Shows a detail screen for one property project, with price, address, dates, photos, sale points,
 * customers, visitors and related listings. initParams reads either a serialized HouseDetails or a
 * bare id from the intent. initTitleBar then builds the adapters, shows a loading state and asks
 * HouseDetailsPresenter to fetch. The presenter answers through the HouseDetailsView callbacks,
 * each of which fills and reveals one section, while a LoadSir service switches between loading,
 * network-error and content. The collapsing app bar, the three-tab anchor bar and the
 * NestedScrollView stay in step through the shared fields currentScrollAnchor and
 * isTabSelectedScroll. All clicks go through one ButterKnife handler that mostly asks the
 * presenter for an Intent or a dialog.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.anim.AppBarStateChangeListener;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.ClassifyDialog;
import com.renbevo.wula.dialog.CommissionDialog;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.dialog.GuideDialog;
import com.renbevo.wula.dialog.HouseReportDialog;
import com.renbevo.wula.dialog.PhotoViewPagerDialog;
import com.renbevo.wula.dialog.PosterDialog;
import com.renbevo.wula.dialog.RedPacketSuccessDialog;
import com.renbevo.wula.entity.DetailsViewPager;
import com.renbevo.wula.entity.ExpList;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.HouseCaiPan;
import com.renbevo.wula.entity.HouseCustomerEntity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.PhotoSeeEntity;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.entity.RewardList;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.entity.VisitorEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.GardenMaterialAdapter;
import com.renbevo.wula.module.adapter.GardenResorceAdapter;
import com.renbevo.wula.module.adapter.GardenVisitorAdapter;
import com.renbevo.wula.module.adapter.HouseCustomerAdapter;
import com.renbevo.wula.module.adapter.HouseDetailsVPAdapter;
import com.renbevo.wula.module.adapter.HouseStrategyAdapter;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.butler.ButlerServiceDescActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.main.DownloadActivity;
import com.renbevo.wula.module.main.GardenBuyScoreActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.visitor.MyVisitorActivity;
import com.renbevo.wula.module.visitor.VisitorRecordActivity;
import com.renbevo.wula.mvp.presenter.house.HouseDetailsPresenter;
import com.renbevo.wula.mvp.view.house.HouseDetailsView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.viewmodel.GardenDetailViewModel;
import com.renbevo.wula.widgets.CenterIconTextView;
import com.renbevo.wula.widgets.TagView;
import com.renbevo.wula.widgets.callback.LoadingCallback;
import com.renbevo.wula.widgets.callback.NetWorkErrorCallback;
import com.renbevo.wula.widgets.recyclerview.RecycleViewDivider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;

public class HouseDetailsActivity extends BaseMvpActivity<HouseDetailsView, HouseDetailsPresenter> implements HouseDetailsView {
    /**
     * Intent extra keys read in initParams. A HouseDetails under BUNDLE_DETAIL takes precedence,
     * and its gId becomes the id; BUNDLE_GID is only read when no details object was passed.
     * BUNDLE_FROM is passed on to the visit statistics.
     */
    public static final String BUNDLE_GID = "gid";
    public static final String BUNDLE_DETAIL = "details";
    public static final String BUNDLE_FROM = "from";
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    //toolbar
    @BindView(R.id.img_circle)
    ImageView mToolbarCircle;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_toolbar_share)
    ImageView mToolbarShare;
    @BindView(R.id.iv_toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.rl_toolbar_show)
    RelativeLayout mToolbarHouse;
    //viewpager
    @BindView(R.id.vp_house_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_vp_current)
    TextView tvViewPagerCurrent;
    @BindView(R.id.tv_vp_sumcount)
    TextView tvViewPagerCount;

    @BindView(R.id.iv_visitor_share)
    ImageView ivVisitorShare;

    private FragmentManager fm;

    private FragmentTransaction ft;

    private HouseDetailsTypeFragment typeFragment;

    private HouseDetailsPoiFragment poiFragment;

    private HouseDetailsParamsFragment paramsFragment;

    /**
     * Page list shared by reference with the banner adapter created in initGardenBanner, so
     * setHouseBannerData can add to it and notify the adapter without handing over a new list.
     */
    private List<DetailsViewPager> mPagerDataList;

    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Project id used for every fetch, report and statistics call. It comes from the passed
     * details object or from the plain id extra, and stays null if neither extra is present.
     */
    private String gardenId;
    private String from;

    private PhotoViewPagerDialog mHouseTypeDialog;

    private PhotoViewPagerDialog mHouseShopCertDialog;

    private GardenResorceAdapter gardenResorceAdapter;

    private HouseDetailsVPAdapter mViewPagerAdapter;

    private HouseCustomerAdapter mHouseCustomerAdapter;

    private GardenVisitorAdapter mGardenVisitorAdapter;
    //网络监察loadsir
    private LoadService loadService;

    private MaterialDialog mHouseRuleDialog;

    private HouseDetails mHouseDetails;

    private GardenDetailViewModel mDetailViewModel;

    private HouseReportDialog mHouseExtraReportDialog;

    /**
     * Index of the anchor tab matching the current scroll region (0, 1 or 2). The scroll listener
     * writes it before selecting a tab, so the tab listener's equality check sees no change and
     * does not scroll back.
     */
    private int currentScrollAnchor;

    /**
     * True only while a tab click performs its programmatic scrollTo. The scroll listener returns
     * early while it is set, so the jump itself does not re-select a tab.
     */
    private boolean isTabSelectedScroll;

    @Override
    public HouseDetailsPresenter initPresenter() {
        return new HouseDetailsPresenter(this);
    }

    @Override
    protected void initParams() {
        // Must run before initTitleBar, because the first fetch and the statistics event both read
        // gardenId and mHouseDetails set here.
        super.initParams();
        mHouseDetails = (HouseDetails) getIntent().getSerializableExtra(BUNDLE_DETAIL);
        if (mHouseDetails != null) {
            gardenId = mHouseDetails.gId;
        } else {
            gardenId = getIntent().getStringExtra(BUNDLE_GID);
        }
        from = getIntent().getStringExtra(BUNDLE_FROM);
        fm = getSupportFragmentManager();
        mPagerDataList = new ArrayList<>();
    }

    @Override
    protected void setStatusBar() {
        // Makes the window draw under the status bar. The toolbar is then grown by the status bar
        // height and padded by the same amount, so its content sits just below the bar. For
        // example, a 150 px toolbar with a 60 px status bar becomes 210 px tall with a 60 px top
        // padding. This reads bound views, so it needs the ButterKnife binding to be done, and it
        // assumes the layout gives the toolbar a fixed pixel height.
        StatusBarUtil.setTransparentForWindow(this);
        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) mToolbarHouse.getLayoutParams();
        int height = StatusBarUtil.getStatusBarHeight(this);
        lp.height = lp.height + height;
        mToolbarHouse.setPadding(0, height, 0, 0);
        // The app bar, scroll and tab listeners are attached here because this is the step that
        // already depends on the bound toolbar views.
        initMutualListener();
    }

    @Override
    protected void initTitleBar() {
        // A reload from the error state shows the loading view again and repeats the same fetch
        // with the original details object and id.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                presenter.getGardenDetail(mHouseDetails, gardenId);
            }
        });
        loadService.showCallback(LoadingCallback.class);
        // The banner, strategy and recommendation adapters must exist before the fetch. The
        // presenter's view callbacks write straight into them. initListener also needs
        // mViewPagerAdapter, so it must follow initGardenBanner.
        initGardenBanner();
        initGardenStrategy();
        initGardenGuessLike();
        initUmengEvent();
        initListener();
        initCustom();
        // Starts the asynchronous load. Results arrive through the HouseDetailsView methods below,
        // and errors arrive through setErrorView.
        presenter.getGardenDetail(mHouseDetails, gardenId);
        toObserver();
        showGuideDialog();
    }

    private void initMutualListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Fully expanded shows white toolbar icons over the banner with the title hidden.
                // Fully collapsed switches to dark icons, shows the title and reveals the anchor
                // tabs. Any in-between offset hides the tabs. Visibility is only changed when it
                // differs, to avoid repeated layout requests on every offset change.
                if (state == State.EXPANDED) {
                    //展开状态
                    mToolbarTitle.setVisibility(View.GONE);
                    mToolbarBack.setImageResource(R.drawable.def_topbar_back_white);
                    mToolbarShare.setImageResource(R.drawable.ic_topbar_share_white);
                    mToolbarCircle.setImageResource(R.drawable.ic_topbar_circle_white);
                    if (tablayoutAnchor.getVisibility() != View.GONE) tablayoutAnchor.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mToolbarTitle.setVisibility(View.VISIBLE);
                    mToolbarBack.setImageResource(R.drawable.def_topbar_back);
                    mToolbarShare.setImageResource(R.drawable.ic_topbar_share_dark);
                    mToolbarCircle.setImageResource(R.drawable.ic_topbar_circle_dark);
                    if (tablayoutAnchor.getVisibility() != View.VISIBLE) tablayoutAnchor.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    if (tablayoutAnchor.getVisibility() != View.GONE) tablayoutAnchor.setVisibility(View.GONE);
                }
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //点击tab后
                if (isTabSelectedScroll) return;

                // Maps the scroll offset to a tab. Below the sell anchor gives tab 0, between the
                // sell and customer anchors gives tab 1, and at or past the customer anchor gives
                // tab 2. Each branch also requires that tab not to be selected already. With a
                // sell anchor of 800 and a customer anchor of 1500, a scrollY of 300 selects tab 0
                // and 1000 selects tab 1. At exactly 1500, tab 1 is chosen unless it is already
                // selected, in which case tab 2 is chosen.
                if (scrollY < getScrollAnchorBySell() && tablayoutAnchor.getSelectedTabPosition() != 0) {
                    //范围内说明选中第一个
                    currentScrollAnchor = 0;
                    tablayoutAnchor.getTabAt(currentScrollAnchor).select();
                } else if (scrollY >= getScrollAnchorBySell() && scrollY <= getScrollAnchorByCustomer() && tablayoutAnchor.getSelectedTabPosition() != 1) {
                    //范围内说明选中第2个
                    currentScrollAnchor = 1;
                    tablayoutAnchor.getTabAt(currentScrollAnchor).select();
                } else if (scrollY >= getScrollAnchorByCustomer() && tablayoutAnchor.getSelectedTabPosition() != 2) {
                    //范围内说明选中第3个
                    currentScrollAnchor = 2;
                    tablayoutAnchor.getTabAt(currentScrollAnchor).select();
                }
            }
        });

        tablayoutAnchor.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Runs both for user taps and for select() calls from the scroll listener. The
                // scroll listener has already set currentScrollAnchor, so only a real tap passes
                // this check and jumps to tab 0 (top), the sell anchor or the customer anchor.
                if (currentScrollAnchor != tab.getPosition()) {
                    isTabSelectedScroll = true;
                    currentScrollAnchor = tab.getPosition();
                    if (tab.getPosition() == 0) {
                        nestedScrollView.scrollTo(0, 0);
                    } else if (tab.getPosition() == 1) {
                        nestedScrollView.scrollTo(0, getScrollAnchorBySell());
                    } else if (tab.getPosition() == 2) {
                        nestedScrollView.scrollTo(0, getScrollAnchorByCustomer());
                    }
                    isTabSelectedScroll = false;
                }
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
     * Cached scroll offsets for the anchors. A value of 0 means not yet computed, so an anchor
     * whose computed offset is 0 is measured again on every call.
     */
    private int anchorPointYForSell;

    /**
     * Offset of the sell section minus 56 dp, so the section lands just below the collapsed
     * toolbar. For example, a top of 900 px with 56 dp worth 168 px gives 732. The value is cached
     * on first use, so a later layout change is not picked up.
     */
    private int getScrollAnchorBySell() {
        if (anchorPointYForSell == 0) {
            anchorPointYForSell = houseSellLayout.getTop() - DensityUtils.dip2px(Utils.getContext(), 56);
        }
        return anchorPointYForSell;
    }

    private int anchorPointYForCustomer;

    /**
     * Same scheme as the sell anchor, but for the customer and visitor section with a 44 dp
     * offset.
     */
    private int getScrollAnchorByCustomer() {
        if (anchorPointYForCustomer == 0) {
            anchorPointYForCustomer = customerVisitorLayout.getTop() - DensityUtils.dip2px(Utils.getContext(), 44);
        }
        return anchorPointYForCustomer;
    }

    private int anchorPointYForRule;

    /**
     * Same caching scheme for the rule text, with a 56 dp offset.
     */
    private int getScrollAnchorByRule() {
        if (anchorPointYForRule == 0) {
            anchorPointYForRule = tvHouseRule.getTop() - DensityUtils.dip2px(Utils.getContext(), 56);
        }
        return anchorPointYForRule;
    }

    private void initGardenBanner() {
        mViewPagerAdapter = new HouseDetailsVPAdapter(this, mPagerDataList);
        vpBanner.setAdapter(mViewPagerAdapter);
    }

    private void initGardenStrategy() {
        // Horizontal strategy list. Nested scrolling is turned off so the list does not take
        // scroll events from the enclosing NestedScrollView. The list stays hidden until
        // setupHouseSell receives guide items.
        recyclerviewStrategy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviewStrategy.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_circle_garden));
        recyclerviewStrategy.addItemDecoration(divider);
        mHouseStrategyAdapter = new HouseStrategyAdapter();
        mHouseStrategyAdapter.bindToRecyclerView(recyclerviewStrategy);
    }

    private void initCustomerVisitor() {
        recyclerviewStrategy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviewStrategy.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_circle_garden));
        recyclerviewStrategy.addItemDecoration(divider);
        mHouseStrategyAdapter = new HouseStrategyAdapter();
        mHouseStrategyAdapter.bindToRecyclerView(recyclerviewStrategy);
    }

    private NewGardenListAdapter recommListAdapter;

    private void initGardenGuessLike() {
        // "You may also like" list inside the scroll view. The adapter gets the literal "6" as-is,
        // and rows are appended later by setRecommList.
        recyclerviewWatch.setNestedScrollingEnabled(false);
        recyclerviewWatch.setLayoutManager(new LinearLayoutManager(this));
        recommListAdapter = new NewGardenListAdapter(this, "6");
        recommListAdapter.bindToRecyclerView(recyclerviewWatch);
    }

    private void initCustom() {
        // City-specific trimming. The isZhenJiangCity branch hides the poster and join buttons and
        // the date row, and relabels the recommendation header. Only when that check fails does
        // the isQingDaoCity branch hide the join button and the circle icon.
        if (LocalStorage.getInstance().isZhenJiangCity()) {
            citvPoster.setVisibility(View.GONE);
            citvHouseJoin.setVisibility(View.GONE);
            tvRecommWatch.setText("看过该项目的人还看过");
            houseDateLayout.setVisibility(View.GONE);
        } else if (LocalStorage.getInstance().isQingDaoCity()) {
            citvHouseJoin.setVisibility(View.GONE);
            mToolbarCircle.setVisibility(View.GONE);
        }
    }

    private void showGuideDialog() {
        // The guide is shown until the user taps it once. The shared-preferences flag is written
        // only in that click callback, so closing the dialog any other way lets it appear again on
        // the next visit.
        boolean hasShow = SharedPreferencesUtils.getBoolean(Utils.context, "guide_house_details", false);
        if (hasShow) return;
        ArrayList<Integer> guides = new ArrayList<>();
        guides.add(R.drawable.ic_guide_garden);
        GuideDialog dialog = new GuideDialog(this, guides);
        dialog.setGone();
        dialog.setOnGuideClickListener(() -> {
            SharedPreferencesUtils.saveBoolean(Utils.context, "guide_house_details", true);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void toObserver() {
        // Each house-type image click posted through the ViewModel opens the photo pager at the
        // clicked index. The dialog is built on the first click from the presenter's image list at
        // that moment, and later clicks reuse it with that same list.
        mDetailViewModel = ViewModelProviders.of(this).get(GardenDetailViewModel.class);
        mDetailViewModel.getHouseClickData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (mHouseTypeDialog == null) {
                    mHouseTypeDialog = new PhotoViewPagerDialog(HouseDetailsActivity.this, presenter.getHouseTypeImageList());
                }
                mHouseTypeDialog.show(integer);
            }
        });
    }

    private void initUmengEvent() {
        // Sends an analytics event carrying the current time, the user id and the project id. It
        // then records a visit through StatisticHelper with the source read from BUNDLE_FROM.
        String uaId = String.valueOf(UserLiveData.getInstance().getUaId());
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("date", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        hashMap.put("userId", uaId);
        hashMap.put("GardenId", gardenId);
        MobclickAgent.onEvent(this, "GardenClick", hashMap);
        //记录访问
        StatisticHelper.insert("22", gardenId, from);
    }

    private void initListener() {
        vpBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so the counter shows position + 1. Page 0 reads
                // "1", matching the total set in setHouseBannerData.
                tvViewPagerCurrent.setText(position + 1 + "");
                super.onPageSelected(position);
            }
        });

        mViewPagerAdapter.setListener(new HouseDetailsVPAdapter.DetailsVpListener() {
            @Override
            public void onDetailsVPClick(int position) {
                // The presenter decides what a banner tap at this position opens.
                presenter.getIntentForPhoto(position);
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Any progress indicator is hidden before the toast, so a message that ends a request also
        // ends its spinner.
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.btn_call, R.id.btn_house_report, R.id.btn_house_strategy,
            R.id.citv_garden_battle, R.id.citv_house_join, R.id.citv_poster, R.id.tv_tool_post,
            R.id.img_circle, R.id.iv_house_explain, R.id.iv_house_luckmoney, R.id.iv_toolbar_back, R.id.iv_toolbar_share,
            R.id.iv_visitor_share, R.id.layout_house_action, R.id.ll_house_info, R.id.rl_garden_butler, R.id.rl_house_shop,
            R.id.tv_house_sell_more, R.id.tv_garden_entrust, R.id.tv_house_address, R.id.tv_house_banner,
            R.id.tv_house_plate_report, R.id.tv_house_rule, R.id.tv_resource_more,
            R.id.tv_matching_customer_empty, R.id.tv_more_map, R.id.tv_report, R.id.tv_visitor_all,
            R.id.tv_tool_calc, R.id.tv_tool_battle, R.id.tv_tool_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                // Intents built by the presenter are null-checked in most cases, so a tap that has
                // nothing to open does nothing.
                Intent intent = presenter.getIntentForCall();
                if (intent != null) startActivity(intent);
                break;
            case R.id.btn_house_report:
                //项目卡片提交报备数加1
                MobclickAgent.onEvent(this, "31");
                presenter.getIntentForReport();
                break;
            case R.id.btn_house_strategy:
            case R.id.tv_house_sell_more:
                Intent sellIntent = presenter.getIntentForSell();
                if (sellIntent != null) startActivity(sellIntent);
                break;
            case R.id.citv_garden_battle:
                //加入pk擂台
                if (presenter != null && presenter.getHouseEntity() != null) {
                    mDetailViewModel.handlerAddBattle(presenter.getHouseEntity().gId);
                }
                break;
            case R.id.citv_house_join:
                if (UserLiveData.getInstance().isUserLogin()) {
                    presenter.getUserClassifyToJoin();
                } else {
                    CommonUtil.toLoginToast(this);
                }
                break;
            case R.id.citv_poster:
            case R.id.tv_tool_post:
                // With a poster available, a chooser offers index 0 or 1, and any other index is
                // ignored. Without one, the tap goes straight to index 0.
                if (presenter.hasPoster()) {
                    PosterDialog dialog = new PosterDialog(this);
                    dialog.setOnPosterClickListener(new PosterDialog.OnPosterClickListener() {
                        @Override
                        public void onClick(int index) {
                            if (index == 0) {
                                presenter.getIntentForPoster(0);
                            } else if (index == 1) {
                                presenter.getIntentForPoster(1);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    presenter.getIntentForPoster(0);
                }
                break;
            case R.id.img_circle:
                // The circle entry needs a logged-in user and then an authenticated one. An
                // unauthenticated user gets the auth prompt instead of the circle screen.
                if (UserLiveData.getInstance().isUserLogin()) {
                    if (UserLiveData.getInstance().isUserAuth()) {
                        Intent circleIntent = presenter.getIntentForCircle();
                        if (circleIntent != null) startActivity(circleIntent);
                    } else {
                        showPublishAuthDialog();
                    }
                } else {
                    ToastUtils.showShortToast("请先登录");
                }
                break;
            case R.id.iv_house_explain:
                // The explain text toggles between 4 lines and unlimited, with the arrow icon
                // following. Any line limit other than 4 counts as expanded, so the first tap
                // collapses it to 4.
                if (tvExplainInfo.getMaxLines() == 4) {
                    tvExplainInfo.setMaxLines(Integer.MAX_VALUE);
                    ivHouseExplain.setImageResource(R.drawable.ic_house_explain_up);
                } else {
                    tvExplainInfo.setMaxLines(4);
                    ivHouseExplain.setImageResource(R.drawable.ic_house_explain_down);
                }
                break;
            case R.id.iv_house_luckmoney:
                Intent intentForLuckMoney = presenter.getIntentForLuckMoney();
                if (intentForLuckMoney != null) startActivity(intentForLuckMoney);
                break;
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_share:
            case R.id.iv_visitor_share:
                MobclickAgent.onEvent(this, "22");
                presenter.toHouseShare();
                break;
            case R.id.layout_house_action:
                MobclickAgent.onEvent(this, "24");
                Intent intentForAction = presenter.getIntentForAction();
                if (intentForAction != null) startActivity(intentForAction);
                break;
            case R.id.ll_house_info:
                Intent intentParams = new Intent(this, HouseDetailsParamsActivity.class);
                intentParams.putExtra("house", presenter.getHouseEntity());
                startActivity(intentParams);
                break;
            case R.id.rl_garden_butler:
                AddCustomActivity.start(this, 2, "house", AddCustomActivity.WULA_SERVE_SELECT, null);
                break;
            case R.id.rl_house_shop:
                // The certificate dialog is created on the first tap that finds a non-empty image
                // list, and opens at image 0. If the list is empty, nothing is cached and the next
                // tap tries again. Later taps reuse the dialog with its own position.
                if (mHouseShopCertDialog == null) {
                    List<PhotoSeeEntity> list = presenter.getHouseShopImgList();
                    if (!list.isEmpty()) {
                        mHouseShopCertDialog = new PhotoViewPagerDialog(this, list);
                        mHouseShopCertDialog.show(0);
                    }
                } else {
                    mHouseShopCertDialog.show();
                }
                break;
            case R.id.tv_garden_entrust:
                Intent intentWithGarden = presenter.getIntentWithGarden();
                intentWithGarden.setClass(HouseDetailsActivity.this, ButlerServiceDescActivity.class);
                // NO_HISTORY keeps the opened screen off the back stack once the user leaves it.
                intentWithGarden.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intentWithGarden);
                break;
            case R.id.tv_house_address:
                MobclickAgent.onEvent(this, "29"); //点击楼盘地址，报告
                Intent intentForAddress = presenter.getIntentForAddress();
                if (intentForAddress != null) startActivity(intentForAddress);
                break;
            case R.id.tv_house_banner:
                Intent intentForBanner = presenter.getIntentForBanner();
                if (intentForBanner != null) startActivity(intentForBanner);
                break;
            case R.id.tv_house_plate_report:
                Intent plateIntent = presenter.getIntentForPlate();
                // Request code 257 is the one onActivityResult reads to update the sign-up label.
                if (plateIntent != null) startActivityForResult(plateIntent, 257);
                break;
            case R.id.tv_house_rule:
                showDialogForRule(presenter.getHouseEntity());
                break;
            case R.id.tv_matching_customer_empty:
                if (UserLiveData.getInstance().isUserLogin()) {
                    startActivity(new Intent(HouseDetailsActivity.this, GardenMatchCustomerActivity.class));
                } else {
                    ToastUtils.showShortToast("请先登录");
                }
                break;
            case R.id.tv_more_map:
                Intent mapIntent = new Intent(this, HousePoiActivity.class);
                mapIntent.putExtra("poi", presenter.getGardenPoi());
                startActivity(mapIntent);
                break;
            case R.id.tv_report:
                // Under isZhenJiangCity the commission request needs no auth check. Elsewhere an
                // unauthenticated user gets the login toast instead.
                if (LocalStorage.getInstance().isZhenJiangCity()) {
                    //直接显示报备弹窗
                    presenter.getCommission(gardenId);
                } else {
                    if (UserLiveData.getInstance().isUserAuth()) {
                        presenter.getCommission(gardenId);
                    } else {
                        CommonUtil.toLoginToast(this);
                    }
                }
                break;
            case R.id.tv_resource_more:
                //跳转房源列表页面
                Intent resourceIntent = new Intent(this, GardenActivity.class);
                resourceIntent.putExtra("flag", "resource");
                resourceIntent.putExtra("resourceList", (ArrayList<SaleResource>) gardenResorceAdapter.getData());
                resourceIntent.putExtra("garden", presenter.getHouseEntity());
                startActivity(resourceIntent);
                break;
            case R.id.tv_tool_battle:
                Intent intentForBattle = presenter.getIntentForBattle();
                if (intentForBattle != null) startActivity(intentForBattle);
                break;
            case R.id.tv_tool_calc:
                Intent calcIntent = new Intent(this, WebViewActivity.class);
                calcIntent.putExtra("url", WebConstants.Url.calc());
                calcIntent.putExtra("title", "贷款计算器");
                startActivity(calcIntent);
                break;
            case R.id.tv_tool_score:
                if (UserLiveData.getInstance().isUserLogin()) {
                    Intent scoreIntent = new Intent(this, GardenBuyScoreActivity.class);
                    scoreIntent.putExtra("garden_id", gardenId);
                    startActivity(scoreIntent);
                } else {
                    ToastUtils.showShortToast("请先登录");
                }
                break;
            case R.id.tv_visitor_all:
                Intent intentVisitor = new Intent(HouseDetailsActivity.this, MyVisitorActivity.class);
                startActivity(intentVisitor);
                break;
        }
    }

    private void showPublishAuthDialog() {
        // The auth screen is opened with CLEAR_TOP, so an existing instance of it in the task is
        // brought forward instead of being stacked again.
        DialogHelper.publishAuthDialog(this, null, new Action0() {
            @Override
            public void call() {
                Intent authIntent = new Intent(HouseDetailsActivity.this, AuthActivity.class);
                authIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(authIntent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the share library first, so results of flows it started reach
        // it whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for request 257 is read as a plate sign-up result. An
        // "isSing" of 1 shows signed; a missing extra keeps the current sign-up state.
        if (requestCode == 257 && resultCode == RESULT_OK && data != null) {
            HouseCaiPan entity = presenter.getHousePlate();
            if (entity != null) {
                entity.setIsSignUp(data.getIntExtra("isSing", entity.getIsSignUp()));
                if (entity.getIsSignUp() == 1) {
                    tvHousePlateReport.setText("已报名");
                } else {
                    tvHousePlateReport.setText("报名");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    private void showDialogForReport(int type) {
        // One report dialog is reused and re-shown with the reward for the given type. Its button
        // hides the dialog and then asks the presenter to start the extra-report flow.
        RewardList info = presenter.getExtraRewardForType(type);
        if (mHouseExtraReportDialog == null) {
            mHouseExtraReportDialog = new HouseReportDialog(this);
        }
        mHouseExtraReportDialog.show(type, info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHouseExtraReportDialog.hide();
                presenter.getIntentForExtraReport();
            }
        });
    }

    @Override
    public void showToastWhenProgressIsShow(String text) {
        // Shows the text only while a progress indicator is up, so late messages are dropped once
        // loading has finished.
        if (isProgressShowing()) ToastUtils.showShortToast(text);
    }

    @Override
    public void setErrorView(String message) {
        // Switches the whole page to the network-error view. Tapping it triggers the reload
        // listener registered in initTitleBar.
        loadService.showCallback(NetWorkErrorCallback.class);
    }

    private void viewstubGardenMaterial(List<HouseDetails.MaterialBean> list) {
        // A null or empty list leaves the material section absent. After the first inflation the
        // stub is removed from the hierarchy and findViewById returns null, so the section is
        // built at most once. The click handler indexes into the list captured here.
        if (list == null || list.isEmpty()) return;
        ViewStub viewStub = findViewById(R.id.viewstub_garden_material);
        if (viewStub != null) {
            viewStub.inflate();
            RecyclerView recyclerView = findViewById(R.id.recyclerview_material);
            GardenMaterialAdapter mAdapter = new GardenMaterialAdapter();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DownloadActivity.launcher(HouseDetailsActivity.this, list.get(position));
                }
            });
            // The shared pool lets this list reuse row views created by other lists given the same
            // pool.
            recyclerView.setRecycledViewPool(getRecyclerViewViewPool());
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mAdapter.bindToRecyclerView(recyclerView);
            mAdapter.replaceData(list);
        }
    }

    private RecyclerView.RecycledViewPool getRecyclerViewViewPool() {
        if (viewPool == null) viewPool = new RecyclerView.RecycledViewPool();
        return viewPool;
    }

    @BindView(R.id.visitor_recyclerview)
    RecyclerView visitorRecyclerView;

    @Override
    public void setVisitorList(List<VisitorEntity> data) {
        // Swaps the share prompt for the visitor list. A new adapter is built on every call, and a
        // row tap opens that visitor's record, passing the row object as a Serializable.
        ivVisitorShare.setVisibility(View.GONE);
        visitorRecyclerView.setVisibility(View.VISIBLE);
        mGardenVisitorAdapter = new GardenVisitorAdapter(data);
        mGardenVisitorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //带看记录详情页
                Intent intent = new Intent(HouseDetailsActivity.this, VisitorRecordActivity.class);
                //此次传值为bean
                intent.putExtra("entity", (Serializable) mGardenVisitorAdapter.getItem(position));
                startActivity(intent);
            }
        });
        visitorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        visitorRecyclerView.setAdapter(mGardenVisitorAdapter);
    }

    @BindView(R.id.tv_house_name)
    MediumBoldTextView tvHouseName;
    @BindView(R.id.tv_house_title)
    MediumBoldTextView tvHouseTitle;
    @BindView(R.id.tv_house_address)
    TextView tvHouseAddress;
    @BindView(R.id.tag_house)
    TagView tagHouse;
    @BindView(R.id.tv_house_area)
    MediumBoldTextView tvHouseArea;
    @BindView(R.id.tv_house_price)
    MediumBoldTextView tvHousePrice;
    @BindView(R.id.tv_house_price_total)
    MediumBoldTextView tvHousePriceTotal;
    @BindView(R.id.tv_house_money_comm)
    TextView tvHouseMoneyComm;
    @BindView(R.id.tv_house_open_date)
    TextView tvHouseOpenDate;
    @BindView(R.id.tv_house_info_type)
    TextView tv_house_info_type;
    @BindView(R.id.tv_house_info_year)
    TextView tv_house_info_year;
    @BindView(R.id.tv_house_give_date)
    TextView tvHouseGiveDate;
    @BindView(R.id.tv_house_plate)
    MediumBoldTextView tvHousePlate;
    @BindView(R.id.tv_house_plate_report)
    TextView tvHousePlateReport;
    @BindView(R.id.citv_house_join)
    CenterIconTextView citvHouseJoin;
    @BindView(R.id.tv_explain_info)
    TextView tvExplainInfo;
    @BindView(R.id.iv_house_explain)
    ImageView ivHouseExplain;
    @BindView(R.id.tv_house_sell)
    TextView tvHouseSell;
    @BindView(R.id.iv_house_sell)
    ImageView ivHouseSell;
    @BindView(R.id.tv_action_info)
    TextView tvActionInfo;
    @BindView(R.id.tv_action_date)
    TextView tvActionDate;
    @BindView(R.id.iv_house_map)
    ImageView ivHouseMapPoi;
    @BindView(R.id.tv_map_info)
    TextView tvMapInfo;
    @BindView(R.id.iv_house_luckmoney)
    ImageView ivHouseLuckMoney;
    @BindView(R.id.tv_house_banner)
    TextView tvHouseBanner;
    @BindView(R.id.tv_garden_entrust)
    TextView tvGardenEntrust;
    @BindView(R.id.rl_garden_butler)
    RelativeLayout rlGardenButler;
    @BindView(R.id.tv_tool_score)
    TextView toolScoreTv;
    @BindView(R.id.recyclerview_watch)
    RecyclerView recyclerviewWatch;
    @BindView(R.id.recyclerview_strategy)
    RecyclerView recyclerviewStrategy;
    @BindView(R.id.ll_house_strategy)
    LinearLayout llHouseStrategy;
    @BindView(R.id.ll_house_date)
    LinearLayout houseDateLayout;
    @BindView(R.id.tv_recomm_watch)
    TextView tvRecommWatch;
    @BindView(R.id.ll_house_plate)
    RelativeLayout llHousePlate;
    @BindView(R.id.layout_house_action)
    RelativeLayout mActionLayout;
    @BindView(R.id.ll_house_watch)
    LinearLayout llHouseWatch;
    @BindView(R.id.ll_matching_customer)
    RelativeLayout llMatchingCustomer;
    @BindView(R.id.ll_customer_visitor)
    RelativeLayout customerVisitorLayout;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tablayout_anchor)
    TabLayout tablayoutAnchor;
    @BindView(R.id.citv_poster)
    Button citvPoster;
    @BindView(R.id.rl_house_sell)
    RelativeLayout houseSellLayout;
    @BindView(R.id.rl_house_shop)
    RelativeLayout rlHouseShop;
    @BindView(R.id.tv_house_shop)
    TextView tvHouseShop;
    @BindView(R.id.tv_house_rule)
    TextView tvHouseRule;
    @BindView(R.id.tv_matching_customer_empty)
    TextView tvHouseCustomerEmpty;
    @BindView(R.id.tv_details_count_customer)
    TextView tvHouseCustomerCount;
    @BindView(R.id.ll_house_resource)
    RelativeLayout mResourceLayout;
    @BindView(R.id.recyclerview_house_resource)
    RecyclerView mResourceRecyclerView;

    @Override
    public void setHouseInfo(HouseDetails entity) {
        // Replaces the loading view with the content as soon as the main details arrive. The other
        // sections appear later through their own callbacks.
        loadService.showSuccess();
        tvHouseTitle.setText(entity.gTargetCust);
        mToolbarTitle.setText(entity.gName);
        tvHouseName.setText(entity.gName);
        mToolbarTitle.setFocusable(true);
        mToolbarTitle.setFocusableInTouchMode(true);
        mToolbarTitle.requestFocus();
        mToolbarShare.setVisibility(View.VISIBLE);
        // The score tool shows only for questionnaire projects, and the entrust line only when
        // isZXReport is 1. That line embeds gServeNum highlighted in a gold colour inside the
        // "succeeded today" sentence.
        if (entity.isQuestionnaire()) {
            toolScoreTv.setVisibility(View.VISIBLE);
        }
        if (entity.isZXReport == 1) {
            tvGardenEntrust.setVisibility(View.VISIBLE);
            SpanUtils.with(tvGardenEntrust)
                    .append("今日已有 ")
                    .append(entity.gServeNum)
                    .setForegroundColor(Color.parseColor("#F2C16E"))
                    .append(" 人委托成功")
                    .create();
        }

        tagHouse.setTagList(entity.getShowTag());
        // An empty area, or a price that is empty or equal to "0", leaves the layout's default
        // text in place. For example, a gRefPrice of "0" shows no unit price, while "25000" shows
        // "25000元/㎡".
        if (!TextUtils.isEmpty(entity.gAreaRange)) tvHouseArea.setText(entity.gAreaRange + "㎡");
        if (!TextUtils.isEmpty(entity.gRefPrice) && !"0".equals(entity.gRefPrice))
            tvHousePrice.setText(entity.gRefPrice + "元/㎡");
        if (!TextUtils.isEmpty(entity.hTotalPrice) && !"0".equals(entity.hTotalPrice))
            tvHousePriceTotal.setText(entity.hTotalPrice + "万");
        // Html font tags colour the label gray and the value dark in one TextView. The same
        // pattern is used for the type and ownership-term rows, which are only filled when
        // non-empty.
        tvHouseOpenDate.setText(Html.fromHtml("<font color='#999999'>开盘：</font><font color='#333333'>" + entity.getOpenDate() + "</font>"));
        tvHouseGiveDate.setText(Html.fromHtml("<font color='#999999'>交房：</font><font color='#333333'>" + entity.getLaunchDate() + "</font>"));

        String propertyType = entity.getPropertyTypeStr();
        if (!TextUtils.isEmpty(propertyType)) {
            tv_house_info_type.setText(Html.fromHtml("<font color='#999999'>类型：</font><font color='#333333'>" + propertyType + "</font>"));
        }
        if (!TextUtils.isEmpty(entity.propertyYear)) {
            tv_house_info_year.setText(Html.fromHtml("<font color='#999999'>产权：</font><font color='#333333'>" + entity.propertyYear + "年</font>"));
        }

        SpanUtils.with(tvHouseAddress)
                .append("地址：")
                .append(entity.gAddress)
                .setForegroundColor(ContextCompat.getColor(Utils.getContext(), R.color.textBlueSecond))
                .create();

        // Commission is shown only for cooperative projects, and outside isZhenJiangCity only to
        // authenticated users. Others see the login-or-auth string. Non-cooperative projects
        // instead get a different icon layout on the join button.
        if (entity.isCooperative()) {
            if (LocalStorage.getInstance().isZhenJiangCity()) {
                tvHouseMoneyComm.setText(entity.getExpenseAmount());
            } else {
                if (UserLiveData.getInstance().isUserAuth()) {
                    tvHouseMoneyComm.setText(entity.getExpenseAmount());
                } else {
                    tvHouseMoneyComm.setText(Utils.getResources().getString(R.string.login_auth_show));
                }
            }
        } else {
            citvHouseJoin.setIconDirectionAndPadding(0, 24);
        }
        setupExplainInfo(entity.explainByReport, entity.explainBySee, entity.explainByExpens, entity.explainByRule);

        viewstubGardenMaterial(entity.mtArr);

        setupHouseSell(entity);
        setupHouseAction(entity.saleList);
        setupHouseMapPoi(entity);

        // The shop-certificate row appears only when there is at least one sell image. Its images
        // are read on click in onViewClicked.
        if (entity.sellImg != null && entity.sellImg.gImgList != null && entity.sellImg.gImgList.size() > 0) {
            rlHouseShop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setExtraView(ArrayList<RewardList> list) {
        // Builds one suffix from all rewards and appends it in small yellow text after the text
        // already in the commission view. For example, a type 0 reward of 500 and a type 2 reward
        // of 2000 add "+带看奖500元 +成交奖2000元 ". Types other than 0 to 2 add only the amount. Each
        // call appends again, so it relies on setHouseInfo having set the base text first.
        StringBuffer sb = new StringBuffer();
        for (RewardList bean : list) {
            if (bean.getRewardType() == 0) {
                sb.append("+").append("带看奖");
            } else if (bean.getRewardType() == 1) {
                sb.append("+").append("下定奖");
            } else if (bean.getRewardType() == 2) {
                sb.append("+").append("成交奖");
            }
            sb.append(bean.getRewardMoney()).append("元").append(" ");
        }
        SpanUtils.with(tvHouseMoneyComm)
                .append(tvHouseMoneyComm.getText())
                .append(sb.toString())
                .setFontSize(12, true)
                .setForegroundColor(ContextCompat.getColor(this, R.color.houseBonusYellow))
                .create();
    }

    private void setupExplainInfo(String explainByReport, String explainBySee, String explainByCommis, String explainByRule) {
        // The four explanation blocks go into one spannable text. Empty blocks are skipped, and
        // every block after the first one called is preceded by a blank line. So if the report
        // text is empty, the output still starts with a blank line before the viewing section.
        SpanUtils exp = SpanUtils.with(tvExplainInfo);
        appendExplainInfo(exp, "报备推荐说明", explainByReport, false);
        appendExplainInfo(exp, "带看说明", explainBySee, true);
        appendExplainInfo(exp, "佣金说明", explainByCommis, true);
        appendExplainInfo(exp, "规则说明", explainByRule, true);
        exp.create();
    }

    private void appendExplainInfo(SpanUtils spanUtils, String title, String desc, boolean enter) {
        // In the chained call, the bold setting follows the title, while the 14 size and primary
        // colour follow the description line.
        if (!TextUtils.isEmpty(desc)) {
            if (enter) spanUtils.appendLine();
            spanUtils.appendLine(title)
                    .setBold()
                    .appendLine(desc)
                    .setFontSize(14, true)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.textPrimary));
        }
    }

    private HouseStrategyAdapter mHouseStrategyAdapter;

    private void setupHouseSell(HouseDetails entity) {
        // Sell type 1 shows one image and text. Type 2 appends the guide list and reveals the
        // strategy row, provided the list is not null. Any other value leaves both hidden.
        if (entity.gSellType == 1) {
            //卖点
            Glide.with(HouseDetailsActivity.this).load(entity.gSpImage)
                    .placeholder(R.drawable.def_normal_load)
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .into(ivHouseSell);
            tvHouseSell.setText(entity.gSellPoints);
        } else if (entity.gSellType == 2) {
            //推荐置业攻略
            if (entity.guideList != null) {
                mHouseStrategyAdapter.addData(entity.guideList);
                llHouseStrategy.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupHouseAction(List<HouseDetails.SaleListBean> saleList) {
        // Only the first sale activity is shown. Its publish date is reformatted for display when
        // present, otherwise the layout's date text stays.
        if (saleList != null && saleList.size() > 0) {
            HouseDetails.SaleListBean bean = saleList.get(0);
            mActionLayout.setVisibility(View.VISIBLE);
            tvActionInfo.setText(bean.activity);
            if (!TextUtils.isEmpty(bean.publishDate)) {
                tvActionDate.setText(DateUtils.StringToString(bean.publishDate, DateUtils.DateStyle.YYYY_p_MM_p_DD));
            }
        }
    }

    private void setupHouseMapPoi(HouseDetails entity) {
        // The map thumbnail is a static map image requested by longitude and latitude and cropped
        // with rounded corners. The title and traffic text come from the same entity.
        Glide.with(this).load(WebConstants.getBaiduMapByLocation(entity.gAddLng, entity.gAddLat))
                .placeholder(R.drawable.def_normal_load)
                .transform(new CenterCrop(), new RoundedCorners(12)).into(ivHouseMapPoi);
        tvHouseMapTitle.setText(entity.gName);
        tvMapInfo.setText(entity.trafficSet);
    }

    @Override
    public void setHouseLuckMoney(RedPacketInfo info) {
        ivHouseLuckMoney.setVisibility(View.VISIBLE);
        // An exhausted red packet wins over the shared state. Otherwise the icon shows whether
        // this user has already shared.
        if (info.isOver == 1) {
            ivHouseLuckMoney.setImageResource(R.mipmap.ic_redpackets_share_over);
        } else {
            if (info.isShare == 1) {
                ivHouseLuckMoney.setImageResource(R.mipmap.ic_redpackets_share_did);
            } else {
                ivHouseLuckMoney.setImageResource(R.mipmap.ic_redpackets_share);
            }
        }
    }

    @Override
    public void setHousePlate(HouseCaiPan housePlate) {
        llHousePlate.setVisibility(View.VISIBLE);
        tvHousePlate.setText(housePlate.getTitle());
        // Only a sign-up value of 1 changes the label. Any other value keeps the layout's text,
        // and onActivityResult later updates it in both directions.
        if (housePlate.getIsSignUp() == 1) {
            tvHousePlateReport.setText("已报名");
        }
    }

    @BindView(R.id.tv_house_map_title)
    TextView tvHouseMapTitle;

    @Override
    public void setHouseBannerData(List<DetailsViewPager> banner, String explainUp, String explainDown) {
        // The total is the size of this batch, and the pages are appended to the list the adapter
        // already holds. A second call would add more pages while the total showed only that
        // batch.
        tvViewPagerCount.setText("" + banner.size());
        mPagerDataList.addAll(banner);
        mViewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSaleResourceList(ArrayList<SaleResource> list) {
        // A null list keeps the section hidden, while an empty one shows an empty section. A row
        // tap opens the detail screen with the whole list, the tapped item and the project entity.
        if (list == null) return;
        mResourceLayout.setVisibility(View.VISIBLE);
        gardenResorceAdapter = new GardenResorceAdapter(true);
        gardenResorceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转房源详情页面
                Intent resourceIntent = new Intent(HouseDetailsActivity.this, GardenResourceDetailActivity.class);
                resourceIntent.putExtra("resourceList", (Serializable) adapter.getData());
                resourceIntent.putExtra("resource", (Serializable) adapter.getData().get(position));
                resourceIntent.putExtra("garden", presenter.getHouseEntity());
                startActivity(resourceIntent);
            }
        });
        mResourceRecyclerView.setNestedScrollingEnabled(false);
        mResourceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResourceRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#DFDFDF")));
        mResourceRecyclerView.setAdapter(gardenResorceAdapter);
        gardenResorceAdapter.addData(list);
    }

    @Override
    public void setCustomerList(ArrayList<HouseCustomerEntity> list) {
        // Replaces the empty-state text with a horizontal list and a "共N个" count, for example
        // "共3个" for three customers. Recommending a customer asks for confirmation first, then
        // passes that customer's id, the project id and 0 to the presenter's report dialog.
        mCustomerRecyclerView.setVisibility(View.VISIBLE);
        tvHouseCustomerEmpty.setVisibility(View.GONE);
        tvHouseCustomerCount.setText("共" + list.size() + "个");
        mCustomerRecyclerView.setNestedScrollingEnabled(false);
        mCustomerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_house_customer));
        mCustomerRecyclerView.addItemDecoration(divider);
        mHouseCustomerAdapter = new HouseCustomerAdapter(list);
        mHouseCustomerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_recomm) {
                    new MaterialDialog.Builder(HouseDetailsActivity.this)
                            .content("您确认把客户推荐到该楼盘")
                            .positiveText("确认")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    presenter.showReportDialog(mHouseCustomerAdapter.getData().get(position).getCustId(), gardenId, 0);
                                }
                            })
                            .negativeText("取消")
                            .show();
                }
            }
        });
        mHouseCustomerAdapter.bindToRecyclerView(mCustomerRecyclerView);
    }

    @BindView(R.id.recyclerview_customer)
    RecyclerView mCustomerRecyclerView;

    @Override
    public void setRecommList(ArrayList<GardenList> list) {
        // Reveals the section and appends, so repeated calls add to the rows already there.
        llHouseWatch.setVisibility(View.VISIBLE);
        recommListAdapter.addData(list);
    }

    @Override
    public void setBottomBanner(String banner) {
        // An empty banner string leaves the bottom banner hidden.
        if (!TextUtils.isEmpty(banner)) {
            tvHouseBanner.setVisibility(View.VISIBLE);
            tvHouseBanner.setText(banner);
        }
    }

    @Override
    public void successWhenLuckMoney(String url) {
        new RedPacketSuccessDialog(this, url).show();
    }

    private void showDialogForRule(HouseDetails details) {
        // The rule dialog is built once, from the first non-null details, and later opens are
        // simple re-shows of the same content. With null details nothing happens, and the next tap
        // tries again.
        if (mHouseRuleDialog == null) {
            if (details != null) {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_project_rule, null);
                TextView intru_report_content = dialogView.findViewById(R.id.m_tv_project_report_intru_content);
                TextView intru_show_content = dialogView.findViewById(R.id.m_tv_project_show_intru_content);
                TextView show_comm_info = dialogView.findViewById(R.id.m_tv_project_show_comm);
                TextView show_rule_info = dialogView.findViewById(R.id.m_tv_project_show_rule);
                intru_report_content.setText(details.explainByReport);
                intru_show_content.setText(details.explainBySee);
                show_comm_info.setText(details.explainByExpens);
                show_rule_info.setText(details.explainByRule);
                ImageButton mIb_dismiss = dialogView.findViewById(R.id.m_ib_project_dismiss);
                mIb_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHouseRuleDialog.dismiss();
                    }
                });
                mHouseRuleDialog = new MaterialDialog.Builder(this)
                        .customView(dialogView, false)
                        .show();
            }
        } else {
            mHouseRuleDialog.show();
        }
    }

    private CommissionDialog mCommissionDialog;

    @Override
    public void showDialogForCommssion(ArrayList<ExpList> entity) {
        // The dialog is built with the first list received. Later calls only re-show it, so the
        // list passed then is not used.
        if (mCommissionDialog == null) mCommissionDialog = new CommissionDialog(this, entity);
        mCommissionDialog.show();
    }

    @BindView(R.id.citv_garden_battle)
    CenterIconTextView itvBattle;

    private ClassifyDialog classifyDialog;

    @Override
    public void showDialogForClassify(ArrayList<NewClassify> list) {
        // Same build-once pattern. Picking categories dismisses the dialog and hands the chosen
        // values to the presenter to file the project under them.
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialog(this, list);
            classifyDialog.setClassifySelectListener(new ClassifyDialog.ClassifySelectListener() {
                @Override
                public void classifySelect(ArrayList<String> list) {
                    classifyDialog.dismiss();
                    presenter.setHouseToUserClassify(list);
                }
            });
        }
        classifyDialog.show();
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids all the @BindView fields and the click handler refer to.
        return R.layout.activity_house_details;
    }
}
