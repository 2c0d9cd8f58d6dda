/*
 * Single callback that sets a status from a boolean wantLook flag.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;

public interface CaiPanView extends BaseView{

    void setCaiPanStatus(boolean wantLook);
}
