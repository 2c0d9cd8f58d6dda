/*
 * Extends BaseView with one setter that receives a List of ClassRoomEntity items.
 */
package com.renbevo.wula.mvp.view.main;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.ClassRoomEntity;

import java.util.List;

/**
 * @Explain 晤啦课堂
 */

public interface WulaClassRoomView extends BaseView {
    void setDataList(List<ClassRoomEntity> dataList);
}
