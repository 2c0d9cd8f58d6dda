/*
 * Extends BaseView with success and error pairs: one success passes a single Banner, the other an
 * ArrayList of them.
 */
package com.renbevo.wula.mvp.view.loading;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.Banner;

import java.util.ArrayList;

public interface LoadingView extends BaseView {

    void loadingSuccess(Banner loading);

    void loadingError();

    void guideSuccess(ArrayList<Banner> guide);

    void guideError();

}
