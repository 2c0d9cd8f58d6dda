/*
 * Callbacks for the profile tab: redraw user info, show wallet amounts and show the service phone.
 */
package com.renbevo.wula.mvp.view.tab;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.WalletEntity;

/**
 * 我的tab：刷新用户信息、钱包金额、客服电话。
 */
public interface MySelfView extends BaseView {
    void setupView();

    void setupMoney(WalletEntity entity);

    void setupServicePhone(String phone);
}
