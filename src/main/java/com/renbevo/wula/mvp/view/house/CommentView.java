/*
 * Single callback telling the screen a comment submit succeeded.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;

public interface CommentView extends BaseView{

    void submitSuccess();
}
