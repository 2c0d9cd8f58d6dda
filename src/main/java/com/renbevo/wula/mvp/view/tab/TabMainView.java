/*
 * Callbacks for the home screen, one per section: icon settings, news lines, store details,
 * recommended images, hot and customized building lists, banners and weekly records.
 */
package com.renbevo.wula.mvp.view.tab;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.MainIconSetting;
import com.renbevo.wula.entity.StoreDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：banner、图标配置、哇啦快报、门店信息、推荐/热门/定制楼盘、本周数据。
 */
public interface TabMainView extends BaseView {
    void setIconData(MainIconSetting mainIconSetting);

    void setWulaNewsList(List<String> wulaNewsList);

    void setUserStoreInfo(StoreDetail storeDetail);

    /**
     * Receives exactly two image strings rather than a list.
     */
    void setHouseListRecomm(String img1, String img2);

    void setHouseListHot(ArrayList<GardenList> hotListEntities);

    void setBannerList(ArrayList<Banner> bannerList);

    void setCustmizedList(ArrayList<GardenList> customizedList);

    void setWeekDate(CustomerRecordEntity weekRankEntity);
}
