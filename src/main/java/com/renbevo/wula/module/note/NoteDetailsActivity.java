/*
 * Shows one note: it reads the note id and like count from the launching intent, asks the
 * presenter for the note details and a recommended list, and fills the header, text, date, image
 * grid and both lists when the presenter calls back through the view interface. A LoadSir service
 * wraps the refresh layout, so the screen shows a loading state until setupView succeeds or
 * setupError shows the empty state. Reloading from that empty state reruns both requests. Toolbar
 * taps share, relay to a circle, delete or edit the note. Sharing, relaying and editing act only
 * after noteDetail has been set by a successful load, and a delete closes the activity with the
 * note id as its result.
 */
package com.renbevo.wula.module.note;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.circle.CircleDetailsActivity;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.dialog.IndexPhotoPagerDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NoteDetails;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.MyNewsPicAdapter;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.mvp.presenter.note.NoteDetailsPresenter;
import com.renbevo.wula.mvp.view.note.NoteDetailsView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.widgets.GridViewExtend;
import com.renbevo.wula.widgets.callback.LoadEmptyCallBack;
import com.renbevo.wula.widgets.callback.LoadingCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailsActivity extends BaseMvpActivity<NoteDetailsView, NoteDetailsPresenter> implements NoteDetailsView {
    @BindView(R.id.note_detailsimg_head) ImageView mImgHead;
    @BindView(R.id.note_detailstv_name) TextView mTvName;
    @BindView(R.id.note_detailstv_date) TextView mTvDate;
    @BindView(R.id.note_detailstv_info) TextView mTvInfo;
    @BindView(R.id.note_detailstv_good) TextView mTvGood;
    @BindView(R.id.note_detailstv_delete) ImageView mImgDelete;
    @BindView(R.id.note_detailstv_modify) ImageView mImgModify;

    @BindView(R.id.note_recomm_layout) LinearLayout mRecommLayout;
    @BindView(R.id.recyclerview_note_garden) RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_fire) RecyclerView mRecyclerViewFire;
    /**
     * Adapter for the garden list attached to the note; it is created once and refilled with
     * replaceData on each load.
     */
    private NewGardenListAdapter mAdapter;

    @BindView(R.id.note_details_grid) GridViewExtend mGridView;
    @BindView(R.id.refreshlayout) SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Note id from the launching intent; it is used for reloads, deletion, the share URL and the
     * delete result.
     */
    private String noteId;
    /**
     * Like count from the intent, defaulting to 0 when absent; it is shown as given and not
     * updated from the loaded details.
     */
    private int thumbsUpNums;
    /**
     * Registered in initTitleBar, so every method that uses it relies on initTitleBar having run
     * first.
     */
    private LoadService loadService;
    /**
     * Photo pager for the grid; each setupGridView resets it to null, so a reload builds it from
     * the new image list.
     */
    private IndexPhotoPagerDialog photoDialog;
    /**
     * Null until the first setupView; share, relay and modify check it before use.
     */
    private NoteDetails noteDetail;
    /**
     * Shop id of the current user, read once in initTitleBar and put into the share path and URL.
     */
    private int shopId;

    @Override
    public NoteDetailsPresenter initPresenter() {
        return new NoteDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_details;
    }

    /**
     * Besides the title, this does all the setup: it registers the load service, reads the intent
     * extras, wires both recycler views and starts the first load, with mAdapter set before the
     * requests go out.
     */
    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("动态详情").build();
        loadService = LoadSir.getDefault().register(mSmartRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reloadData();
            }
        });
        noteId = getIntent().getStringExtra("noteId");
        thumbsUpNums = getIntent().getIntExtra("thumbsUpNums", 0);
        shopId = UserLiveData.getInstance().getShopId();
        // Concatenating with an empty string turns the int into text; passing the int itself to
        // setText would be taken as a resource id.
        mTvGood.setText("" + thumbsUpNums);

        mAdapter = new NewGardenListAdapter(this, "10", 1);
        // Nested scrolling is turned off for both lists so they do not scroll separately from
        // their parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewFire.setNestedScrollingEnabled(false);
        // No adapter yet; setupRecommList attaches a new one each time it runs.
        mRecyclerViewFire.setLayoutManager(new LinearLayoutManager(this));

        // The loading state stays until setupView calls showSuccess or setupError switches to the
        // empty state.
        loadService.showCallback(LoadingCallback.class);
        presenter.getNoteDetails(noteId);
        presenter.getRecommList();
    }

    /**
     * Sends the same pair of requests as the first load; it is called by the LoadSir reload
     * listener and after a RESULT_OK return with request code 257.
     */
    private void reloadData() {
        loadService.showCallback(LoadingCallback.class);
        presenter.getNoteDetails(noteId);
        presenter.getRecommList();
    }

    @OnClick({R.id.iv_share, R.id.iv_relay, R.id.note_detailstv_delete, R.id.note_detailstv_modify})
    public void onClick(View v) {
        // Each case handles one of the four views given click listeners in the ViewBinding class.
        switch (v.getId()) {
            case R.id.iv_share:
                // Tapping share before the details arrive does nothing.
                if (noteDetail != null) {
                    // The title uses the current user's nickname, the page path uses the loaded
                    // note's id, and the outer URL uses the intent's noteId and like count; both
                    // path and URL carry shopId.
                    new UmengOneKeyShare.UMBuilder().setShareMin(true)
                            .setTitle(UserLiveData.getInstance().getUserNickName() + "的动态")
                            .setDesc(noteDetail.text)
                            .setPath(UmengOneKeyShare.getPathStoreAction(noteDetail.id,shopId))
                            .setUrl(UmengOneKeyShare.getUrlNote(noteId,shopId,thumbsUpNums))//外链接地址
                            .setImg(noteDetail.image,UserLiveData.getInstance().getUserFaceImg()).setCallback(new UmengShareAroundProvider() {
                        @Override
                        public void onComplete(SHARE_MEDIA media, String s) {
                            // Once the share SDK reports completion, the share is recorded for the
                            // note id through the silent upload repository.
                            BackSilentUploadRepository.getInstance().shareNote(noteDetail.id);
                        }
                    }).share(this);
                }
                break;

            case R.id.iv_relay://转发到圈子
                // The null check sits inside the confirm callback, so the dialog still opens
                // before the details load, but confirming then sends nothing.
                DialogHelper.publishCircleRelayDialog(this, () -> {
                    if (noteDetail != null) {
                        presenter.handlerShareNoteToCircle(noteDetail.id);
                    }
                }).show();
                break;

            case R.id.note_detailstv_delete:
                new MaterialDialog.Builder(this)
                        .title("是否删除本条动态？")
                        .positiveText("确认")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // A progress indicator is shown before deleting; showToast hides
                                // it, and deleteSucccess closes the activity.
                                showProgress();
                                presenter.deleteNote(noteId);
                            }
                        })
                        .negativeText("取消")
                        .show();
                break;

            case R.id.note_detailstv_modify://修改
                if (noteDetail != null) {
                    // Opens NoteAddActivity with the loaded details.
                    NoteAddActivity.luncherActivity(this, noteDetail);
                }
                break;
        }
    }

    @Override
    public void setupView(NoteDetails detail) {
        loadService.showSuccess();
        this.noteDetail = detail;
        if (detail.createType == 0) {//后台录入(运营录入)
            mImgDelete.setVisibility(View.GONE);
            mImgModify.setVisibility(View.GONE);
            mImgHead.setImageResource(R.mipmap.ic_logo_round);
            mTvName.setText("示例社区");
        }

        if (detail.createType > 0) {//用户录入
            if (UserLiveData.getInstance().isUserLogin()) {
                ImageManager.load(this, UserLiveData.getInstance().getUserFaceImg()).circle().placeholder(R.drawable.def_header).into(mImgHead);
                if (!TextUtils.isEmpty(UserLiveData.getInstance().getUserNickName())) {
                    mTvName.setText(UserLiveData.getInstance().getUserNickName());
                }
            }
        }
        if (TextUtils.isEmpty(detail.date)) {
            mTvDate.setText(DateUtils.StringToString(detail.lastDate, DateUtils.DateStyle.MM_p_DD_HH_MM));
        } else {
            mTvDate.setText(DateUtils.StringToString(detail.date, DateUtils.DateStyle.MM_p_DD_HH_MM));
        }
        mTvInfo.setText(detail.text);
        // A null garden list leaves the previous entries in the adapter.
        if (detail.GardenList != null) {
            mAdapter.replaceData(detail.GardenList);
        }
        // Must run after noteDetail is assigned above, since setupGridView reads it.
        setupGridView();
    }

    //缩略图
    private void setupGridView() {
        // The column count follows the image count: 1 image gives 1 column, 2 give 2, and 0 or 3
        // or more give 3.
        List<String> lst = noteDetail.getImageList();
        if (lst.size() == 1) {
            mGridView.setNumColumns(1);
        } else if (lst.size() == 2) {
            mGridView.setNumColumns(2);
        } else {
            mGridView.setNumColumns(3);
        }
        MyNewsPicAdapter adapter = new MyNewsPicAdapter(this, lst);
        mGridView.setAdapter(adapter);
        // Dropping the old pager here makes the next tap build one from the current image list.
        photoDialog = null;
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pager is built from the image list at the first tap after each load, and then reused.
                if (photoDialog == null) {
                    photoDialog = new IndexPhotoPagerDialog(NoteDetailsActivity.this, noteDetail.getImageList());
                }
                // The tapped grid position is passed on so the pager opens at that image.
                photoDialog.showPosition(position);
            }
        });
    }

    @Override
    public void setupRecommList(ArrayList<GardenList> datas) {
        mRecommLayout.setVisibility(View.VISIBLE);
        NewGardenListAdapter adapter = new NewGardenListAdapter(this, "10", 1);
        mRecyclerViewFire.setAdapter(adapter);
        adapter.replaceData(datas);
    }

    @Override
    public void setupError(String msg) {
        ToastUtils.showShortToast(msg);
        loadService.showCallback(LoadEmptyCallBack.class);
    }

    @Override
    public void showSuccessToCircle(int id) {
        DialogHelper.publishSuccessDialog(this, "圈子动态转发成功!", null, () -> {
            Intent intent = new Intent(NoteDetailsActivity.this, CircleDetailsActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }).show();
    }

    @Override
    public void deleteSucccess() {
        Intent intent = new Intent();
        intent.putExtra("noteId", noteId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showToast(String msg) {
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 257) {
            reloadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity.
        UMShareAPI.get(this).release();
    }

}
