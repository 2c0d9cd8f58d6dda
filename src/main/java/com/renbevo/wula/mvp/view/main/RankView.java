/*
 * Extends BaseView with one method that receives a List of RankEntity.
 */
package com.renbevo.wula.mvp.view.main;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.RankEntity;

import java.util.List;

public interface RankView extends BaseView {
    void setDataList(List<RankEntity> dataList);
}
