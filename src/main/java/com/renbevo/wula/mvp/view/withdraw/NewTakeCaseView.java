/*
 * Callbacks for the withdrawal screen: three wallet amounts as doubles, then the bill and wallet
 * detail lists, each delivered as a whole ArrayList.
 */
package com.renbevo.wula.mvp.view.withdraw;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.WalletBillEntity;
import com.renbevo.wula.entity.WalletList;

import java.util.ArrayList;

/**
 * 提现：可提现金额、账单列表、钱包明细列表。
 */
public interface NewTakeCaseView extends BaseView {
    void setWalletMoney(double feeWithdrawMoney, double feeMediatorMoney, double feeTotalMoney);

    void setupBillList(ArrayList<WalletBillEntity> list);

    void setupWalletList(ArrayList<WalletList> list);
}
