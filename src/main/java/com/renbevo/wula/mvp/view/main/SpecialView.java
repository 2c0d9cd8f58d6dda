/*
 * Extends BaseView with a single setter that receives one SpecialEntity.
 */
package com.renbevo.wula.mvp.view.main;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.SpecialEntity;

/**
 * @Explain 特价楼盘的view
 */

public interface SpecialView extends BaseView {
    void setSpecialEntity(SpecialEntity specialEntity);
}
