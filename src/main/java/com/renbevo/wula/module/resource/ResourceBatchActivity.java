/*
 * Lists the gardens for the classification id passed as "avValue" and lets the user reclassify a
 * selection in bulk or delete single entries. initTitleBar reads avValue and then calls initView.
 * initView wires the adapter and the refresh layout and issues the attribute request and the first
 * page request. The 分类 button opens the presenter's classify dialog, which returns through
 * updateResouse; deletion goes through a confirm dialog and then deleteSuccess. The delete and
 * classify paths show the progress dialog, and the matching callback or showToast hides it.
 */
package com.renbevo.wula.module.resource;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.module.adapter.GardenAdapter;
import com.renbevo.wula.module.adapter.GardenItemClickAdapter;
import com.renbevo.wula.mvp.presenter.resource.ResourceBatchPresenter;
import com.renbevo.wula.mvp.view.resource.ResourceBatchView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

public class ResourceBatchActivity extends BaseMvpActivity<ResourceBatchView, ResourceBatchPresenter> implements ResourceBatchView {

    /**
     * Zero-based page index, reset on refresh and incremented before each load-more request.
     */
    int curPage = 0;
    /**
     * Classification id from the intent; it filters the list request and is passed as classId on
     * delete.
     */
    String avValue;

    private GardenAdapter mAdapter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Override
    public ResourceBatchPresenter initPresenter() {
        return new ResourceBatchPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("批量管理")
                .setRightTxtAndListener("分类", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Classification needs at least one selected row; without one, only a
                        // toast is shown.
                        if (mAdapter.getSelectList().isEmpty()) {
                            ToastUtils.showShortToast("未选择楼盘");
                            return;
                        }
                        presenter.showClassDialog(ResourceBatchActivity.this);
                    }
                })
                .build();
        // avValue is read before initView because initView issues the first list request with it.
        avValue = getIntent().getStringExtra("avValue");
        initView();
    }

    private void toRefresh() {
        // Unlike onRefresh, this reload also shows the progress dialog; setupHouseList or
        // showToast hides it.
        showProgress();
        curPage = 0;
        if (mAdapter != null) {
            // Clearing first matters because results are appended, not replaced.
            mAdapter.clearNotify();
        }
        presenter.getHouseList(curPage, avValue);
    }

    private void initView() {
        mAdapter = new GardenAdapter(ResourceBatchActivity.this);
        mAdapter.setClickListener(new GardenItemClickAdapter() {
            @Override
            public void onDelete(String id, int position) {
                super.onDelete(id, position);
                // Progress is shown before the dialog opens; the negative and cancel callbacks
                // hide it again when the user backs out.
                showProgress();
                showMaterialDialog(position, id, avValue);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                curPage++;
                presenter.getHouseList(curPage, avValue);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 0;
                if (mAdapter != null) {
                    mAdapter.clearNotify();
                }
                presenter.getHouseList(curPage, avValue);
            }
        });
        // The attribute list and page 0 are requested together at start-up.
        presenter.getAttribute();
        presenter.getHouseList(curPage, avValue);
    }

    private void showMaterialDialog(int position, String id, String classId) {
        new MaterialDialog.Builder(this)
                .title("确认删除楼盘")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showProgress();
                        // position is passed through the presenter so deleteSuccess can remove
                        // that row.
                        presenter.deleteHouse(position, id, classId);
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        hideProgress();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        hideProgress();
                    }
                })
                .show();
    }

    @Override
    public void showToast(String str) {
        // Also serves as the error path: it closes the progress dialog and ends both refresh
        // animations, so a failure reported here leaves no spinner running.
        hideProgress();
        ToastUtils.showShortToast(str);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setupHouseList(ArrayList<GardenList> list) {
        hideProgress();
        // Appends rows; a refresh relies on clearNotify having emptied the adapter first.
        mAdapter.addSingleSwipeData(list);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void updateResouse(ArrayList<String> array) {
        showProgress();
        // array holds the classification ids chosen in the dialog; they are sent with the
        // adapter's selected rows.
        presenter.updateSource(mAdapter.getSelectList(), array);
    }

    @Override
    public void updateSuccess(ArrayList<String> array) {
        hideProgress();
        showToast("分类成功!");
        // The list reloads from page 0 so rows show their new classification; RESULT_OK is
        // reported only when the screen was opened with a classification id.
        toRefresh();
        if (!TextUtils.isEmpty(avValue)) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void deleteSuccess(int position, String id, String classId) {
        hideProgress();
        // Only the deleted row is removed locally, with no reload; RESULT_OK is set on every
        // successful delete.
        mAdapter.removeByPosition(position);
        setResult(RESULT_OK);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_batch;
    }
}
