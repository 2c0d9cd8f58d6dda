/*
 * Lets the user create up to two server-side housing preferences, built from district, features,
 * garden name and price range, and lists and deletes the saved ones. On start it sets up the list
 * and loads saved entries. The district and feature dialogs load their data on first use: counties
 * through CacheStorage and tags into mTagList. Submitting checks the count and that at least one
 * condition is set, sends the entry through UserModel and then reloads the list. Deleting removes
 * the row locally. Both add and delete set RESULT_OK so the caller knows the preferences changed.
 * A progress indicator is shown before each request and hidden in its callbacks.
 */
package com.renbevo.wula.module.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.dialog.DistrictSingleDialog;
import com.renbevo.wula.dialog.FeatureDialog;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.entity.PersonalTailor;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.module.adapter.GardenCustomMadeAdapter;
import com.renbevo.wula.mvp.RequestCallBack;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.mvp.presenter.main.CustomMadeHousePresenter;
import com.renbevo.wula.mvp.view.main.CustomMadeHouseView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个性化定制楼盘
 */
public class CustomMadeHouseActivity extends BaseMvpActivity<CustomMadeHouseView, CustomMadeHousePresenter> implements CustomMadeHouseView {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_rl_district)
    RelativeLayout mRlDistrict;
    @BindView(R.id.m_rl_special)
    RelativeLayout mRlSpecial;
    @BindView(R.id.m_et_house_name)
    EditText mEtHouseName;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tv_feature)
    TextView mTvFeature;
    @BindView(R.id.et_price_max)
    EditText mEtPriceMax;
    @BindView(R.id.et_price_min)
    EditText mEtPriceMin;
    @BindView(R.id.m_btn_next)
    Button mBtnNext;

    /**
     * Each dialog is created on first use and then reused, so it keeps its state between openings.
     */
    private DistrictSingleDialog districtDialog;//区域
    private FeatureDialog featureDialog;//特色

    /**
     * Null until the tag request succeeds; while null, showTagsDialog fetches the tags again.
     */
    private ArrayList<TagList> mTagList;
    /**
     * Replaced by each confirm in the feature dialog. Null or empty means no features are chosen.
     */
    private List<TagList> mFeatureSelectList;//选中的特色
    /**
     * Null until a district is picked; handlerPersonalTailor then sends coId 0.
     */
    private County mCountySelect;//选中的县域

    private GardenCustomMadeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_made_house;
    }

    @Override
    public CustomMadeHousePresenter initPresenter() {
        return new CustomMadeHousePresenter(this);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("定制楼盘").build();
        // The adapter must exist before getPersonalTailorList, because its callback fills the
        // adapter.
        setupView();
        getPersonalTailorList();
    }

    private void setupView() {
        adapter = new GardenCustomMadeAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the child view with id right deletes the row at that position.
                if (view.getId() == R.id.right) {
                    //删除
                    delPersonalTailor(position);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, 8));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(msg);
        }
    }

    @OnClick({R.id.m_rl_district, R.id.m_rl_special, R.id.m_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_rl_district:
                showDistrictDialog();
                break;
            case R.id.m_rl_special:
                //添加多选框 配套设施
                showTagsDialog();
                break;
            case R.id.m_btn_next:
                // The limit counts rows already loaded, so with two saved entries the form cannot
                // be submitted.
                if (adapter.getItemCount() >= 2) {
                    ToastUtils.showShortToast("最多可提交2个定制意向。");
                    return;
                }
                // An empty price field counts as 0, which checkSubmit treats as no price limit.
                int mPriceMin = 0;
                if (!TextUtils.isEmpty(mEtPriceMin.getText().toString())) {
                    mPriceMin = Integer.parseInt(mEtPriceMin.getText().toString());
                }
                int mPriceMax = 0;
                if (!TextUtils.isEmpty(mEtPriceMax.getText().toString())) {
                    mPriceMax = Integer.parseInt(mEtPriceMax.getText().toString());
                }
                if (checkSubmit(mPriceMin, mPriceMax)) {
                    handlerPersonalTailor(mPriceMin, mPriceMax);
                } else {
                    ToastUtils.showShortToast("请至少选择一个定制条件！");
                }
                break;
        }
    }

    /**
     * 提交判断
     *
     * @param priceMin 均价起
     * @param priceMax 均价止
     */
    private boolean checkSubmit(int priceMin, int priceMax) {
        // Any one condition is enough: features chosen, a name typed, a district picked, or a
        // valid price range. For example, min 0 and max 3000 passes; min 3000 and max 0 fails
        // because max must be positive; min 5000 and max 5000 fails because min must be below max.
        if (mFeatureSelectList != null && mFeatureSelectList.size() > 0)
            return true;
        if (!TextUtils.isEmpty(mEtHouseName.getText().toString()))
            return true;
        if (mCountySelect != null)
            return true;
        return priceMax > 0 && priceMin < priceMax;
    }

    /**
     * 显示区域选择框，区域列表未缓存时先加载
     */
    private void showDistrictDialog() {
        // The success callback ignores the returned object and builds the dialog from
        // CacheStorage's county list.
        if (CacheStorage.getInstance().getCountyList() == null) {
            showProgress();
            UserModel.getInstance()
                    .getAreaList(LocalStorage.getInstance().getCityName(), -1, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            hideProgress();
                            setupDistrictDialog();
                        }

                        @Override
                        public void onFailure(String msg, int type) {
                            hideProgress();
                            ToastUtils.showShortToast(msg);
                        }
                    });
        } else {
            setupDistrictDialog();
        }
    }

    /**
     * 处理添加个性化楼面
     *
     * @param priceMin 均价起
     * @param priceMax 均价止
     */
    private void handlerPersonalTailor(int priceMin, int priceMax) {
        // With no district chosen, the request carries coId 0.
        int coId = 0;
        if (mCountySelect != null) {
            coId = mCountySelect.coId;
        }
        String features = null;
        // Feature ids are joined with commas; for example, VIds 3 and 7 become "3,7". With no
        // selection, features stays null.
        if (mFeatureSelectList != null && !mFeatureSelectList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (TagList feature : mFeatureSelectList) {
                // A comma goes before every id except the first, detected by the builder still
                // being empty.
                if (!TextUtils.isEmpty(sb)) sb.append(",");
                sb.append(feature.VId);
            }
            features = sb.toString();
        }
        String gardenName = mEtHouseName.getText().toString().trim();
        // On success this indicator stays visible until the reload in getPersonalTailorList hides
        // it.
        showProgress();
        UserModel.getInstance()
                .newPersonalTailor(coId, priceMin, priceMax, features, gardenName, new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject value) {
                        ToastUtils.showShortToast("定制成功！我们会为您推送符合定制条件的楼盘！");
                        // The result is set before the reload, so the caller learns of the change
                        // even if the reload fails.
                        setResult(Activity.RESULT_OK);
                        getPersonalTailorList();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });

    }

    /**
     * 获取个性化定制列表
     */
    private void getPersonalTailorList() {
        UserModel.getInstance()
                .getPersonalTailorList(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject value) {
                        hideProgress();
                        try {
                            Gson gson = new Gson();
                            // PersonalTailorArr arrives as a JSON string and is parsed into
                            // PersonalTailor objects.
                            ArrayList<PersonalTailor> list = gson.fromJson(value.getString("PersonalTailorArr"), new TypeToken<ArrayList<PersonalTailor>>() {
                            }.getType());
                            if (list != null) {
                                // Clearing and then adding replaces the whole list. If parsing
                                // yields null, the adapter is left as it was.
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                adapter.addData(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                        hideProgress();
                    }
                });
    }

    /**
     * 删除个性化定制
     *
     * @param position 列表位置
     */
    private void delPersonalTailor(final int position) {
        showProgress();
        // The item is captured before the request, and its index is found again when the reply
        // arrives. If it is no longer in the list, indexOf returns -1 and nothing is removed.
        final PersonalTailor tailor = adapter.getItem(position);
        UserModel.getInstance()
                .delPersonalTailor(tailor.getId(), new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject value) {
                        hideProgress();
                        int index = adapter.getData().indexOf(tailor);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        setResult(Activity.RESULT_OK);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                        hideProgress();
                    }
                });
    }

    /**
     * 显示楼盘标签选择框，标签未加载时先加载
     */
    private void showTagsDialog() {
        // The first tap loads the tags. A failed load leaves mTagList null, so the next tap tries
        // again.
        if (mTagList == null) {
            showProgress();
            UserModel.getInstance().getTagsDetail(new RxSubscriber<String>() {
                @SuppressWarnings("unchecked")
                @Override
                protected void _onNext(JSONObject value) {
                    hideProgress();
                    try {
                        Gson gson = new Gson();
                        mTagList = gson.fromJson(value.getString("TagList"), new TypeToken<ArrayList<TagList>>() {
                        }.getType());
                        setupFeatureDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void _onError(String message, int code) {
                    hideProgress();
                    ToastUtils.showShortToast(message);
                }
            });
        } else {
            setupFeatureDialog();
        }
    }

    /**
     * 主题
     */
    private void setupFeatureDialog() {
        // The dialog is built once with the mTagList present at that moment.
        if (featureDialog == null) {
            featureDialog = new FeatureDialog(this, mTagList);
            featureDialog.setOnSingleClickListener(new FeatureDialog.OnFeatureListener() {
                @Override
                public void onFeatureSure(List<TagList> selectList) {
                    mFeatureSelectList = selectList;
                    StringBuilder selectedStrBuilder = new StringBuilder();
                    // Each name is followed by a comma, and the last character is then cut off;
                    // for example, "A,B," becomes "A,B". An empty selection clears the text.
                    for (TagList tag : mFeatureSelectList) {
                        selectedStrBuilder.append(tag.VName);
                        selectedStrBuilder.append(",");
                    }
                    if (TextUtils.isEmpty(selectedStrBuilder.toString())) {
                        mTvFeature.setText("");
                    } else
                        mTvFeature.setText(selectedStrBuilder.toString().substring(0, selectedStrBuilder.length() - 1));
                }
            });
        }
        featureDialog.show();
    }

    /**
     * 区域
     */
    private void setupDistrictDialog() {
        if (districtDialog == null) {
            // The dialog takes the cached county list as it is on the first call.
            districtDialog = new DistrictSingleDialog(this, CacheStorage.getInstance().getCountyList());
            districtDialog.setOnSingleClickListener(new DistrictSingleDialog.OnSingleClickListener() {
                @Override
                public void onSingleClick(County county) {
                    mCountySelect = county;
                    // The chosen county is kept for submit, and its name is shown in the district
                    // row.
                    mTvDistrict.setText(mCountySelect.coName);
                }
            });
        }
        districtDialog.show();
    }
}
