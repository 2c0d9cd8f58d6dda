/*
 * Callbacks a presenter uses to tell the circle list screen that a like at a list position
 * succeeded, or how loading the circle list ended.
 */
package com.renbevo.wula.circle.view;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CircleEntity;

import java.util.List;

public interface CircleCenterView extends BaseView {
    void circleLike(int position);

    void listSuccess(List<CircleEntity> list);

    void listError();
}
