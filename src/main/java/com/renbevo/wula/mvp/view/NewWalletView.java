/*
 * Screen callbacks that show wallet money from a WalletEntity and an auth dialog built from a
 * UserEntity.
 */
package com.renbevo.wula.mvp.view;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletEntity;

public interface NewWalletView extends BaseView {
    void setWalletMoney(WalletEntity entity);

    void showAuthDialog(UserEntity entity);
}
