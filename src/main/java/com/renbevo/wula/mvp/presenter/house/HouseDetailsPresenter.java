/*
 * Loads one property listing's details, shows them through the attached HouseDetailsView, and
 * builds the navigation, share, call and report actions the screen triggers. getGardenDetail takes
 * a ready HouseDetails or fetches and parses one, and stores it in mDetails.
 * getInfoAfterHouseDetails then starts independent follow-up requests whose results land in fields
 * such as mHouseCaiPan, redPacketInfo, mBanner, rewardLists and mPosterList and are pushed to the
 * view as they arrive. Most public getters and Intent builders read mDetails directly, so they
 * must run only after the details load has stored it; the follow-up fields stay null until their
 * own responses arrive.
 */
package com.renbevo.wula.mvp.presenter.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.circle.CirclePublishActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.RxjavaMapException;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.data.repository.VisitorRepository;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.dialog.CustomerServiceDialog;
import com.renbevo.wula.dialog.RedPacketDialog;
import com.renbevo.wula.dialog.ReportAuthorizeDialog;
import com.renbevo.wula.dialog.ShareDialog;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.DetailsViewPager;
import com.renbevo.wula.entity.ExpList;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.GardenPoi;
import com.renbevo.wula.entity.HouseCaiPan;
import com.renbevo.wula.entity.HouseCustomerEntity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.entity.PhotoSeeEntity;
import com.renbevo.wula.entity.PosterList;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.entity.RewardList;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.entity.UMShareEntity;
import com.renbevo.wula.entity.VisitorStatistics;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.garden.battle.GardenBattleActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.house.CaiPanEnterActivity;
import com.renbevo.wula.module.house.HouseActiveActivity;
import com.renbevo.wula.module.house.HouseDetailsActionActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.house.HouseDetailsRedPacketActivity;
import com.renbevo.wula.module.house.HouseMapDetailsActivity;
import com.renbevo.wula.module.house.HousePhotoActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.poster.SelectPostActivity;
import com.renbevo.wula.mvp.RequestCallBack;
import com.renbevo.wula.mvp.model.CommonModel;
import com.renbevo.wula.mvp.model.GardenModel;
import com.renbevo.wula.mvp.model.HouseModel;
import com.renbevo.wula.mvp.model.MoneyModel;
import com.renbevo.wula.mvp.model.StoreModel;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.mvp.model.impl.GardenModelImpl;
import com.renbevo.wula.mvp.view.house.HouseDetailsView;
import com.renbevo.wula.receiver.RedPacketEvent;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.RxBus;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All request results come back on subscribers registered through addSubscription, and each
 * handler talks to the screen only through mView, so the view must be attached before any request
 * here is started.
 */
public class HouseDetailsPresenter extends BasePresenterBiz<HouseDetailsView> {

    /**
     * Used only by getSaleHouseInfo, which goes through a callback-style model call rather than
     * the Rx subscribers used by the other requests.
     */
    private GardenModel gardenModel;
    /**
     * Reused buffer for getRecommByHouse: the takeFirst predicate fills it and the subscriber then
     * hands the same list to the view, so it is cleared before each refill instead of being
     * replaced.
     */
    private ArrayList<GardenList> recommList;

    private IHttpRequest request;
    private Activity mActivity;
    private CacheStorage cacheStorage;
    private LocalStorage mLocalStorage;

    //网络请求后返回对象保存
    private HouseDetails mDetails;
    /**
     * Built lazily on the first getHouseTypeImageList call and then reused, so it reflects
     * whichever mDetails was stored at that moment.
     */
    private List<PhotoSeeEntity> mHouseTypeList;
    private HouseCaiPan mHouseCaiPan;
    /**
     * Cached commission list; getCommission shows the dialog straight from it when it is non-empty
     * and requests again only while it is null or empty.
     */
    private ArrayList<ExpList> mHouseCommission;
    /**
     * First banner of the bottom-banner response; stays null when that request fails or returns no
     * banners, which makes getIntentForBanner return null.
     */
    private Banner mBanner;
    /**
     * Red packet state for the current listing, refreshed after every successful claim;
     * toHouseShare reads isOver and isShare from it to decide whether a share should also claim
     * the packet.
     */
    private RedPacketInfo redPacketInfo;
    private ArrayList<RewardList> rewardLists;
    /**
     * Null until getPosterByGarden succeeds; hasPoster and getIntentForPoster read it, so the
     * poster entry point depends on that response having arrived.
     */
    private ArrayList<PosterList> mPosterList;

