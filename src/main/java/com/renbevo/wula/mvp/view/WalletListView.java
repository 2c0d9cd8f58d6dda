/*
 * Screen callback for one page of WalletList records, fed by WalletListPresenter.
 */
package com.renbevo.wula.mvp.view;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.WalletList;

import java.util.ArrayList;

public interface WalletListView extends BaseView {
    void setDataList(ArrayList<WalletList> datas);
}
