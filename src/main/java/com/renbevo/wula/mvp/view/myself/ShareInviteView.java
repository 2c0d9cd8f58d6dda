/*
 * Extends BaseView with one method that receives a single InviteInfo object.
 */
package com.renbevo.wula.mvp.view.myself;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.InviteInfo;

public interface ShareInviteView extends BaseView {
    void setupView(InviteInfo inviteInfo);
}