    /**
     * Only stores the host activity and fetches shared singletons; no request starts here, so
     * getGardenDetail has to be called to populate anything.
     */
    public HouseDetailsPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        this.request = IHttpRequest.getInstance();
        this.cacheStorage = CacheStorage.getInstance();
        this.mLocalStorage = LocalStorage.getInstance();
        this.gardenModel = new GardenModelImpl();
        recommList = new ArrayList<>();
    }

    /**
     * 获取楼盘详情
     */
    public HouseDetails getHouseEntity() {
        return mDetails;
    }

    /**
     * 获取楼盘详情
     */
    public void getGardenDetail(HouseDetails details, String id) {
        // When the caller already holds the details, they are shown at once and the follow-up
        // requests start synchronously, with no network round trip for the details themselves.
        if (details != null) {
            handlerSuccess(details);
            getInfoAfterHouseDetails(mDetails.gId);
        } else {
            // Network path: the raw response string is parsed by hand so that a 404 status can be
            // turned into a delisted error before any view update happens.
            addSubscription(request.getGardenDetail(id)
                    .compose(TransformerUtils.<String>switchSchedulers())
                    .flatMap(new Func1<String, Observable<HouseDetails>>() {
                        @Override
                        public Observable<HouseDetails> call(String o) {
                            try {
                                JSONObject object = new JSONObject(o);
                                // A missing or non-integer status makes getInt throw
                                // JSONException, which is caught below and reported the same way
                                // as a real 404.
                                if (object.getInt("status") == 404) {
                                    return Observable.error(new RxjavaMapException(404, "该楼盘已下架!"));
                                } else {
                                    HouseDetails houseDetails = GsonConvert.fromJson(object.toString(), HouseDetails.class);
                                    // A response that parses as JSON but cannot be mapped to
                                    // HouseDetails is also treated as delisted rather than passed
                                    // on as null.
                                    if (houseDetails != null) {
                                        return Observable.just(houseDetails);
                                    } else
                                        return Observable.error(new RxjavaMapException(404, "该楼盘已下架!"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                return Observable.error(new RxjavaMapException(404, "该楼盘已下架!"));
                            }
                        }
                    }).doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            // Guards the case where no details have been stored, so
                            // getInfoAfterHouseDetails never dereferences a null mDetails.
                            if (mDetails != null)
                                getInfoAfterHouseDetails(mDetails.gId);
                        }
                    })
                    .onErrorResumeNext(TransformerUtils.funcException)
                    .subscribe(new Observer<HouseDetails>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Connectivity is checked first, so an offline device gets the network
                            // message even if the actual error was a parse or delisted error.
                            if (!CommonUtil.checkNetWorkStatus()) {
                                mView.setErrorView("网络连接失败，请检查网络");
                            } else {
                                // Only the mapped error from the flatMap above carries a custom
                                // message; any other failure gets the generic retry text in both
                                // the error view and a toast.
                                if (e instanceof RxjavaMapException) {
                                    mView.setErrorView("该楼盘已下架!");
                                    mView.showToast(((RxjavaMapException) e).getMsg());
                                } else {
                                    mView.setErrorView("请求失败，请稍后再试...");
                                    mView.showToast("请求失败，请稍后再试...");
                                }
                            }
                        }

                        @Override
                        public void onNext(HouseDetails houseDetails) {
                            // Stores the details and fills the header and image pager before the
                            // progress indicator is hidden.
                            handlerSuccess(houseDetails);
                            mView.hideProgress();
                        }
                    }));

        }
    }

    /**
     * Each call below is an independent request with its own subscriber, so responses can arrive
     * in any order and one failure does not stop the others. getGuessLike reads mDetails, so this
     * method must follow handlerSuccess.
     */
    public void getInfoAfterHouseDetails(String gardenId) {
        //获取楼盘代销信息
        getSaleHouseInfo(gardenId);
        //获取楼盘采盘信息
        getHousePlateInfo(gardenId);
        //获取额外奖励
        getExtraReward(gardenId);
        //获取是否有推荐客户
        getCustListSmartMatch(gardenId);
        //获取海报信息
        getHouseBottomBanner();
        getPosterByGarden(gardenId);
        //获取猜你喜欢
        getGuessLike();
        //初始化领取红包按钮
        getRedPacketDetail(gardenId);
        // The visitor statistics request is skipped entirely when the stored city is the one
        // isQingDaoCity reports, so setVisitorList is never called for that city.
        if (!LocalStorage.getInstance().isQingDaoCity()) {
            getVisitorList(gardenId);
        }
    }

    /**
     * False both before the poster response arrives and when it returned an empty list.
     */
    public boolean hasPoster() {
        return mPosterList != null && mPosterList.size() > 0;
    }

    private void getPosterByGarden(String gardenId) {
        addSubscription(CommonModel.getInstance()
                .getPosterByGarden(gardenId)
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        try {
                            // On a parse failure the previous mPosterList is kept, since the
                            // assignment never happens.
                            mPosterList = new Gson().fromJson(t.getString("posterList"), new TypeToken<ArrayList<PosterList>>() {
                            }.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    /**
     * 形象展示底部添加的条幅
     */
    private void getHouseBottomBanner() {
        addSubscription(CommonModel
                .getInstance().getBannerOfType("13")
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        try {
                            ArrayList<Banner> mList = GsonConvert.fromJson(t.getString("Banner"), new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            // An empty or missing list leaves mBanner as it was and the bottom
                            // strip is not set.
                            if (mList != null && mList.size() > 0) {
                                mBanner = mList.get(0);
                                mView.setBottomBanner(mBanner.BName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));

    }

    /**
     * Returns null until getHousePlateInfo has succeeded; getIntentForPlate relies on that to
     * refuse navigation.
     */
    public HouseCaiPan getHousePlate() {
        return mHouseCaiPan;
    }

    /**
     * 获取楼盘采盘信息
     */
    private void getHousePlateInfo(String gardenId) {
        addSubscription(HouseModel.getInstance()
                .getHousePlateDetail(gardenId)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // The whole response object is mapped, not a nested key; a null mapping
                        // leaves the field null and nothing is shown.
                        mHouseCaiPan = GsonConvert.fromJson(object.toString(), HouseCaiPan.class);
                        if (mHouseCaiPan != null)
                            mView.setHousePlate(mHouseCaiPan);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    /**
     * 查询楼盘初始化领取红包按钮
     */
    private void getRedPacketDetail(String gardenId) {
        addSubscription(MoneyModel.getInstance()
                .getRedPacketDetail(gardenId)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // Overwrites any earlier value, which is how getLuckMoneyForHouse
                        // refreshes the packet state after a claim.
                        redPacketInfo = GsonConvert.fromJson(object.toString(), RedPacketInfo.class);
                        if (redPacketInfo != null)
                            mView.setHouseLuckMoney(redPacketInfo);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    /**
     * 楼盘加入用户的关注列表
     */
    public void getUserClassifyToJoin() {
        // The classify list is cached after the first successful fetch. With more than one cached
        // entry the user picks from a dialog; with zero or one entry the listing is added directly
        // using the single id "-1".
        if (cacheStorage.getClassifyList() != null) {
            if (cacheStorage.getClassifyList().size() > 1) {
                mView.showDialogForClassify(cacheStorage.getClassifyList());
            } else {
                ArrayList<String> classifyList = new ArrayList<>();
                classifyList.add("-1");
                setHouseToUserClassify(classifyList);
            }
            return;
        }
        // The fetch path always shows the selection dialog on status 200, even when the fetched
        // list has only one entry; only later calls take the direct-add shortcut from the cache.
        mView.showProgress();
        addSubscription(UserModel
                .getInstance()
                .getClassifyList()
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        mView.hideProgress();
                        try {
                            if (object.getInt("status") == 200) {
                                ArrayList<NewClassify> newClassifyList = new Gson().fromJson(object.getString("newClassify"), new TypeToken<ArrayList<NewClassify>>() {
                                }.getType());
                                // Caching happens only on status 200, so a failed or non-200
                                // response leaves the next call fetching again.
                                cacheStorage.setClassifyList(newClassifyList);
                                mView.showDialogForClassify(newClassifyList);
                            } else {
                                mView.showToast(object.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("请求失败,请稍后重试");
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    /**
     * 楼盘添加到关注
     */
    public void setHouseToUserClassify(ArrayList<String> classifyIds) {
        mView.showProgress();
        // Uses mDetails.gId, so this must run after the details have been stored.
        addSubscription(
                StoreModel.getInstance().setHouseToClassify(mDetails.gId, classifyIds)
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideProgress();
                                ToastUtils.showShortToast("网络加载失败,请稍后重试");
                            }

                            @Override
                            public void onNext(String s) {
                                mView.hideProgress();
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // Statuses 200, 202 and 499 are all counted as handled and
                                    // logged as an analytics event with the current time and
                                    // listing id; any other status just shows the server message.
                                    if (object.getInt("status") == 200
                                            || object.getInt("status") == 202
                                            || object.getInt("status") == 499) {
                                        // 友盟统计
                                        HashMap<String, String> paramTime = new HashMap<String, String>();
                                        paramTime.put("date", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
                                        paramTime.put("GardenId", mDetails.gId);
                                        MobclickAgent.onEvent(mActivity, "GardenSourceType", paramTime);
                                        // 499 means the listing is already present and 202 a
                                        // partial add, each with a fixed toast; 200 shows the
                                        // server's own message.
                                        if (object.getInt("status") == 499) {
                                            mView.showToast("该楼盘已在您的屋店里啦");
                                        } else if (object.getInt("status") == 202) {
                                            mView.showToast("部分楼盘添加成功");
                                        } else {
                                            mView.showToast(object.optString("msg", ""));
                                        }
                                    } else {
                                        mView.showToast(object.optString("msg", ""));
                                    }
                                } catch (Exception e) {
                                    mView.showToast("连接服务器失败");
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }


    /**
     * Builds a price window of plus or minus 1000 around the reference price. Example: gRefPrice
     * "8500" gives 7500 to 9500; "600" gives -400, clamped to 0, up to 1600.
     */
    public void getGuessLike() {
        double priceRange = 1000;
        double minPrice = 0;
        double maxPrice = 0;
        // An empty or "0" reference price leaves both bounds at 0. A non-numeric value makes
        // parseDouble throw NumberFormatException out of this method before any request is made.
        if (!TextUtils.isEmpty(mDetails.gRefPrice) && !"0".equals(mDetails.gRefPrice)) {
            double refPrice = Double.parseDouble(mDetails.gRefPrice);
            minPrice = refPrice - priceRange;
            if (minPrice < 0) {
                minPrice = 0;
            }
            maxPrice = refPrice + priceRange;
        }
        // Unlike most requests here, this one sets its own schedulers, with the view update
        // delivered on the main thread.
        addSubscription(request
                .getGuessLikeByGDetail(mDetails.gId, mDetails.gDistrictId, minPrice, maxPrice)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Non-200 responses, JSON errors and request failures all end
                            // silently, leaving any earlier recommendation list on screen.
                            if (jsonObject.optInt("status") == 200) {
                                ArrayList<GardenList> list = GsonConvert.fromJson(jsonObject.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                                }.getType());
                                if (list == null) {
                                    return;
                                }
                                //去除当前已查看的楼盘
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getGardenId().equals(mDetails.gId)) {
                                        list.remove(i);
                                        break;
                                    }
                                }
                                // An empty result after removal leaves the view unchanged rather
                                // than clearing it.
                                if (list.size() > 0) {
                                    mView.setRecommList(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Same price window as getGuessLike, but tries three sources in order: related listings,
     * listings in the same district and price range, then three recommended listings for the
     * stored city name.
     */
    private void getRecommByHouse() {
        double priceRange = 1000;
        double minPrice = 0;
        double maxPrice = 0;
        if (!TextUtils.isEmpty(mDetails.gRefPrice) && !"0".equals(mDetails.gRefPrice)) {
            double refPrice = Double.parseDouble(mDetails.gRefPrice);
            minPrice = refPrice - priceRange;
            if (minPrice < 0) {
                minPrice = 0;
            }
            maxPrice = refPrice + priceRange;
        }
        // concat subscribes to each source only after the previous one completes, and takeFirst
        // stops at the first response that passes the predicate; an error from any source ends the
        // chain in the empty onError.
        addSubscription(Observable.concat(request.getRelationGardenList(mDetails.gId), request.getGardenListByDetail(mDetails.gDistrictId, minPrice, maxPrice), request.getRecommendGarden(3, mLocalStorage.getCityName()))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeFirst(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optInt("status") == 200) {
                                String recommS = jsonObject.optString("GardenList");
                                // Responses put the list under GardenList or, when that key is
                                // empty, under gardenList1, so one parser covers all three
                                // sources.
                                ArrayList<GardenList> list = GsonConvert.fromJson(TextUtils.isEmpty(recommS) ? jsonObject.optString("gardenList1") :
                                        recommS, new TypeToken<ArrayList<GardenList>>() {
                                }.getType());
                                if (list == null) {
                                    return false;
                                }
                                //去除当前已查看的楼盘
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getGardenId().equals(mDetails.gId)) {
                                        list.remove(i);
                                        break;
                                    }
                                }
                                //拿到不为空的结果后，执行subscribe
                                if (list.size() > 0) {
                                    recommList.clear();
                                    recommList.addAll(list);
                                    return true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The emitted string is ignored; the list prepared by the predicate is
                        // what reaches the view.
                        if (recommList != null && recommList.size() > 0) {
                            mView.setRecommList(recommList);
                        }
                    }
                }));
    }

    /**
     * The parameter shadows the field, so the assignment is what makes the loaded details visible
     * to every other method here.
     */
    private void handlerSuccess(HouseDetails mDetails) {
        this.mDetails = mDetails;
        mView.setHouseInfo(mDetails);
        mView.setHouseBannerData(getHouseBannerData(mDetails), mDetails.gImgExplainUp, mDetails.gImgExplainDown);
    }

    /**
     * Builds the pager pages in a fixed order: media header, then design, real, model and matching
     * images. Example: two videos and three design images give five pages, two of type 0 then
     * three of type 1.
     */
    private List<DetailsViewPager> getHouseBannerData(HouseDetails details) {
        List<DetailsViewPager> imgList = new ArrayList<>();
        // Each video becomes a type 0 page using the cover image as its poster; when videos exist
        // the cover is not added again as a separate image page.
        if (details.vedioArr != null && details.vedioArr.size() > 0) {
            for (HouseDetails.VedioArrBean item : details.vedioArr) {
                imgList.add(new DetailsViewPager(0, item.vedioUrl, details.gImgByFace));
            }
        } else {
            // Without videos, the cover is the first image page only if it is non-empty.
            if (!TextUtils.isEmpty(details.gImgByFace)) {
                imgList.add(new DetailsViewPager(1, details.gImgByFace));
            }
        }
        // Each image group may be absent or have a null list; both are skipped without error.
        if (details.designImg != null && details.designImg.gImgList != null) {
            for (HouseDetails.GImgListBean item : details.designImg.gImgList) {
                imgList.add(new DetailsViewPager(1, item.gImg));
            }
        }
        if (details.realImg != null && details.realImg.gImgList != null) {
            for (HouseDetails.GImgListBean item : details.realImg.gImgList) {
                imgList.add(new DetailsViewPager(1, item.gImg));
            }
        }
        if (details.modelImg != null && details.modelImg.gImgList != null) {
            for (HouseDetails.GImgListBean item : details.modelImg.gImgList) {
                imgList.add(new DetailsViewPager(1, item.gImg));
            }
        }
        if (details.matchingImg != null && details.matchingImg.gImgList != null) {
            for (HouseDetails.GImgListBean item : details.matchingImg.gImgList) {
                imgList.add(new DetailsViewPager(1, item.gImg));
            }
        }

        return imgList;
    }

    /**
     * Reads mDetails, so this returns a point only after details have been stored.
     */
    public GardenPoi getGardenPoi() {
        return getGardenPoi(mDetails);
    }

    //获取楼盘坐标信息
    private GardenPoi getGardenPoi(HouseDetails gDetails) {
        GardenPoi gardenPoi = new GardenPoi();
        gardenPoi.setGardenLat(gDetails.gAddLat);
        gardenPoi.setGardenLng(gDetails.gAddLng);
        gardenPoi.setEducationSet(gDetails.gEducationSet);
        gardenPoi.setLifeSet(gDetails.gLifeSet);
        gardenPoi.setEnterSet(gDetails.gEnterSet);
        gardenPoi.setTrafficSet(gDetails.trafficSet);
        gardenPoi.setScenerySet(gDetails.gScenerySet);
        return gardenPoi;
    }

    /**
     * 户型相册
     */
    public List<PhotoSeeEntity> getHouseTypeImageList() {
        // Built once from mDetails.houseImgList. Each caption joins the room, hall and bath texts
        // that are non-empty, then "/ " plus the area and ㎡ when the area is set; for texts A, B,
        // C and area 90 the caption is "ABC/ 90㎡".
        if (mHouseTypeList == null) {
            mHouseTypeList = new ArrayList<>();
            for (HouseDetails.HouseImgListBean item : mDetails.houseImgList) {
                StringBuffer houseStr = new StringBuffer();
                if (!TextUtils.isEmpty(item.hRoomNumText))
                    houseStr.append(item.hRoomNumText);
                if (!TextUtils.isEmpty(item.hHallNumText))
                    houseStr.append(item.hHallNumText);
                if (!TextUtils.isEmpty(item.hBathroomNumText))
                    houseStr.append(item.hBathroomNumText);
                if (!TextUtils.isEmpty(item.hArea)) {
                    houseStr.append("/ ");
                    houseStr.append(item.hArea);
                    houseStr.append("㎡");
                }
                mHouseTypeList.add(new PhotoSeeEntity(houseStr.toString(), item.hImgUrl));
            }
        }
        return mHouseTypeList;
    }

    /**
     * 代销信息
     */
    public void getSaleHouseInfo(String gardenId) {
        // Uses the callback model rather than an Rx subscriber; failures are ignored and the sale
        // list view is left untouched.
        addSubscription(gardenModel.getSaleHouseInfo(gardenId, new RequestCallBack<ArrayList<SaleResource>>() {
            @Override
            public void onSuccess(ArrayList<SaleResource> o) {
                mView.setSaleResourceList(o);
            }

            @Override
            public void onFailure(String str, int code) {

            }
        }));
    }

    /**
     * 获取楼盘佣金信息
     */
    public void getCommission(String gardenId) {
        // A cached non-empty list is shown without a request or progress indicator.
        if (mHouseCommission != null && mHouseCommission.size() > 0) {
            mView.showDialogForCommssion(mHouseCommission);
            return;
        }
        mView.showProgress();
        addSubscription(HouseModel
                .getInstance()
                .getCommission(gardenId)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        mView.hideProgress();
                        try {
                            mHouseCommission = GsonConvert.fromJson(object.getString("expList"), new TypeToken<ArrayList<ExpList>>() {
                            }.getType());
                            // An empty or missing list hides the progress indicator but shows no
                            // dialog and leaves the cache empty, so the next call requests again.
                            if (mHouseCommission != null && mHouseCommission.size() > 0) {
                                mView.showDialogForCommssion(mHouseCommission);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                        mView.hideProgress();
                    }
                }));
    }


    /**
     * 查询楼盘是否有客户推荐
     */
    public void getCustListSmartMatch(String gardenId) {
        addSubscription(HouseModel.getInstance()
                .getCustListSmartMatch(gardenId)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        try {
                            // The view is updated only for a non-empty customer list; errors and
                            // empty results leave it as it was.
                            ArrayList<HouseCustomerEntity> mList = GsonConvert.fromJson(t.getString("CustList"), new TypeToken<ArrayList<HouseCustomerEntity>>() {
                            }.getType());
                            if (mList != null && mList.size() > 0) {
                                mView.setCustomerList(mList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    /**
     * 获取楼盘额外奖励
     */
    public void getExtraReward(String gardenId) {
        addSubscription(HouseModel
                .getInstance()
                .getExtraReward(gardenId)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // Kept for getExtraRewardForType as well as shown; an empty list still
                            // replaces the field, so lookups then find nothing.
                            rewardLists = GsonConvert.fromJson(object.getString("rewardList"), new TypeToken<ArrayList<RewardList>>() {
                            }.getType());
                            if (rewardLists != null && rewardLists.size() > 0) {
                                mView.setExtraView(rewardLists);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    /**
     * 获取楼盘红包
     */
    public void getLuckMoneyForHouse(final String gardenId) {
        addSubscription(MoneyModel
                .getInstance()
                .getLuckMoneyForHouse(gardenId)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        //刷新红包信息
                        getRedPacketDetail(gardenId);
                        // Broadcast on RxBus so other subscribers can react to the claim.
                        RxBus.getInstance().post(new RedPacketEvent());
                        // The reward amount is read with optString, so a missing key passes an
                        // empty string to the view.
                        mView.successWhenLuckMoney(object.optString("redReward"));
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Hides a progress indicator even though this method never shows one,
                        // which is harmless if none is visible.
                        ToastUtils.showShortToast(message);
                        mView.hideProgress();
                    }
                }));
    }

    /**
     * 获取客户访问数量
     */
    public void getVisitorList(String gardenId) {
        addSubscription(VisitorRepository.getInstance().getGardenVisitList(gardenId)
                .subscribe(new Subscriber<VisitorStatistics>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VisitorStatistics visitorStatistics) {
                        // Only a successful response with at least one visitor updates the view.
                        if (visitorStatistics.isSuccess() && !visitorStatistics.getVisitUserArr().isEmpty())
                            mView.setVisitorList(visitorStatistics.getVisitUserArr());
                    }
                }));
    }


    /**
     * On confirmation, wraps the single customer and listing into the list and map shapes
     * newReportWithData expects, mapping the listing id to its isHiddenReport flag and passing no
     * note.
     */
    public void showReportDialog(final String customerId, final String gardenId, final int isHiddenReport) {
        new ReportAuthorizeDialog(mActivity)
                .setOnSureListener(new ReportAuthorizeDialog.OnSureListener() {
                    @Override
                    public void onSure(int type, String visitDate, int dayInterval) {
                        ArrayList<Integer> customerIds = new ArrayList<>();
                        // Both ids are parsed as integers here, so a non-numeric id throws
                        // NumberFormatException inside the dialog callback.
                        customerIds.add(Integer.parseInt(customerId));
                        HashMap<Integer, Integer> garden = new HashMap<>();
                        garden.put(Integer.parseInt(gardenId), isHiddenReport);
                        newReportWithData(customerIds, garden, type, visitDate, null, dayInterval);
                    }
                }).show();
    }

    /**
     * Submits a report and shows the outcome in a dialog; dayInterval is final because the success
     * dialog text reads it inside the callback.
     */
    public void newReportWithData(ArrayList<Integer> customerIds, HashMap<Integer, Integer> garden, int type, String visitDate, String baoBeiNote, final int dayInterval) {
        mView.showProgress();
        addSubscription(IHttpRequest.getInstance().newReport(customerIds, garden, type, visitDate, baoBeiNote, 0, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.showToast("网络加载失败");
                    }

                    @Override
                    public void onNext(String s) {
                        mView.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only the first entry of Result is inspected even when several
                            // customers or listings were submitted.
                            if (jsonObject.optInt("status") == 200) {
                                ArrayList<NewReportResult> newReportResults = GsonConvert.fromJson(jsonObject.getString("Result"), new TypeToken<ArrayList<NewReportResult>>() {
                                }.getType());
                                // An empty Result list shows nothing beyond hiding the progress
                                // indicator.
                                if (newReportResults.size() > 0) {
                                    final NewReportResult newReportResult = newReportResults.get(0);
                                    // Success tells the user the visit must happen within
                                    // dayInterval days, so 7 shows 需7天内…; acknowledging it opens
                                    // the customer service dialog with the mobile number from the
                                    // result.
                                    if (newReportResult.status == 200) {
                                        new MaterialDialog.Builder(mActivity)
                                                .title("报备成功")
                                                .content("需" + dayInterval + "天内带客户到项目，否则客户将到访失效，客户失效后，需重新报备才可到访")
                                                .positiveText("我知道了")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        new CustomerServiceDialog(mActivity, newReportResult.UsMobile).show();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        new MaterialDialog.Builder(mActivity)
                                                .title("报备失败")
                                                .content(newReportResult.msg)
                                                .positiveText("我知道了")
                                                .show();
                                    }
                                }
                            } else {
                                // A non-200 overall status shows a red-titled dialog with the
                                // server message, or a fixed retry text when msg is absent.
                                new CommonDialog.Build(mActivity)
                                        .setTitle("报备和委托失败").setTitleColor(Color.RED)
                                        .setMessage("您报备和委托都失败了,请重新提交!\n原因是" + jsonObject.optString("msg", "请求失败,请稍后重试"))
                                        .setRightButtonText("我知道了", null)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure surfaces the raw exception text as a toast.
                            mView.showToast(e.toString());
                        }
                    }
                }));
    }

    /**
     * Intent跳转部分
     */
    public Intent getIntentForLuckMoney() {
        // Returns null until the red packet state has loaded, so callers must check before
        // starting the activity.
        if (redPacketInfo == null) return null;
        Intent intent = new Intent(mActivity, HouseDetailsRedPacketActivity.class);
        intent.putExtra("houseDetails", mDetails);
        intent.putExtra("redPacket", redPacketInfo);
        return intent;
    }

    /**
     * 跳转楼盘活动界面
     */
    public Intent getIntentForActive() {
        // Records a statistic before building the Intent, so every call counts even if the caller
        // never starts the activity.
        StatisticHelper.insert("27", mDetails.gId);
        Intent intent = new Intent(mActivity, HouseActiveActivity.class);
        intent.putExtra("garden", mDetails);
        intent.putExtra("gId", mDetails.gId);
        return intent;
    }

    /**
     * 跳转楼盘采盘界面
     */
    public Intent getIntentForPlate() {
        // Null when the plate data has not loaded, or when the user is not logged in, in which
        // case a login prompt is shown instead.
        if (mHouseCaiPan == null) {
            return null;
        }
        if (UserLiveData.getInstance().isUserLogin()) {
            Intent intent = new Intent(mActivity, CaiPanEnterActivity.class);
            intent.putExtra("garden", mDetails);
            intent.putExtra("caipan", mHouseCaiPan);
            return intent;
        } else {
            CommonUtil.toLoginToast(mActivity);
        }
        return null;
    }

    /**
     * 创建Intent部分
     */
    public Intent getIntentWithGarden() {
        // Shared by getIntentForReport; the extras carry the listing id, name and the
        // report-related flags from mDetails. getIntentForExtraReport builds the same eight extras
        // separately.
        Intent intent = new Intent(mActivity, AddCustomActivity.class);
        intent.putExtra("from", "house");
        intent.putExtra("addOrReport", 2);
        intent.putExtra("gId", mDetails.gId);
        intent.putExtra("isDirect", mDetails.isQuickThrough);
        intent.putExtra("garden_support_entrust", mDetails.entrust);
        // Name and district are joined with a literal ampersand, so "Park" in "East" becomes
        // "Park&East".
        intent.putExtra("gName", mDetails.gName + "&" + mDetails.gDistrict);
        intent.putExtra("isHiddenReport", mDetails.isHiddenReport);
        intent.putExtra("isZXReport", mDetails.isZXReport);
        return intent;
    }

    //报备跳转
    public void getIntentForReport() {
        // Starts the activity itself rather than returning the Intent; logged-out users get a
        // login prompt.
        if (UserLiveData.getInstance().isUserLogin()) {
            mActivity.startActivity(getIntentWithGarden());
        } else {
            CommonUtil.toLoginToast(mActivity);
        }
    }

    /**
     * 楼盘分享
     */
    public void toHouseShare() {
        //友盟统计部分
        if (UserLiveData.getInstance().isUserLogin()) {
            HashMap<String, String> param = new HashMap<>();
            param.put("date", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
            param.put("userId", String.valueOf(UserLiveData.getInstance().getUaId()));
            param.put("GardenId", mDetails.gId);
            MobclickAgent.onEvent(mActivity, "GardenShare", param);
        }
        //镇江版 红包逻辑
        if (LocalStorage.getInstance().isZhenJiangCity()) {
            if (UserLiveData.getInstance().isUserLogin() && redPacketInfo != null) {
                if (UserLiveData.getInstance().isUserAuth()) {
                    // A first share is one where the packet is neither exhausted nor already
                    // shared; only then does a completed share also claim the packet, upload the
                    // share and record the statistic.
                    if (redPacketInfo.isOver == 0 && redPacketInfo.isShare == 0) {
                        //首次分享
                        shareWechatMin(mDetails, new UmengShareAroundProvider() {
                            @Override
                            public void onComplete(SHARE_MEDIA platform, String form) {
                                getLuckMoneyForHouse(mDetails.gId);
                                BackSilentUploadRepository.getInstance().shareGarden(mDetails.gId);
                                StatisticHelper.insert("12", mDetails.gId, UmengOneKeyShare.convertShareMedia(platform));
                            }
                        });
                    } else {
                        //非首次分享
                        shareWechatMin(mDetails, umShareListener);
                    }
                } else {
                    // A logged-in user who fails isUserAuth gets the red packet dialog, built with
                    // identityAudit and a prepared share action, instead of sharing directly.
                    new RedPacketDialog(mActivity, UserLiveData.getInstance().getUserInfo().identityAudit,
                            UmengOneKeyShare.shareGarden(mDetails, UserLiveData.getInstance().getShopId(), umShareListener)).show();
                }
            } else {
                // Logged-out users, or users whose packet state has not loaded, share without any
                // claim.
                shareWechatMin(mDetails, umShareListener);
            }
        } else {
            // Outside that city, a logged-out user only gets a login prompt and nothing is shared.
            if (UserLiveData.getInstance().isUserLogin()) {
                if (redPacketInfo != null) {
                    if (UserLiveData.getInstance().isUserAuth()) {
                        if (redPacketInfo.isOver == 0 && redPacketInfo.isShare == 0) {
                            //首次分享
                            ShareDialog.build(mActivity).setListener(new ShareDialog.ShareItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    // Position 1 picks WEIXIN_CIRCLE and every other position
                                    // WEIXIN; both first-share branches claim the packet on
                                    // completion.
                                    if (pos == 1) {
                                        mDetails.getShareWehcat(SHARE_MEDIA.WEIXIN_CIRCLE, false).setCallback(new UmengShareAroundProvider() {
                                            @Override
                                            public void onComplete(SHARE_MEDIA platform, String form) {
                                                getLuckMoneyForHouse(mDetails.gId);
                                                BackSilentUploadRepository.getInstance().shareGarden(mDetails.gId);
                                                StatisticHelper.insert("12", mDetails.gId, UmengOneKeyShare.convertShareMedia(platform));
                                            }
                                        }).share(mActivity);
                                    } else {
                                        mDetails.getShareWehcat(SHARE_MEDIA.WEIXIN, false).setCallback(new UmengShareAroundProvider() {
                                            @Override
                                            public void onComplete(SHARE_MEDIA platform, String form) {
                                                getLuckMoneyForHouse(mDetails.gId);
                                                BackSilentUploadRepository.getInstance().shareGarden(mDetails.gId);
                                                StatisticHelper.insert("12", mDetails.gId, UmengOneKeyShare.convertShareMedia(platform));
                                            }
                                        }).share(mActivity);
                                    }
                                }
                            }).show();
                        } else {
                            //非首次分享
                            ShareDialog.build(mActivity).setListener(new ShareDialog.ShareItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    if (pos == 1) {
                                        // Repeat shares pass true where first shares pass false to
                                        // getShareWehcat, and attach no completion callback.
                                        mDetails.getShareWehcat(SHARE_MEDIA.WEIXIN_CIRCLE, true).share(mActivity);
                                    } else {
                                        mDetails.getShareWehcat(SHARE_MEDIA.WEIXIN, true).share(mActivity);
                                    }
                                }
                            }).show();
                        }
                    } else {
                        // Same unverified-user path as above, but passes getUserAuth() rather than
                        // identityAudit to the dialog.
                        new RedPacketDialog(mActivity, UserLiveData.getInstance().getUserAuth(),
                                UmengOneKeyShare.shareGarden(mDetails, UserLiveData.getInstance().getShopId(), umShareListener)).show();
                    }
                } else {
                    // Logged in but no packet state yet: the plain share dialog, with no claim and
                    // no statistic callback.
                    ShareDialog.build(mActivity).setListener(new ShareDialog.ShareItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            if (pos == 1) {
                                mDetails.getShareWehcat(SHARE_MEDIA.WEIXIN_CIRCLE, true).share(mActivity);
                            } else {
                                mDetails.getShareWehcat(SHARE_MEDIA.WEIXIN, true).share(mActivity);
                            }
                        }
                    }).show();
                }
            } else {
                CommonUtil.toLoginToast(mActivity);
            }
        }


    }

    /**
     * Builds a share with a URL and a path, both derived from the listing id and the user's shop
     * id, using the listing's share title and the given callback.
     */
    private void shareWechatMin(HouseDetails details, UmengShareAroundProvider providerAround) {
        new UmengOneKeyShare.UMBuilder()
                .setShareMinZJ(true)
                .setUrl(UmengOneKeyShare.getUrlGarden(details.gId, UserLiveData.getInstance().getShopId()))
                .setTitle(details.gShareTitle)
                .setPath(UmengOneKeyShare.getPathGardenZj(details.gId, UserLiveData.getInstance().getShopId()))
                .setOneMedia(SHARE_MEDIA.WEIXIN)
                .setCallback(providerAround)
                .share(mActivity);
    }

    /**
     * Field initializer runs when the presenter is constructed, but mDetails is read only when a
     * share completes, so it uses the details current at that time.
     */
    private UmengShareAroundProvider umShareListener = new UmengShareAroundProvider() {
        @Override
        public void onComplete(SHARE_MEDIA platform, String form) {
            BackSilentUploadRepository.getInstance().shareGarden(mDetails.gId);
            StatisticHelper.insert("12", mDetails.gId, UmengOneKeyShare.convertShareMedia(platform));
        }
    };

    /**
     * Returns a dial Intent, or null when a cooperative listing has no phone number; the
     * city-specific statistic is recorded either way.
     */
    public Intent getIntentForCall() {
        Intent intent = null;
        //如果开启合作后，直接拨打楼盘电话，否则拨打客服电话
        if (LocalStorage.getInstance().isZhenJiangCity()) {
            StatisticHelper.insert("61", mDetails.gId);
        }
        // Cooperative listings dial the listing's own number; all others dial the service number
        // from CacheStorage.
        if (mDetails.isCooperative()) {
            if (!TextUtils.isEmpty(mDetails.gMobile)) {
                intent = new Intent("android.intent.action.DIAL", Uri
                        .parse("tel:" + mDetails.gMobile));
                // FLAG_ACTIVITY_NEW_TASK lets the dialer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                ToastUtils.showShortToast("暂无咨询电话");
            }
        } else {
            intent = new Intent("android.intent.action.DIAL", Uri
                    .parse("tel:" + CacheStorage.getServicePhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Passes a small GardenList built from four detail fields rather than the whole HouseDetails.
     */
    public Intent getIntentForCircle() {
        Intent intent = new Intent(mActivity, CirclePublishActivity.class);
        GardenList gardenList = new GardenList();
        gardenList.setGardenId(mDetails.gId);
        gardenList.setGardenName(mDetails.gName);
        gardenList.setTargetCust(mDetails.gTargetCust);
        gardenList.setImgUrl(mDetails.gImgByFace);
        intent.putExtra("garden", gardenList);
        return intent;
    }

    public Intent getIntentForAddress() {
        Intent intent = new Intent(mActivity, HouseMapDetailsActivity.class);
        intent.putExtra("gDetails", mDetails);
        return intent;
    }

    /**
     * mBanner comes from getHouseBottomBanner, so this returns null until that response arrives.
     */
    public Intent getIntentForBanner() {
        if (mBanner == null) {
            return null;
        }
        Intent intent = null;
        // Link type 1 opens another listing by id, 2 opens a shareable web page, 3 opens a
        // rich-text web page; any other type returns null.
        switch (mBanner.BLinkType) {
            case 1:
                intent = new Intent(mActivity, HouseDetailsActivity.class);
                intent.putExtra("gid", mBanner.BLinkValue);
                break;
            case 2:
                // The link values Login and RealName act as gates: a logged-out user is sent to
                // login, an unverified user gets a toast, and both return null.
                if (mBanner.BLinkValue.equals("Login") && !UserLiveData.getInstance().isUserLogin()) {
                    CommonUtil.toLoginActivity(mActivity);
                    return null;
                }
                if (mBanner.BLinkValue.equals("RealName") && !UserLiveData.getInstance().isUserAuth()) {
                    ToastUtils.showLongToast("请先身份认证");
                    return null;
                }
                // When a gate passes, the same link value is still passed on as the page URL.
                intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("bid", mBanner.BID);
                intent.putExtra("url", mBanner.BLinkValue);
                intent.putExtra("title", mBanner.BName);
                intent.putExtra("umShare", new UMShareEntity(mBanner.BName, mBanner.BName, mBanner.BLinkValue, mBanner.BImage));
                break;
            case 3:
                intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("bid", mBanner.BID);
                intent.putExtra("url", mBanner.BLinkValue);
                intent.putExtra("title", mBanner.BName);
                intent.putExtra("isRich", true);
                break;
        }
        // Null for an unknown link type, so callers must check before starting it.
        return intent;
    }

    public Intent getIntentForAction() {
        Intent intent = new Intent(mActivity, HouseDetailsActionActivity.class);
        // The sale list is cast to Serializable to fit putExtra.
        intent.putExtra("sale", (Serializable) mDetails.saleList);
        return intent;
    }

    /**
     * Returns a new list on every call; it is empty when the listing has no sell images.
     */
    public List<PhotoSeeEntity> getHouseShopImgList() {
        List<PhotoSeeEntity> list = new ArrayList<>();
        if (mDetails.sellImg != null && mDetails.sellImg.gImgList != null && mDetails.sellImg.gImgList.size() > 0) {
            for (HouseDetails.GImgListBean item : mDetails.sellImg.gImgList) {
                list.add(new PhotoSeeEntity(item.gComments, item.gImg));
            }
        }
        return list;
    }

    /**
     * Returns the first reward with the matching type, or null when none matches or rewards have
     * not loaded.
     */
    public RewardList getExtraRewardForType(int type) {
        if (rewardLists != null) {
            for (RewardList item : rewardLists) {
                if (item.getRewardType() == type) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same eight extras as getIntentWithGarden, plus an analytics event, and starts the activity
     * directly.
     */
    public void getIntentForExtraReport() {
        if (UserLiveData.getInstance().isUserLogin()) {
            MobclickAgent.onEvent(mActivity, "31");
            Intent intent = new Intent(mActivity, AddCustomActivity.class);
            intent.putExtra("gId", mDetails.gId);
            intent.putExtra("garden_support_entrust", mDetails.entrust);
            intent.putExtra("isDirect", mDetails.isQuickThrough);
            intent.putExtra("gName", mDetails.gName + "&" + mDetails.gDistrict);
            intent.putExtra("isHiddenReport", mDetails.isHiddenReport);
            intent.putExtra("from", "house");
            intent.putExtra("addOrReport", 2);
            intent.putExtra("isZXReport", mDetails.isZXReport);
            mActivity.startActivity(intent);
        } else {
            CommonUtil.toLoginToast(mActivity);
        }
    }

    /**
     * Type 0 lets the next screen load posters by listing id; any other type passes the
     * already-fetched list, which is null if the poster request has not succeeded.
     */
    public void getIntentForPoster(int type) {
        if (UserLiveData.getInstance().isUserLogin()) {
            Intent intent = new Intent(mActivity, SelectPostActivity.class);
            if (type == 0) {
                intent.putExtra("gardenId", mDetails.gId);
            } else {
                intent.putExtra("posterList", mPosterList);
            }
            mActivity.startActivity(intent);
        } else {
            // Logged-out users get a toast only, not the login screen the other entry points open.
            ToastUtils.showShortToast(Utils.getContext().getString(com.renbevo.wula.R.string.toast_to_login));
        }
    }

    /**
     * Passes the whole details object and the tapped index so the photo screen can open on that
     * image.
     */
    public void getIntentForPhoto(int position) {
        Intent intent = new Intent(mActivity, HousePhotoActivity.class);
        intent.putExtra("garden", mDetails);
        intent.putExtra("position", position);
        mActivity.startActivity(intent);
    }

    /**
     * Null for logged-out users, after showing a login prompt.
     */
    public Intent getIntentForBattle() {
        Intent intent = null;
        if (UserLiveData.getInstance().isUserLogin()) {
            intent = new Intent(mActivity, GardenBattleActivity.class);
            intent.putExtra("gardenId", mDetails.gId);
        } else {
            CommonUtil.toLoginToast(mActivity);
        }
        return intent;
    }

    /**
     * Title and URL are chosen separately. Example: gSellType 2 with gSellViewType 1 gives the
     * second title and a URL built from the listing id. Values other than 1 or 2 leave that extra
     * unset.
     */
    public Intent getIntentForSell() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        if (mDetails.gSellType == 1) {
            intent.putExtra("title", "楼盘卖点");
        } else if (mDetails.gSellType == 2) {
            intent.putExtra("title", "楼盘攻略");
        }
        if (mDetails.gSellViewType == 1) {
            intent.putExtra("url", WebConstants.Url.gardenSale(mDetails.gId));
        } else if (mDetails.gSellViewType == 2) {
            intent.putExtra("url", mDetails.gSellURL);
        }
        return intent;
    }

}
