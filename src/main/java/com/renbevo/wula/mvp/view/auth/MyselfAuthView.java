/*
 * Two-way screen contract: user data, auth success and a bank name are pushed in, while the card
 * number, branch and branch city are read back as strings.
 */
package com.renbevo.wula.mvp.view.auth;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.UserEntity;

public interface MyselfAuthView extends BaseView {
    void setupUserView(UserEntity entity);

    void authSuccess();

    void setBankName(String cardBank,String cardBankText,int index);

    String getBankCardNumber();

    String getBankBranch();

    String getBankBranchCity();
}
