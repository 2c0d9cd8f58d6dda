/*
 * Shows one circle post in full and lets the user comment, reply, forward, like, delete, report
 * and share it. initTitleBar reads the post id from the intent, wraps the scroll content in a
 * load-state view that shows loading, builds the comment list, image grid and garden strip, and
 * then asks the presenter for the details. The presenter answers through the view callbacks, which
 * fill the views and cache the post in mCircleDetailEntity; the click handlers read that cache and
 * do nothing until it is set. Like and delete results are broadcast so other screens can update,
 * and a delete also closes this screen.
 */
package com.renbevo.wula.circle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.circle.presenter.CircleDetailsPresenter;
import com.renbevo.wula.circle.view.CircleDetailsView;
import com.renbevo.wula.dialog.CircleEditDialog;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.dialog.IndexPhotoPagerDialog;
import com.renbevo.wula.entity.CircleCommentEntity;
import com.renbevo.wula.entity.CircleDetailEntity;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.CircleCommentAdapter;
import com.renbevo.wula.module.adapter.CircleGardenAdapter;
import com.renbevo.wula.module.adapter.CircleImageAdapter;
import com.renbevo.wula.module.adapter.OnCircleSimpleListener;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.other.TipOffActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.widgets.callback.LoadEmptyCallBack;
import com.renbevo.wula.widgets.callback.LoadingCallback;
import com.renbevo.wula.widgets.recyclerview.GridSpacingItemDecoration;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Acts as both screen and MVP view: user actions go to the presenter, and the presenter calls back
 * into the CircleDetailsView methods below.
 */
public class CircleDetailsActivity extends BaseMvpActivity<CircleDetailsView, CircleDetailsPresenter> implements CircleDetailsView {

