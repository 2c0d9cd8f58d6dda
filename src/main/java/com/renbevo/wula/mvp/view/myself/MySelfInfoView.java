/*
 * Extends BaseView with a UserEntity setter, a work-year String setter and a callback taking
 * openId and unionid.
 */
package com.renbevo.wula.mvp.view.myself;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.UserEntity;

public interface MySelfInfoView extends BaseView {
    void setupView(UserEntity user);

    void setupWorkYear(String workYear);

    void wechatBind(String openId,String unionid);
}
