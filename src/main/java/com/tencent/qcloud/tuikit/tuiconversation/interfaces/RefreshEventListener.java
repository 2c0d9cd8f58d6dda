/*
 * Callback through which a fresh list of conversations is handed over for redrawing a fragment's
 * UI.
 */
package com.tencent.qcloud.tuikit.tuiconversation.interfaces;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public interface RefreshEventListener {
    void refreshFragmentUI(List<ConversationInfo> msgDataSource);
}
