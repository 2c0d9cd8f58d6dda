/*
 * Shows a store page with the store profile, the newest note, a row of category tabs and a paged
 * list of gardens filtered by the selected tab. StoreViewModel does the loading, and each of its
 * LiveData streams is bound to the views in toObserve. The paging state in curPage and classifyId
 * is rewritten by the tab click, load-more, error and category observers, so a listing either
 * restarts at page 0 or moves by one page. Sharing goes through UmengOneKeyShare, from the toolbar
 * menu or from StoreCardDialog, and the card's view can also be saved to the album on a background
 * thread.
 */
package com.renbevo.wula.module.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.base.BaseRecyclerAdapter;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.dialog.StoreCardDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.NoteList;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.entity.UMShareEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.StoreGardenListAdapter;
import com.renbevo.wula.module.adapter.StoreTabAdapter;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.myself.MyselfInfoAcitivity;
import com.renbevo.wula.module.note.NoteDetailsActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.provide.img.tf.RoundedCornersTransformation;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.ImageUtils;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.viewmodel.StoreViewModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StoreActivity extends BaseActivity {

    /**
     * Null until toObserve runs; onResume checks it, so requests are sent only once the observers
     * exist.
     */
    private StoreViewModel mStoreViewModel;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;
    @BindView(R.id.tv_browse_count_num)
    TextView tvBrowseCountNum;
    @BindView(R.id.tv_store_introduce)
    TextView tvStoreIntroduce;
    @BindView(R.id.ll_action)
    CardView llAction;
    @BindView(R.id.tv_action_date)
    TextView mTvDate;
    @BindView(R.id.m_tv_action_info)
    TextView mTvActionInfo;
    @BindView(R.id.iv_action)
    ImageView ivAction;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tab_recyclerview)
    RecyclerView mTabRecyclerview;
    @BindView(R.id.tv_action_empty)
    TextView tvActionEmpty;
    @BindView(R.id.tv_action_more)
    TextView tvActionMore;


    /**
     * Built by the first showStoreCardDialog call that has both a store detail and a QR URL, then
     * reused; it keeps the StoreDetail passed at that time.
     */
    private StoreCardDialog mStoreCardDialog;
    /**
     * Newest note shown in the action card and read by the ll_action click; set only when a
     * non-null note arrives.
     */
    private NoteList mNoteData;

    /**
     * Zero-based page of the garden list. Load-more raises it, a failed load-more lowers it, and a
     * tab tap or a new category list resets it to 0.
     */
    private int curPage = 0;
    /**
     * Category filter sent with each garden-list request. It is 0 after each category list
     * arrives, otherwise the ncType of the last tapped tab.
     */
    private int classifyId = 0;
    /**
     * Last store detail from the view model; it is null until the first one arrives, and the
     * share, preview and card paths check it.
     */
    private StoreDetail mStoreDetail;
    private StoreGardenListAdapter recyclerAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list for the tabs. The tab click indexes it by adapter position, so it must hold the
     * same entries in the same order as storeTabAdapter.
     */
    private ArrayList<NewClassify> storeClassifyData;
    private StoreTabAdapter storeTabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initTitleBar() {
        // Both list adapters are built before toObserve so its observers can fill them. toObserve
        // comes last because it creates mStoreViewModel, which the earlier listeners only use once
        // tapped.
        initRecyclerview();
        initTagFlowData();
        initToolbar(toolbar);
        toolbar.inflateMenu(R.menu.menu_store_detail);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The analytics event is logged before the null check, so a tap before the store
                // detail loads is still counted but shares nothing. Every menu item returns true
                // as handled.
                if (item.getItemId() == R.id.menu_store_share) {// 分享
                    MobclickAgent.onEvent(StoreActivity.this, "ShopHomePageShare");
                    if (mStoreDetail != null) {
                        // Path and URL come from the store's SSId, title and description from its
                        // name and shop notice, and the image from the store face image, with
                        // UserLiveData's face image as the other image argument.
                        UmengOneKeyShare.UMBuilder builder = new UmengOneKeyShare.UMBuilder().setShareMin(true)
                                .setPath(UmengOneKeyShare.getPathStore(mStoreDetail.getSSId()))
                                .setUrl(UmengOneKeyShare.getUrlStore(mStoreDetail.getSSId()))
                                .setTitle(UmengOneKeyShare.getStoreTitle(mStoreDetail.getUserAName()))
                                .setDesc(UmengOneKeyShare.getStoreDesc(mStoreDetail.getShopNotice()))
                                .setImg(mStoreDetail.getImgFace(), UserLiveData.getInstance().getUserFaceImg())
                                .setCallback(new UmengShareAroundProvider() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media, String sAction) {
                                        StatisticHelper.insert("10", null, sAction);
                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA share_media, String sAction) {
                                        // Reports the finished share in the background through
                                        // BackSilentUploadRepository, keyed by the store's SSId as
                                        // text.
                                        BackSilentUploadRepository.getInstance().shareStore(String.valueOf(mStoreDetail.getSSId()));
                                    }
                                });
                        builder.share(StoreActivity.this);
                    }
                }


                return true;
            }
        });
        initRefresh();
        toObserve();
    }

    private void initRecyclerview() {
        // A tapped row opens HouseDetailsActivity with the row's garden id and the extra from set
        // to "2".
        recyclerAdapter = new StoreGardenListAdapter(this);
        recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GardenList>() {
            @Override
            public void onItemClick(int position, GardenList data) {
                Intent intent = new Intent(StoreActivity.this, HouseDetailsActivity.class);
                intent.putExtra("gid", data.getGardenId());
                intent.putExtra("from", "2");
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        //添加Android自带的分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_visitor_detail));
        recyclerview.addItemDecoration(divider);
        //绑定适配器
        recyclerview.setAdapter(recyclerAdapter);
    }

    private void initTagFlowData() {
        // Starts the tab row with a single uncategorized entry so it is not empty before the
        // category list arrives; the observer in toObserve later rebuilds this list.
        storeClassifyData = new ArrayList<>();
        storeClassifyData.add(new NewClassify(-1, " 未分类", -1, -1));
        storeTabAdapter = new StoreTabAdapter();
        storeTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap drops every loaded row and restarts paging at page 0 for the tapped tab's
                // ncType, so rows of two categories never mix. Example: with pages 0 to 2 loaded,
                // tapping the third tab clears the list and requests page 0 of that tab's
                // category.
                recyclerAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                curPage = 0;
                classifyId = storeClassifyData.get(position).ncType;
                storeTabAdapter.setSelect(position);
                mStoreViewModel.handlerClassifyGardenList(curPage, classifyId);
            }
        });
        mTabRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabRecyclerview.setAdapter(storeTabAdapter);
        mTabRecyclerview.setNestedScrollingEnabled(false);
        mTabRecyclerview.setHasFixedSize(true);
        // addData receives storeClassifyData itself; later updates pass the same list through
        // onChange.
        storeTabAdapter.addData(storeClassifyData);
    }

    private void initRefresh() {
        // Each load-more asks for the next page of the current category; the garden-list observer
        // appends the result and ends the spinner.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (recyclerAdapter != null) {
                    // The page is advanced before the request. A failure reaches the exception
                    // observer, which steps the page back and stops the load-more spinner.
                    ++curPage;
                    mStoreViewModel.handlerClassifyGardenList(curPage, classifyId);
                }

            }
        });
    }

    private void toObserve() {
        mStoreViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        mStoreViewModel.getNoteListData().observe(this, new Observer<ArrayList<NoteList>>() {
            @Override
            public void onChanged(ArrayList<NoteList> noteLists) {
                // Only the first note is shown; a null or empty list hides the card and shows the
                // empty text instead.
                if (noteLists != null && noteLists.size() > 0) {
                    setActionViewData(noteLists.get(0));
                } else {
                    setActionViewData(null);
                }
            }
        });
        mStoreViewModel.getStoreDetailData().observe(this, new Observer<StoreDetail>() {
            @Override
            public void onChanged(StoreDetail storeDetail) {
                // The field is set before the views are filled because setStoreViewData, the
                // shares and the card dialog all read it.
                mStoreDetail = storeDetail;
                setStoreViewData();
            }
        });
        mStoreViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ToastUtils.showShortToast(msg);
                // The page steps back only while a load-more is running, so the next load-more
                // asks for the same page again. Example: curPage is 2, load-more raises it to 3,
                // the request fails, curPage returns to 2, and the next load-more requests 3
                // again. When no load-more is running, curPage stays as it is.
                if (mRefreshLayout.isLoading() && curPage > 0) {
                    --curPage;
                }
                mRefreshLayout.finishLoadmore();
            }
        });
        mStoreViewModel.getShareUrlData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String shareUrlQrCode) {
                // The URL value itself is not used. Its arrival re-enters the card path, which
                // reads the QR URL from the view model after an earlier tap had to request it.
                showStoreCardDialog();
            }
        });
        mStoreViewModel.getStoreClassifyData().observe(this, new Observer<ArrayList<NewClassify>>() {
            @Override
            public void onChanged(ArrayList<NewClassify> storeClassify) {
                // A non-empty list becomes the tabs 全部, then the received categories, then 未分类. An
                // empty list shrinks the tabs back to the lone 未分类 entry, and leaves them alone
                // when that is already all there is.
                if (!storeClassify.isEmpty()) {
                    storeClassifyData.clear();
                    storeClassifyData.add(new NewClassify(0, "全部", 0, 0));
                    storeClassifyData.addAll(storeClassify);
                    storeClassifyData.add(new NewClassify(-1, "未分类", -1, -1));
                    storeTabAdapter.onChange(storeClassifyData);
                } else {
                    if (storeClassify.isEmpty() && storeClassifyData.size() > 1) {
                        storeClassifyData.clear();
                        storeClassifyData.add(new NewClassify(-1, "未分类", -1, -1));
                        storeTabAdapter.onChange(storeClassifyData);
                    }
                }
                // Every category update, including the one requested on each resume, reloads the
                // garden list from page 0 with classifyId 0, the value used for every argument of
                // the 全部 entry.
                curPage = 0;
                classifyId = 0;
                recyclerAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                mStoreViewModel.handlerClassifyGardenList(curPage, classifyId);
            }
        });
        mStoreViewModel.getGardenListData().observe(this, new Observer<ArrayList<GardenList>>() {
            @Override
            public void onChanged(ArrayList<GardenList> gardenLists) {
                // Appends rather than replaces; each path that starts a new listing clears the
                // adapter before its request.
                recyclerAdapter.addDatas(gardenLists);
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick({R.id.iv_modify, R.id.iv_card, R.id.ll_action, R.id.tv_action_more, R.id.btn_preview})
    public void onViewClickd(View v) {
        // All five bound views share this handler; ll_action also ignores fast double taps and
        // needs a loaded note.
        switch (v.getId()) {
            case R.id.btn_preview:
                if (mStoreDetail != null) {
                    // Opens the store URL in WebViewActivity together with a UMShareEntity. Its
                    // title is the user's nickname or a fixed fallback, its description the shop
                    // notice or a fixed fallback, and its link is built from UserLiveData's shop
                    // id, not mStoreDetail's SSId.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", UmengOneKeyShare.getUrlStore(mStoreDetail.getSSId()));
                    intent.putExtra("title", "预览");
                    String shareTitle = UserLiveData.getInstance().getUserNickName();
                    if (TextUtils.isEmpty(shareTitle)) {
                        shareTitle = "屋拉公社的屋店，快来看看吧！";
                    }
                    String discrible = "精选热销房源，欢迎咨询！";
                    if (!TextUtils.isEmpty(mStoreDetail.getShopNotice())) {
                        discrible = mStoreDetail.getShopNotice();
                    }
                    intent.putExtra("umShare", new UMShareEntity(shareTitle, discrible, UmengOneKeyShare.getUrlStore(UserLiveData.getInstance().getShopId()), UserLiveData.getInstance().getUserFaceImg()));
                    startActivity(intent);
                }
                break;
            case R.id.iv_card:
                showStoreCardDialog();
                break;
            case R.id.iv_modify:
                startActivity(new Intent(this, MyselfInfoAcitivity.class));
                break;
            case R.id.ll_action:
                if (!CommonUtil.isFastDoubleClick() && mNoteData != null) {
                    Intent intent = new Intent(this, NoteDetailsActivity.class);
                    intent.putExtra("noteId", mNoteData.id);
                    intent.putExtra("thumbsUpNums", mNoteData.thumbsUpNums);
                    startActivity(intent);
                }
                break;
            case R.id.tv_action_more:
                startActivity(new Intent(this, StoreActionActivity.class));
                break;
        }
    }

    private void showStoreCardDialog() {
        // With no store detail nothing happens. With no QR URL it asks the view model for one,
        // shows a waiting toast and returns; the share URL observer calls back here once the URL
        // arrives, and only then is the dialog built.
        if (mStoreDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(mStoreViewModel.getShareQrCodeUrl())) {
            mStoreViewModel.handlerStoreShareQrCode(mStoreDetail.getSSId());
            ToastUtils.showShortToast("获取屋店分享内容...");
            return;
        }
        // The listeners are attached once, at creation; later calls just show the same dialog.
        if (mStoreCardDialog == null) {
            mStoreCardDialog = new StoreCardDialog(this, mStoreDetail, mStoreViewModel.getShareQrCodeUrl());
            mStoreCardDialog.setOnCardListener(new StoreCardDialog.OnCardListener() {
                @Override
                public void onWechat(SHARE_MEDIA type, String path) {
                    // Shares only when CommonUtil.isWeixinAvilible reports true. The image is the
                    // path handed back by the dialog, not the store's face image.
                    boolean isWxInstalled = CommonUtil.isWeixinAvilible(StoreActivity.this);
                    if (isWxInstalled) {
                        UmengOneKeyShare.UMBuilder builder = new UmengOneKeyShare.UMBuilder().setOneMedia(type).setShareMin(true)
                                .setPath(UmengOneKeyShare.getPathStore(mStoreDetail.getSSId()))
                                .setUrl(UmengOneKeyShare.getUrlStore(mStoreDetail.getSSId()))
                                .setTitle(UmengOneKeyShare.getStoreTitle(mStoreDetail.getUserAName()))
                                .setDesc(UmengOneKeyShare.getStoreDesc(mStoreDetail.getShopNotice()))
                                .setImg(path, UserLiveData.getInstance().getUserFaceImg())
                                .setCallback(new UmengShareAroundProvider() {
                                    @Override
                                    public void onComplete(SHARE_MEDIA share_media, String sAction) {
                                        BackSilentUploadRepository.getInstance().shareStore(String.valueOf(mStoreDetail.getSSId()));
                                    }
                                });
                        builder.share(StoreActivity.this);
                    } else {
                        ToastUtils.showShortToast("未安装微信");
                    }
                }

                @Override
                public void onSave(View view) {
                    // Saving needs WRITE_EXTERNAL_STORAGE. PermissionUtils shows an explanation
                    // through the first callback, and the Action0 hides that dialog and saves the
                    // view snapshot.
                    PermissionUtils.doForPermission(StoreActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.ShowPermissionCallBack() {
                        @Override
                        public void onShowPermission(List<String> showPer) {
                            PermissionUtils.showPermissionExplainDialog(StoreActivity.this, showPer);
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            PermissionUtils.hidePermissionExplainDialog();
                            saveImageToAlbum(view);
                        }
                    });
                }
            });
            mStoreCardDialog.show();
        } else {
            mStoreCardDialog.show();
        }
    }

    /**
     * 门店信息
     */
    private void setStoreViewData() {
        // Does nothing until a store detail has arrived. When the real name is empty, the title
        // keeps whatever it showed before.
        if (mStoreDetail != null) {
            if (!TextUtils.isEmpty(mStoreDetail.getUserRealName())) {
                toolbarTitle.setText(mStoreDetail.getUserRealName() + "的屋店");
            }
            // Rounds only the top corners, by 8, and shows a placeholder while loading.
            ImageManager.load(this, mStoreDetail.getImgFace()).placeholder(R.drawable.def_normal_load).round(8, RoundedCornersTransformation.CornerType.TOP).into(ivHeader);
            tvName.setText(mStoreDetail.getUserAName());
            tvMobile.setText(mStoreDetail.getMobile());
            tvYear.setText("从业年限：" + mStoreDetail.getInage());
            tvBrowseNum.setText("本月访问：" + mStoreDetail.getVisitNum());
            tvBrowseCountNum.setText("累计访问：" + mStoreDetail.getTotalVistNum());
            tvStoreIntroduce.setText(mStoreDetail.getIntroduceBykeeper());
        }

    }

    /**
     * 最新公告
     */
    private void setActionViewData(NoteList data) {
        // On null only visibility changes: mNoteData keeps the previous note, but the action card
        // is gone, so its click is not reached.
        if (data != null) {
            mNoteData = data;
            llAction.setVisibility(View.VISIBLE);
            tvActionEmpty.setVisibility(View.GONE);
            // An empty date leaves the previous date text in place.
            if (!TextUtils.isEmpty(data.date)) {
                mTvDate.setText(DateUtils.StringToString(data.date, DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS));
            }
            mTvActionInfo.setText(data.text);

            if (!TextUtils.isEmpty(data.image)) {
                ivAction.setVisibility(View.VISIBLE);
                ImageManager.load(this, data.image).placeholder(R.drawable.def_normal_load).into(ivAction);
            } else {
                ivAction.setVisibility(View.GONE);
            }
        } else {
            llAction.setVisibility(View.GONE);
            tvActionEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the view into a bitmap and writes it as a JPEG on an io thread, then reports on the
     * main thread. The chain emits true on success and false for any caught or uncaught error, and
     * the user sees a toast only for true.
     */
    public void saveImageToAlbum(final View view) {
        // 压缩控件快照
        mSubscriptions.add(Observable.just(view)
                .map(new Func1<View, Boolean>() {
                    @Override
                    public Boolean call(View rel) {
                        // 控件生成bitmap
                        Bitmap bitmap = ImageUtils.view2Bitmap(rel);
                        // Creates the folder on first use. If it is still missing, opening the
                        // stream throws and the map returns false.
                        File file = new File(AppConstants.PATH_IMAGE);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        // The name is CommonUtil.generateFileName plus .jpg. The stream is closed
                        // in finally even when compress or flush throws.
                        String fileName = CommonUtil.generateFileName() + ".jpg";
                        File img = new File(file, fileName);
                        try {
                            FileOutputStream fos = new FileOutputStream(img);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                            } finally {
                                fos.close();
                            }

                            // 通知系统更新图库
                            MediaStore.Images.Media.insertImage(getContentResolver(), img.getAbsolutePath(), img.getName(), null);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(img)));
                            if (!bitmap.isRecycled()) {
                                System.gc();
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    // Turns errors thrown outside the try, such as from view2Bitmap, into false,
                    // so onError below is not reached.
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean s) {
                        if (Boolean.TRUE.equals(s)) {
                            ToastUtils.showShortToast("保存图片成功");
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows that passed through another activity can
        // finish their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the store detail, the first page of notes and the category list. The
        // category observer then restarts the garden list, so returning from another screen
        // refreshes everything.
        if (mStoreViewModel != null) {
            mStoreViewModel.handlerStoreDetails();
            mStoreViewModel.handlerGetActionList(0);
            mStoreViewModel.handlerClassifyList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI and clears mSubscriptions, which unsubscribes a pending album save
        // so its toast does not run after destroy.
        UMShareAPI.get(this).release();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * Declared last but initialised with the instance, before any method runs, so saveImageToAlbum
     * can add to it.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

}
