/*
 * Extends BaseView with a MsgList list setter and a delete callback that takes both an id and a
 * position.
 */
package com.renbevo.wula.mvp.view.msg;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.MsgList;

import java.util.ArrayList;

public interface SecretaryMessageView extends BaseView {
    void setupList(ArrayList<MsgList> msgList);

    void delMessageSuccess(int id, int position);
}
