/*
 * Lets the user pick one butler. On start it shows progress, fetches the friend list through
 * CustomerRepository, tags each friend as the simple item type and fills the adapter. Tapping a
 * row returns that Friend under "result" with RESULT_OK and finishes. An empty list or a failed
 * request only shows a toast, so leaving by back press returns the default canceled result.
 */
package com.renbevo.wula.module.butler;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.entity.FriendRes;
import com.renbevo.wula.module.adapter.ButlerListAdapter;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 选择管家：列出已添加的管家，点击后以extra "result"（Friend）返回RESULT_OK
 */
public class ButlerSelectActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ButlerListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler_select;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("选择管家").build();
        mAdapter = new ButlerListAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cast holds because the adapter is only ever filled from res.friend in
                // handlerData.
                intent.putExtra("result", (Friend) mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        handlerData();
    }

    private void handlerData() {
        showProgress();
        // Both callbacks below hide the progress shown on the line above, so the spinner never
        // stays up after a response or an error.
        addSubscription(CustomerRepository.getInstance().getFriends(null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject rlt) {
                        hideProgress();
                        FriendRes res = GsonConvert.fromJson(rlt.toString(), FriendRes.class);
                        // A null response, a null list and an empty list all lead to the same
                        // toast and leave the adapter unchanged.
                        if (res == null || res.friend == null || res.friend.isEmpty()) {
                            ToastUtils.showShortToast("暂无管家，请先添加管家");
                            return;
                        }
                        // The adapter chooses the row type from itemType, so every friend is set
                        // to ITEM_SIMPLE before it is handed over.
                        for (Friend friend : res.friend) {
                            friend.itemType = ButlerListAdapter.ITEM_SIMPLE;
                        }
                        // Replaces the whole adapter list rather than appending, so reloading
                        // never duplicates rows.
                        mAdapter.replaceData(res.friend);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }
}
