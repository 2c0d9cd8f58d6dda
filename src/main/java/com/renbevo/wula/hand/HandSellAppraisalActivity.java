/*
 * Shows an appraisal report for one house and, below it, a list of second-hand listings fetched
 * for that house. initParams reads the house from the intent and fills the header views, and it
 * stores the house's rhId. initTitleBar sets up the toolbar and the adapter, then starts the list
 * request with rhId. The request therefore carries the house's id only if initParams has run
 * before initTitleBar. The pending request is held in mSubscriptions until onDestroy clears it.
 */
package com.renbevo.wula.hand;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.HandHouseEntity;
import com.renbevo.wula.module.adapter.HandGardenAdapter;
import com.renbevo.wula.provide.img.ImageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HandSellAppraisalActivity extends BaseActivity {

    /**
     * Intent key for a Serializable HandHouseEntity, which initParams reads to fill the report
     * header.
     */
    public static final String EXTRA_HOUSE = "house";
    public static final String EXTRA_HAND = "hand";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_house_info)
    TextView tvHouseInfo;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.tv_house_average_price)
    TextView tvHouseAveragePrice;
    @BindView(R.id.tv_house_total_price)
    TextView tvHouseTotalPrice;
    @BindView(R.id.tv_house_address)
    TextView tvHouseAddress;
    @BindView(R.id.ll_result_info)
    LinearLayout llResultInfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds the listing request so onDestroy can unsubscribe it. clear() also leaves the container
     * usable for later adds.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private HandGardenAdapter mAdapter;
    /**
     * Set only when the incoming house has a non-empty rhId. Otherwise it stays null and the list
     * query is sent with a null id.
     */
    private String rhId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_sell_appraisal;
    }

    @Override
    protected void initParams() {
        // getSerializableExtra yields null when the extra is absent, and initSellInfo then leaves
        // every header view untouched.
        HandHouseEntity house = (HandHouseEntity) getIntent().getSerializableExtra(EXTRA_HOUSE);
        initSellInfo(house);
    }

    private void initSellInfo(HandHouseEntity house) {
        if (house != null) {
            tvHouseName.setText(house.villageName);
            tvHouseInfo.setText(house.sellInfo);

            // The result block (image, average price, address and llResultInfo) is filled and
            // shown only for a house with an rhId. Without one, only the name and the sell info
            // appear.
            if (!TextUtils.isEmpty(house.rhId)) {
                rhId = house.rhId;

                tvHouseAddress.setText(house.address);

                ImageManager.load(this, house.imgUrl).round(8).into(ivHouse);
                // For example, avePrice 12000 is displayed as "12000元/㎡".
                tvHouseAveragePrice.setText(house.avePrice + "元/㎡");
                tvHouseAddress.setText("地址：" + house.address);

                llResultInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("评估报告");
        initToolbar(toolbar);

        // The adapter must exist before handlerHandList runs, because _onNext appends to it.
        mAdapter = new HandGardenAdapter();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from running its own nested scrolling, so it does not take part in nested
        // scroll with an enclosing scrolling container.
        recyclerview.setNestedScrollingEnabled(false);
        mAdapter.bindToRecyclerView(recyclerview);

        // Started here rather than in initParams, so the request uses whatever rhId initParams
        // stored.
        handlerHandList();

        StatisticHelper.insert("47");
    }

    /**
     * Both ids reach this method through the listeners set up in
     * HandSellAppraisalActivity_ViewBinding.
     */
    @OnClick({R.id.iv_edit, R.id.btn_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                StatisticHelper.insert("55");
                // The edit icon closes this report, returning to the screen that opened it.
                finish();
                break;
            case R.id.btn_contact:
                // ACTION_DIAL only opens the dialer with the service number filled in. The user
                // still has to place the call.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
                break;
            default:
                break;
        }
    }

    private void handlerHandList() {
        // The query runs on the io scheduler and delivers on the main thread, so _onNext may touch
        // the adapter directly.
        mSubscriptions.add(ZhenjiangRepository.getInstance().getSecondHandList("镇江市", null, rhId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            // Reads the "rhList" value as a JSON array string and turns it into
                            // entities. If the key is missing, getString throws JSONException, the
                            // trace is printed and the list stays as it was.
                            List<HandHouseEntity> list = new Gson().fromJson(jsonObject.getString("rhList"), new TypeToken<ArrayList<HandHouseEntity>>() {
                            }.getType());
                            // addData appends to the rows already shown rather than replacing
                            // them.
                            mAdapter.addData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing here keeps a late response from touching views after the activity is
        // destroyed.
        if (mSubscriptions != null)
            mSubscriptions.clear();
    }
}
