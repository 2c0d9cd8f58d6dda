/*
 * Extends BaseView with one method that receives an ArrayList of Information entries.
 */
package com.renbevo.wula.mvp.view.msg;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.Information;

import java.util.ArrayList;

public interface SecretaryInfoView extends BaseView {
    void setupList(ArrayList<Information> list);
}
