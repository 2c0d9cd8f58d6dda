/*
 * Extends BaseView with one callback that receives an ArrayList of NewClassify and three
 * argument-free success callbacks for update, delete and create.
 */
package com.renbevo.wula.mvp.view.resource;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.NewClassify;

import java.util.ArrayList;

public interface ResourceManagerClassifyView extends BaseView {
    void getNewAttrSuccess(ArrayList<NewClassify> list);

    void updateAttrSuccess();

    void deleteClassifySuccess();

    void newClassifySuccess();
}
