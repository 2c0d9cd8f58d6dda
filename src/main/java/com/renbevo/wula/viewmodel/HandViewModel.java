/*
 * Backs the screens for offering a second-hand home for sale and for registering a wanted-home
 * request. handlerSellAttribute, handlerFindAttribute and handlerDistrictList load option lists
 * into fields that the view reads through the getters. Each list is kept only when the server
 * returns a usable one. The view stores the user's picks through the setters, and
 * handlerSubmitSell or handlerSubmitFind read those picks to build the request and a result
 * object. Results reach observers through two lazily created LiveData holders, so their getters
 * must be called before a submission completes.
 */
package com.renbevo.wula.viewmodel;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.AttributeRepository;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.entity.HandFindResultBean;
import com.renbevo.wula.entity.HandHouseEntity;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HandViewModel extends BaseViewModel {
    /**
     * Receives the summary of a wanted-home request after the server accepts it; it exists only
     * after getSubmitSuccessDate has been called.
     */
    private MutableLiveData<HandFindResultBean> submitSuccessDate;//房源发布成功
    /**
     * Receives the parsed sale response, with its village name and sell summary filled in locally;
     * it exists only after getHandResultDate has been called.
     */
    private MutableLiveData<HandHouseEntity> handResultDate;//售房成功

    /**
     * Each option list stays null until the matching attribute request succeeds; it then holds the
     * server's list, with the extra "不限" first entry wherever the loader adds one.
     */
    private List<AttributeBean> decorationData;//装修类型
    private List<AttributeBean> propertyData;//物业类型
    private List<FilterAttribute> districtData;//区域

    private List<AttributeBean> roomData;//房屋卧室
    private List<AttributeBean> hallData;//房屋客厅
    private List<AttributeBean> bathroomData;//房屋卫生间
    //选中参数
    private AttributeBean selectDecoration,selectProperty;
    /**
     * Picked districts as handed over by the view; handlerSubmitFind walks it by index, so the
     * request follows the SparseArray's ascending key order.
     */
    private SparseArray<FilterAttribute> selectDistricts;
    private AttributeBean selectRoom,selectHall,selectBathroom;

    public void setSelectProperty(AttributeBean selectProperty) {
        this.selectProperty = selectProperty;
    }

    public void setSelectDecoration(AttributeBean selectDecoration) {
        this.selectDecoration = selectDecoration;
    }

    public void setSelectDistricts(SparseArray<FilterAttribute> selectDistricts) {
        this.selectDistricts = selectDistricts;
    }

    public void setSelectRoom(AttributeBean selectRoom) {
        this.selectRoom = selectRoom;
    }

    public void setSelectHall(AttributeBean selectHall) {
        this.selectHall = selectHall;
    }

    public void setSelectBathroom(AttributeBean selectBathroom) {
        this.selectBathroom = selectBathroom;
    }
    /**
     * True when at least one of room, hall or bathroom has been picked; decoration and property do
     * not count.
     */
    public boolean isSelectRoomAttr(){
        return selectRoom !=null || selectHall !=null || selectBathroom !=null;
    }

    /**
     * Created on demand so that observers and the success callback share one instance;
     * handlerSubmitFind posts to the field directly, so this must run first.
     */
    public MutableLiveData<HandFindResultBean> getSubmitSuccessDate() {
        if(submitSuccessDate==null){
            submitSuccessDate = new MutableLiveData<>();
        }
        return submitSuccessDate;
    }

    public MutableLiveData<HandHouseEntity> getHandResultDate() {
        if(handResultDate ==null){
            handResultDate = new MutableLiveData<>();
        }
        return handResultDate;
    }

    public List<AttributeBean> getDecorationData() {
        return decorationData;
    }

    public List<AttributeBean> getPropertyData() {
        return propertyData;
    }

    public List<FilterAttribute> getDistrictData() {
        return districtData;
    }

    public List<AttributeBean> getRoomData() {
        return roomData;
    }

    public List<AttributeBean> getHallData() {
        return hallData;
    }

    public List<AttributeBean> getBathroomData() {
        return bathroomData;
    }

    /**
     * Loads the options for the sale form. An entry of the "AttReqArr" array is used only when its
     * status is 200, its AsId equals ASID_HOUSE and its Attribute list is non-empty; AvType then
     * picks the target field. Here only the decoration list gets the extra "-99"/"不限" first entry,
     * and property options are not loaded. Request errors are ignored, so the fields keep their
     * previous values.
     */
    public void handlerSellAttribute(){
        getSubscriptions().add(AttributeRepository.getInstance().getHandSellAttribute()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        // A missing "AttReqArr" key or malformed JSON throws before any field is
                        // touched, leaving all lists as they were.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            ArrayList<AttributResponse> attributResponseList = gson.fromJson(jsonObject.getString("AttReqArr"),
                                    new TypeToken<ArrayList<AttributResponse>>() {
                                    }.getType());
                            if (attributResponseList!=null) {
                                for(AttributResponse attributResponse:attributResponseList){
                                    if (attributResponse.status== 200 && attributResponse.AsId.equals(AttributeRepository.ASID_HOUSE)
                                            && attributResponse.Attribute != null && !attributResponse.Attribute.isEmpty()) {
                                        //装修类型需要添加不限
                                        if (attributResponse.AvType.equals(AttributeRepository.TYPE_DECORATION)) {
                                            // The list is changed in place and then stored, so the
                                            // getter returns it with the extra entry at index 0
                                            // and the server's options shifted up by one.
                                            attributResponse.Attribute.add(0,new AttributeBean("-99","不限"));
                                            decorationData = attributResponse.Attribute;
                                        }else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_ROOM)) {
                                            roomData = attributResponse.Attribute;
                                        }else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_HALL)) {
                                            hallData = attributResponse.Attribute;
                                        }else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_BATHROOM)) {
                                            bathroomData = attributResponse.Attribute;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
    /**
     * Uses the same filtering as handlerSellAttribute, but for the wanted-home form: the property
     * list is also loaded, and every accepted list gets the extra first entry.
     */
    public void handlerFindAttribute(){
        getSubscriptions().add(AttributeRepository.getInstance().getHandFindAttribute()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            ArrayList<AttributResponse> attributResponseList = gson.fromJson(jsonObject.getString("AttReqArr"),
                                    new TypeToken<ArrayList<AttributResponse>>() {
                                    }.getType());
                            if (attributResponseList!=null) {
                                for(AttributResponse attributResponse:attributResponseList){
                                    if (attributResponse.status== 200 && attributResponse.AsId.equals(AttributeRepository.ASID_HOUSE)
                                     && attributResponse.Attribute != null && !attributResponse.Attribute.isEmpty()) {
                                        //这里需要添加不限
                                        attributResponse.Attribute.add(0,new AttributeBean("-99","不限"));
                                        if (attributResponse.AvType.equals(AttributeRepository.TYPE_DECORATION)) {
                                            decorationData = attributResponse.Attribute;
                                        }else if (attributResponse.AvType.equals(AttributeRepository.TYPE_GARDEN_PROPERTY)) {
                                            propertyData = attributResponse.Attribute;
                                        }else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_ROOM)) {
                                            roomData = attributResponse.Attribute;
                                        }else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_HALL)) {
                                            hallData = attributResponse.Attribute;
                                        }else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_BATHROOM)) {
                                            bathroomData = attributResponse.Attribute;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
    /**
     * Loads the districts of cityName from the "County" array and prepends an entry with a null id
     * and the text "不限". An empty or null list leaves districtData unchanged, and request errors
     * are ignored.
     */
    public void handlerDistrictList(String cityName){
        getSubscriptions().add(CityDistrictRepository.getInstance().getCityDistrict(cityName)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<FilterAttribute> districtList = gson.fromJson(response.getString("County"),
                                    new TypeToken<ArrayList<FilterAttribute>>() {
                                    }.getType());
                            if (districtList!=null && !districtList.isEmpty()) {
                                districtList.add(0,new FilterAttribute(null,"不限"));
                                districtData = districtList;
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
     * Sends a sale listing. The picked AvValue strings go to the request, and each is null when
     * nothing was picked; the picked AvText strings and the area build a summary shown with the
     * result. Example: room "3室", hall "2厅", bathroom "1卫" and area 90 give "3室2厅1卫 | 90㎡"; with
     * no room picks and area 90 the summary is just "90㎡"; an area of 0 or less adds nothing. The
     * city argument is a fixed literal rather than the stored city.
     */
    public void handlerSubmitSell(String villageName, String floor, String totalFloor, int area,
                                  String houseAge, int expectedPrice, String name,
                                  String mobile, String remark){
        // Both callbacks below call hideProgress, so the indicator is cleared on success and on
        // error.
        showProgress();
        StringBuffer buffer = new StringBuffer();
        String decorationValue=null,roomValue=null,hallValue=null,bathroomValue=null;
        if(selectDecoration!=null){
            decorationValue =selectDecoration.AvValue;
        }
        if(selectRoom!=null){
            roomValue = selectRoom.AvValue;
            buffer.append(selectRoom.AvText);
        }
        if(selectHall!=null){
            hallValue = selectHall.AvValue;
            buffer.append(selectHall.AvText);
        }
        if(selectBathroom!=null){
            bathroomValue = selectBathroom.AvValue;
            buffer.append(selectBathroom.AvText);
        }
        if(area > 0){
            // The separator is written only when some room text comes before it.
            if(!TextUtils.isEmpty(buffer)) buffer.append(" | ");
            buffer.append(area).append("㎡");
        }

        // The callback reads the summary, so it is complete before the request is made.
        getSubscriptions().add(ZhenjiangRepository.getInstance().submitSellHouse("镇江市",
                villageName,roomValue,hallValue,bathroomValue,floor,totalFloor,decorationValue,area,houseAge,expectedPrice,name,mobile,remark)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        hideProgress();
                        Gson gson = new Gson();
                        HandHouseEntity entity = gson.fromJson(response.toString(),HandHouseEntity.class);
                        // A blank village name in the server response is replaced with the one the
                        // user typed.
                        if(TextUtils.isEmpty(entity.villageName))entity.villageName=villageName;
                        entity.sellInfo = buffer.toString();
                        // handResultDate is used directly, so getHandResultDate must have been
                        // called before the response arrives.
                        handResultDate.postValue(entity);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }
    /**
     * Sends a wanted-home request. The result bean is filled from the arguments and picks before
     * the request and is posted unchanged on success; the response body is not read. districtIds
     * stays null when no district map was set, and an empty map gives an empty array. The city
     * comes from LocalStorage.
     */
    public void handlerSubmitFind(String areaMin,String areaMax,String priceMin,String priceMax,String nickname,String mobile){
        showProgress();
        HandFindResultBean mHandResultBean = new HandFindResultBean();
        JSONArray districtIds =null;
        if(selectDistricts!=null){
            districtIds = new JSONArray();
            List<FilterAttribute> mSelectDistricts = new ArrayList<>();
            for(int i = 0; i< selectDistricts.size(); i++){
                // The ids go to the request and the same objects go to the result bean, both in
                // index order.
                districtIds.put(selectDistricts.valueAt(i).getAttributeId());
                mSelectDistricts.add(selectDistricts.valueAt(i));
            }
            mHandResultBean.districts = mSelectDistricts;
        }
        mHandResultBean.areaMin = areaMin;
        mHandResultBean.areaMax = areaMax;
        mHandResultBean.moneyMin = priceMin;
        mHandResultBean.moneyMax = priceMax;
        mHandResultBean.userName = nickname;
        mHandResultBean.mobile = mobile;
        String decorationValue=null,propertyValue=null,roomValue=null,hallValue=null,bathroomValue = null;
        if(selectDecoration!=null){
            decorationValue = selectDecoration.AvValue;
            // The bean holds references to the picked objects, so its content reflects the picks
            // made before this call.
            mHandResultBean.decoration = selectDecoration;
        }
        if(selectProperty!=null){
            propertyValue = selectProperty.AvValue;
            mHandResultBean.property = selectProperty;
        }
        if(selectRoom!=null){
            roomValue = selectRoom.AvValue;
            mHandResultBean.room = selectRoom;
        }
        if(selectHall!=null){
            hallValue = selectHall.AvValue;
            mHandResultBean.hall = selectHall;
        }
        if(selectBathroom!=null){
            bathroomValue = selectBathroom.AvValue;
            mHandResultBean.bathroom = selectBathroom;
        }
        getSubscriptions().add(ZhenjiangRepository.getInstance().submitFindHouse(LocalStorage.getInstance().getCityName(),
                districtIds,propertyValue,roomValue,hallValue,bathroomValue,
                areaMin,areaMax,decorationValue,priceMin,priceMax,nickname,mobile)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        hideProgress();
                        // submitSuccessDate is used directly, so getSubmitSuccessDate must have
                        // been called first.
                        submitSuccessDate.postValue(mHandResultBean);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }
}
