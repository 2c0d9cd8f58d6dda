/*
 * Supplies a decoration house screen with the style filter options, fixed price brackets and the
 * filtered house list. Style options come from AttributeRepository and are loaded once, when
 * getDecorationStyleData first creates its holder; the list comes from ZhenjiangRepository each
 * time handlerDecorationList is called. Subscriptions are added straight to getSubscriptions(),
 * and results reach the two LiveData holders through postValue. getDecorationListData must be
 * called before the first list response, because onNext writes into decorationListData.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.AttributeRepository;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.DecorationStyleEntity;
import com.renbevo.wula.entity.SectionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DecorationViewModel extends BaseViewModel {
    private MutableLiveData<List<AttributeBean>> decorationStyleData;
    private MutableLiveData<List<DecorationStyleEntity>> decorationListData;
    /**
     * Price brackets, built on first request and kept for the life of the ViewModel.
     */
    private List<SectionBean> mSectionBeans;

    public MutableLiveData<List<AttributeBean>> getDecorationStyleData() {
        if (this.decorationStyleData == null) {
            this.decorationStyleData = new MutableLiveData<>();
            handlerDecorationStyleData();
        }
        return decorationStyleData;
    }

    public MutableLiveData<List<DecorationStyleEntity>> getDecorationListData() {
        if (this.decorationListData == null) {
            this.decorationListData = new MutableLiveData<>();
        }
        return decorationListData;
    }

    /**
     * Each SectionBean holds a lower bound, an upper bound and a label, all as strings. The labels
     * count in units of ten thousand, so "10-15万" matches 100000 to 150000. The same list instance
     * is returned on every call.
     */
    public List<SectionBean> getSectionBeans() {
        if (this.mSectionBeans == null) {
            mSectionBeans = new ArrayList<>();
            mSectionBeans.add(new SectionBean("100000", "150000", "10-15万"));
            mSectionBeans.add(new SectionBean("150000", "200000", "15-20万"));
            mSectionBeans.add(new SectionBean("200000", "250000", "20-25万"));
            mSectionBeans.add(new SectionBean("250000", "300000", "25-30万"));
            mSectionBeans.add(new SectionBean("300000", "500000", "30-50万"));
            mSectionBeans.add(new SectionBean("500000", "1000000", "50-100万"));
            mSectionBeans.add(new SectionBean("1000000", "9999999999", "100万以上"));
        }
        return mSectionBeans;
    }

    /**
     * 获取精装房筛选条件
     */
    public void handlerDecorationStyleData() {
        // onError is empty, so after a failure the style holder stays empty.
        getSubscriptions().add(AttributeRepository.getInstance().getDecorationStyle()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The response's "AttReqArr" field holds a JSON string of attribute
                            // groups; getString throws JSONException if the field is absent.
                            ArrayList<AttributResponse> attributeResponses = new Gson().fromJson(jsonObject.getString("AttReqArr"),
                                    new TypeToken<ArrayList<AttributResponse>>() {
                                    }.getType());
                            if (attributeResponses != null) {
                                for (AttributResponse attributResponse : attributeResponses) {
                                    // Only groups with status 200, the decoration AsId and a
                                    // non-empty Attribute list are considered, and of those only
                                    // the style type is published.
                                    if (attributResponse.status == 200
                                            && attributResponse.AsId.equals(AttributeRepository.ASID_DECORATION)
                                            && attributResponse.Attribute != null
                                            && !attributResponse.Attribute.isEmpty()) {
                                        if (attributResponse.AvType.equals(AttributeRepository.TYPE_DECORATION_STYLE)) {
                                            // If several groups match, postValue keeps only the
                                            // latest pending value, so observers may see just the
                                            // last one.
                                            decorationStyleData.postValue(attributResponse.Attribute);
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
     * 获取精装房列表
     */
    public void handlerDecorationList(String area, String style, String priceMin, String priceMax) {
        // Progress is hidden on both success and error, so each call shows and clears one
        // indicator.
        showProgress();
        // The city name is fixed. Only area, style and the price bounds vary per call.
        getSubscriptions().add(ZhenjiangRepository.getInstance().getSampleHouseList("镇江市", area, style, priceMin, priceMax)
                .subscribe(new Subscriber<List<DecorationStyleEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Passes the Throwable itself, leaving its presentation to
                        // setThrowableValue.
                        setThrowableValue(e);
                    }

                    @Override
                    public void onNext(List<DecorationStyleEntity> decorationStyleEntities) {
                        hideProgress();
                        // Each response replaces decorationListData rather than adding to it.
                        decorationListData.postValue(decorationStyleEntities);
                    }
                }));
    }

}
