/*
 * Declares no methods of its own and only marks a screen as a BaseView.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;

public interface GardenResourceDetailView extends BaseView {

}
