/*
 * Extends BaseView with callbacks for a money amount, sharing HouseDetails with a String,
 * reloading, RedPacketInfo, and an argument-free dialog.
 */
package com.renbevo.wula.mvp.view.other;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.RedPacketInfo;

public interface WebviewView extends BaseView {
    void showLuckMoney(String money,int getGift);

    void shareGarden(String s, HouseDetails gardenInfo);

    void reloadView();

    void setupRedPacket(RedPacketInfo info);

    void showAnniversaryDialog();
}
