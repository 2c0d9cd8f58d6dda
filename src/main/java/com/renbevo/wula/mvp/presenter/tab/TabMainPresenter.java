/*
 * Drives the home tab: it loads this week's rank counts, banners, a news ticker, icon settings,
 * the main and hot recommendations, a guess-you-like list and the user's store, and pushes each
 * result to the TabMainView. Most calls subscribe through RxSubscriber and addSubscription.
 * getIconSetting instead hands a plain Subscriber to UserModel and checks the status itself. The
 * main recommendation reply is kept as two MainRecommBit objects. getIntentForRecomm later turns
 * one of them into an Intent by its link type, through diffBit and diffBanner, and returns null
 * and triggers a reload when they are not loaded yet.
 */
package com.renbevo.wula.mvp.presenter.tab;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.MainIconSetting;
import com.renbevo.wula.entity.MainRecommBit;
import com.renbevo.wula.entity.ReportBroadcastEntity;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.main.RecommListActivity;
import com.renbevo.wula.module.main.SpecialActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.mvp.model.CommonModel;
import com.renbevo.wula.mvp.model.CustomerModel;
import com.renbevo.wula.mvp.model.HouseModel;
import com.renbevo.wula.mvp.model.StoreModel;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.mvp.view.tab.TabMainView;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TabMainPresenter extends BasePresenterBiz<TabMainView> {

    /**
     * Holds the last reply of getStoreDetails, which also copies it into UserLiveData.
     */
    private StoreDetail storeDetail;//员工门店及区域
    private LocalStorage mLocalStorage = LocalStorage.getInstance();

    /**
     * Left at the default 0. These fields are public and not final, and getRecommList compares its
     * type against the current values of Recommend_Main and Recommend_Hot.
     */
    public static int Recommend_Main;
    public static int Recommend_Hot = 2;
    public static int Recommend_See = 3;

    /**
     * Built from the keys ending in 1 and 2 of the main recommendation reply; getIntentForRecomm
     * needs both to be non-null.
     */
    private MainRecommBit mMainRecommBit1;//首页推荐
    private MainRecommBit mMainRecommBit2;
    private MainIconSetting mMainIconSetting;

    private Context mContext;
    //周排名开始结束时间
    private String weekStartDate;
    private String weekEndDate;

    private ArrayList<ReportBroadcastEntity> reportBroadcastList;

    public TabMainPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * The week bounds are recomputed on every call and span seven days around today; if
     * getNumber() returns 7, the week runs from six days back to today.
     */
    public void getWeekRank() {
        Date date = new Date();
        DateUtils.Week week = DateUtils.getWeek(date);//获取日期是周几
        weekStartDate = DateUtils.DateToString(DateUtils.addDay(date, -(week.getNumber() - 1)), DateUtils.DateStyle.YYYY_MM_DD);//周开始时间
        weekEndDate = DateUtils.DateToString(DateUtils.addDay(date, 7 - week.getNumber()), DateUtils.DateStyle.YYYY_MM_DD);//周结束时间

        addSubscription(CustomerModel.getInstance().getReportTempletData(weekStartDate, weekEndDate, "A009").compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        try {
                            JSONArray jsonArray = obj.getJSONArray("Row");
                            // Only the first row is read; a missing or empty Row throws
                            // JSONException, which is caught and leaves the view as it was.
                            JSONObject record = jsonArray.getJSONObject(0);

                            CustomerRecordEntity customerRecordEntity = new CustomerRecordEntity();
                            customerRecordEntity.setReportNum(record.optString("reportNum", "0"));
                            customerRecordEntity.setVistedNum(record.optString("vistedNum", "0"));
                            customerRecordEntity.setPeymentNum(record.optString("peymentNum", "0"));
                            customerRecordEntity.setFrozenNum(record.optString("frozenNum", "0"));
                            customerRecordEntity.setDealNum(record.optString("dealNum", "0"));
                            // passNum and totalUserNum are read as ints with a default of 0,
                            // unlike the string counts above.
                            customerRecordEntity.setPassNum(record.optInt("passNum", 0));
                            customerRecordEntity.setTotalUserNum(record.optInt("totalUserNum", 0));

                            mView.setWeekDate(customerRecordEntity);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));

    }

    public void getBannerList(String type) {
        addSubscription(CommonModel.getInstance()
                .getBannerOfType(type)
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            ArrayList<Banner> bannerList =
                                    new Gson().fromJson(jsonObject.getString("Banner"), new
                                            TypeToken<ArrayList<Banner>>() {
                                            }.getType());

                            // Gson can return null, so the view is updated only when a list came
                            // back; a missing Banner key throws JSONException, which is caught
                            // below.
                            if (bannerList != null) {
                                mView.setBannerList(bannerList);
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

    public void getReportBroadcast() {
        addSubscription(CommonModel.getInstance()
                .getReportBroadcast(mLocalStorage.getCityName())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {

                        try {

                            // The parsed list is kept in a field, while only the rbText of each
                            // entry goes to the view.
                            reportBroadcastList = new Gson().fromJson(jsonObject.getString("broadcastList"), new
                                    TypeToken<ArrayList<ReportBroadcastEntity>>() {
                                    }.getType());
                            if (reportBroadcastList != null) {
                                List<String> swNewsList = new ArrayList<>();
                                //取出播报文本组成列表
                                for (ReportBroadcastEntity reportBroadcastEntity : reportBroadcastList) {
                                    swNewsList.add(reportBroadcastEntity.getRbText());
                                }
                                // An empty broadcast list leaves the ticker as it was rather than
                                // clearing it.
                                if (swNewsList.size() > 0) {
                                    mView.setWulaNewsList(swNewsList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    public void getIconSetting() {
        // Not registered with addSubscription; the raw reply string is parsed here, and onError
        // ignores failures.
        UserModel.getInstance().getIconSetting(mLocalStorage.getCityName(), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.optInt("status");
                    // Only status 200 fills mMainIconSetting and the view; other statuses and
                    // parse failures leave the previous setting in place.
                    if (status == 200) {
                        mMainIconSetting = new Gson().fromJson(json, MainIconSetting.class);
                        mView.setIconData(mMainIconSetting);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //首页主推列表
    public void getRecommListForMain() {
        getRecommList(Recommend_Main);
    }

    //首页热推列表
    public void getRecommListForHot() {
        getRecommList(Recommend_Hot);
    }

    /**
     * Holds the list from the last Recommend_Hot reply.
     */
    ArrayList<GardenList> mRecommListHot;

    /**
     * type decides both the request and the parsing: Recommend_Main fills two MainRecommBit
     * objects, Recommend_Hot reads gardenList1 as a list, and any other value parses nothing.
     */
    public void getRecommList(final int type) {
        addSubscription(HouseModel.getInstance().getRecommHouseList(type).subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    if (type == Recommend_Main) {
                        //首页主推专项房源
                        mMainRecommBit1 = new MainRecommBit();
                        // Both bits share the single rgId, while every other field comes from keys
                        // ending in 1 here and in 2 below.
                        mMainRecommBit1.setRgId(jsonObject.optString("rgId"));
                        mMainRecommBit1.setTitle(jsonObject.optString("title1"));
                        mMainRecommBit1.setImagePath(jsonObject.optString("imagePath1"));
                        // A missing linkType1 gives 0, which diffBit sends to its default case,
                        // the garden list screen.
                        mMainRecommBit1.setLikeType(jsonObject.optInt("linkType1", 0));
                        String bannerInfo1 = jsonObject.optString("bannerInfo1");
                        if (!TextUtils.isEmpty(bannerInfo1)) {
                            ArrayList<Banner> banners = gson.fromJson(bannerInfo1, new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            // Only the first banner of the array is kept; an empty or missing
                            // array leaves the banner info unset, and for link type 1 diffBanner
                            // then returns null.
                            if (banners != null && !banners.isEmpty()) {
                                mMainRecommBit1.setBannerInfo(banners.get(0));
                            }
                        }
                        String gardenList1 = jsonObject.optString("gardenList1");
                        if (!TextUtils.isEmpty(gardenList1)) {
                            mMainRecommBit1.setGardenList(gson.fromJson(gardenList1, new TypeToken<ArrayList<GardenList>>() {
                            }.getType()));
                        }
                        mMainRecommBit1.setSpAppImg(jsonObject.optString("spAppImg1"));
                        mMainRecommBit1.setSpCloum(jsonObject.optString("spCloum1"));
                        mMainRecommBit1.setUrl(jsonObject.optString("url1"));

                        //首页主推专项房源
                        mMainRecommBit2 = new MainRecommBit();
                        mMainRecommBit2.setRgId(jsonObject.optString("rgId"));
                        mMainRecommBit2.setTitle(jsonObject.optString("title2"));
                        mMainRecommBit2.setImagePath(jsonObject.optString("imagePath2"));
                        mMainRecommBit2.setLikeType(jsonObject.optInt("linkType2", 0));
                        String bannerInfo2 = jsonObject.optString("bannerInfo2");
                        if (!TextUtils.isEmpty(bannerInfo2)) {
                            ArrayList<Banner> banners = gson.fromJson(bannerInfo2, new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            if (banners != null && !banners.isEmpty()) {
                                mMainRecommBit2.setBannerInfo(banners.get(0));
                            }
                        }
                        String gardenList2 = jsonObject.optString("gardenList2");
                        if (!TextUtils.isEmpty(gardenList2)) {
                            mMainRecommBit2.setGardenList(gson.fromJson(gardenList2, new TypeToken<ArrayList<GardenList>>() {
                            }.getType()));
                        }
                        mMainRecommBit2.setSpAppImg(jsonObject.optString("spAppImg2"));
                        mMainRecommBit2.setSpCloum(jsonObject.optString("spCloum2"));
                        mMainRecommBit2.setUrl(jsonObject.optString("url2"));

                        // Both image paths are sent together once both bits have been assigned.
                        mView.setHouseListRecomm(mMainRecommBit1.getImagePath(), mMainRecommBit2.getImagePath());
                    } else if (type == Recommend_Hot) {
                        //首页热推房源
                        mRecommListHot = gson.fromJson(jsonObject.getString("gardenList1"), new
                                TypeToken<ArrayList<GardenList>>() {
                                }.getType());
                        if (mRecommListHot != null) {
                            mView.setHouseListHot(mRecommListHot);
                        }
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

    public void getHouseCustomized() {
        addSubscription(HouseModel.getInstance().getGuessLike().subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject jsonObject) {
                //猜你喜欢
                try {
                    ArrayList<GardenList> tempData = new Gson().fromJson(jsonObject.getString("GardenList"), new
                            TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                    if (tempData != null) {
                        mView.setCustmizedList(tempData);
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

    //获取区域门店详请
    public void getStoreDetails() {
        //未登录判断
        if (!UserLiveData.getInstance().isUserLogin()) {
            return;
        }
        addSubscription(StoreModel.getInstance()
                .getStoreDetail()
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        storeDetail = new Gson().fromJson(jsonObject.toString(), StoreDetail.class);
                        // UserLiveData receives the result before the null check, so it is set
                        // even when the view is skipped.
                        UserLiveData.getInstance().setStoreDetail(storeDetail);
                        if (storeDetail != null) {
                            mView.setUserStoreInfo(storeDetail);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    public Intent getIntentForRecomm(boolean main) {
        // Both bits exist only after a Recommend_Main reply; until then a reload starts and the
        // caller gets null and must handle it. The statistic is recorded before the intent is
        // built, even if diffBit then yields null.
        if (mMainRecommBit1 != null && mMainRecommBit2 != null) {
            if (main) {
                StatisticHelper.insert("30", mMainRecommBit1.getRgId());
                return diffBit(mMainRecommBit1);
            } else {
                StatisticHelper.insert("31", mMainRecommBit2.getRgId());
                return diffBit(mMainRecommBit2);
            }
        }
        getRecommListForMain();
        return null;
    }

    private Intent diffBit(MainRecommBit mainRecommBit) {
        Intent intent = null;
        // For example, likeType 2 opens SpecialActivity with spCloum as the id, while 0 or any
        // value above 3 falls to the default and passes the garden list.
        switch (mainRecommBit.getLikeType()) {
            //1.广告位 2.专题 3.H5 类型
            case 1:
                intent = diffBanner(mainRecommBit.getBannerInfo());
                break;
            case 2:
                intent = new Intent(mContext, SpecialActivity.class);
                intent.putExtra("id", mainRecommBit.getSpCloum());
                intent.putExtra("shareId", mainRecommBit.getRgId());
                intent.putExtra("title", mainRecommBit.getTitle());
                break;
            case 3:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", mainRecommBit.getUrl());
                intent.putExtra("title", mainRecommBit.getTitle());
                break;
            default:
                //跳转房源列表
                intent = new Intent(mContext, RecommListActivity.class);
                intent.putExtra("gardenlist", mainRecommBit.getGardenList());
                break;
        }
        return intent;
    }


    private Intent diffBanner(Banner bannerInfo) {
        Intent intent = null;
        // A null banner, as when link type 1 had no banner info, yields no intent; a BLinkType
        // outside 1 to 4 also ends with a null intent.
        if (bannerInfo == null) {
            return null;
        } else if (bannerInfo.BLinkType == 1) {
            //楼盘
            intent = new Intent(mContext, HouseDetailsActivity.class);
            intent.putExtra("gid", bannerInfo.BLinkValue);

        } else if (bannerInfo.BLinkType == 2) {
            //带跳过是否需要登陆和实名 后的链接
            if (bannerInfo.BLinkValue.equals("Login")) {
                //需要先登录
                if (!UserLiveData.getInstance().isUserLogin()) {
                    ToastUtils.showShortToast(mContext.getString(R.string.toast_login));
                    return null;
                }
            }
            if (bannerInfo.BLinkValue.equals("RealName")) {
                //需要先实名认证
                if (!UserLiveData.getInstance().isUserAuth()) {
                    ToastUtils.showLongToast("请先身份认证");
                    return null;
                }
            }
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("banner", bannerInfo);
        } else if (bannerInfo.BLinkType == 3) {
            //网页富文本
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("banner", bannerInfo);
            // isRich is the only extra that distinguishes this case from type 2, which sends the
            // same banner extra to WebViewActivity.
            intent.putExtra("isRich", true);

        } else if (bannerInfo.BLinkType == 4) {
            //专项
            intent = new Intent(mContext, SpecialActivity.class);
            intent.putExtra("banner", bannerInfo);
        }
        return intent;
    }
}
