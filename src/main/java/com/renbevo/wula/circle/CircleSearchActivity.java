/*
 * Searches circle posts by keyword and shows them in a paged list with like, share, image-preview
 * and detail actions. A keyboard search resets the page counter and the list. handlerData then
 * calls handlerCircleSearchSelf or handlerCircleSearchAll on the presenter, chosen by the
 * EXTRA_SELF launch flag. The presenter answers through the CircleSearchView callbacks, which
 * append results and then go through finishRerresh. finishRerresh moves pageNum forward and
 * switches between the list and the empty view. Load-more repeats handlerData with the advanced
 * pageNum, and a detail screen that returns OK with a circle id has that post removed from the
 * list.
 */
package com.renbevo.wula.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.circle.presenter.CircleSearchPresenter;
import com.renbevo.wula.circle.view.CircleSearchView;
import com.renbevo.wula.dialog.CircleEditDialog;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.dialog.IndexPhotoPagerDialog;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.CircleAdapter;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class CircleSearchActivity extends BaseMvpActivity<CircleSearchView, CircleSearchPresenter>
        implements CircleSearchView {
    /**
     * Boolean intent extra key. When true, searches go to handlerCircleSearchSelf instead of
     * handlerCircleSearchAll, and a missing extra counts as false.
     */
    public static final String EXTRA_SELF = "self";
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Zero-based page index for the next request. It is reset to 0 on each new search and advanced
     * only in finishRerresh when the list is non-empty.
     */
    private int pageNum;
    /**
     * Keyword of the current search, reused by load-more so that later pages match the first one.
     */
    private String searchKey;
    /**
     * Created on the first share and reused afterwards; its action listener is replaced on every
     * show.
     */
    private CircleEditDialog shareDialog;
    private CircleAdapter mCircleAdapter;
    private boolean isSelfSearch;
    private IndexPhotoPagerDialog mPhotoDialog;

    @Override
    public CircleSearchPresenter initPresenter() {
        return new CircleSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_search;
    }

    @Override
    protected void initParams() {
        isSelfSearch = getIntent().getBooleanExtra(EXTRA_SELF, false);
    }

    @Override
    protected void initTitleBar() {
        // initAdapter must run first, because initListener registers its callbacks on
        // mCircleAdapter.
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        mCircleAdapter = new CircleAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerview.setAdapter(mCircleAdapter);
        // Load-more stays off until a non-empty keyword is searched, so pulling up on an empty
        // screen sends no request.
        mRefreshLayout.setEnableLoadmore(false);
    }


    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击键盘右下角搜索键时
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts over at page 0 with an emptied list, so results for the
                    // previous keyword are not mixed in.
                    searchKey = etSearch.getText().toString();
                    pageNum = 0;
                    mCircleAdapter.getData().clear();
                    mCircleAdapter.notifyDataSetChanged();
                    // An empty keyword sends no request and keeps load-more off; the list simply
                    // stays cleared.
                    if (!TextUtils.isEmpty(searchKey)) {
                        mRefreshLayout.setEnableLoadmore(true);
                        handlerData();
                    } else {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    KeyboardUtils.hideSoftInput(etSearch);
                    return true;
                }
                return false;
            }
        });

        mCircleAdapter.setListener(new CircleAdapter.OnCircleListener() {
            @Override
            public void onImageClick(CircleEntity entity, int position, List<String> pics, int index) {
                showImageAdapter(pics, index);
            }

            @Override
            public void onItemClick(CircleEntity entity, int position) {
                Intent intent = new Intent(getBaseContext(), CircleDetailsActivity.class);
                intent.putExtra("id", entity.getCiID());
                // Request code 0x0102 ties the detail screen's result to the removal logic in
                // onActivityResult.
                startActivityForResult(intent, 0x0102);
            }

            @Override
            public void onItemShare(CircleEntity entity, int position) {
                if (UserLiveData.getInstance().isUserAuth()) {
                    showShareDialog(entity.getCiID());
                } else {
                    // Users who are not authenticated get a prompt instead. Confirming it opens
                    // AuthActivity with CLEAR_TOP and closes this screen.
                    DialogHelper.publishAuthDialog(CircleSearchActivity.this, null, new Action0() {
                        @Override
                        public void call() {
                            Intent mIntent = new Intent(CircleSearchActivity.this, AuthActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onItemLike(CircleEntity entity, int position) {
                // The position is passed along so the presenter's circleLike callback updates the
                // same row.
                presenter.handlerCircleLike(entity.getCiID(), position);
            }

            @Override
            public void onGardenClick(String gardenId) {
                Intent intent = new Intent(getBaseContext(), HouseDetailsActivity.class);
                intent.putExtra("gid", gardenId);
                intent.putExtra("from", "9");
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the pageNum that the last successful response already advanced.
                handlerData();
            }
        });
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen opened in onItemClick are handled. The circle id
        // defaults to 0 when the extra is missing. Only the first matching row is removed, and the
        // method returns right away so no index shifts under the loop.
        if (requestCode == 0x0102 && resultCode == RESULT_OK) {
            if (mCircleAdapter != null && data != null) {
                int cid = data.getIntExtra("circleId", 0);
                for (int i = 0; i < mCircleAdapter.getData().size(); i++) {
                    CircleEntity current = mCircleAdapter.getItem(i);
                    if (current != null && current.getCiID() == cid) {
                        mCircleAdapter.remove(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Both presenter calls take the same keyword and page; only the target differs by
     * isSelfSearch.
     */
    private void handlerData() {
        if (isSelfSearch) {
            presenter.handlerCircleSearchSelf(searchKey, pageNum);
        } else {
            presenter.handlerCircleSearchAll(searchKey, pageNum);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }


    /**
     * 显示图片大图
     */
    private void showImageAdapter(List<String> pics, int index) {
        if (mPhotoDialog == null) {
            mPhotoDialog = new IndexPhotoPagerDialog(this);
        }
        // The dialog is built once and re-shown with the new picture list and start index.
        mPhotoDialog.showPositionWithUpdate(pics, index);
    }

    /**
     * 分享dialog
     */
    private void showShareDialog(final int cid) {
        if (shareDialog == null) {
            shareDialog = new CircleEditDialog(this);
        }
        // The listener is set on every call so the captured cid is the post being shared now, not
        // the one from the dialog's first use.
        shareDialog.setActionListener(new Action1<String>() {
            @Override
            public void call(String content) {
                shareDialog.dismiss();
                presenter.handlerShared(cid, content);
            }
        });
        shareDialog.show(2);
    }

    @Override
    public void searchListSuccess(List<CircleEntity> entities) {
        // Appends rather than replaces, because the list was already cleared when the new search
        // began.
        mCircleAdapter.addData(entities);
        finishRerresh();
    }

    @Override
    public void searchError() {
        // Errors also go through finishRerresh, so the loading indicator stops and the empty view
        // is updated. pageNum is stepped back first so the failed page is requested again.
        if (!mCircleAdapter.getData().isEmpty()) {
            pageNum--;
        }
        finishRerresh();
    }

    @Override
    public void circleLike(int position) {
        // Ignores positions past the end of the list, for example when a new search cleared the
        // list while the like request was pending.
        if (position < mCircleAdapter.getData().size()) {
            CircleEntity item = mCircleAdapter.getItem(position);
            // Flips the local thumbs-up flag between 1 and 0 based on the current isCircleLike
            // state, then picks the toast from the new state and redraws only that row.
            if (item.isCircleLike()) {
                item.setCiIsThumbsUp(0);
            } else {
                item.setCiIsThumbsUp(1);
            }

            if (item.isCircleLike()) {
                ToastUtils.showShortToast("点赞成功");
            } else {
                ToastUtils.showShortToast("取消点赞");
            }
            mCircleAdapter.notifyItemChanged(position);
        }
    }


    /**
     * Runs after every response, success or failure, so both the load-more and the refresh
     * indicators stop either way.
     */
    private void finishRerresh() {
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        // An empty list shows the empty view. Otherwise pageNum advances once per successful response. For
        // example, a first response with results moves pageNum from 0 to 1, so the next load asks
        // for page 1.
        if (mCircleAdapter.getData().isEmpty()) {
            mRefreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            pageNum++;
        }
    }


}
