/*
 * Edits a customer's housing demand inside its host activity and, on save, hands the filled
 * DemandResultEntity back to that activity as its result. getInstance copies launch extras into
 * arguments, initParams reads them, and initView builds the grid adapters, registers observers on
 * a DemandViewModel shared through the activity, then fills the form. The form is filled from an
 * earlier demand, else from a customer record, else from the stored city. Observers feed county
 * lists to four district grids and attribute lists to the property grid and the room, hall and
 * bathroom popups. Popup taps and returned screens set the id fields that onSave checks before
 * building the result.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.repository.AttributeRepository;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.module.adapter.DemandDirectAdapter;
import com.renbevo.wula.module.main.SelectCityActivity;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.DoubleClick;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.DemandViewModel;
import com.renbevo.wula.widgets.GridViewExtend;
import com.renbevo.wula.widgets.RangeSeekBar;
import com.renbevo.wula.widgets.wheelview.widget.WheelDateDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The form fields are bound by ButterKnife. The plain id and name fields carry the picks that
 * onSave writes into the result, along with the selections the adapters hold.
 */
public class DemandDirectFragment extends BaseFragment {
    @BindView(R.id.tv_contact_time)
    TextView tvContactTime;
    @BindView(R.id.gv_gardenproperty)
    GridViewExtend mGvGardenProperty;
    @BindView(R.id.gv_need_district)
    GridViewExtend gvNeedDistrict;
    @BindView(R.id.gv_live_district)
    GridViewExtend gvLiveDistrict;
    @BindView(R.id.gv_work_district)
    GridViewExtend gvWorkDistrict;
    @BindView(R.id.rsb_area)
    RangeSeekBar rsbArea;
    @BindView(R.id.rsb_money)
    RangeSeekBar rsbMoney;
    @BindView(R.id.et_family)
    EditText etFamily;
    @BindView(R.id.et_other_contact)
    EditText etOtherContact;
    @BindView(R.id.tv_guide_garden)
    TextView tvGuideGarden;
    @BindView(R.id.tv_guide_garden_list)
    TextView tvGuideGardenList;
    @BindView(R.id.gv_guide_district)
    GridViewExtend gvGuideDistrict;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_houseroom)
    TextView tvRoom;
    @BindView(R.id.tv_househall)
    TextView tvHall;
    @BindView(R.id.tv_housebathroom)
    TextView tvBathroom;
    @BindView(R.id.tv_garden)
    TextView tvGarden;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Scoped to the activity, not the fragment, so lists loaded here live as long as the host
     * activity.
     */
    private DemandViewModel mDemandViewModel;

    private WheelDateDialog mWheelDateDialog;
    /**
     * The property, need and guide grids are set to multiple choice in initView; setIsMultiple is
     * not called for the live and work grids.
     */
    private DemandDirectAdapter gardenPropertyAdapter;
    private DemandDirectAdapter needDistrictAdapter;
    private DemandDirectAdapter liveDistrictAdapter;
    private DemandDirectAdapter workDistrictAdapter;
    private DemandDirectAdapter guideDistrictAdapter;

    /**
     * Set either by matching a restored demand's value or by tapping a popup row; onSave refuses
     * to continue while any of the three is empty.
     */
    private String roomId;
    private String hallId;
    private String bathroomId;
    /**
     * cityId and cityName travel together into the result; only cityName is used to load districts
     * and is passed to the garden picker.
     */
    private String cityId;
    private String cityName;

    /**
     * Built at most once, either by the first list the view model emits or on the first click once
     * a list exists; later lists do not rebuild them.
     */
    private PopupWindow roomPopup;
    private PopupWindow hallPopup;
    private PopupWindow bathRoomPopup;

    /**
     * These keys name both the launch extras and the fragment arguments; Customer_Demand is also
     * the key under which onSave returns the result.
     */
    private final static String Garden_Name = "Garden_Name";
    private String gardenName;
    private final static String Garden_ID = "Garden_ID";
    private String gardenId;
    private final static String Customer_Detail = "CustomDetail";
    private CustDetail mCustomerDetail;
    private final static String Customer_Demand = "Demand";
    private DemandResultEntity mDemandResultEntity;
    /**
     * Created in initParams even without arguments, updated in place by setTvGuideGardenList, sent
     * to the garden picker as the current picks, and required to be non-empty by onSave.
     */
    private List<GardenList> guideGardenList;

    /**
     * With a null intent no arguments are set, so every restored field stays null and initData
     * falls back to the stored city. The garden strings are stored with putSerializable but read
     * back with getString, which works because the values are Strings.
     */
    public static DemandDirectFragment getInstance(Intent intent) {
        DemandDirectFragment fragment = new DemandDirectFragment();
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Customer_Detail, intent.getSerializableExtra(Customer_Detail));
            bundle.putSerializable(Customer_Demand, intent.getSerializableExtra(Customer_Demand));
            bundle.putSerializable(Garden_Name, intent.getStringExtra(Garden_Name));
            bundle.putSerializable(Garden_ID, intent.getStringExtra(Garden_ID));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getArguments() != null) {
            // Either object may be absent from the bundle; the null checks in initData choose the
            // source.
            mCustomerDetail = (CustDetail) getArguments().getSerializable(Customer_Detail);
            mDemandResultEntity = (DemandResultEntity) getArguments().getSerializable(Customer_Demand);
            gardenName = getArguments().getString(Garden_Name);
            gardenId = getArguments().getString(Garden_ID);
        }
        guideGardenList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // These maxima match the open-end fallbacks (1000 and 500) used when a customer's upper
        // bound is "-1".
        rsbMoney.setMaxRange(1000);
        rsbArea.setMaxRange(500);

        // Both the fragment and its activity can reach the same view model instance through this
        // call.
        mDemandViewModel = ViewModelProviders.of(getActivity()).get(DemandViewModel.class);

        gardenPropertyAdapter = new DemandDirectAdapter(getContext());
        gardenPropertyAdapter.setIsMultiple(true);
        mGvGardenProperty.setAdapter(gardenPropertyAdapter);
        needDistrictAdapter = new DemandDirectAdapter(getContext());
        needDistrictAdapter.setIsMultiple(true);
        gvNeedDistrict.setAdapter(needDistrictAdapter);
        liveDistrictAdapter = new DemandDirectAdapter(getContext());
        gvLiveDistrict.setAdapter(liveDistrictAdapter);
        workDistrictAdapter = new DemandDirectAdapter(getContext());
        gvWorkDistrict.setAdapter(workDistrictAdapter);
        guideDistrictAdapter = new DemandDirectAdapter(getContext());
        guideDistrictAdapter.setIsMultiple(true);
        gvGuideDistrict.setAdapter(guideDistrictAdapter);

        // Adapters must exist before the observers are registered, because the observers write
        // into them. Observers are registered before initData, so any list initData puts into the
        // view model reaches the grids and popups.
        this.toObservable();
        this.initData();
    }

    /**
     * A saved demand wins over a customer record; with neither, the city comes from LocalStorage
     * and all lists are loaded fresh.
     */
    private void initData() {
        tvGarden.setText(gardenName);
        if (mDemandResultEntity != null) {
            this.initViewDataForDemand(mDemandResultEntity);
        } else if (mCustomerDetail != null) {
            this.initViewDataForCustomer(mCustomerDetail);
        } else {
            cityId = String.valueOf(LocalStorage.getInstance().getOnlyCityId());
            cityName = LocalStorage.getInstance().getCityName();
            tvCity.setText(cityName);
            mDemandViewModel.handlerCityDistrict(LocalStorage.getInstance().getCityName());
            mDemandViewModel.handlerHouseMeger();
        }
    }

    /**
     * Restores the form from an entity shaped like the one onSave builds. Selections are applied
     * to the adapters, then the saved option lists are pushed through the view model so the
     * observers refill the grids.
     */
    private void initViewDataForDemand(DemandResultEntity resultEntity) {
        etFamily.setText(resultEntity.getFamily());
        etOtherContact.setText(resultEntity.getOtherContact());
        tvContactTime.setText(resultEntity.getContactTime());
        // With no saved property list but a build list, the options are built from
        // BoxValue/BoxName and added straight to the adapter, with no selection restored.
        if (resultEntity.getGardenPropertyList() != null) {
            gardenPropertyAdapter.setSelect(resultEntity.getResultBuildList());
            mDemandViewModel.getGardenProperty().setValue(resultEntity.getGardenPropertyList());
        } else if (resultEntity.getBuildList() != null) {
            List<AttributeBean> list = new ArrayList<>();
            List<CustDetail.CustTypeBean> buildList = resultEntity.getBuildList();
            for (CustDetail.CustTypeBean bean : buildList) {
                list.add(new AttributeBean(bean.BoxValue, bean.BoxName));
            }
            gardenPropertyAdapter.addDatas(list);
        }

        rsbMoney.setValue(resultEntity.getBudgetBegin(), resultEntity.getBudgetEnd());
        rsbArea.setValue(resultEntity.getNeedBeginArea(), resultEntity.getNeedEndArea());

        needDistrictAdapter.setSelect(resultEntity.getResultAreaList());
        liveDistrictAdapter.setSelect(resultEntity.getLiveCounty());
        workDistrictAdapter.setSelect(resultEntity.getWorkCounty());
        guideDistrictAdapter.setSelect(resultEntity.getGuideCounty());
        // Districts come only from the saved county list here; handlerCityDistrict is not called
        // for a restored demand.
        mDemandViewModel.getCountyData().setValue(resultEntity.getCountyList());
        etRemark.setText(resultEntity.getRemark());

        this.cityId = resultEntity.getNeedCityId();
        this.cityName = resultEntity.getNeedCity();
        tvCity.setText(cityName);

        // Finds the saved option whose value equals the stored room value. If none matches, roomId
        // stays unset, and onSave blocks until the user picks a room.
        if (resultEntity.getHouseRoomList() != null) {
            for (AttributeBean bean : resultEntity.getHouseRoomList()) {
                if (TextUtils.equals(bean.AvValue, resultEntity.getHouseRoom())) {
                    roomId = bean.AvValue;
                    tvRoom.setText(bean.AvText);
                    break;
                }
            }
            mDemandViewModel.getHouseRoom().setValue(resultEntity.getHouseRoomList());
        }
        if (resultEntity.getHouseHallList() != null) {
            for (AttributeBean bean : resultEntity.getHouseHallList()) {
                if (TextUtils.equals(bean.AvValue, resultEntity.getHouseHall())) {
                    hallId = bean.AvValue;
                    tvHall.setText(bean.AvText);
                    break;
                }
            }
            mDemandViewModel.getHouseHall().setValue(resultEntity.getHouseHallList());
        }
        if (resultEntity.getHouseBathroomList() != null) {
            for (AttributeBean bean : resultEntity.getHouseBathroomList()) {
                if (TextUtils.equals(bean.AvValue, resultEntity.getHouseBathroom())) {
                    bathroomId = bean.AvValue;
                    tvBathroom.setText(bean.AvText);
                    break;
                }
            }
            mDemandViewModel.getHouseBathroom().setValue(resultEntity.getHouseBathroomList());
        }

        // A single missing house list reloads all three through the view model.
        if (resultEntity.getHouseRoomList() == null || resultEntity.getHouseHallList() == null || resultEntity.getHouseBathroomList() == null) {
            mDemandViewModel.handlerHouseMeger();
        }

        setTvGuideGardenList(resultEntity.getGuideGardenList());
    }

    /**
     * Fills the form from a customer record: need city, budget and area ranges, building types
     * with their checked boxes, and need districts.
     */
    private void initViewDataForCustomer(CustDetail customer) {
        this.cityId = customer.CustNeedProvId;
        this.cityName = customer.CustNeedProv;
        // Only the name falls back to the stored city; cityId keeps whatever the record held.
        if (TextUtils.isEmpty(cityName)) {
            cityName = LocalStorage.getInstance().getCityName();
        }
        tvCity.setText(cityName);
        // One try covers both ranges, so a bad budget string also skips the area. For example,
        // begin "50" and end "-1" give setValue(50, 1000).
        try {
            int beginPrice = Integer.parseInt(customer.CustBudgetbegin);
            int endPrice;
            if (!TextUtils.equals(customer.CustBudgetend, "-1")) {
                endPrice = Integer.parseInt(customer.CustBudgetend);
            } else {
                endPrice = 1000;
            }
            rsbMoney.setValue(beginPrice, endPrice);
            int beginArea = Integer.parseInt(customer.CustNeedbeginArea);
            int endArea
                    ;
            if (!TextUtils.equals(customer.CustNeedendArea, "-1")) {
                endArea = Integer.parseInt(customer.CustNeedendArea);
            } else {
                endArea = 500;
            }
            rsbArea.setValue(beginArea, endArea);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (customer.CustBuildingType != null) {
            List<AttributeBean> list = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            for (CustDetail.CustTypeBean bean : customer.CustBuildingType) {
                list.add(new AttributeBean(bean.BoxValue, bean.BoxName));
                // A BoxChecked of 1 marks an option the customer already chose; those values
                // become the initial selection.
                if (bean.BoxChecked == 1) {
                    strings.add(bean.BoxValue);
                }
            }
            // Adds a catch-all option with value "-99" after the record's own types.
            list.add(new AttributeBean("-99", "不限"));
            // When the record marks all types, the individual picks are dropped and only the
            // catch-all stays selected.
            if (TextUtils.equals(customer.CustBuildingTypeAll, "-99")) {
                strings.clear();
                strings.add("-99");
            }
            gardenPropertyAdapter.setSelect(strings);
            mDemandViewModel.getGardenProperty().setValue(list);
        }
        // The selection is set before the districts load; handlerCityDistrict then provides the
        // county list through the observer.
        needDistrictAdapter.setSelect(customer.NeedCounty);
        mDemandViewModel.handlerCityDistrict(cityName);
        mDemandViewModel.handlerHouseMeger();
    }

    private void toObservable() {
        // One county list feeds all four district grids, so they always offer the same counties.
        mDemandViewModel.getCountyData().observe(this, new Observer<List<County>>() {
            @Override
            public void onChanged(@Nullable List<County> list) {
                needDistrictAdapter.replaceDatas(list);
                liveDistrictAdapter.replaceDatas(list);
                workDistrictAdapter.replaceDatas(list);
                guideDistrictAdapter.replaceDatas(list);
            }
        });

        mDemandViewModel.getGardenProperty().observe(this, new Observer<List<AttributeBean>>() {
            @Override
            public void onChanged(@Nullable List<AttributeBean> list) {
                gardenPropertyAdapter.replaceDatas(list);
            }
        });

        // Only the first emitted list builds the popup; its rows then stay fixed for the
        // fragment's life.
        mDemandViewModel.getHouseRoom().observe(this, new Observer<List<AttributeBean>>() {
            @Override
            public void onChanged(@Nullable List<AttributeBean> list) {
                if (roomPopup == null) {
                    roomPopup = buildDemandPopup(list, AttributeRepository.TYPE_HOUSE_ROOM);
                }
            }
        });

        mDemandViewModel.getHouseHall().observe(this, new Observer<List<AttributeBean>>() {
            @Override
            public void onChanged(@Nullable List<AttributeBean> list) {
                if (hallPopup == null) {
                    hallPopup = buildDemandPopup(list, AttributeRepository.TYPE_HOUSE_HALL);
                }
            }
        });

        mDemandViewModel.getHouseBathroom().observe(this, new Observer<List<AttributeBean>>() {
            @Override
            public void onChanged(@Nullable List<AttributeBean> list) {
                if (bathRoomPopup == null) {
                    bathRoomPopup = buildDemandPopup(list, AttributeRepository.TYPE_HOUSE_BATHROOM);
                }
            }
        });

    }

    @OnClick({R.id.tv_contact_time, R.id.tv_houseroom, R.id.tv_househall, R.id.tv_housebathroom,
            R.id.tv_guide_garden, R.id.tv_city})
    public void onViewClicked(View view) {
        // Taps that DoubleClick reports as repeated are dropped before any dialog, popup or screen
        // opens.
        if (DoubleClick.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_contact_time:
                // The dialog is created once, starts at today's date, and is reused on later taps.
                if (mWheelDateDialog == null) {
                    mWheelDateDialog = new WheelDateDialog(getActivity(), DateUtils.getDate(new Date()));
                    mWheelDateDialog.setBirthdayListener(new WheelDateDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day) {
                            // The picked parts are joined with dashes and passed through DateUtils
                            // to the YYYY_MM_DD style before display.
                            String s = year + "-" + month + "-" + day;
                            String pubUseDate = DateUtils.StringToString(s, DateUtils.DateStyle.YYYY_MM_DD);
                            tvContactTime.setText(DateUtils.StringToString(pubUseDate, DateUtils.DateStyle.YYYY_MM_DD));
                        }
                    });
                }
                mWheelDateDialog.show();
                break;
            case R.id.tv_houseroom:
                KeyboardUtils.hideSoftInput(tvRoom);
                // If the room list has not loaded yet, the tap does nothing. Otherwise the popup
                // is built now and shown 24 px below the label.
                if (roomPopup == null) {
                    if (mDemandViewModel.getHouseRoom().getValue() != null) {
                        roomPopup = buildDemandPopup(mDemandViewModel.getHouseRoom().getValue(), AttributeRepository.TYPE_HOUSE_ROOM);
                        roomPopup.showAsDropDown(tvRoom, 0, 24);
                    }
                } else {
                    roomPopup.showAsDropDown(tvRoom, 0, 24);
                }
                break;
            case R.id.tv_househall:
                KeyboardUtils.hideSoftInput(tvHall);
                if (hallPopup == null) {
                    if (mDemandViewModel.getHouseHall().getValue() != null) {
                        hallPopup = buildDemandPopup(mDemandViewModel.getHouseHall().getValue(), AttributeRepository.TYPE_HOUSE_HALL);
                        hallPopup.showAsDropDown(tvHall, 0, 24);
                    }
                } else {
                    hallPopup.showAsDropDown(tvHall, 0, 24);
                }
                break;
            case R.id.tv_housebathroom:
                KeyboardUtils.hideSoftInput(tvBathroom);
                if (bathRoomPopup == null) {
                    if (mDemandViewModel.getHouseBathroom().getValue() != null) {
                        bathRoomPopup = buildDemandPopup(mDemandViewModel.getHouseBathroom().getValue(), AttributeRepository.TYPE_HOUSE_BATHROOM);
                        bathRoomPopup.showAsDropDown(tvBathroom, 0, 24);
                    }
                } else {
                    bathRoomPopup.showAsDropDown(tvBathroom, 0, 24);
                }
                break;
            case R.id.tv_guide_garden:
                Intent intent = new Intent(getContext(), ReportHouseActivity.class);
                intent.putExtra("from", "demand");
                // Passes the current guide gardens and city so the picker can show them; request
                // code 257 routes the reply to onActivityResult.
                intent.putExtra("checkIds", (Serializable) guideGardenList);
                intent.putExtra("city", cityName);
                startActivityForResult(intent, 257);
                break;
            case R.id.tv_city:
                Intent intentCity = new Intent(getContext(), SelectCityActivity.class);
                intentCity.putExtra("from", "demand");
                // Request code 258 routes the chosen city back to onActivityResult.
                startActivityForResult(intentCity, 258);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any reply that carries data is used.
        if (data != null) {
            if (requestCode == 257) {
                // The picker's reply replaces the guide gardens wholesale through
                // setTvGuideGardenList.
                List<GardenList> gardenList = (ArrayList<GardenList>) data.getSerializableExtra("selectHouseMap");
                setTvGuideGardenList(gardenList);
            } else if (requestCode == 258) {
                MapCity mapCity = (MapCity) data.getSerializableExtra("mapCity");
                if (mapCity != null && !TextUtils.isEmpty(mapCity.getCityName())) {
                    // Picking the same city again changes nothing. A new city clears all four
                    // district grids before reloading, so no old county stays on screen.
                    if (!TextUtils.equals(this.cityName, mapCity.getCityName())) {
                        cityName = mapCity.getCityName();
                        cityId = String.valueOf(mapCity.getCityId());
                        tvCity.setText(mapCity.getCityName());
                        needDistrictAdapter.clearDatas();
                        workDistrictAdapter.clearDatas();
                        liveDistrictAdapter.clearDatas();
                        guideDistrictAdapter.clearDatas();
                        mDemandViewModel.handlerCityDistrict(cityName);
                    }
                }
            }
        }
    }

    /**
     * A null list keeps the current gardens and label. Otherwise names are joined with four
     * spaces, e.g. [A, B] gives "A    B", and guideGardenList is refilled in place.
     */
    private void setTvGuideGardenList(List<GardenList> gardenList) {
        if (gardenList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (GardenList gardenListItem : gardenList) {
                if (!TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer.append("    ");
                }
                stringBuffer.append(gardenListItem.getGardenName());
            }
            guideGardenList.clear();
            guideGardenList.addAll(gardenList);
            tvGuideGardenList.setText(stringBuffer.toString());
        }
    }

    /**
     * Builds an 88 dp wide focusable popup listing the options. The type argument decides which of
     * room, hall or bathroom a tap writes.
     */
    public PopupWindow buildDemandPopup(List<AttributeBean> list, final String type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_demand_spinner, null);
        final PopupWindow popupWindow = new PopupWindow(view, DensityUtils.dip2px(getContext(), 88), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside-touch dismissal is paired with a background drawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        ListView listView = view.findViewById(R.id.lv_common);
        listView.setAdapter(new CommonAdapter<AttributeBean>(getContext(), R.layout.adapter_demand_spinner, list) {
            // Position of the last tapped row; -1 means no row is highlighted, even when a value
            // was restored from a saved demand.
            int position = -1;

            @Override
            public void convert(final CommonViewHolder holder, final AttributeBean attributeBean) {
                TextView textView = holder.getView(R.id.tv_tag);
                textView.setText(attributeBean.AvText);

                // Repaints each row on every bind, so only the recorded position shows the
                // highlight colour after notifyDataSetChanged.
                if (position == holder.getViewPosition()) {
                    textView.setBackgroundResource(R.color.color_hint);
                } else {
                    textView.setBackgroundResource(R.color.white);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the row, refreshes the highlight, stores the option's value and
                        // label for the matching type, then closes the popup.
                        position = holder.getViewPosition();
                        notifyDataSetChanged();
                        if (TextUtils.equals(AttributeRepository.TYPE_HOUSE_ROOM, type)) {
                            roomId = attributeBean.AvValue;
                            tvRoom.setText(attributeBean.AvText);
                        } else if (TextUtils.equals(AttributeRepository.TYPE_HOUSE_HALL, type)) {
                            hallId = attributeBean.AvValue;
                            tvHall.setText(attributeBean.AvText);
                        } else if (TextUtils.equals(AttributeRepository.TYPE_HOUSE_BATHROOM, type)) {
                            bathroomId = attributeBean.AvValue;
                            tvBathroom.setText(attributeBean.AvText);
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        });
        return popupWindow;
    }

    /**
     * Public so the host can trigger saving. Every failed check shows the same toast and returns
     * without changing anything. Only after all checks pass is a result set and the activity
     * finished.
     */
    public void onSave() {

        String family = etFamily.getText().toString();
        if (TextUtils.isEmpty(family)) {
            ToastUtils.showShortToast(R.string.demand_save_toast);
            return;
        }

        String contactTime = tvContactTime.getText().toString();
        if (TextUtils.isEmpty(contactTime)) {
            ToastUtils.showShortToast(R.string.demand_save_toast);
            return;
        }

        String otherContact = etOtherContact.getText().toString();
        if (TextUtils.isEmpty(otherContact)) {
            ToastUtils.showShortToast(R.string.demand_save_toast);
            return;
        }

        // The three ids are only filled by a popup tap or by a restored match.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(hallId) || TextUtils.isEmpty(bathroomId)) {
            ToastUtils.showShortToast(R.string.demand_save_toast);
            return;
        }

        // All five grids need at least one pick, including the single-choice live and work grids.
        if (gardenPropertyAdapter.getSelect().isEmpty() ||
                needDistrictAdapter.getSelect().isEmpty() ||
                liveDistrictAdapter.getSelect().isEmpty() ||
                workDistrictAdapter.getSelect().isEmpty() ||
                guideDistrictAdapter.getSelect().isEmpty()) {
            ToastUtils.showShortToast(R.string.demand_save_toast);
            return;
        }

        if (guideGardenList == null || guideGardenList.isEmpty()) {
            ToastUtils.showShortToast(R.string.demand_save_toast);
            return;
        }

        DemandResultEntity resultEntity = new DemandResultEntity();
        resultEntity.setFamily(family);
        resultEntity.setContactTime(contactTime);
        resultEntity.setOtherContact(otherContact);
        // The selections are copied into new lists; the live, work and guide grids are stored
        // through getSelectValue instead.
        resultEntity.setResultBuildList(new ArrayList<>(gardenPropertyAdapter.getSelect()));

        // The option lists are saved beside the picks so initViewDataForDemand can rebuild grids
        // and popups without reloading.
        if (mDemandViewModel.getGardenProperty().getValue() != null) {
            resultEntity.setGardenPropertyList(mDemandViewModel.getGardenProperty().getValue());
        }
        resultEntity.setHouseRoom(roomId);
        if (mDemandViewModel.getHouseRoom().getValue() != null) {
            resultEntity.setHouseRoomList(mDemandViewModel.getHouseRoom().getValue());
        }
        resultEntity.setHouseHall(hallId);
        if (mDemandViewModel.getHouseHall().getValue() != null) {
            resultEntity.setHouseHallList(mDemandViewModel.getHouseHall().getValue());
        }
        resultEntity.setHouseBathroom(bathroomId);
        if (mDemandViewModel.getHouseBathroom().getValue() != null) {
            resultEntity.setHouseBathroomList(mDemandViewModel.getHouseBathroom().getValue());
        }
        if (mDemandViewModel.getCountyData().getValue() != null) {
            resultEntity.setCountyList(mDemandViewModel.getCountyData().getValue());
        }
        resultEntity.setResultAreaList(new ArrayList<>(needDistrictAdapter.getSelect()));
        resultEntity.setLiveCounty(liveDistrictAdapter.getSelectValue());
        resultEntity.setWorkCounty(workDistrictAdapter.getSelectValue());
        resultEntity.setGuideCounty(guideDistrictAdapter.getSelectValue());
        resultEntity.setGuideGardenList(guideGardenList);

        resultEntity.setNeedCity(cityName);
        resultEntity.setNeedCityId(cityId);

        // A max label equal to the catch-all text is stored as -1, matching the "-1" open end read
        // in initViewDataForCustomer. Any parse failure skips the remaining range fields.
        try {
            resultEntity.setNeedBeginArea(Integer.parseInt(rsbArea.getMinValue()));
            resultEntity.setNeedEndArea(TextUtils.equals(rsbArea.getMaxValue(), "不限") ? -1 : Integer.parseInt(rsbArea.getMaxValue()));
            resultEntity.setBudgetBegin(Integer.parseInt(rsbMoney.getMinValue()));
            resultEntity.setBudgetEnd(TextUtils.equals(rsbMoney.getMaxValue(), "不限") ? -1 : Integer.parseInt(rsbMoney.getMaxValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultEntity.setRemark(etRemark.getText().toString().trim());

        resultEntity.setGardenName(gardenName);
        resultEntity.setGardenId(gardenId);
        // Builds a one-line summary: chosen property labels, then the room label, then chosen
        // county names, then the money and area ranges, each part after "| ". For example,
        // property A, room 2, county X, money 50-300 and area 80-120 give "A | 2 | X | 50-300万|
        // 80-120㎡".
        StringBuffer stringBuffer = new StringBuffer();
        for (AttributeBean bean : resultEntity.getGardenPropertyList()) {
            if (resultEntity.getResultBuildList().contains(bean.AvValue)) {
                stringBuffer.append(bean.AvText).append(" ");
            }
        }
        stringBuffer.append("| ");
        for (AttributeBean bean : resultEntity.getHouseRoomList()) {
            if (TextUtils.equals(roomId, bean.AvValue)) {
                stringBuffer.append(bean.AvText).append(" ");
                break;
            }
        }
        stringBuffer.append("| ");
        for (County bean : resultEntity.getCountyList()) {
            // County ids are compared as strings because the selections hold their String form.
            if (resultEntity.getResultAreaList().contains(String.valueOf(bean.coId))) {
                stringBuffer.append(bean.coName).append(" ");
            }
        }
        stringBuffer.append("| ").append(rsbMoney.getMinValue()).append("-").append(rsbMoney.getMaxValue()).append("万");
        stringBuffer.append("| ").append(rsbArea.getMinValue()).append("-").append(rsbArea.getMaxValue()).append("㎡");
        resultEntity.setShowInfo(stringBuffer.toString());

        // The host activity receives the entity under Customer_Demand with RESULT_OK and is
        // finished at once.
        Intent intent = new Intent();
        intent.putExtra(Customer_Demand, resultEntity);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_direct;
    }
}
