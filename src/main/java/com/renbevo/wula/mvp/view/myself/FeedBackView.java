/*
 * Extends BaseView with one argument-free method and nothing else.
 */
package com.renbevo.wula.mvp.view.myself;

import com.renbevo.wula.base.BaseView;

public interface FeedBackView extends BaseView {
    void uploadSuccess();
}
