/*
 * Lets the user edit a customer's purchase demand: building types, room types, counties of a
 * chosen city, price and area ranges, and a remark. initData seeds three bean lists from a
 * DemandResultEntity saved by an earlier edit, or from a CustDetail, or, with neither, from server
 * fetches of attributes and counties. Each list is wrapped by a DemandAdapter on its grid, and
 * MyItemClickListener toggles entries so that the "-99" not-limit entry excludes the others. Edits
 * leave through onSaveResult, which returns an entity to the host activity, or updateCustomerData,
 * which posts to the server and needs mCustDetail. changeCityId holds the chosen city for both
 * exits and is changed by initData and onActivityResult.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.module.main.SelectCityActivity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 购买需求
 */
public class DemandCustomerFragment extends BaseFragment {

    /**
     * Keys used both for the fragment arguments and for the Intent extras read in getInstance and
     * written in onSaveResult.
     */
    private static final String ARGS_DEMAND = "Demand";
    private static final String ARGS_CUSTOM_DETAIL = "CustomDetail";
    @BindView(R.id.m_et_purchase_remark)
    EditText mEtPurchaseRemark;
    /**
     * Each adapter wraps the same list instance as roomList, buildList or areaList, so a change to
     * a list shows once notifyDataSetChanged is called.
     */
    private DemandAdapter mRoomAdapter;
    private DemandAdapter mBuildAdapter;
    private DemandAdapter mAreaAdapter;
    private CustDetail mCustDetail;
    private DemandResultEntity mDemandResultEntity;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.m_gv_purchase_house_type)
    com.renbevo.wula.widgets.GridViewExtend mGvPurchaseHouseType;
    @BindView(R.id.m_gv_purchase_room_type)
    com.renbevo.wula.widgets.GridViewExtend mGvPurchaseRoomType;
    @BindView(R.id.m_gv_purchase_area)
    com.renbevo.wula.widgets.GridViewExtend mGvPurchaseArea;
    @BindView(R.id.m_rsb_purchase_price)
    com.renbevo.wula.widgets.RangeSeekBar mRsbPurchasePrice;
    @BindView(R.id.m_rsb_purchase_area)
    com.renbevo.wula.widgets.RangeSeekBar mRsbPurchaseArea;
    /**
     * Created in initParams and filled in initData. Each element is a selectable tag whose
     * BoxChecked is 1 when selected, and whose BoxValue is "-99" for the not-limit entry.
     */
    private List<CustDetail.CustTypeBean> roomList;
    private List<CustDetail.CustTypeBean> buildList;
    private List<CustDetail.CustTypeBean> areaList;
    /**
     * Slider maxima, which are also the fallbacks when a stored range end is -1 (the value saved
     * for an open-ended "不限" max).
     */
    private int mMaxPriceNum = 1000;
    private int mMaxAreaNum = 500;
    /**
     * City id sent with updateCustomerNeed and stored as needCityId in the saved result.
     */
    private String changeCityId;


    /**
     * Copies both extras from the host intent into the arguments. A null intent gives a fragment
     * with no arguments, so initParams leaves both entities null and initData takes the
     * server-fetch path.
     */
    public static DemandCustomerFragment getInstance(Intent intent) {
        DemandCustomerFragment fragment = new DemandCustomerFragment();
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ARGS_DEMAND, intent.getSerializableExtra(ARGS_DEMAND));
            bundle.putSerializable(ARGS_CUSTOM_DETAIL, intent.getSerializableExtra(ARGS_CUSTOM_DETAIL));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_customer;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getArguments() != null) {
            mDemandResultEntity = (DemandResultEntity) getArguments().getSerializable(ARGS_DEMAND);
            mCustDetail = (CustDetail) getArguments().getSerializable(ARGS_CUSTOM_DETAIL);
        }
        // The lists must exist before initView, because initData adds to them and initAdapter
        // wraps them.
        buildList = new ArrayList<>();
        roomList = new ArrayList<>();
        areaList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // The lists are filled first, so each adapter is built over lists that already hold their
        // initial entries.
        initData();
        initAdapter();
    }


    @OnClick(R.id.tv_city)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SelectCityActivity.class);
        intent.putExtra("from", "demand");
        // The picked city comes back through onActivityResult, which looks only at the result
        // code, not at this request code.
        startActivityForResult(intent, 0x102);
    }

    /**
     * Fetches counties and, on success, replaces areaList with them. Counties listed in NeedCounty
     * are pre-checked, and a not-limit entry is appended. A missing or empty county list leaves
     * areaList unchanged, and errors are ignored.
     */
    public void getAreaList(int parentId, String cityId, int coId) {
        IHttpRequest.getInstance().getAreaList(parentId, cityId, coId)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        try {
                            ArrayList<County> list = new Gson().fromJson(response.getString("County"), new TypeToken<ArrayList<County>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                // Clearing first keeps a repeat fetch, such as one after a city
                                // change, from duplicating entries.
                                areaList.clear();
                                eachCountyList(list);
                                // NeedCounty is passed so that a "-99" in it checks only the
                                // not-limit entry and unchecks the counties.
                                if (mCustDetail != null)
                                    createNotLimitBean(areaList, mCustDetail.NeedCounty);
                                else
                                    createNotLimitBean(areaList, null);
                                mAreaAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {

                    }
                });
    }

    /**
     * Requests two attribute sets in one call. Each element of the response's AttReqArr is matched
     * by index to the request at the same index in list, and that request's avType picks the
     * target: 0 fills roomList, 1 fills buildList.
     */
    public void getAttribute() {
        final ArrayList<AttReq> list = new ArrayList<>();
        list.add(new AttReq(1, 1));
        list.add(new AttReq(1, 0));

        IHttpRequest.getInstance().getAttribute(list)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            ArrayList<AttributResponse> attList = new Gson().fromJson(json.getString("AttReqArr"), new TypeToken<ArrayList<AttributResponse>>() {
                            }.getType());

                            // Relies on the response keeping the request order. Entries whose
                            // status is not 200 are skipped, and their list stays empty.
                            for (int i = 0; i < attList.size(); i++) {
                                if (attList.get(i).status == 200) {
                                    if (list.get(i).avType == 0) {
                                        eachAttrList(roomList, attList.get(i).Attribute);
                                        // The not-limit entry is appended last and starts
                                        // unchecked, because no stored selection is passed.
                                        createNotLimitBean(roomList, null);
                                        mRoomAdapter.notifyDataSetChanged();
                                    } else if (list.get(i).avType == 1) {
                                        eachAttrList(buildList, attList.get(i).Attribute);
                                        createNotLimitBean(buildList, null);
                                        mBuildAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Chooses one of three seeding paths: a saved DemandResultEntity, then a CustDetail, then
     * none. In every path the sliders are set last from the four range values.
     */
    private void initData() {
        mRsbPurchaseArea.setMaxRange(mMaxAreaNum);
        mRsbPurchasePrice.setMaxRange(mMaxPriceNum);

        // Defaults are a budget of 0–1000 and an area of 0–500, used when no source gives a value.
        int budgetBegin = 0, budgetEnd = 1000, needBeginArea = 0, needEndArea = 500;
        if (mDemandResultEntity != null) {
            changeCityId = mDemandResultEntity.needCityId;
            budgetBegin = mDemandResultEntity.budgetBegin;
            // A stored end of -1 is the open "不限" max, so it is mapped back to the slider maximum.
            // For example, budgetEnd -1 becomes 1000.
            budgetEnd = mDemandResultEntity.budgetEnd != -1 ? mDemandResultEntity.budgetEnd : 1000;
            needBeginArea = mDemandResultEntity.needBeginArea;
            needEndArea = mDemandResultEntity.needEndArea != -1 ? mDemandResultEntity.needEndArea : 500;
            // When the saved entity has no adapter list but has the raw attribute list, beans are
            // rebuilt, and those whose AvValue is in the saved selection are checked. No not-limit
            // entry is appended on this path.
            if (mDemandResultEntity.buildList == null && mDemandResultEntity.getGardenPropertyList() != null) {
                List<CustDetail.CustTypeBean> buildList1 = new ArrayList<>();
                List<String> buildChooseList = mDemandResultEntity.getResultBuildList();
                for (AttributeBean bean : mDemandResultEntity.getGardenPropertyList()) {
                    CustDetail.CustTypeBean type = new CustDetail.CustTypeBean();
                    type.BoxName = bean.AvText;
                    type.BoxValue = bean.AvValue;
                    if (buildChooseList != null && buildChooseList.contains(bean.AvValue)) {
                        type.BoxChecked = 1;
                    }
                    buildList1.add(type);
                }
                buildList.addAll(buildList1);
            } else {
                buildList.addAll(mDemandResultEntity.buildList);
            }

            if (mDemandResultEntity.roomList == null && mDemandResultEntity.getHouseRoomList() != null) {
                List<CustDetail.CustTypeBean> roomList1 = new ArrayList<>();
                List<String> roomChooseList = mDemandResultEntity.resultRoomList;
                for (AttributeBean bean : mDemandResultEntity.getHouseRoomList()) {
                    CustDetail.CustTypeBean type = new CustDetail.CustTypeBean();
                    type.BoxName = bean.AvText;
                    type.BoxValue = bean.AvValue;
                    if (roomChooseList != null && roomChooseList.contains(bean.AvValue)) {
                        type.BoxChecked = 1;
                    }
                    roomList1.add(type);
                }
                roomList.addAll(roomList1);
            } else {
                roomList.addAll(mDemandResultEntity.roomList);
            }

            if (mDemandResultEntity.areaList == null && mDemandResultEntity.getCountyList() != null) {
                List<CustDetail.CustTypeBean> areaList1 = new ArrayList<>();
                List<String> areaChooseList = mDemandResultEntity.getResultAreaList();
                for (County bean : mDemandResultEntity.getCountyList()) {
                    CustDetail.CustTypeBean type = new CustDetail.CustTypeBean();
                    type.BoxName = bean.coName;
                    // Selections are kept as strings, so coId is turned into a string both for
                    // BoxValue and for the contains check.
                    type.BoxValue = String.valueOf(bean.coId);
                    if (areaChooseList != null && areaChooseList.contains(String.valueOf(bean.coId))) {
                        type.BoxChecked = 1;
                    }
                    areaList1.add(type);
                }
                areaList.addAll(areaList1);
            } else {
                areaList.addAll(mDemandResultEntity.areaList);
            }

            mEtPurchaseRemark.setText(mDemandResultEntity.remark);

            mTvCity.setText(mDemandResultEntity.needCity);
        } else {
            // Builds the lists from the customer record. The *All strings decide whether the
            // not-limit entry starts checked.
            if (mCustDetail != null) {
                buildList.addAll(mCustDetail.CustBuildingType);
                createNotLimitBean(buildList, mCustDetail.CustBuildingTypeAll);

                roomList.addAll(mCustDetail.CustHouseType);
                createNotLimitBean(roomList, mCustDetail.CustHouseTypeAll);

                // If the customer's needed city matches the stored city and cached counties exist,
                // the area list is filled at once from the cache. Otherwise counties are fetched.
                if (TextUtils.equals(mCustDetail.CustNeedProv, LocalStorage.getInstance().getCityName())
                        && cacheStorage.getCountyList() != null && cacheStorage.getCountyList().size() > 0) {
                    changeCityId = mCustDetail.CustNeedProvId;
                    mTvCity.setText(mCustDetail.CustNeedProv);
                    eachCountyList(cacheStorage.getCountyList());
                    createNotLimitBean(areaList, mCustDetail.NeedCounty);
                } else {
                    if (!TextUtils.isEmpty(mCustDetail.CustNeedProvId)) {
                        changeCityId = mCustDetail.CustNeedProvId;
                        mTvCity.setText(mCustDetail.CustNeedProv);
                        getAreaList(2, mCustDetail.CustNeedProvId, -1);
                    } else {
                        // Neither a matching cache nor a stored city id: the city falls back to
                        // the one in LocalStorage.
                        changeCityId = String.valueOf(LocalStorage.getInstance().getOnlyCityId());
                        mTvCity.setText(LocalStorage.getInstance().getCityName());
                        getAreaList(2, LocalStorage.getInstance().getCityName(), -1);
                    }
                }

                // An empty string gives the default, and a -1 end is mapped to the slider maximum.
                // Text that is not a number throws NumberFormatException from parseInt.
                budgetBegin = TextUtils.isEmpty(mCustDetail.CustBudgetbegin) ? 0 : Integer.parseInt(mCustDetail.CustBudgetbegin);
                budgetEnd = TextUtils.isEmpty(mCustDetail.CustBudgetend) ? 1000 : Integer.parseInt(mCustDetail.CustBudgetend);
                budgetEnd = budgetEnd != -1 ? budgetEnd : 1000;
                needBeginArea = TextUtils.isEmpty(mCustDetail.CustNeedbeginArea) ? 0 : Integer.parseInt(mCustDetail.CustNeedbeginArea);
                needEndArea = TextUtils.isEmpty(mCustDetail.CustNeedendArea) ? 500 : Integer.parseInt(mCustDetail.CustNeedendArea);
                needEndArea = -1 != needEndArea ? needEndArea : 500;
                mEtPurchaseRemark.setText(mCustDetail.CustRemarks);
            } else {
                // With no source, the room and building attributes and the counties of the stored
                // city all come from the server, and every entry starts unchecked.
                changeCityId = String.valueOf(LocalStorage.getInstance().getOnlyCityId());
                getAttribute();
                getAreaList(2, changeCityId, -1);
            }
        }

        mRsbPurchasePrice.setValue(budgetBegin, budgetEnd);
        mRsbPurchaseArea.setValue(needBeginArea, needEndArea);
    }

    /**
     * Listener type 0 drives buildList on the house-type grid, type 1 drives roomList, and type 2
     * drives areaList.
     */
    private void initAdapter() {
        mBuildAdapter = new DemandAdapter(getContext(), buildList);
        mGvPurchaseHouseType.setAdapter(mBuildAdapter);
        mGvPurchaseHouseType.setOnItemClickListener(new MyItemClickListener(0));

        mRoomAdapter = new DemandAdapter(getContext(), roomList);
        mGvPurchaseRoomType.setAdapter(mRoomAdapter);
        mGvPurchaseRoomType.setOnItemClickListener(new MyItemClickListener(1));

        mAreaAdapter = new DemandAdapter(getContext(), areaList);
        mGvPurchaseArea.setAdapter(mAreaAdapter);
        mGvPurchaseArea.setOnItemClickListener(new MyItemClickListener(2));
        mGvPurchaseArea.setFocusable(false);
    }

    /**
     * Appends one bean per county to areaList without clearing it. NeedCounty is a comma-separated
     * id list; for example "12,15" checks the counties whose coId is 12 or 15.
     */
    private void eachCountyList(ArrayList<County> mCounty) {
        List<String> proArr = new ArrayList<>();
        if (mCustDetail != null && !TextUtils.isEmpty(mCustDetail.NeedCounty)) {
            proArr.addAll(Arrays.asList(mCustDetail.NeedCounty.split(",")));
        }

        for (County bean : mCounty) {
            CustDetail.CustTypeBean type = new CustDetail.CustTypeBean();
            type.BoxName = bean.coName;
            type.BoxValue = String.valueOf(bean.coId);
            if (proArr.contains(type.BoxValue)) {
                type.BoxChecked = 1;
            }
            areaList.add(type);
        }
    }

    /**
     * 编辑提交客户需求
     */
    public void updateCustomerData() {
        // Each of these stays null when nothing in its grid is selected, and null is then passed
        // to the server.
        String housetype;
        String roomtype;
        List<String> buildList = mBuildAdapter.getSelectData();
        List<String> roomList = mRoomAdapter.getSelectData();
        List<String> areaList = mAreaAdapter.getSelectData();
        int budgetBegin, budgetEnd, needBeginArea, needEndArea;

        // The min is always parsed as a number. A max that reads "不限" becomes -1, the same
        // open-end marker initData reads back.
        budgetBegin = Integer.parseInt(mRsbPurchasePrice.getMinValue());
        budgetEnd = mRsbPurchasePrice.getMaxValue().equals("不限") ? -1 : Integer.parseInt(mRsbPurchasePrice.getMaxValue());
        needBeginArea = Integer.parseInt(mRsbPurchaseArea.getMinValue());
        needEndArea = mRsbPurchaseArea.getMaxValue().equals("不限") ? -1 : Integer.parseInt(mRsbPurchaseArea.getMaxValue());

        String remark = mEtPurchaseRemark.getText().toString().trim();

//        建筑类型（多选，各值按16进制解析后累加；不限时传-99）
        if (buildList.size() > 0) {
            String temp = null;
            int total = 0;
            for (String item : buildList) {
                // A selected not-limit entry stops the loop, and "-99" is sent in place of the
                // total. For example, the selection ["-99"] gives housetype "-99".
                if (item.equals("-99")) {
                    temp = item;
                    break;
                } else {
                    total = total + CommonUtil.toDWithInt(item, 16);
                }
            }
            housetype = temp == null ? String.valueOf(total) : temp;
        } else {
            housetype = null;
        }

//        房型（多选，各值按16进制解析后累加；不限时传-99）
        if (roomList.size() > 0) {
            String temp = null;
            int total = 0;
            for (String item : roomList) {
                if (item.equals("-99")) {
                    temp = item;
                    break;
                } else {
                    total = total + CommonUtil.toDWithInt(item, 16);
                }
            }
            roomtype = temp == null ? String.valueOf(total) : temp;
        } else {
            roomtype = null;
        }

        // mCustDetail must be non-null here, so this method only works when the fragment was
        // opened with a customer record.
        updateCustomer(mCustDetail.CustId, housetype, roomtype, areaList, String.valueOf(budgetBegin),
                String.valueOf(budgetEnd), String.valueOf(needBeginArea), String.valueOf(needEndArea),
                remark);
    }

    /**
     * 更新客户
     */
    public void updateCustomer(String custId,
                               String housetype,
                               String roomtype,
                               List<String> areaList,
                               String budgetBegin,
                               String budgetEnd,
                               String needBeginArea,
                               String needEndArea,
                               String remark) {
        // The progress shown here is hidden in both the success and the error callbacks.
        showProgress();
        IHttpRequest.getInstance().updateCustomerNeed(
                custId,
                housetype,
                roomtype,
                areaList,
                budgetBegin,
                budgetEnd,
                needBeginArea,
                needEndArea,
                remark,
                changeCityId)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        hideProgress();
                        ToastUtils.showShortToast("修改成功");
                        // The host is finished with RESULT_OK and no data, so the caller learns
                        // only that the update succeeded.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                MapCity mapCity = (MapCity) data.getSerializableExtra("mapCity");
                if (mapCity != null && !TextUtils.isEmpty(mapCity.getCityName())) {
                    if (!mTvCity.getText().toString().equals(mapCity.getCityName())) {
                        mTvCity.setText(mapCity.getCityName());
                        changeCityId = String.valueOf(mapCity.getCityId());
                        // The old counties are cleared and redrawn at once, so they disappear
                        // before the new fetch returns.
                        areaList.clear();
                        mAreaAdapter.notifyDataSetChanged();
                        getAreaList(2, changeCityId, -1);
                    }
                }
            }
        }
    }


    /**
     * Appends the names of the checked entries, each followed by a space, and puts "|" in front
     * when info already has text. For example, building A and B checked, then room C checked,
     * gives "A B |C ".
     */
    private void appendShowInfo(StringBuffer info, List<CustDetail.CustTypeBean> dataList) {
        if (dataList.size() > 0) {
            if (!TextUtils.isEmpty(info)) {
                info.append("|");
            }
            for (CustDetail.CustTypeBean bean : dataList) {
                if (bean.BoxChecked == 1) {
                    info.append(bean.BoxName).append(" ");
                }
            }
        }
    }

    /**
     * type picks the list and adapter: 0 is building, 1 is room, 2 is area, matching the order set
     * in initAdapter.
     */
    class MyItemClickListener implements AdapterView.OnItemClickListener {

        int type;

        MyItemClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (type == 0) {
                eachSelect(buildList.get(position), buildList);
                mBuildAdapter.notifyDataSetChanged();
            } else if (type == 1) {
                eachSelect(roomList.get(position), roomList);
                mRoomAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                eachSelect(areaList.get(position), areaList);
                mAreaAdapter.notifyDataSetChanged();
            }

        }


        /**
         * Tapping a checked entry unchecks it; this applies to the not-limit entry too, so a grid
         * can end with nothing selected. Tapping an unchecked normal entry checks it and unchecks
         * the not-limit entry. Tapping the unchecked not-limit entry checks it alone. For example,
         * in [A, B, 不限] with 不限 checked, tapping A gives only A checked.
         */
        private void eachSelect(CustDetail.CustTypeBean bean, List<CustDetail.CustTypeBean> dataList) {
            if (bean.BoxChecked == 1) {
                bean.BoxChecked = 0;
            } else {
                if (!bean.BoxValue.equals("-99")) {
                    bean.BoxChecked = 1;
                    // Searching from the end finds the not-limit entry quickly, because
                    // createNotLimitBean appends it last.
                    for (int i = dataList.size() - 1; i >= 0; i--) {
                        if (dataList.get(i).BoxValue.equals("-99")) {
                            dataList.get(i).BoxChecked = 0;
                            break;
                        }
                    }
                } else {
                    for (CustDetail.CustTypeBean item : dataList) {
                        if (item.BoxValue.equals("-99")) {
                            item.BoxChecked = 1;
                        } else {
                            item.BoxChecked = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the full live lists and their selected values so the next edit can rebuild from them
     * through initData's first branch. The ranges and the summary are set only when something
     * differs from the defaults; otherwise they are left unset.
     */
    public void onSaveResult() {
        DemandResultEntity entity = new DemandResultEntity();
        entity.buildList = mBuildAdapter.getData();
        entity.roomList = mRoomAdapter.getData();
        entity.areaList = mAreaAdapter.getData();

        entity.resultBuildList = mBuildAdapter.getSelectData();
        entity.resultRoomList = mRoomAdapter.getSelectData();
        entity.resultAreaList = mAreaAdapter.getSelectData();
        entity.remark = mEtPurchaseRemark.getText().toString().trim();
        entity.needCity = mTvCity.getText().toString();
        entity.needCityId = changeCityId;

        Intent intent = new Intent();
        if (!emptyResult(entity.resultBuildList, entity.resultRoomList, entity.resultAreaList)) {
            StringBuffer info = new StringBuffer();
            appendShowInfo(info, buildList);
            appendShowInfo(info, roomList);
            appendShowInfo(info, areaList);
            entity.budgetBegin = Integer.parseInt(mRsbPurchasePrice.getMinValue());
            entity.budgetEnd = mRsbPurchasePrice.getMaxValue().equals("不限") ? -1 : Integer.parseInt(mRsbPurchasePrice.getMaxValue());
            entity.needBeginArea = Integer.parseInt(mRsbPurchaseArea.getMinValue());
            entity.needEndArea = mRsbPurchaseArea.getMaxValue().equals("不限") ? -1 : Integer.parseInt(mRsbPurchaseArea.getMaxValue());
            // Joins the tag names and the two ranges. For example, "A B |C " with price 100–300
            // and area 80–120 gives "A B |C |100-300 万|80-120 ㎡". With no tags selected, the
            // result starts with "|".
            entity.showInfo = info.append("|")
                    .append(mRsbPurchasePrice.getMinValue()).append("-").append(mRsbPurchasePrice.getMaxValue()).append(" 万")
                    .append("|")
                    .append(mRsbPurchaseArea.getMinValue()).append("-").append(mRsbPurchaseArea.getMaxValue()).append(" ㎡")
                    .toString();
        }
        intent.putExtra(ARGS_DEMAND, entity);

        // The entity travels under ARGS_DEMAND, the same key getInstance reads when the fragment
        // is opened again.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    /**
     * Returns true only when no tag is selected and both sliders span from "0" to "不限".
     */
    private boolean emptyResult(List<String> resultBuildList, List<String> resultRoomList, List<String> resultAreaList) {
        return resultBuildList.isEmpty()
                && resultRoomList.isEmpty()
                && resultAreaList.isEmpty()
                && TextUtils.equals(mRsbPurchasePrice.getMinValue(), "0")
                && TextUtils.equals(mRsbPurchasePrice.getMaxValue(), "不限")
                && TextUtils.equals(mRsbPurchaseArea.getMinValue(), "0")
                && TextUtils.equals(mRsbPurchaseArea.getMaxValue(), "不限");
    }

    /**
     * Always appends the not-limit entry at the end of the list. If notLimitIdString contains
     * "-99", every existing entry is unchecked and the new entry starts checked.
     */
    private void createNotLimitBean(List<CustDetail.CustTypeBean> dataList, String notLimitIdString) {
        CustDetail.CustTypeBean limitBean = new CustDetail.CustTypeBean();
        limitBean.BoxName = "不限";
        limitBean.BoxValue = "-99";
        if (!TextUtils.isEmpty(notLimitIdString) && notLimitIdString.contains("-99")) {
            limitBean.BoxChecked = 1;
            for (CustDetail.CustTypeBean item : dataList) {
                item.BoxChecked = 0;
            }
        }
        dataList.add(limitBean);
    }

    /**
     * Appends unchecked beans from the attributes without clearing the list first.
     */
    private void eachAttrList(List<CustDetail.CustTypeBean> list, ArrayList<AttributeBean> attributes) {
        for (AttributeBean bean : attributes) {
            CustDetail.CustTypeBean type = new CustDetail.CustTypeBean();
            type.BoxValue = bean.AvValue;
            type.BoxName = bean.AvText;
            list.add(type);
        }
    }

    /**
     * Keeps the same list reference it was given. getData returns that live list, and
     * getSelectData collects the BoxValue of each checked entry in list order.
     */
    class DemandAdapter extends CommonAdapter<CustDetail.CustTypeBean> {

        List<CustDetail.CustTypeBean> mDataList;

        public DemandAdapter(Context context, List<CustDetail.CustTypeBean> list) {
            super(context, R.layout.item_tag_gray, list);
            mDataList = list;
        }

        public List<String> getSelectData() {
            List<String> selectList = new ArrayList<>();
            for (CustDetail.CustTypeBean item : mDataList) {
                if (item.BoxChecked == 1) {
                    selectList.add(item.BoxValue);
                }
            }
            return selectList;
        }

        public List<CustDetail.CustTypeBean> getData() {
            return mDataList;
        }

        /**
         * A checked tag shows white text on the accent color. Any other tag shows white text on
         * grayLight.
         */
        @Override
        public void convert(CommonViewHolder holder, CustDetail.CustTypeBean bean) {
            TextView mTagView = holder.getView(R.id.m_tv_tag);
            mTagView.setText(bean.BoxName);
            if (bean.BoxChecked == 1) {
                mTagView.setTextColor(mContext.getResources().getColor(R.color.white));
                mTagView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
            } else {
                mTagView.setBackgroundColor(DemandCustomerFragment.this.getResources().getColor(R.color.grayLight));
                mTagView.setTextColor(DemandCustomerFragment.this.getResources().getColor(R.color.white));
            }
        }

    }
}
