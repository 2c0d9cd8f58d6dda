package com.renbevo.wula.mvp.view.msg;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.InformationDetails;

public interface SecretaryInfoDetailsView extends BaseView {
    void setupView(InformationDetails detail);

    /**
     * Pairs the share url with the garden to share.
     */
    void setShareGarden(String url, HouseDetails gardenInfo);
}
