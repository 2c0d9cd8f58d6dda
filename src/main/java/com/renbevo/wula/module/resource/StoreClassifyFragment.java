/*
 * Lists gardens for a single classify id with paging, loading them through ClassifyViewModel's
 * LiveData. refreshGardenListByClassify stores the id and starts an auto refresh, whose callback
 * clears the list and requests page 0; load-more asks for the next page. The garden list observer
 * appends each page and closes the refresh indicators, while the exception observer shows the
 * message and rolls back a failed load-more. Deletion asks for confirmation, then calls the view
 * model directly and removes the row on success.
 */
package com.renbevo.wula.module.resource;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseLazyFragment;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.ClassifyViewModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class StoreClassifyFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private int curPage = 0;
    private boolean loadingMore = false;
    private NewGardenListAdapter mAdapter;
    private ClassifyViewModel mClassifyViewModel;
    /**
     * Classify id used for listing and deleting; it is 0 until refreshGardenListByClassify sets
     * it.
     */
    private int classifyId = 0;

    @Override
    protected void initView(View view) {
        mAdapter = new NewGardenListAdapter(getActivity(), "2", 4);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(recyclerview);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.right) {
                    showMaterialDialog(position, mAdapter.getData().get(position).getGardenId());
                } else if (view.getId() == R.id.menu_user_finish) {
                    Intent intent = new Intent(getContext(), HouseDetailsActivity.class);
                    intent.putExtra("gid", mAdapter.getItem(position).getGardenId());
                    intent.putExtra("from", "2");
                    startActivity(intent);
                }
            }
        });
        refreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 0;
                loadingMore = false;
                // The list is emptied before page 0 is requested because the data observer appends
                // with addData.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mClassifyViewModel.handlerClassifyGardenList(curPage, classifyId);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request; the exception observer steps it back if
                // this request fails.
                curPage++;
                loadingMore = true;
                mClassifyViewModel.handlerClassifyGardenList(curPage, classifyId);
            }
        });
        // Creates mClassifyViewModel, which the refresh callbacks set above depend on, so they
        // must not fire before initView finishes.
        toObserve();
    }

    private void toObserve() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, and observing with
        // the fragment as owner ends delivery once it is destroyed.
        mClassifyViewModel = ViewModelProviders.of(this).get(ClassifyViewModel.class);
        mClassifyViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tip) {
                ToastUtils.showShortToast(tip);
                // Only a load-more failure is rolled back: page 3 failing returns curPage to 2, so
                // the next load-more asks for 3 again, while a failed refresh keeps page 0.
                if (loadingMore) {
                    curPage--;
                    loadingMore = false;
                }
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
            }
        });
        mClassifyViewModel.getGardenListData().observe(this, new Observer<ArrayList<GardenList>>() {
            @Override
            public void onChanged(ArrayList<GardenList> gardenList) {
                loadingMore = false;
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                mAdapter.addData(gardenList);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    private void showMaterialDialog(int position, String gardenId) {
        new MaterialDialog.Builder(getActivity())
                .title("确认删除楼盘")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        handlerDeleteGardenByClassify(position, gardenId);
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * Needs the view to be bound, since autoRefresh on refreshlayout is what fires onRefresh and
     * the page 0 request.
     */
    public void refreshGardenListByClassify(int classId) {
        classifyId = classId;
        refreshlayout.autoRefresh();
    }

    private void handlerDeleteGardenByClassify(int position, String gardenId) {
        showProgress();
        // The row index captured when the dialog opened is removed only after the request
        // succeeds; on error the list is left unchanged.
        mClassifyViewModel.handlerDeleteGardenByClassify(classifyId, gardenId, new RxSubscriber() {
            @Override
            protected void _onNext(JSONObject jsonObject) {
                ToastUtils.showShortToast("删除成功!");
                mAdapter.remove(position);
                hideProgress();
            }

            @Override
            protected void _onError(String message, int code) {
                hideProgress();
                ToastUtils.showShortToast(message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_classify;
    }
}
