/*
 * Callbacks that report a like at a result position and the outcome of a circle search to the
 * search screen.
 */
package com.renbevo.wula.circle.view;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CircleEntity;

import java.util.List;

public interface CircleSearchView extends BaseView {
    void circleLike(int position);

    void searchListSuccess(List<CircleEntity> list);

    void searchError();
}
