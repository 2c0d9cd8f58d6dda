/*
 * Lists the current user's own circle posts page by page; the presenter fetches each page and
 * calls back listSuccess, listError or circleLike on this view. pageNum is shared by the initial
 * load, pull-to-refresh and load-more. Refresh resets it to zero and clears the adapter, and
 * listSuccess advances it only after a full page. Adapter callbacks open image previews, details,
 * house pages or the share dialog, and like taps go to the presenter. Publish, search and details
 * all return through onActivityResult, which either triggers a refresh or removes one post.
 */
package com.renbevo.wula.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.circle.presenter.CircleCenterPresenter;
import com.renbevo.wula.circle.view.CircleCenterView;
import com.renbevo.wula.dialog.CircleEditDialog;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.dialog.IndexPhotoPagerDialog;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.CircleAdapter;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class CircleCenterActivity extends BaseMvpActivity<CircleCenterView, CircleCenterPresenter> implements CircleCenterView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private CircleAdapter mCircleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_center;
    }

    /**
     * Index of the next page to request; it starts at 0, is reset to 0 by refresh, and is advanced
     * only in listSuccess.
     */
    private int pageNum;
    /**
     * Both dialogs are created lazily on first use and then reused for every later preview or
     * share.
     */
    private IndexPhotoPagerDialog mPhotoDialog;
    private CircleEditDialog shareDialog;

    @Override
    public CircleCenterPresenter initPresenter() {
        return new CircleCenterPresenter();
    }

    @Override
    protected void initTitleBar() {
        initToolbar(toolbar);
        toolbarTitle.setText("我的发布");
        toolbar.inflateMenu(R.menu.menu_circle_search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.menu_search){
                    Intent intent = new Intent(CircleCenterActivity.this, CircleSearchActivity.class);
                    intent.putExtra("self", true);//本人搜索
                    // NO_HISTORY drops the search screen from the back stack once the user leaves
                    // it, so returning here never lands back on search.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivityForResult(intent, 257);//沿用发布刷新列表
                    return true;
                }
                return false;
            }
        });

        // The adapter must exist before initListener attaches callbacks to it, and both must
        // precede the first load so listSuccess has an adapter to fill.
        initAdapter();
        initListener();

        // First page request, made with pageNum still at its default of 0.
        presenter.handlerCircleList(pageNum);
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCircleAdapter = new CircleAdapter(this);
        recyclerview.setAdapter(mCircleAdapter);
    }

    private void initListener() {
        mCircleAdapter.setListener(new CircleAdapter.OnCircleListener() {
            @Override
            public void onImageClick(CircleEntity entity, int position, List<String> images, int index) {
                showImageAdapter(images, index);
            }

            @Override
            public void onItemClick(CircleEntity circleEntity, int position) {
                Intent intent = new Intent(getBaseContext(), CircleDetailsActivity.class);
                intent.putExtra("id", circleEntity.getCiID());
                // Request code 258 lets onActivityResult tell a returning details screen apart
                // from publish and search, which both use 257.
                startActivityForResult(intent, 258);
            }

            @Override
            public void onItemShare(CircleEntity circleEntity, int position) {
                //判断用户授权
                if(UserLiveData.getInstance().isUserAuth()){
                    showShareDialog(circleEntity.getCiID());
                }else{
                    DialogHelper.publishAuthDialog(CircleCenterActivity.this, null, new Action0() {
                        @Override
                        public void call() {
                            Intent intent = new Intent(CircleCenterActivity.this, AuthActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Unlike the publish button path, confirming here also finishes this
                            // screen, so it is not left beneath AuthActivity.
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onItemLike(CircleEntity entity, int position) {
                // The row position travels with the request, and circleLike later receives a
                // position to update.
                presenter.handlerCircleLike(entity.getCiID() ,position);
            }
            @Override
            public void onGardenClick(String gid) {
                Intent loupanintent = new Intent(getBaseContext(), HouseDetailsActivity.class);
                loupanintent.putExtra("gid", gid);
                loupanintent.putExtra("from", "9");
                startActivity(loupanintent);
            }
        });

        //控制下拉刷新
        refreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for whatever page pageNum now holds; it is enabled only after a
                // full page has advanced the counter.
                presenter.handlerCircleList(pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 0 and empties the adapter first, so the reloaded
                // first page replaces the old rows instead of being appended to them.
                pageNum = 0;
                mCircleAdapter.clearData();
                presenter.handlerCircleList(pageNum);
            }
        });
    }

    @OnClick(R.id.btn_publish)
    public void onlicked() {
        if(UserLiveData.getInstance().isUserAuth()){
            Intent intent = new Intent(CircleCenterActivity.this, CirclePublishActivity.class);
            // Request code 257 makes a successful publish trigger autoRefresh in onActivityResult.
            startActivityForResult(intent, 257);
        }else{
            DialogHelper.publishAuthDialog(CircleCenterActivity.this, null, new Action0() {
                @Override
                public void call() {
                    Intent intent = new Intent(CircleCenterActivity.this, AuthActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Creates the preview dialog once, then on each call shows it with the clicked post's image
     * list, starting at the tapped index.
     */
    private void showImageAdapter(List<String> images, int position){
        if(mPhotoDialog == null){
            mPhotoDialog = new IndexPhotoPagerDialog(this);
        }
        mPhotoDialog.showPositionWithUpdate(images, position);
    }

    @Override
    public void listSuccess(List<CircleEntity> resultlist) {
        // Pages are appended, so every full reload has to clear the adapter beforehand, as
        // onRefresh does.
        mCircleAdapter.addData(resultlist);
        // The check is on the adapter's total rather than on this page, so an empty later page
        // after earlier rows keeps the list visible.
        if (mCircleAdapter.getData().isEmpty()) {
            refreshlayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.VISIBLE);
            // Load-more stays enabled, and pageNum advances, only while the page just returned held
            // at least 10 items.
            if (resultlist.size() < 10) {
                refreshlayout.setEnableLoadmore(false);
            } else {
                refreshlayout.setEnableLoadmore(true);
                // For example, a first page of 10 rows moves pageNum from 0 to 1 and keeps
                // load-more on; a following page of 4 rows turns it off and leaves pageNum at 1.
                pageNum++;
            }
        }
        // listError is reused here to stop whichever refresh or load-more indicator started this
        // request.
        listError();
    }

    @Override
    public void listError() {
        // Both indicators are finished because this view does not track whether a refresh or a
        // load-more started the request.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadmore();
    }

    @Override
    public void circleLike(int position) {
        // The bound check skips the update if the list has shrunk since the like was sent, for
        // example after a refresh cleared it.
        if (position < mCircleAdapter.getData().size()) {
            CircleEntity entity = mCircleAdapter.getItem(position);
            // Flips ciIsThumbsUp between 1 and 0 based on the current state, then reads the new
            // state back to pick the toast text.
            if (entity.isCircleLike()){
                entity.setCiIsThumbsUp(0);
            } else {
                entity.setCiIsThumbsUp(1);
            }
            if(entity.isCircleLike()){
                ToastUtils.showShortToast("点赞成功");
            }else{
                ToastUtils.showShortToast("取消点赞");
            }
            // Redraws only the changed row rather than the whole list.
            mCircleAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 257 covers both publish and search; autoRefresh runs the onRefresh listener above,
        // which resets pageNum and reloads from page 0.
        if(requestCode == 257 && resultCode == Activity.RESULT_OK){
            refreshlayout.autoRefresh();
        }else if(requestCode == 258 && resultCode == Activity.RESULT_OK){
            // A details result without data falls back to a full refresh; with data, it names a
            // post to drop from the list.
            if(data == null){
                refreshlayout.autoRefresh();
            }else{
                if(null != mCircleAdapter){
                    // A missing extra reads as 0, which then matches only a post whose id is 0.
                    int circleId = data.getIntExtra("circleId", 0);
                    // Only the first post with a matching id is removed, and the method returns
                    // right after; no match leaves the list unchanged.
                    for(int i = 0; i < mCircleAdapter.getData().size(); i++){
                        if(mCircleAdapter.getItem(i) != null && mCircleAdapter.getItem(i).getCiID() == circleId){
                            mCircleAdapter.remove(i);
                            return;
                        }
                    }

                }
            }

        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    private void showShareDialog(final int circleId) {
        if (shareDialog == null) {
            shareDialog = new CircleEditDialog(this);
        }

        // The listener is replaced on every call because the dialog is reused, so the closure
        // sends the current circleId instead of the one from the first share.
        shareDialog.setActionListener(new Action1<String>() {
            @Override
            public void call(String msg) {
                shareDialog.dismiss();
                presenter.handlerShared(circleId, msg);
            }
        });
        shareDialog.show(2);
    }
}
