/*
 * Adds no methods, so it exposes only what BaseView declares.
 */
package com.renbevo.wula.mvp.view.main;

import com.renbevo.wula.base.BaseView;

public interface CustomMadeHouseView extends BaseView {
}
