/*
 * Shows a paged, pull-to-refresh list of GardenOnline entries for the stored city, with actions on
 * each row. The refresh layout's listener drives loading: refresh resets curPage to 0 and clears
 * the rows, load-more increments it, and both call handlerGardenList. That method fetches the page
 * from GardenRepository off the main thread and appends the rows. A successful response may also
 * recolor the content layout and replace the header image; the last applied values are kept in
 * loadColor and loadImage. Tapping a row opens a web view, and the row's child views share the
 * entry, dial a phone number or open AddCustomActivity to report a customer; the row tap, share
 * and report all require login.
 */
package com.renbevo.wula.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.base.widget.ToolbarExtend;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.data.repository.GardenRepository;
import com.renbevo.wula.entity.GardenOnline;
import com.renbevo.wula.entity.GardenOnlineEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.GardenOnlineAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 楼盘网上售楼处
 */
public class GardenOnlineActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarExtend toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_recomm)
    Button btnRecomm;
    @BindView(R.id.ll_content)
    LinearLayout contentLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    /**
     * Zero-based page index sent with each request. Load-more increments it before fetching,
     * refresh resets it to 0, and a failed request steps it back.
     */
    private int curPage = 0;
    private GardenOnlineAdapter mAdapter;
    /**
     * Collects every list request so onDestroy can unsubscribe them all at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Last background color and header image path applied, compared against each response so later
     * pages that repeat the same values neither recolor the layout nor reload the image.
     */
    private String loadColor;
    private String loadImage;


    /**
     * The adapter and refresh listener are created before autoRefresh, so the refresh it triggers
     * has a listener to run and an adapter to fill.
     */
    @Override
    protected void initTitleBar() {
        initToolbar(toolbar);
        initRecyclerView();
        initRefresh();
        mRefreshLayout.autoRefresh();
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advance before fetching so the request asks for the next page; e.g. after pages
                // 0 and 1 have loaded, curPage becomes 2.
                curPage++;
                handlerGardenList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 0 and empties the list, because handlerGardenList only
                // appends and would otherwise add the first page after the old rows.
                curPage = 0;
                if (mAdapter != null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                handlerGardenList();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden_online;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops pending requests so their callbacks do not touch views after the
        // activity is destroyed.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }
        super.onDestroy();
    }


    private void initRecyclerView() {
        mAdapter = new GardenOnlineAdapter();
        // A logged-in user gets a web view on the online URL built from the row's og id and the
        // user's shop id, with the row object itself passed as the "garden" extra; otherwise the
        // login prompt is shown.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserLiveData.getInstance().isUserLogin()) {
                    GardenOnline gardenOnline = mAdapter.getItem(position);
                    StatisticHelper.insert("68", gardenOnline.getGardenId());


                    Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                    intent.putExtra("title", gardenOnline.getGardenName());
                    intent.putExtra("garden", gardenOnline);
                    intent.putExtra("url", WebConstants.Url.online(gardenOnline.getOgId(), UserLiveData.getInstance().getShopId()));
                    startActivity(intent);
                } else {
                    CommonUtil.toLoginToast(GardenOnlineActivity.this);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child taps are dispatched on the tapped view's id; share and report require
                // login, dialing does not.
                GardenOnline gardenOnline = mAdapter.getItem(position);
                if (view.getId() == R.id.img_garden_share) {
                    //分享
                    if (UserLiveData.getInstance().isUserLogin()) {
                        getShareBuilder(gardenOnline.getOgId(), UserLiveData.getInstance().getShopId(), gardenOnline.getGardenName(), gardenOnline.getDistrict(),
                                gardenOnline.getWelcomeImg()).share(GardenOnlineActivity.this);
                    } else {
                        CommonUtil.toLoginToast(GardenOnlineActivity.this);
                    }
                } else if (view.getId() == R.id.tv_garden_detail) {
                    //电话
                    if (gardenOnline.getGIsCooperative() == 1) {
                        if (!TextUtils.isEmpty(gardenOnline.gMobile)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + gardenOnline.gMobile));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast("暂无咨询电话");
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_garden_report) {
                    //报备客户
                    if (UserLiveData.getInstance().isUserLogin()) {
                        Intent intent = new Intent(GardenOnlineActivity.this, AddCustomActivity.class);
                        intent.putExtra("garden_support_entrust", gardenOnline.getgEntrust());
                        // Name and district are joined with "&", e.g. name "A" and district "B"
                        // give "A&B".
                        intent.putExtra("gName", gardenOnline.getGardenName() + "&" + gardenOnline.getDistrict());
                        intent.putExtra("gId", gardenOnline.getGardenId());
                        intent.putExtra("isDirect", gardenOnline.getIsQuickThrough());
                        intent.putExtra("isHiddenReport", gardenOnline.getIsHiddenReport());
                        intent.putExtra("from", "house");
                        intent.putExtra("addOrReport", 2);
                        intent.putExtra("isZXReport", gardenOnline.isZXReport);
                        startActivity(intent);
                    } else {
                        CommonUtil.toLoginToast(GardenOnlineActivity.this);
                    }

                }
            }
        });


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_store_wechat));
        recyclerview.addItemDecoration(dividerItemDecoration);
        recyclerview.setAdapter(mAdapter);
    }


    /**
     * The recommend button opens AddCustomActivity with only addOrReport set to 2, unlike the
     * per-row report, which also passes the garden's details.
     */
    @OnClick({R.id.btn_share, R.id.btn_recomm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                break;
            case R.id.btn_recomm:
                Intent intent = new Intent(this, AddCustomActivity.class);
                intent.putExtra("addOrReport", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the share request from the entry: web URL, mini path, a title of the garden name plus
     * a fixed suffix, a description derived from the district, and an image chosen from the
     * welcome image and the user's face image. The URL reads the shop id from UserLiveData while
     * the path uses the shopId argument; the only caller passes that same value.
     */
    private UmengOneKeyShare.UMBuilder getShareBuilder(final String ogId, final int shopId, String gardenName, String district, String welcomeImg) {
        String shareUrl = WebConstants.Share.online(ogId, UserLiveData.getInstance().getShopId());
        return new UmengOneKeyShare.UMBuilder()
                .setShareMin(true)
                .setUrl(shareUrl)
                .setPath(WebConstants.Min.online(ogId, shopId))
                .setTitle(gardenName + "网上售楼处")
                .setDesc(UmengOneKeyShare.getGardenDesc(district))
                .setImg(welcomeImg, UserLiveData.getInstance().getUserFaceImg())
                .setCallback(new UmengShareAroundProvider() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, String msg) {
                        super.onComplete(share_media, msg);
                        // Only after a completed share with a non-empty ogId is the share reported
                        // through BackSilentUploadRepository and recorded as statistic "72" with
                        // the platform converted by convertShareMedia.
                        if (!TextUtils.isEmpty(ogId)) {
                            BackSilentUploadRepository.getInstance().shareGardenOnline(ogId);
                            StatisticHelper.insert("72", ogId, UmengOneKeyShare.convertShareMedia(share_media));
                        }

                    }
                });
    }

    /**
     * Fetches page curPage for the stored city, with the other two filters null, on the io
     * scheduler. Results are delivered on the main thread because onNext updates views.
     */
    private void handlerGardenList() {
        Subscription gardenListSubscription = GardenRepository.getInstance().getOnlineGardenList(curPage,
                LocalStorage.getInstance().getCityIdOrCityName(), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GardenOnlineEntity>() {
                    // Both terminal callbacks stop the refresh and the load-more indicators, since
                    // this one method serves either gesture.
                    @Override
                    public void onCompleted() {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        ToastUtils.showShortToast("请求失败，请稍后重试");
                        // Undoes the increment from onLoadmore so the next load-more retries the
                        // failed page; the guard keeps a failed refresh at 0 rather than -1.
                        if (curPage > 0) {
                            curPage--;
                        }
                    }


                    @Override
                    public void onNext(GardenOnlineEntity onlineEntity) {

                        // A response without success status only shows the server's message and
                        // changes nothing else.
                        if (onlineEntity.isSuccess()) {
                            if (!TextUtils.isEmpty(onlineEntity.getOlBackColor())) {
                                // Recolors only when the color changes: if page 0 brings
                                // "#336699", it is applied and stored, and a later page with
                                // "#336699" is skipped.
                                if (!onlineEntity.getOlBackColor().equals(loadColor)) {
                                    contentLayout.setBackgroundColor(Color.parseColor(onlineEntity.getOlBackColor()));
                                    loadColor = onlineEntity.getOlBackColor();
                                }
                            }

                            if (!TextUtils.isEmpty(onlineEntity.getOlGPath())) {
                                // The header image follows the same rule, with a placeholder shown
                                // while it loads.
                                if (!onlineEntity.getOlGPath().equals(loadImage)) {
                                    ImageManager.load(GardenOnlineActivity.this, onlineEntity.getOlGPath())
                                            .placeholder(R.drawable.ic_garden_online_top)
                                            .into(ivTop);
                                    loadImage = onlineEntity.getOlGPath();
                                }
                            }

                            // Rows are appended to the adapter; a null list leaves the existing
                            // rows unchanged.
                            if (onlineEntity.getGardenList() != null) {
                                mAdapter.addData(onlineEntity.getGardenList());
                            }
                        } else {
                            ToastUtils.showShortToast(onlineEntity.msg);
                        }

                    }
                });
        mSubscriptions.add(gardenListSubscription);
    }


}
