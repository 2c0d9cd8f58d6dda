/*
 * Lists the user's secretary messages with pull-to-refresh and load-more paging, and lets a row be
 * opened or deleted. The presenter fetches pages by index and replies through setupList, which
 * appends, so every path that reloads page 0 clears the adapter first. Deletion replies through
 * delMessageSuccess with the row position. Errors come through showToast, which, like setupList,
 * also stops the refresh and load-more indicators. Loading starts only when a user is logged in.
 */
package com.renbevo.wula.module.msg;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.entity.MsgList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.WulaSecretaryAdapter;
import com.renbevo.wula.mvp.presenter.msg.WulaSecretaryPresenter;
import com.renbevo.wula.mvp.view.msg.SecretaryMessageView;

import java.util.ArrayList;

public class SecretaryMessageFragment extends BaseMvpFragment<SecretaryMessageView, WulaSecretaryPresenter> implements SecretaryMessageView {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    WulaSecretaryAdapter mAdapter;
    /**
     * Page index of the last request; reset to 0 by refresh, by setMsgReader and by a short list
     * on load-more.
     */
    private int curPage = 0;

    @Override
    public WulaSecretaryPresenter initPresenter() {
        return new WulaSecretaryPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_secretary_message;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new WulaSecretaryAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MsgList msg = mAdapter.getItem(position);
                if (msg != null) {
                    // The delete button (right) and the row body (content) are told apart by the
                    // clicked child's id; clicks on other children do nothing.
                    if (view.getId() == R.id.right) {
                        showProgress();
                        // The position goes with the request so delMessageSuccess can remove the
                        // same row.
                        presenter.delMessage(position, mAdapter.getItem(position).MsgId);
                    } else if (view.getId() == R.id.content) {
                        Intent intent = new Intent(getActivity(), WulaSecretaryDetailActivity.class);
                        intent.putExtra("msgId", msg.MsgId);
                        startActivity(intent);
                        // Marks the row read locally and redraws only that row, so the list
                        // updates without a reload.
                        msg.MsgIsRead = 1;
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorLine)));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Fewer than 9 rows is taken to mean the first page was not full, so load-more
                // restarts from page 0 instead of asking for the next page. With 5 rows the list
                // is cleared and page 0 reloaded; with 20 rows and curPage 1, page 2 is requested.
                if (mAdapter.getItemCount() < 9) {
                    curPage = 0;
                    if (mAdapter != null) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    curPage++;
                }
                presenter.getMessageList(curPage, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 0;
                if (mAdapter != null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                presenter.getMessageList(curPage, null);
            }
        });
        // Without a login, pure scroll mode turns off refresh and load-more and no request is
        // made, so the list stays empty.
        if (UserLiveData.getInstance().isUserLogin()) {
            mRefreshLayout.setEnablePureScrollMode(false);
            presenter.getMessageList(curPage, null);
        } else {
            mRefreshLayout.setEnablePureScrollMode(true);
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages skip the toast but still hide progress and stop whichever indicator is
        // active.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        hideProgress();
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Clears the list and reloads page 0 with "1" as the second argument. curPage is reset to 0
     * here.
     */
    public void setMsgReader() {
        showProgress();
        curPage = 0;
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        presenter.getMessageList(0, "1");
    }

    @Override
    public void setupList(ArrayList<MsgList> msgs) {
        // Appends rather than replaces, so the adapter must already be cleared before a page-0
        // request.
        if (mAdapter != null) mAdapter.addData(msgs);
        hideProgress();
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void delMessageSuccess(int position, int msgId) {
        hideProgress();
        showToast("删除成功!");
        // The bounds check skips removal when the list has shrunk since the request, for example
        // after a refresh cleared it.
        if (mAdapter.getItemCount() > position) {
            mAdapter.remove(position);
        }
    }
}
