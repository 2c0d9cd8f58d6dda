/*
 * Shows a summary of the chosen search criteria and a list of matching houses. initParams reads
 * the HandFindResultBean from the intent. Then initTitleBar prepares the list, builds the summary
 * with initCondition (which also collects the district ids), and calls handlerHandList, which
 * sends those ids in the request; so initCondition must come first. The response is fetched on the
 * io scheduler, delivered on the main thread, parsed from its "rhList" field with Gson, and
 * appended to the adapter. The subscription is kept in a CompositeSubscription that is cleared in
 * onDestroy.
 */
package com.renbevo.wula.hand;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.entity.HandFindResultBean;
import com.renbevo.wula.entity.HandHouseEntity;
import com.renbevo.wula.module.adapter.HandGardenAdapter;
import com.renbevo.wula.module.other.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HandFindResultActivity extends BaseActivity {

    /**
     * HandFindActivity uses this same key when it starts this screen.
     */
    public static final String EXTRA_CONDITION = "condition";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ic_modify)
    ImageView icModify;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_contact)
    Button btnContact;

    private HandFindResultBean findBean;
    private HandGardenAdapter mAdapter;
    /**
     * This stays null when there is no bean or no districts, and the list request then receives
     * null.
     */
    private JSONArray selectDistrictArrays;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        // This is null when the extra is absent; initCondition then leaves the summary empty.
        findBean = (HandFindResultBean) intent.getSerializableExtra(EXTRA_CONDITION);
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("帮我找房");
        initToolbar(toolbar);
        mAdapter = new HandGardenAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        mAdapter.bindToRecyclerView(recyclerview);
        initCondition();
        handlerHandList();
    }

    private void initCondition() {
        if (findBean != null) {
            // Sections are joined with " | ", and district names with "、". For example, districts
            // A and B, room R, hall H, money 50 to 80 and area 60 to 90 give "A、B | RH | 50-80万 |
            // 60-90平米".
            StringBuffer handleFind = new StringBuffer();
            if (findBean.districts != null) {
                selectDistrictArrays = new JSONArray();
                for (FilterAttribute handDic : findBean.districts) {
                    if (!TextUtils.isEmpty(handleFind)) {
                        handleFind.append("、");
                    }
                    // The ids are gathered alongside the names so handlerHandList can send them
                    // without walking the bean again.
                    selectDistrictArrays.put(handDic.getAttributeId());
                    handleFind.append(handDic.getAttributeName());
                }
            }
            if (findBean.room != null || findBean.hall != null || findBean.bathroom != null) {
                if (!TextUtils.isEmpty(handleFind)) {
                    handleFind.append(" | ");
                }
                if (findBean.room != null) {
                    handleFind.append(findBean.room.AvText);
                }
                if (findBean.hall != null) {
                    handleFind.append(findBean.hall.AvText);
                }
                if (findBean.bathroom != null) {
                    handleFind.append(findBean.bathroom.AvText);
                }
            }
            if (!TextUtils.isEmpty(findBean.moneyMin) || !TextUtils.isEmpty(findBean.moneyMax)) {

                if (!TextUtils.isEmpty(handleFind)) {
                    handleFind.append(" | ");
                }
                // A section appears when either bound is non-empty, so an empty bound leaves its
                // side blank, as in "-80万".
                handleFind.append(findBean.moneyMin);
                handleFind.append("-");
                handleFind.append(findBean.moneyMax);
                handleFind.append("万");
            }

            if (!TextUtils.isEmpty(findBean.areaMin) || !TextUtils.isEmpty(findBean.areaMax)) {
                if (!TextUtils.isEmpty(handleFind)) {
                    handleFind.append(" | ");
                }
                handleFind.append(findBean.areaMin);
                handleFind.append("-");
                handleFind.append(findBean.areaMax);
                handleFind.append("平米");
            }

            tvCondition.setText(handleFind.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_find_result;
    }

    /**
     * The ids are given as raw resource values; only the three ids matched in the switch do
     * anything, and any other click is ignored.
     */
    @OnClick({2131298499, 2131297027, 2131298483, 2131296454})
    public void onViewClickd(View view) {
        switch (view.getId()) {
            case R.id.btn_contact:
                // A statistic event with a fixed code is recorded before each navigation.
                StatisticHelper.insert("44");
                // ACTION_DIAL opens the dialer with the service number filled in but does not
                // place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + CacheStorage.getServicePhone()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;

            case R.id.ic_modify:
                // Finishing closes this screen, returning to the one that opened it.
                finish();
                break;

            case R.id.tv_calculator:
                StatisticHelper.insert("45");
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "贷款计算器");
                intent.putExtra("url", WebConstants.Url.calc());
                startActivity(intent);
                break;
        }
    }

    private void handlerHandList() {
        // The request uses the fixed city name and the district ids gathered in initCondition.
        Subscription handList = ZhenjiangRepository.getInstance().getSecondHandList("镇江市", null, null, selectDistrictArrays).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // "rhList" is read as a JSON string and parsed into the list; if the
                            // key is missing, JSONException is caught, printed and nothing is
                            // added. addData appends, so each response adds to the rows already
                            // shown.
                            List<HandHouseEntity> result = gson.fromJson(jsonObject.getString("rhList"), new TypeToken<ArrayList<HandHouseEntity>>() {
                            }.getType());
                            mAdapter.addData(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                });
        // Adding the subscription to the composite lets onDestroy cancel a request still in
        // flight.
        mSubscriptions.add(handList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mSubscriptions != null){
            // clear unsubscribes everything added so far, so no response reaches the adapter after
            // the screen is destroyed.
            mSubscriptions.clear();
        }
    }
}
