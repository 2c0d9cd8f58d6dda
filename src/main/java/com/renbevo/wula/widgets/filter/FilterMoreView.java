/*
 * Builds the "more" pop-up filter from filter_menu_more: tag rows for distance, decoration,
 * special tags and room layout, plus min/max text fields for total price and area. Distance and
 * decoration tags come from fixed lists built in the constructor, while special and room tags
 * appear only after setSpecialData or setHouseRoomData supply a non-empty list. The confirm button
 * checks both ranges, turns the first selected tag of each row into its attribute id, collects
 * everything in a map for the select listener and hides the view. The clear button rebuilds the
 * tag rows and sends null instead.
 */
package com.renbevo.wula.widgets.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * @Description: 筛选器：更多 弹框布局
 */

public class FilterMoreView extends LinearLayout {

    /**
     * Called by dismiss after the view is hidden; null means nothing extra runs.
     */
    private Action0 dismissAction;
    /**
     * Receives the condition map on confirm and null on clear.
     */
    private Action1<Map<String, String>> selectListener;

    /**
     * Shared by every tag adapter to inflate adapter_tag_filter views.
     */
    private LayoutInflater mInflater;
    /**
     * Each list's order is the tag position order, so a selected index from a tag layout maps
     * straight to an entry here.
     */
    private List<FilterAttribute> distanceList;                    //距离
    /**
     * Null until setSpecialData gets a non-empty list; the confirm handler checks for that.
     */
    private List<FilterAttribute> specialList;                    //特色标签
    private List<FilterAttribute> decorationList;                  //装修
    private List<FilterAttribute> houseRoomList;                  //户型数组

    TagFlowLayout flowDistance;                 //距离
    LinearLayout layoutSpecial;                 //特色标签
    TagFlowLayout flowSpecial;
    TagFlowLayout flowDecoration;               //装修
    LinearLayout layoutHouseRoom;               //户型
    TagFlowLayout flowHouseRoom;

    private Button btnClear;
    private Button btnSure;

    EditText editMinMoney;
    EditText editMaxMoney;
    EditText editMinArea;
    EditText editMaxArea;

    public FilterMoreView(Context context) {
        super(context);

        mInflater = LayoutInflater.from(context);
        // initData must run first, because initView hands distanceList and decorationList to the
        // tag adapters, which would otherwise get null.
        initData();
        initView();
    }

    private void initData(){
        distanceList = new ArrayList<>();

        // Each entry pairs the id sent in the condition map with the label shown on the tag; e.g.
        // the tag "5km" sends "0,5".
        distanceList.add(new FilterAttribute("0,3","3km"));
        distanceList.add(new FilterAttribute("0,5","5km"));
        distanceList.add(new FilterAttribute("0,10","10km"));
        decorationList = new ArrayList<>();
        decorationList.add(new FilterAttribute("1","毛坯"));
        decorationList.add(new FilterAttribute("2","简装修"));
        decorationList.add(new FilterAttribute("3","精装修"));
        decorationList.add(new FilterAttribute("4","毛坯、精装"));
        decorationList.add(new FilterAttribute("5","毛坯、简装"));
    }


