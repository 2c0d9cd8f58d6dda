/*
 * Shows a paged list of notes with pull-to-refresh and load-more, fed by a view model's LiveData.
 * initTitleBar sets up the toolbar menu, the refresh callbacks and the adapter's share and details
 * callbacks, then registers observers and starts a refresh. The refresh callbacks ask the view
 * model for a page, and the note-list observer appends what comes back. The page counter curPage
 * is shared by the refresh callbacks and the error observer, which rolls it back on failure. A
 * successful return from the details screen removes a note, while any other successful return
 * reloads the list.
 */
package com.renbevo.wula.module.store;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.entity.NoteList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.StoreNoteListAdapter;
import com.renbevo.wula.module.note.NoteAddActivity;
import com.renbevo.wula.module.note.NoteDetailsActivity;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.viewmodel.StoreViewModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class StoreActionActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private StoreViewModel mStoreViewModel;
    private LinearLayoutManager layoutManager;
    /**
     * Zero-based page last requested; it is advanced before a load-more request and stepped back
     * if that request reports an error.
     */
    private int curPage;

    private StoreNoteListAdapter mNoteAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_action;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored; request code 257 and any code other than 258
        // both reload from page 0 through the refresh callback.
        if (resultCode == RESULT_OK) {
            if (requestCode == 257) {
                refreshlayout.autoRefresh();
            } else if (requestCode == 258) {
                // Drop the note returned from the details screen from the list
                String noteId = data.getStringExtra("noteId");
                // -1 means not found, so an absent or unknown id leaves the list unchanged; the
                // loop stops at the first match, so only one entry is removed even if ids repeat.
                int removeIndex = -1;
                for (int i = 0; i < mNoteAdapter.getDatas().size(); i++) {
                    if (mNoteAdapter.getDatas().get(i).id.equals(noteId)) {
                        removeIndex = i;
                        break;
                    }
                }
                if (removeIndex > -1) {
                    mNoteAdapter.getDatas().remove(removeIndex);
                    mNoteAdapter.notifyDataSetChanged();
                }
            } else {
                refreshlayout.autoRefresh();
            }
        }
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("我的动态");
        initToolbar(toolbar);
        toolbar.inflateMenu(R.menu.menu_store_action);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the add item is consumed; returning false for other items leaves them to
                // default menu handling.
                if (item.getItemId() == R.id.menu_store_action_add) {
                    NoteAddActivity.luncherActivity(StoreActionActivity.this, null);
                    return true;
                } else {
                    return false;
                }
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, e.g. with pages 0 and 1 shown,
                // load-more asks for page 2.
                curPage++;
                mStoreViewModel.handlerGetActionList(curPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The shown items are cleared before page 0 is requested because the list observer
                // only appends.
                curPage = 0;
                mNoteAdapter.getDatas().clear();
                mNoteAdapter.notifyDataSetChanged();

                mStoreViewModel.handlerGetActionList(curPage);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(false);
        mNoteAdapter = new StoreNoteListAdapter(this);
        mNoteAdapter.setStoreNoteListener(new StoreNoteListAdapter.StoreNoteListener() {

            @Override
            public void onShare(NoteList notelist) {
                // Sharing does nothing when no user is logged in.
                if (UserLiveData.getInstance().isUserLogin()) {
                    MobclickAgent.onEvent(StoreActionActivity.this, "ShopMasterNote");
                    new UmengOneKeyShare.UMBuilder()
                            .setShareMin(true)
                            .setPath(UmengOneKeyShare.getPathStoreAction(notelist.id, UserLiveData.getInstance().getShopId()))
                            .setUrl(UmengOneKeyShare.getUrlNote(notelist.id, UserLiveData.getInstance().getShopId(), notelist.thumbsUpNums))
                            .setTitle(UmengOneKeyShare.getNoteTitle(UserLiveData.getInstance().getUserRealName()))
                            .setDesc(UmengOneKeyShare.getNoteDesc(notelist.text))
                            .setImg(notelist.image, UserLiveData.getInstance().getUserFaceImg())
                            .setCallback(new UmengShareAroundProvider() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media, String tag) {
                                    StatisticHelper.insert("11",null,tag);
                                }
                                // Only a completed share is reported for this note; the start
                                // event is recorded separately in onStart.
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, String tag) {
                                    //分享笔记
                                    BackSilentUploadRepository.getInstance().shareNote(notelist.id);
                                }
                            })
                            .share(StoreActionActivity.this);
                }
            }

            @Override
            public void onRelay(NoteList notelist) {
                Intent intent = new Intent(StoreActionActivity.this,NoteDetailsActivity.class);
                intent.putExtra("noteId",notelist.id);
                intent.putExtra("thumbsUpNums",notelist.thumbsUpNums);
                // Code 258 makes a successful return remove this note from the list in
                // onActivityResult.
                startActivityForResult(intent,258);
            }

            @Override
            public void onDetails(NoteList notelist, String noteId) {
                //详情
                Intent intent = new Intent(StoreActionActivity.this,NoteDetailsActivity.class);
                // Uses the id passed in by the adapter rather than notelist.id, unlike onRelay.
                intent.putExtra("noteId",noteId);
                intent.putExtra("thumbsUpNums",notelist.thumbsUpNums);
                startActivityForResult(intent,258);
            }

        });
        recyclerview.setAdapter(mNoteAdapter);
        // The view model must exist before autoRefresh, since the refresh callback calls
        // mStoreViewModel and clears the adapter.
        toObserve();
        refreshlayout.autoRefresh();
    }


    private void toObserve() {
        mStoreViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        mStoreViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Undoes the load-more increment so the next attempt retries the same page, e.g. a
                // failed page 2 sets curPage back to 1; the guard keeps a failed page-0 refresh
                // from going to -1.
                if (curPage > 0) {
                    curPage--;
                }
                // Both indicators are stopped since either a refresh or a load-more may be
                // pending.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
            }
        });
        mStoreViewModel.getNoteListData().observe(this, new Observer<ArrayList<NoteList>>() {
            @Override
            public void onChanged(ArrayList<NoteList> noteLists) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Appends, relying on onRefresh having emptied the list before page 0 was
                // requested.
                mNoteAdapter.addDatas(noteLists);
            }
        });
    }
}
