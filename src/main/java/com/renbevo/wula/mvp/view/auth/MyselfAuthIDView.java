/*
 * Screen callbacks that fill user fields from a UserEntity and react to a successful submit.
 */
package com.renbevo.wula.mvp.view.auth;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.UserEntity;

public interface MyselfAuthIDView extends BaseView {
    void submitSuccess();

    void setupUserView(UserEntity entity);
}