    private void initView(){

        inflate(getContext(),R.layout.filter_menu_more,this);
        //距离
        flowDistance = findViewById(R.id.flow_distance);
        //特色标签
        layoutSpecial = findViewById(R.id.ll_special);
        flowSpecial = findViewById(R.id.flow_special);
        //装修
        flowDecoration = findViewById(R.id.flow_decoration);
        //户型
        layoutHouseRoom = findViewById(R.id.ll_houseroom);
        flowHouseRoom = findViewById(R.id.flow_houseroom);

        btnClear = findViewById(R.id.btn_filter_clean);
        btnSure = findViewById(R.id.btn_filter_sure);
        editMinMoney = findViewById(R.id.et_money_min);
        editMaxMoney = findViewById(R.id.et_money_max);
        editMinArea = findViewById(R.id.et_area_min);
        editMaxArea = findViewById(R.id.et_area_max);

        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row that has an adapter is rebuilt from it through onChanged, and rows
                // whose setter never received data are skipped.
                if (flowDistance.getAdapter() != null){
                    flowDistance.onChanged();
                }
                if (flowSpecial.getAdapter() != null){
                    flowSpecial.onChanged();
                }
                if (flowDecoration.getAdapter() != null){
                    flowDecoration.onChanged();
                }
                if (flowHouseRoom.getAdapter() != null){
                    flowHouseRoom.onChanged();
                }
                if (selectListener != null){
                    // Null, not an empty map, tells the listener the filter was cleared, so
                    // receivers must accept null.
                    selectListener.call(null);
                }
                dismiss();
            }
        });

        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String priceMin = editMinMoney.getText().toString();
                String priceMax = editMaxMoney.getText().toString();
                String areaMin = editMinArea.getText().toString();
                String areaMax =editMaxArea.getText().toString();
                // A minimum above the maximum is rejected only when the maximum converts to a
                // positive number. E.g. min 500 and max 300 shows the toast and returns with the
                // view still open, while a max of 0 lets any min through.
                if (CommonUtil.convertInteger(priceMax) > 0 && CommonUtil.convertInteger(priceMin) > CommonUtil.convertInteger(priceMax)){
                    ToastUtils.showShortToast("请确认最低总价");
                    return;
                }
                if (CommonUtil.convertInteger(areaMax) > 0 && CommonUtil.convertInteger(areaMin) > CommonUtil.convertInteger(areaMax)){
                    ToastUtils.showShortToast("请确认最低面积");
                    return;
                }
                String distance = null;
                String special = null;
                String decoration = null;
                String houseRoom = null;
                // Only the first index the selected set's iterator yields is used, so each row
                // contributes at most one id, and an empty selection leaves the value null.
                if (!flowDistance.getSelectedList().isEmpty()){
                    int index = flowDistance.getSelectedList().iterator().next();
                    distance = distanceList.get(index).getAttributeId();
                }
                // The list check covers rows whose data was never set, since those tag layouts
                // have no backing list to index.
                if (specialList != null && !flowSpecial.getSelectedList().isEmpty()){
                    int index = flowSpecial.getSelectedList().iterator().next();
                    special = specialList.get(index).getAttributeId();
                }
                if (!flowDecoration.getSelectedList().isEmpty()){
                    int index = flowDecoration.getSelectedList().iterator().next();
                    decoration = decorationList.get(index).getAttributeId();
                }
                if (houseRoomList != null && !flowHouseRoom.getSelectedList().isEmpty()){
                    int index = flowHouseRoom.getSelectedList().iterator().next();
                    houseRoom = houseRoomList.get(index).getAttributeId();
                }
                // The four tag keys are always present, possibly with null values. The range keys
                // below are added only when their text converts to a positive number, and the raw
                // text is stored, not the converted value.
                Map<String, String> condition = new HashMap<>();
                condition.put("distance", distance);
                condition.put("special", special);
                condition.put("decoration", decoration);
                condition.put("houseRoom", houseRoom);
                if (CommonUtil.convertInteger(priceMin) > 0){
                    condition.put("priceMin", priceMin);
                }
                if (CommonUtil.convertInteger(priceMax) > 0){
                    condition.put("priceMax", priceMax);
                }
                if (CommonUtil.convertInteger(areaMin) > 0){
                    condition.put("areaMin", areaMin);
                }
                if (CommonUtil.convertInteger(areaMax) > 0){
                    condition.put("areaMax", areaMax);
                }

                if (selectListener != null){
                    selectListener.call(condition);
                }
                dismiss();
            }
        });

        // Both fixed rows show each attribute's name in a TextView inflated without attaching it
        // to a parent.
        flowDistance.setAdapter(new TagAdapter<FilterAttribute>(distanceList) {
            @Override
            public View getView(FlowLayout parent, int position, FilterAttribute filterAttribute) {
                TextView tv = (TextView) mInflater.inflate(R.layout.adapter_tag_filter, flowDistance, false);
                tv.setText(filterAttribute.getAttributeName());
                return tv;
            }
        });
        flowDecoration.setAdapter(new TagAdapter<FilterAttribute>(decorationList) {
            @Override
            public View getView(FlowLayout parent, int position, FilterAttribute filterAttribute) {
                TextView tv = (TextView) mInflater.inflate(R.layout.adapter_tag_filter, flowDistance, false);
                tv.setText(filterAttribute.getAttributeName());
                return tv;
            }
        });
    }

    public FilterMoreView setDismissAction(Action0 dismissAction){
        this.dismissAction = dismissAction;
        return this;
    }

    public FilterMoreView setSelectListener(Action1<Map<String, String>> selectListener){
        this.selectListener = selectListener;
        return this;
    }

    /**
     * A non-empty list shows the special row, keeps the list for index lookup on confirm and
     * installs a new adapter. Null or empty hides the row but leaves any earlier list and adapter
     * in place.
     */
    public FilterMoreView setSpecialData(List<FilterAttribute> specialData){
        if (specialData != null && !specialData.isEmpty()){
            layoutSpecial.setVisibility(VISIBLE);
            this.specialList = specialData;
            flowSpecial.setAdapter(new TagAdapter<FilterAttribute>(specialData) {
                @Override
                public View getView(FlowLayout parent, int position, FilterAttribute filterAttribute) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.adapter_tag_filter, flowSpecial, false);
                    tv.setText(filterAttribute.getAttributeName());
                    return tv;
                }
            });
            return this;
        }else {
            layoutSpecial.setVisibility(GONE);
            return this;
        }
    }
    /**
     * Same rules as setSpecialData, applied to the room-layout row and houseRoomList.
     */
    public FilterMoreView setHouseRoomData(List<FilterAttribute> houseRoomData){
        if (houseRoomData != null && !houseRoomData.isEmpty()){
            layoutHouseRoom.setVisibility(VISIBLE);
            this.houseRoomList = houseRoomData;
            flowHouseRoom.setAdapter(new TagAdapter<FilterAttribute>(houseRoomData) {
                @Override
                public View getView(FlowLayout parent, int position, FilterAttribute filterAttribute) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.adapter_tag_filter, flowHouseRoom, false);
                    tv.setText(filterAttribute.getAttributeName());
                    return tv;
                }
            });
            return this;
        }else {
            layoutHouseRoom.setVisibility(GONE);
            return this;
        }
    }

    public FilterMoreView setCityLimit(MapCity cityLimit){
        return this;
    }

    public void dismiss(){
        // Hides before calling the dismiss action.
        setVisibility(GONE);
        if (dismissAction != null){
            dismissAction.call();
        }
    }



}
