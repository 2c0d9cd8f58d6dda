/*
 * Callbacks for binding a bank card: a card picked from a list along with its position, success,
 * and an error message.
 */
package com.renbevo.wula.mvp.view.withdraw;

import com.renbevo.wula.base.BaseView;

/**
 * 绑定银行卡：选中银行、绑定完成、错误提示。
 */
public interface BindCardView extends BaseView {
    void selectBankCard(String cardId, String cardName, int position);

    void updateSuccess();

    void error(String errorMsg);
}
