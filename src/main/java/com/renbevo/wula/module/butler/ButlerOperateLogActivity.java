/*
 * Shows a read-only list of friend operation records that are passed in the launching Intent. Each
 * row puts frCrName above frCrDate in the platform's two-line list layout, and an empty-state view
 * appears when there are no rows.
 */
package com.renbevo.wula.module.butler;

import android.widget.ListView;

import butterknife.BindView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.ButlerFriendUser;
import com.renbevo.wula.utils.TitleBarBuilder;

import java.util.List;

/**
 * 操作日志：显示管家详情传入的好友操作记录（extra "history"）
 */
public class ButlerOperateLogActivity extends BaseActivity {

    @BindView(R.id.lv_operate_log)
    ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler_operate_log;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("操作日志").build();
        // The extra is cast without any type check, so the sender must store a Serializable list
        // of FriendHistory under "history".
        List<ButlerFriendUser.FriendHistory> history =
                (List<ButlerFriendUser.FriendHistory>) getIntent().getSerializableExtra("history");
        // Whenever the adapter has no rows, the ListView hides itself and shows tv_empty.
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        mListView.setAdapter(new CommonAdapter<ButlerFriendUser.FriendHistory>(this, android.R.layout.simple_list_item_2, history) {
            @Override
            public void convert(CommonViewHolder holder, ButlerFriendUser.FriendHistory item) {
                holder.setText(android.R.id.text1, item.frCrName)
                        .setText(android.R.id.text2, item.frCrDate);
            }
        });
    }
}
