/*
 * Single callback that builds the red packet view from a RedPacketInfo.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.RedPacketInfo;

public interface RedPacketView extends BaseView {

    void setupRedPacketView(RedPacketInfo result);

}
