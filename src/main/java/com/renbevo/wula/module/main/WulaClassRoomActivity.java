/*
 * Lists classroom articles in a pull-to-refresh list and opens a tapped article in
 * WebViewActivity. initTitleBar sets the title, the list and its divider, then calls initListener,
 * which wires row clicks and refresh and starts an automatic refresh. Each refresh asks the
 * presenter for the list. The list comes back through setDataList, which replaces the adapter's
 * rows, or the request ends in showToast on failure. Both paths finish the refresh animation.
 */
package com.renbevo.wula.module.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.ClassRoomEntity;
import com.renbevo.wula.module.adapter.ClassRoomAdapter;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.mvp.presenter.main.WulaClassRoomPresenter;
import com.renbevo.wula.mvp.view.main.WulaClassRoomView;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.recyclerview.RecycleViewDivider;

import java.util.List;

public class WulaClassRoomActivity extends BaseMvpActivity<WulaClassRoomView, WulaClassRoomPresenter> implements WulaClassRoomView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ClassRoomAdapter mAdapter;

    @Override
    public WulaClassRoomPresenter initPresenter() {
        return new WulaClassRoomPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wula_class_room;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("屋拉讲堂");
        mAdapter = new ClassRoomAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // 36 dp converted to pixels for this screen's density, passed to the divider along with 0.
        int diameter = DensityUtils.dip2px(this, 36);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, diameter, 0));
        recyclerview.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassRoomEntity entity = mAdapter.getData().get(position);
            Intent intent = new Intent(WulaClassRoomActivity.this, WebViewActivity.class);
            intent.putExtra("title", entity.getfTitle());
            // Content type 1 builds the URL from the article id, and type 2 uses the stored value
            // as the URL. Any other type opens WebViewActivity with a title but no "url" extra.
            if (entity.getfContentType() == 1) {
                intent.putExtra("url", WebConstants.Url.classroom(entity.getfId()));
            } else if (entity.getfContentType() == 2) {
                intent.putExtra("url", entity.getfCTypeValue());
            }
            startActivity(intent);
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh callback checks that the presenter is set before asking it for the
                // list.
                if (presenter != null) {
                    presenter.getClassRoomList();
                }
            }
        });
        // autoRefresh fires onRefresh, so the first load takes the same path as a manual pull.
        refreshlayout.autoRefresh();
    }

    @Override
    public void showToast(String msg) {
        // Calls the overridden hideProgress, so an error also stops the refresh spinner.
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        refreshlayout.finishRefresh();
    }

    @Override
    public void setDataList(List<ClassRoomEntity> entityList) {
        // replaceData swaps the whole list, so repeated refreshes never duplicate rows.
        mAdapter.replaceData(entityList);
        refreshlayout.finishRefresh(true);
    }
}
