/*
 * Lets a user write a new note or edit an existing one, with text, up to nine photos and a list of
 * garden entries, and submits it through the presenter. initParams reads an optional NoteDetails
 * from the intent and seeds the photo list. initTitleBar relies on that state to fill the text,
 * set up the submit menu action and build both adapters. mPhotoList holds photo Uris with a
 * trailing null as the add cell, and mBitmapMap caches the bitmap loaded for each list index;
 * submitting reads those bitmaps, not the Uris. Garden selections and picked photos come back
 * through onActivityResult.
 */
package com.renbevo.wula.module.note;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NoteDetails;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.mvp.presenter.note.NoteAddPresenter;
import com.renbevo.wula.mvp.view.note.NoteAddView;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.DoubleClick;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.GridViewExtend;
import com.renbevo.wula.widgets.recyclerview.RecycleViewDivider;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;

public class NoteAddActivity extends BaseMvpActivity<NoteAddView, NoteAddPresenter> implements NoteAddView {

    /**
     * Intent key for the note to edit; when the extra is absent, noteDetail stays null and the
     * screen creates a new note instead.
     */
    public static final String BUNDLE_NOTE = "bundle_note";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.et_note_add_content) EditText mEtContent;
    @BindView(R.id.cb_share_circle) CheckBox mCbShare;
    @BindView(R.id.ll_share_circle) LinearLayout shareLayout;

    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.note_gridview) GridViewExtend mGridView;

    private NewGardenListAdapter mAdapter;
    private CommonAdapter<Uri> mPhotoAdapter;
    private ArrayList<Uri> mPhotoList;
    /**
     * Keyed by index in mPhotoList, filled only once Glide has delivered a bitmap for that cell;
     * these bitmaps are what gets uploaded.
     */
    private Map<Integer, Bitmap> mBitmapMap;
    /**
     * One {"DelGardenId": id} object per garden of the note being edited, sent with every update;
     * stays null for new notes or notes without gardens.
     */
    private JSONArray delGardenArray;

    private NoteDetails noteDetail;
    /**
     * Side length in pixels of each square photo cell, set in initParams before any cell is bound.
     */
    private int widthHeight = 0;

    @Override
    public NoteAddPresenter initPresenter() {
        return new NoteAddPresenter();
    }

    public static void luncherActivity(Activity activity, NoteDetails noteDetails){
        Intent intent = new Intent(activity, NoteAddActivity.class);
        intent.putExtra(BUNDLE_NOTE, noteDetails);
        // Request code 257 is the caller's to match; newSuccess answers with RESULT_OK.
        activity.startActivityForResult(intent, 257);
    }

    @Override protected void initParams() {
        super.initParams();

        noteDetail = (NoteDetails) getIntent().getSerializableExtra(BUNDLE_NOTE);
        mPhotoList = new ArrayList<>();
        mBitmapMap = new HashMap<>();
        if(noteDetail != null) {
            // Existing image URLs become Uris so they load through the same Glide path as freshly
            // picked photos.
            if(noteDetail.getImageList() != null) {
                for(String url: noteDetail.getImageList()) {
                    mPhotoList.add(Uri.parse(url));
                }
            }

            if(noteDetail.GardenList != null) {
                try {
                    delGardenArray = new JSONArray();

                    for(GardenList g: noteDetail.GardenList) {
                        JSONObject jobj = new JSONObject();
                        jobj.put("DelGardenId", g.getGardenId());
                        delGardenArray.put(jobj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // a trailing null entry is the "add photo" cell
        if(mPhotoList.size() < 9) {
            mPhotoList.add(null);
        }

        // Four cells share the width left after subtracting 56dp; e.g. 1080px wide at density 3
        // gives (1080 - 168) / 4 = 228px per cell.
        widthHeight = (DensityUtils.getDisplayWidth(this) - DensityUtils.dip2px(this, 56.0F)) / 4;
    }

    @Override protected void initTitleBar() {
        if(noteDetail != null) {
            mEtContent.setText(noteDetail.text);
        }

        mToolbarTitle.setText(R.string.note_add_action);
        initToolbar(mToolbar);

        mToolbar.inflateMenu(R.menu.menu_note_add);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();
                if(id == R.id.action_txt) {
                    String content = getNoteContent();
                    // Content is trimmed by getNoteContent, so whitespace-only text also stops the
                    // submit here; returning true consumes the click.
                    if(TextUtils.isEmpty(content)) {
                        ToastUtils.showShortToast("请输入动态内容");
                        return true;
                    }

                    ArrayList<Bitmap> bitmapList = new ArrayList<>();

                    for(int i = 0;i<mPhotoList.size();i++) {
                        // Keeps only cells that have a Uri and a loaded bitmap, in grid order;
                        // photos whose bitmap has not arrived are not in bitmapList.
                        if(!(mPhotoList.get(i) == null || !mBitmapMap.containsKey(i) || mBitmapMap.get(i) == null)) {
                            bitmapList.add(mBitmapMap.get(i));
                        }
                    }

                    // Editing sends the deletion array plus the current garden list; the share
                    // checkbox is read only when creating.
                    if(noteDetail != null) {
                        presenter.updateNote(noteDetail.id, content, bitmapList, delGardenArray,
                                mAdapter.getData());
                    } else {
                        presenter.newNote(content, bitmapList, (ArrayList) mAdapter.getData(), mCbShare.isChecked());
                    }

                    return true;
                }

                return false;
            }
        });


        initAdapter();

        initListener();

    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mAdapter = new NewGardenListAdapter(this, "10", 4);
        mAdapter.bindToRecyclerView(mRecyclerView);
        if(noteDetail != null && noteDetail.GardenList != null) {
            mAdapter.addData(noteDetail.GardenList);
        }

        mPhotoAdapter = new CommonAdapter<Uri>(this, R.layout.adapter_upload_img, mPhotoList) {
            @Override
            public void convert(CommonViewHolder holder, Uri item) {
                if(item != null) {
                    holder.setVisible(R.id.item_del, true);
                    // The target is given the bind-time position so it can tell whether this
                    // holder still shows the same cell when the bitmap arrives.
                    Glide.with(NoteAddActivity.this).asBitmap().load(item).into(new SimpleTargetListener(holder.getViewPosition(), holder));
                } else {
                    holder.setVisible(R.id.item_del, false);
                    holder.setImageResource(R.id.item_img, R.drawable.ic_add_board);
                }

                // Forces every cell, including the add cell, into a widthHeight square.
                ViewGroup.LayoutParams param = holder.getView(R.id.item_root).getLayoutParams();
                param.height = widthHeight;
                param.width = widthHeight;

                // Both listeners capture the position at bind time; type 0 opens or adds, type 1
                // deletes.
                holder.setOnClickListener(R.id.item_img, new PhotoOnclickListener(0, holder.getViewPosition()));
                holder.setOnClickListener(R.id.item_del, new PhotoOnclickListener(1, holder.getViewPosition()));
            }
        };


        mGridView.setAdapter(mPhotoAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if(view.getId() == R.id.right) {
                    // Only the child view with id right triggers removal, and only after
                    // confirmation.
                    showMaterialDialog(position);
                }
            }
        });
    }

    @OnClick({R.id.ll_share_circle, R.id.tv_note_add_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_circle:
                // Repeated taps in quick succession are ignored so the checkbox does not flip
                // twice.
                if(DoubleClick.isDoubleClick()) break;

                // Only authenticated users can toggle sharing; others get a dialog whose action
                // opens AuthActivity with FLAG_ACTIVITY_CLEAR_TOP.
                if(UserLiveData.getInstance().isUserAuth()) {
                    mCbShare.setChecked(!mCbShare.isChecked());
                } else {
                    DialogHelper.publishAuthDialog(NoteAddActivity.this, null, new Action0() {
                        @Override
                        public void call() {
                            Intent intent = new Intent(NoteAddActivity.this, AuthActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                }

                break;
            case R.id.tv_note_add_house:

                // Passes the current garden list and request code 257; the selection returns under
                // the "select" extra in onActivityResult.
                NoteHouseActivity.start(this, "result", mAdapter.getData(), 5, 257);

                break;
        }
    }

    private void showMaterialDialog(final int position) {
        new MaterialDialog.Builder(this)
                .title("确认删除楼盘")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Removes by the position captured when the row was clicked.
                        mAdapter.remove(position);
                    }
                })
                .negativeText("取消")
                .show();
    }

    @Override public void newSuccess() {
        showToast("动态发布成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override public String getNoteContent() {
        return mEtContent.getText().toString().trim();
    }

    @Override public void showToast(String msg) {
        // Hiding progress first lets a toast also end a pending request's progress display.
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_note_add;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave both lists untouched.
        if(resultCode != Activity.RESULT_OK) return;

        switch(requestCode) {
            case 257:

                ArrayList backList = (ArrayList) data.getSerializableExtra("select");
                // The garden list is replaced wholesale by the returned selection, not merged.
                mAdapter.replaceData(backList);

                break;
            case AppConstants.REQUEST_CODE_CHOOSE:

                List<Uri> previewUriList = Matisse.obtainResult(data);
                if(previewUriList != null) {

                    // insert before the trailing "add photo" cell
                    mPhotoList.addAll(mPhotoList.size() - 1, previewUriList);

                    // nine photos selected: drop the "add photo" cell
                    if(mPhotoList.size() == 10) {
                        // E.g. five photos plus the add cell make 6; picking four gives 10, and
                        // dropping the trailing null leaves nine photos.
                        mPhotoList.remove(mPhotoList.size() - 1);
                    }

                    mPhotoAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Glide target that writes a loaded bitmap into one grid cell and records it in mBitmapMap.
     */
    class SimpleTargetListener extends SimpleTarget<Bitmap> {

        int position;
        CommonViewHolder holder;

        SimpleTargetListener(int position, CommonViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // If the holder has been rebound to another position, the bitmap is dropped, so no
            // bitmap is stored under another cell's index.
            if(holder.getViewPosition() == position && resource != null) {
                holder.setImageBitmap(R.id.item_img, resource);

                mBitmapMap.put(position, resource);
            }
        }
    }

    class PhotoOnclickListener implements View.OnClickListener {
        // 0: open or add a photo, 1: delete a photo
        int type;
        int position;

        PhotoOnclickListener(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if(type == 0) {
                if(mPhotoList.get(position) == null) {
                    // The add cell is counted in size, hence the + 1; e.g. three photos plus the
                    // add cell give 9 - 4 + 1 = 6 more allowed.
                    int maxSelect = 9 - mPhotoList.size() + 1;
                    startMatisseWithPermission(maxSelect);
                } else {
                    // The add cell is always last, so removing nulls keeps each photo's index
                    // unchanged for the preview position.
                    ArrayList<Uri> photoList = new ArrayList<>();
                    for(Uri uri: mPhotoList) {
                        if(uri != null) photoList.add(uri);
                    }

                    Intent intent = new Intent(NoteAddActivity.this, PreviewPhotoActivity.class);
                    intent.putExtra("photos", photoList);
                    intent.putExtra("position", position);

                    startActivityForResult(intent, 258);
                }

            } else if(type == 1) {
                mPhotoList.remove(position);

                // Shift loaded bitmaps down so their keys follow the photos' new positions.
                mBitmapMap.remove(position);
                // E.g. deleting index 1 from [a, b, c, null] leaves size 3; key 1 is dropped, then
                // keys 2 and 3 move to 1 and 2.
                for(int i = position + 1; i <= mPhotoList.size(); i++) {
                    Bitmap moved = mBitmapMap.remove(i);
                    if(moved != null) mBitmapMap.put(i - 1, moved);
                }

                // Deleting from a full grid of nine restores the add cell.
                if(!mPhotoList.contains(null)) {
                    mPhotoList.add(null);
                }

                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }
}
