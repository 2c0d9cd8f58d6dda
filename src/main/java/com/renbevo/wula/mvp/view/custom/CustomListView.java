/*
 * Single callback that takes the new-report result as a list of strings.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;

import java.util.ArrayList;

public interface CustomListView extends BaseView {
    void newReportSuccess(ArrayList<String> data);
}