    /**
     * Intent key for the post id; a missing extra gives 0, which is still sent to the presenter.
     */
    public static final String EXTRA_ID = "id";
    /**
     * Set once in initTitleBar. Every presenter call and each reload use this id, while sharing
     * and reporting use the id on the loaded entity.
     */
    private int circleId;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userCompany)
    TextView tvUserCompany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_image)
    RecyclerView recyclerviewImage;
    @BindView(R.id.recyclerview_garden)
    RecyclerView recyclerViewGarden;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.et_comment)
    TextView etComment;
    @BindView(R.id.scroll_content)
    NestedScrollView scrollContent;


    private CircleCommentAdapter mCommentAdapter;
    /**
     * Built lazily by showDeleteDialog and reused for every later long press.
     */
    private TextView mPopupText;
    private PopupWindow mNormalPopup;
    /**
     * Null until circleDetailsSuccess runs, so share, delete/report and like handling check it
     * first.
     */
    private CircleDetailEntity mCircleDetailEntity;
    /**
     * One edit dialog shared by comment, reply and forward; its listener is replaced on every
     * show.
     */
    private CircleEditDialog shareDialog;
    private CircleImageAdapter imageAdapter;
    /**
     * Width of one image cell, computed in initAdapter from the display width.
     */
    private int mImageWidth;
    private int mImageSpace;
    /**
     * Created on the first image tap with that tap's image list, then reused.
     */
    private IndexPhotoPagerDialog mPhotoPagerDialog;
    private CircleGardenAdapter circleGardenAdapter;
    /**
     * Wraps scrollContent and switches it between loading, empty and content states.
     */
    private LoadService loadService;

    @Override
    public CircleDetailsPresenter initPresenter() {
        return new CircleDetailsPresenter();
    }

    /**
     * Does far more than set the title. It reads the id, wires the menu, then runs initLoader,
     * initAdapter and initListener before the first request. initListener must follow initAdapter
     * because it attaches to mCommentAdapter.
     */
    @Override
    protected void initTitleBar() {
        // Read here and not in a field initializer because the intent is only available once the
        // activity exists.
        circleId = getIntent().getIntExtra(EXTRA_ID, 0);
        toolbar.inflateMenu(R.menu.menu_circle_detail);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_circle_share) {
                    // Before the details load, the click is not consumed and false is returned.
                    if (mCircleDetailEntity != null) {
                        String icon = mCircleDetailEntity.getCiUaImgFace();
                        // The share image is the first post image when there is one, otherwise the
                        // author's avatar.
                        if (mCircleDetailEntity.getImgArr() != null && !mCircleDetailEntity.getImgArr().isEmpty()) {
                            icon = mCircleDetailEntity.getImgArr().get(0);
                        }

                        // Both the web url and the mini-program path are built from the post id
                        // and the current user's shop id.
                        new UmengOneKeyShare.UMBuilder().setShareMin(true)
                                .setUrl(UmengOneKeyShare.getUrlCircle(mCircleDetailEntity.getCiID(), UserLiveData.getInstance().getShopId()))
                                .setTitle(mCircleDetailEntity.getCiContext())
                                .setDesc(mCircleDetailEntity.getCiContext())
                                .setImg(icon, UserLiveData.getInstance().getUserFaceImg())
                                .setPath(UmengOneKeyShare.getPathCircle(mCircleDetailEntity.getCiID(), UserLiveData.getInstance().getShopId()))
                                .share(CircleDetailsActivity.this);
                        return true;
                    }

                }
                return false;
            }
        });
        initToolbar(toolbar);
        toolbarTitle.setText("详情");
        initLoader();
        initAdapter();
        initListener();
        // First load; the loading state set in initLoader stays until a success or error callback
        // arrives.
        presenter.handlerCircleDetails(circleId);
    }

    private void initLoader() {
        // A tap on the empty state sets loading again and refetches the same id.
        loadService = LoadSir.getDefault().register(scrollContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                presenter.handlerCircleDetails(circleId);
            }
        });

        loadService.showCallback(LoadingCallback.class);
    }

    private void initAdapter() {
        mCommentAdapter = new CircleCommentAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        recyclerview.setNestedScrollingEnabled(false);
        mCommentAdapter.bindToRecyclerView(recyclerview);
        // Three cells per row after 96dp of margins and gaps. For example, a 1080px display where
        // 96dp is 288px gives (1080 - 288) / 3 = 264px.
        mImageWidth = (DensityUtils.getDisplayWidth(Utils.context) -
                DensityUtils.dip2px(Utils.context, 24 * 4)) / 3;
        mImageSpace = DensityUtils.dip2px(Utils.context, 4);
        // No layout manager is set here; circleDetailsSuccess chooses the column count once it
        // knows how many images there are.
        recyclerviewImage.setNestedScrollingEnabled(false);
        imageAdapter = new CircleImageAdapter(this);
        imageAdapter.setWidth(mImageWidth);
        imageAdapter.setListener(new OnCircleSimpleListener() {
            @Override
            public void onImageClick(CircleEntity circleEntity, int position, List<String> images, int positionImg) {
                if (mPhotoPagerDialog == null) {
                    mPhotoPagerDialog = new IndexPhotoPagerDialog(CircleDetailsActivity.this, images);
                }
                mPhotoPagerDialog.showPosition(positionImg);
            }
        });


        // Horizontal strip of gardens with a custom divider drawable between the items.
        recyclerViewGarden.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_circle_garden));
        recyclerViewGarden.addItemDecoration(dividerItemDecoration);
        recyclerViewGarden.setNestedScrollingEnabled(false);
        circleGardenAdapter = new CircleGardenAdapter(this);
        circleGardenAdapter.setListener(new OnCircleSimpleListener() {
            @Override
            public void onGardenClick(String g_id) {
                // Opens the garden's house page, passing its id and a fixed "from" value of "9".
                Intent intent = new Intent(getBaseContext(), HouseDetailsActivity.class);
                intent.putExtra("gid", g_id);
                intent.putExtra("from", "9");
                startActivity(intent);
            }
        });
        recyclerViewGarden.setAdapter(circleGardenAdapter);
    }

    private void initListener() {
        // A tap on someone else's comment opens the reply dialog (type 1) for that comment and its
        // position. A tap on your own comment does nothing; long press handles those.
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleCommentEntity circleCommentEntity = mCommentAdapter.getItem(position);
                // Comments whose id is 0 or less are ignored by both tap and long press.
                if (circleCommentEntity != null && circleCommentEntity.getCicId() > 0) {
                    if (UserLiveData.getInstance().getUaId() != circleCommentEntity.getCicMainUaId()) {
                        showShareDialog(1, circleCommentEntity, position);
                    }
                }
            }
        });
        mCommentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CircleCommentEntity circleCommentEntity = mCommentAdapter.getItem(position);
                if (circleCommentEntity != null && circleCommentEntity.getCicId() > 0) {
                    // Returns true only when the delete popup is shown, so the long press is
                    // consumed only then.
                    if (UserLiveData.getInstance().getUaId() == circleCommentEntity.getCicMainUaId()) {
                        showDeleteDialog(view, circleCommentEntity.getCicId(), position);
                        return true;
                    }

                }
                return false;
            }
        });
    }


    /**
     * Shows a small delete popup above the pressed comment. Confirming it dismisses the popup and
     * asks the presenter to delete; circleCommentDelete then removes the row.
     */
    private void showDeleteDialog(View view, final int commentId, final int position) {

        // The popup is built once; later calls only rebind the click and reposition it.
        if (mNormalPopup == null || mPopupText == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.popup_circle_detail_delete, null);
            mPopupText = inflate.findViewById(R.id.tv_delete);
            mNormalPopup = new PopupWindow(this);
            mNormalPopup.setContentView(inflate);
            mNormalPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mNormalPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable and touchable outside lets a tap outside the popup close it.
            mNormalPopup.setFocusable(true);
            mNormalPopup.setOutsideTouchable(true);
            mNormalPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg));
            mNormalPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
        // Bound again on each call so the click carries this comment's id and position, not those
        // of an earlier long press.
        mPopupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNormalPopup.dismiss();
                presenter.handlerCommentDelete(commentId, position);
            }
        });

        int[] loc = new int[2];
        // Measuring with unspecified specs gives the popup's natural size before it has ever been
        // shown.
        mNormalPopup.getContentView().measure(0, 0);
        int width = mNormalPopup.getContentView().getMeasuredWidth();
        view.getLocationOnScreen(loc);
        // The x offset puts the popup's right edge at the screen's centre, and the y offset puts
        // it just above the row. For example, with a 1080px screen, a popup 200px wide and 100px
        // tall, and a row top at 900, it shows at (340, 800).
        mNormalPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                DensityUtils.getDisplayWidth(this) / 2 - width,
                loc[1] - mNormalPopup.getContentView().getMeasuredHeight());

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_details;
    }


    /**
     * The comment icon and the input both open the comment dialog. Forwarding needs an
     * authenticated user. The delete icon either deletes or reports, depending on who owns the
     * post.
     */
    @OnClick({R.id.tv_comment, R.id.tv_share, R.id.img_delete, R.id.et_comment, R.id.tv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment://评论
            case R.id.et_comment://评论
                showShareDialog(0);
                break;
            case R.id.tv_share://转发
                if (UserLiveData.getInstance().isUserAuth()) {
                    showShareDialog(2);
                } else {
                    // Users who are not authenticated get a prompt whose confirm action opens the
                    // auth screen.
                    DialogHelper.publishAuthDialog(this, null, new Action0() {
                        @Override
                        public void call() {
                            Intent intent = new Intent(CircleDetailsActivity.this, AuthActivity.class);
                            // CLEAR_TOP reuses an auth screen that is already in the back stack
                            // instead of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.img_delete://删除或举报
                if (mCircleDetailEntity != null) {
                    // Uses the same ownership check that picked the delete or report icon in
                    // circleDetailsSuccess.
                    if (mCircleDetailEntity.isSelf(UserLiveData.getInstance().getUaId())) {
                        presenter.handlerDeleteCircle(circleId);
                    } else {
                        Intent intent = new Intent(this, TipOffActivity.class);
                        intent.putExtra("id", mCircleDetailEntity.getCiID());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_like://点赞
                // Only sends the request; the local like state flips when the presenter calls
                // circleLike.
                presenter.handlerCircleLike(circleId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the result so it can finish share flows that went through another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param type 0：评论，1：回复，2：转发
     */
    private void showShareDialog(int type) {
        // A position of -1 with no comment tells circleCommentSuccess to put the new comment at
        // the top of the list.
        showShareDialog(type, null, -1);
    }

    /**
     * @param type            0：评论，1：回复，2：转发
     * @param circleComment   回复内容
     * @param commentPosition 回复内容position
     */
    private void showShareDialog(final int type, final CircleCommentEntity circleComment, final int commentPosition) {
        if (shareDialog == null) {
            shareDialog = new CircleEditDialog(this);
        }
        // Replaced on each call so the type, target comment and position captured are those of
        // this call.
        shareDialog.setActionListener(new Action1<String>() {
            @Override
            public void call(String s) {
                shareDialog.dismiss();
                // Types 0 and 1 both send a comment; for type 0 circleComment is null and the
                // position is -1. Type 2 forwards the post with the entered text.
                if (type == 0) {
                    presenter.handlerSendComment(circleId, circleComment, s, commentPosition);
                } else if (type == 1) {
                    presenter.handlerSendComment(circleId, circleComment, s, commentPosition);
                } else if (type == 2) {
                    presenter.handlerShared(circleId, s);
                }
            }
        });
        // The type is passed to the dialog as well as captured in the listener.
        shareDialog.show(type);
    }


    @Override
    public void showToast(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void circleDetailsSuccess(CircleDetailEntity circleDetailEntity) {
        // Switches from loading to content before the views are filled.
        loadService.showSuccess();
        mCircleDetailEntity = circleDetailEntity;
        // Own posts get a delete icon and other posts a report icon, matching the branch in
        // onViewClicked.
        if (mCircleDetailEntity.isSelf(UserLiveData.getInstance().getUaId())) {
            imgDelete.setImageResource(R.drawable.ic_delete_dark);
        } else {
            imgDelete.setImageResource(R.drawable.ic_tipoff);
        }

        ImageManager.load(this, mCircleDetailEntity.getCiUaImgFace())
                .circle()
                .placeholder(R.drawable.def_header)
                .into(imgHeader);
        tvUserName.setText(mCircleDetailEntity.getCiName());
        tvUserCompany.setText(mCircleDetailEntity.getCiUaCompany());
        tvContent.setText(mCircleDetailEntity.getContentWithShare());
        tvDate.setText(CommonUtil.formatCircleDate(mCircleDetailEntity.getCiDate()));
        // Counts are written only when positive, so a zero leaves the layout's default label.
        if (mCircleDetailEntity.getCsRelayNum() > 0) {
            tvShare.setText(mCircleDetailEntity.getCsRelayNum() + "");
        }
        if (mCircleDetailEntity.getCsCommentNum() > 0) {
            tvComment.setText(mCircleDetailEntity.getCsCommentNum() + "");
        }
        if (mCircleDetailEntity.getCsThumbsUpNum() > 0) {
            tvLike.setText(mCircleDetailEntity.getCsThumbsUpNum() + "");
        }

        // The liked drawable is set only for liked posts; otherwise the layout's own drawable
        // stays.
        if (mCircleDetailEntity.isCircleLike()) {
            tvLike.setCompoundDrawables(getDraw(mCircleDetailEntity.isCircleLike()), null, null, null);
        }
        // Comments and gardens are appended to whatever the adapters already hold.
        mCommentAdapter.addData(circleDetailEntity.getCommentArr());
        circleGardenAdapter.addData(circleDetailEntity.getGardenArr());
        //图片
        if (circleDetailEntity.getImgArr() != null && !circleDetailEntity.getImgArr().isEmpty()) {
            // The column count depends on the image count: 1 image uses one column, 2 or 4 use two
            // (1x2 or 2x2), and any other count uses three. For example, 5 images give rows of 3
            // and 2.
            if (circleDetailEntity.getImgArr().size() == 1) {
                recyclerviewImage.setLayoutManager(new GridLayoutManager(this, 1));
            } else if (circleDetailEntity.getImgArr().size() == 2 || circleDetailEntity.getImgArr().size() == 4) {
                recyclerviewImage.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerviewImage.addItemDecoration(new GridSpacingItemDecoration(2, mImageSpace, false));
            } else {
                recyclerviewImage.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerviewImage.addItemDecoration(new GridSpacingItemDecoration(3, mImageSpace, false));
            }
            recyclerviewImage.setAdapter(imageAdapter);
            imageAdapter.addDataList(circleDetailEntity.getImgArr());
            recyclerviewImage.setVisibility(View.VISIBLE);
        } else {
            // With no images the grid takes no space.
            recyclerviewImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void circleDetailsError() {
        // The empty state keeps the reload listener from initLoader, so tapping it retries.
        loadService.showCallback(LoadEmptyCallBack.class);
    }

    @Override
    public void circleLike() {
        if (mCircleDetailEntity != null) {
            if (mCircleDetailEntity.isCircleLike()) {
                mCircleDetailEntity.doCircleLike(0);
            } else {
                mCircleDetailEntity.doCircleLike(1);
            }
            // A zero count falls back to the text label instead of showing "0".
            String title = mCircleDetailEntity.getCsThumbsUpNum() > 0 ? mCircleDetailEntity.getCsThumbsUpNum() + "" : "赞";
            tvLike.setText(title);
            tvLike.setCompoundDrawables(getDraw(mCircleDetailEntity.isCircleLike()), null, null, null);
            if (mCircleDetailEntity.isCircleLike()) {
                ToastUtils.showShortToast("点赞成功");
                sendReceiver(circleId, CircleDetailsPresenter.TYPE_LIKE);
            } else {
                sendReceiver(circleId, CircleDetailsPresenter.TYPE_UN_LIKE);
                ToastUtils.showShortToast("取消点赞");
            }

        }
    }

    /**
     * Both drawables are loaded on first use and cached for later toggles.
     */
    private Drawable drawLike, drawUnLike;

    private Drawable getDraw(boolean isLike) {
        Drawable drawable;
        if (isLike) {
            if (drawLike == null) {
                drawLike = ContextCompat.getDrawable(this, R.mipmap.circle_like_red);
                // setCompoundDrawables draws only within a drawable's bounds, so the bounds are
                // set once to its natural size.
                drawLike.setBounds(0, 0, drawLike.getMinimumWidth(), drawLike.getMinimumHeight());
            }
            drawable = drawLike;
        } else {
            if (drawUnLike == null) {
                drawUnLike = ContextCompat.getDrawable(this, R.mipmap.circle_like);
                drawUnLike.setBounds(0, 0, drawUnLike.getMinimumWidth(), drawUnLike.getMinimumHeight());
            }
            drawable = drawUnLike;
        }
        return drawable;
    }

    @Override
    public void circleCommentDelete(int commentId, int position) {
        if (mCommentAdapter != null) {
            // A position at or beyond the current list size is ignored, and no toast is shown.
            if (position < mCommentAdapter.getData().size()) {
                mCommentAdapter.remove(position);
                ToastUtils.showShortToast("删除成功");
            }
        }
    }

    @Override
    public void circleCommentSuccess(int position, CircleCommentEntity circleComment, String content, int commentId) {
        CircleCommentEntity entity = new CircleCommentEntity();
        entity.setCicId(commentId);
        entity.setCicDate(DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS));
        entity.setCicDetails(content);
        entity.setCicMainUaId(UserLiveData.getInstance().getUaId());
        entity.setCicMainName(UserLiveData.getInstance().getUserNameFirstNick());
        entity.setCicMainCompany(UserLiveData.getInstance().getBrName());
        entity.setCicMainImgFace(UserLiveData.getInstance().getUserFaceImg());
        if (circleComment != null) {
            entity.setCicQuoteUaId(circleComment.getCicMainUaId());
            entity.setCicQuoteName(circleComment.getCicMainName());
        }
        // -1 marks a top-level comment, which goes first. A reply goes right after its target:
        // replying at position 2 inserts at 3, then scrolls there.
        if (position == -1) {
            mCommentAdapter.addData(0, entity);
        } else {
            mCommentAdapter.addData(++position, entity);
            recyclerview.scrollToPosition(position);
        }
    }

    @Override
    public void circleDelete(int circleId) {
        hideProgress();
        showToast("删除成功");
        Intent intent = new Intent();
        intent.putExtra("circleId", circleId);
        setResult(RESULT_OK, intent);
        sendReceiver(circleId, CircleDetailsPresenter.TYPE_DELETE);

    }

    /**
     * @param circleId
     * @param type     1:删除，2，点赞，3：取消点赞
     */
    @Override
    public void sendReceiver(int circleId, int type) {
        Intent intent = new Intent();
        intent.setAction("com.wula.circle.recriver");
        intent.putExtra("circleId", circleId);
        intent.putExtra("type", type);
        sendBroadcast(intent);
        // A delete closes this screen right after the broadcast is sent.
        if (type == CircleDetailsPresenter.TYPE_DELETE) {
            //需要删除
            finish();
        }
    }
}
