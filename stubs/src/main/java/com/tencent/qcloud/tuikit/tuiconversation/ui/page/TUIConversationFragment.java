// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tuikit, tuiconversation), which is not served and has no IM server here.
// With no IM server there are no conversations: the list shows its empty text.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TUIConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        return empty;
    }
}
