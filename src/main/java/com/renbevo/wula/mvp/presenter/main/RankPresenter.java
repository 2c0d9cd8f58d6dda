/*
 * Loads weekly ranking lists from the server for four categories and shows them in the view,
 * keeping each category's list in memory. The date range is computed once in the constructor. Each
 * getRankFor method serves its cached list or requests one with a category code from 1 to 4, and
 * the response callback stores the parsed list in the matching field before pushing it to the
 * view. clearCityData empties every cache, so the next request fetches again, for example after
 * the city changes.
 */
package com.renbevo.wula.mvp.presenter.main;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.RankEntity;
import com.renbevo.wula.mvp.view.main.RankView;
import com.renbevo.wula.utils.DateUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class RankPresenter extends BasePresenterBiz<RankView> {

    /**
     * Per-category caches; null means not yet loaded. They are not keyed by city, so clearCityData
     * must be called when the city changes or the old city's lists are shown.
     */
    private List<RankEntity> reportList, visitList, signList, dealList;
    private String weekStartDate;
    private String weekEndDate;

    /**
     * Builds the week range from the day number returned by DateUtils. For example, with number 3
     * the start is two days earlier and the end four days later, a seven-day span. Because it is
     * computed once, the range stays fixed for the presenter's lifetime.
     */
    public RankPresenter(){
        Date dt = new Date();
        DateUtils.Week week = DateUtils.getWeek(dt);
        weekStartDate = DateUtils.DateToString(DateUtils.addDay(dt, -(week.getNumber()-1)), DateUtils.DateStyle.YYYY_MM_DD);
        weekEndDate = DateUtils.DateToString(DateUtils.addDay(dt, (7-week.getNumber())), DateUtils.DateStyle.YYYY_MM_DD);
    }

    public void getRankForReport(String cityName){
        // The first call for a category goes to the network. Later calls reuse the list without a
        // request until clearCityData.
        if (reportList != null){
            mView.setDataList(reportList);
        }else {
            getRankList(1,cityName);
        }
    }

    public void getRankForVisit(String cityName){
        if (visitList != null){
            mView.setDataList(visitList);
        }else {
            getRankList(2,cityName);
        }
    }

    public void getRankForSign(String cityName){
        if (signList != null){
            mView.setDataList(signList);
        }else {
            getRankList(3,cityName);
        }
    }

    public void getRankForDeal(String cityName){
        if (dealList != null){
            mView.setDataList(dealList);
        }else {
            getRankList(4,cityName);
        }
    }

    /**
     * The category code is final because the callback reads it to decide which cache to fill.
     * Codes outside 1 to 4 still issue a request, but the response is discarded.
     */
    public void getRankList(final int sortCol,String cityName) {
        if (!TextUtils.isEmpty(cityName)){
            // Removes every 市 character, so a name ending in 市 is sent without it. Null or empty
            // names are passed through as they are.
            cityName = cityName.replace("市","");
        }
        // Registered with addSubscription, which BasePresenterBiz defines.
        addSubscription(IHttpRequest.getInstance().getTopRankingList(sortCol, weekStartDate, weekEndDate,cityName)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            Gson gson = new Gson();
                            // All four branches parse the same "rankingList" key and differ only
                            // in which cache they fill.
                            if (sortCol == 1){
                                //报备枚举
                                reportList = gson.fromJson(object.getString("rankingList"),new TypeToken<List<RankEntity>>(){}.getType());
                                mView.setDataList(reportList);
                            }else if (sortCol == 2){
                                //带看枚举
                                visitList = gson.fromJson(object.getString("rankingList"),new TypeToken<List<RankEntity>>(){}.getType());
                                mView.setDataList(visitList);

                            }else if (sortCol == 3){
                                //签约枚举
                                signList = gson.fromJson(object.getString("rankingList"),new TypeToken<List<RankEntity>>(){}.getType());
                                mView.setDataList(signList);

                            }else if (sortCol == 4){
                                //成交枚举
                                dealList = gson.fromJson(object.getString("rankingList"),new TypeToken<List<RankEntity>>(){}.getType());
                                mView.setDataList(dealList);

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // Errors only show a toast, and nothing is cached.
                        mView.showToast(msg);
                    }
                }));
    }

    /**
     * 清除已缓存的排行数据
     */
    public void clearCityData(){
        // Nulling every cache makes each getRankFor method request again.
        reportList = null;
        visitList = null;
        signList = null;
        dealList = null;
    }

}
