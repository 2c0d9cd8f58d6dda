/*
 * Callbacks a view implements to receive district, room, hall, bathroom and style option lists,
 * and to be told that a submission succeeded, with an int type.
 */
package com.renbevo.wula.decoration;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.FilterAttribute;

import java.util.List;

public interface DecorationConditionsView extends BaseView {
    void setDistrictDatas(List<FilterAttribute> districts);
    void setRoomDatas(List<AttributeBean> rooms,List<AttributeBean> halls,List<AttributeBean> baths);
    void setStyleDatas(List<AttributeBean> styles);
    void setSubmitSuccess(int type);
}
