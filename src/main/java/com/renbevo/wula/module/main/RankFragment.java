/*
 * Loads and lists one kind of weekly ranking for a city. getInstance stores the rank type and city
 * in the arguments. onCreateView works out the current week's start and end dates, builds the list
 * and starts getRankList, whose response replaces the adapter data. changeCity reloads with a new
 * city, and onDestroy clears pending subscriptions; for Rank_Sign no list or adapter is created
 * and no request is made.
 */
package com.renbevo.wula.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.RankEntity;
import com.renbevo.wula.module.adapter.RankItemAdapter;
import com.renbevo.wula.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class RankFragment extends Fragment{
    /**
     * Rank type codes, sent as the request's type; the values are not consecutive, since Rank_Deal
     * is 5.
     */
    public static final int Rank_Report = 1;
    public static final int Rank_Arrive = 2;
    public static final int Rank_Sign = 3;
    public static final int Rank_Deal = 5;

    private RankItemAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds every request started by getRankList so that onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private int type;
    private String city;
    /**
     * Bounds of the current week in YYYY_MM_DD form, set in onCreateView; getRankList sends them,
     * so it needs onCreateView to have run first.
     */
    private String weekStartDate, weekEndDate;

    public static RankFragment getInstance(int type, String city) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("city", city);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Date now = new Date();
        DateUtils.Week thisWeek = DateUtils.getWeek(now);
        // If n is today's week number, the week runs from n-1 days before now to 7-n days after
        // now, seven days inclusive; for n = 3 that is two days back to four days ahead.
        Date weekStartTime = DateUtils.addDay(now, -(thisWeek.getNumber() - 1));
        Date weekEndTime = DateUtils.addDay(now, 7 - thisWeek.getNumber());
        weekStartDate = DateUtils.DateToString(weekStartTime, DateUtils.DateStyle.YYYY_MM_DD);
        weekEndDate = DateUtils.DateToString(weekEndTime, DateUtils.DateStyle.YYYY_MM_DD);

        type = getArguments().getInt("type");
        city = getArguments().getString("city");
        View mView = inflater.inflate(R.layout.fragment_recyclerview, null);

        // For Rank_Sign the page stays an empty layout and mAdapter stays null, so changeCity also
        // skips the reload.
        if (type != Rank_Sign) {
            recyclerView = mView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new RankItemAdapter(type);
            recyclerView.setAdapter(mAdapter);

            getRankList(type, city);
        }
        return mView;
    }

    public void changeCity(String city) {
        this.city = city;
        // Reloads only when the page is visible and has an adapter; otherwise only the stored city
        // changes.
        if (isVisible() && mAdapter != null) {
            // Clears the old city's rows first, so they are gone while the new request runs.
            mAdapter.replaceData(new ArrayList<RankEntity>());
            getRankList(type, city);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) mSubscriptions.clear();
    }

    public void getRankList(int type, String city) {
        // Removes the "市" character from the city name before sending; a null or empty city is
        // sent unchanged.
        if (!TextUtils.isEmpty(city)) city = city.replace("市", "");
        mSubscriptions.add(IHttpRequest.getInstance().getTopRankingList(
                type, weekStartDate, weekEndDate, city).compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            // Parses the "rankingList" field of the response, read as a JSON
                            // string, into RankEntity objects. A missing or malformed field is
                            // caught and logged, which leaves the current rows as they were.
                            List<RankEntity> rankingList = new Gson()
                                    .fromJson(json.getString("rankingList"),
                                            new TypeToken<List<RankEntity>>(){}.getType());
                            if (rankingList != null) mAdapter.replaceData(rankingList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so a failed request leaves the list unchanged.
                    @Override
                    protected void _onError(String ex, int code) {
                    }
                }));
    }
}
