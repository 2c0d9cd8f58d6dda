/*
 * Screen contract for a house detail page. Presenters push each section separately: banner with
 * explain texts, visitors, house info, plate data, customers, bottom banner, rewards, recommended
 * gardens and sale resources. Dialog callbacks offer commission and classify choices, and error
 * and message callbacks report failures. Luck money has two steps: setHouseLuckMoney shows the
 * offer and successWhenLuckMoney reports the result text.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.DetailsViewPager;
import com.renbevo.wula.entity.ExpList;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.HouseCaiPan;
import com.renbevo.wula.entity.HouseCustomerEntity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.entity.RewardList;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.entity.VisitorEntity;

import java.util.ArrayList;
import java.util.List;

public interface HouseDetailsView extends BaseView {
    /**
     * Banner photos come with the garden's gImgExplainUp and gImgExplainDown texts.
     */
    void setHouseBannerData(List<DetailsViewPager> photoList, String explainUp, String explainDown);

    void setVisitorList(List<VisitorEntity> visitorEntityList);

    void setHouseInfo(HouseDetails houseData);

    void setHousePlate(HouseCaiPan data);

    void setCustomerList(ArrayList<HouseCustomerEntity> customerList);

    /**
     * The bottom banner is given only as a URL string.
     */
    void setBottomBanner(String bannerUrl);

    void setExtraView(ArrayList<RewardList> awards);

    void showDialogForCommssion(ArrayList<ExpList> data);

    void showDialogForClassify(ArrayList<NewClassify> classifyDatas);

    /**
     * Receives an error message in place of the page content.
     */
    void setErrorView(String msg);

    void setHouseLuckMoney(RedPacketInfo canGetRedPacket);

    void successWhenLuckMoney(String msg);

    /**
     * Delivers a message meant for while a progress indicator is still showing.
     */
    void showToastWhenProgressIsShow(String msg);

    void setRecommList(ArrayList<GardenList> result);

    void setSaleResourceList(ArrayList<SaleResource> saleResourceList);
}
