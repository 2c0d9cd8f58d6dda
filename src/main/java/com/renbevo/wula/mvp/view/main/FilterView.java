/*
 * Extends BaseView with a String-keyed filter callback and a getter returning an Android View.
 */
package com.renbevo.wula.mvp.view.main;

import android.view.View;

import com.renbevo.wula.base.BaseView;

/**
 * PackageName： com.renbevo.wula.mvp.view.main
 */

public interface FilterView extends BaseView {
    /**
     * 过滤数据
     */
    void onFilter(String key);

    View getLineImg();
}
