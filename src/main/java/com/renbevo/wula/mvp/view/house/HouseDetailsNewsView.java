/*
 * Screen contract for a garden detail page. Its callbacks each fill one section: the top pager and
 * tabs, tags, info text, interaction counts, cooperation state, price range, sale data, resources,
 * banner, comments, recommended gardens, extra rewards, red packet and a classify dialog. Nearly
 * every value arrives as a plain String or a list, so implementations read each argument by
 * position.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.CommentList;
import com.renbevo.wula.entity.DetailsViewPager;
import com.renbevo.wula.entity.ExpList;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.GardenParams;
import com.renbevo.wula.entity.GardenPoi;
import com.renbevo.wula.entity.HouseCaiPan;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.entity.RewardList;
import com.renbevo.wula.entity.SaleResource;

import java.util.ArrayList;
import java.util.List;

public interface HouseDetailsNewsView extends BaseView{

    /**
     * Tabs are built from the house image list together with one GardenPoi and one GardenParams.
     */
    void setTabLayoutData(List<HouseDetails.HouseImgListBean> houseImgList, GardenPoi gardenPoi,GardenParams gardenParams);

    void setGardenTag(List<HouseDetails.TagListBean> hkeywordList);

    void setTopViewPager(List<DetailsViewPager> viewPager);

    /**
     * All eight values are Strings, so swapping two arguments still compiles; callers must keep
     * this exact order, from officialQq through units.
     */
    void setGardenInfo(String officialQq, String officialTime, String openTime, String totalBuilding, String devCompany, String showArea, String plotRatio, String units);

    /**
     * Three String counts, taken in the order all images, fine images, looking.
     */
    void setGardenInterActive(String allimg, String fineimg, String looking);

    void setCooperation(boolean isCooperation);

    /**
     * The maximum comes first and the minimum second, both as Strings.
     */
    void setActionLayout(String maxTon, String minTon);

    void setExpenseLayout(String spreadPrice);

    void setSaleInfo(String userName, String thirdParty);

    void addHouseResouse(ArrayList<String> list);

    void setupBanner(Banner result);

    void setupGood(int good);

    void setSaleResourceList(ArrayList<SaleResource> saleResources);

    void setupRecommGarden(ArrayList<GardenList> data);

    /**
     * Same shape as the comment list screen: a score, four float breakdown values and the comment
     * list.
     */
    void setCommentList(float score, float one, float two, float three, float four, ArrayList<CommentList> lists);

    void setupExp(ArrayList<ExpList> result);

    void setCaiPanData(HouseCaiPan data);

    void setupExtraView(ArrayList<RewardList> rewardLists);

    void setupRedPacket(RedPacketInfo redPacketInfo);

    void showClassifyDialog(ArrayList<NewClassify> classifyList);

    /**
     * Takes no arguments, so whatever it shows must come from state the implementation already
     * holds.
     */
    void setSellCert();

}
