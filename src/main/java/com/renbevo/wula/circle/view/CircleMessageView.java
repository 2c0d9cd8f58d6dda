/*
 * Callbacks that report whether loading the circle message list succeeded, passing the list on
 * success.
 */
package com.renbevo.wula.circle.view;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CircleMessageEntity;

import java.util.List;

public interface CircleMessageView extends BaseView {
    void messageSuccess(List<CircleMessageEntity> list);

    void messageError();
}
