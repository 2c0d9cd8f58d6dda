/*
 * Shows the properties chosen for comparison, lets the user remove entries or add more, and opens
 * a web page that compares them. Setup happens in initTitleBar, which builds the adapter and then
 * calls toObserve to get the BattleViewModel. The delete listener reads mBattleViewModel only when
 * tapped, so that order works. Items arrive through the battle LiveData observer, which appends
 * them to the adapter. Adding goes through GardenBattleAddActivity; when it returns RESULT_OK, the
 * list is cleared and the view model is asked to reload it.
 */
package com.renbevo.wula.garden.battle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RepositoryAdapter;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.UMShareEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.BattleViewModel;

import java.util.List;

import rx.functions.Action1;

/**
 * description: 对比列表
 */

public class GardenBattleActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_battle)
    Button btnBattle;

    /**
     * Holds the compared items, and its data list is where the ids sent to the comparison page
     * come from.
     */
    private NewGardenListAdapter mGardenAdapter;
    /**
     * Assigned in toObserve, so it stays null until initTitleBar has run that call.
     */
    private BattleViewModel mBattleViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden_battle;
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText(getString(R.string.title_garden_battle));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.menu_battle);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_battle_add) {
                    Intent intent = new Intent(GardenBattleActivity.this, GardenBattleAddActivity.class);
                    // The reply is handled in onActivityResult, which checks only the result code
                    // and not this request code.
                    startActivityForResult(intent, 1);
                }
                return true;
            }
        });
        mGardenAdapter = new NewGardenListAdapter(this, "6", 4);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mGardenAdapter.bindToRecyclerView(recyclerview);
        //删除事件
        mGardenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Only taps on the child view with id right delete an item; other child clicks are
                // ignored.
                if (view.getId() == R.id.right) {
                    final GardenList garden = mGardenAdapter.getItem(position);
                    // The item is removed locally only after the server call succeeds, so a failed
                    // delete leaves the list unchanged.
                    mBattleViewModel.handlerDeleteBallteGarden(garden.getGardenId(), new RepositoryAdapter<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // The item is looked up again instead of reusing position, because the
                            // list may have shifted between the tap and the reply; an index of -1
                            // means it is already gone.
                            int index = mGardenAdapter.getData().indexOf(garden);
                            if (index >= 0) {
                                mGardenAdapter.remove(index);
                            }
                        }
                    });
                }
            }
        });
        // The adapter shows this view whenever its data is empty, for example after every item has
        // been deleted.
        mGardenAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_battle_garden, recyclerview, false));
        toObserve();
    }

    private void toObserve() {
        // Scoped to this activity, so the instance survives configuration changes.
        mBattleViewModel = ViewModelProviders.of(this).get(BattleViewModel.class);
        // The view model's progress callback turns the base activity's progress indicator on or
        // off.
        mBattleViewModel.setProgressAction(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });
        mBattleViewModel.getBattleData().observe(this, new Observer<List<GardenList>>() {
            @Override
            public void onChanged(List<GardenList> lists) {
                // Appends rather than replaces, so the adapter must be cleared before a reload, as
                // onActivityResult does.
                mGardenAdapter.addData(lists);
                // The state comes from the delivered list, not the adapter total: 2 entries enable
                // the button, while 1 or 0 disable it.
                if (lists.size() > 1) {
                    btnBattle.setEnabled(true);
                } else {
                    btnBattle.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.btn_battle)
    public void onViewClicked() {
        // Comparing needs at least two items, matching the button rule. This check reads the
        // adapter's current data, so it also reflects deletions made since the last update.
        if (mGardenAdapter == null || mGardenAdapter.getData().size() <= 1) {
            ToastUtils.showShortToast("请选择对比楼盘");
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        StringBuffer sbIds = new StringBuffer();
        // Joins ids with commas and no trailing separator, because a comma is added only once the
        // buffer has text; ids 12, 34 and 56 give "12,34,56".
        for (GardenList o : mGardenAdapter.getData()) {
            if (!TextUtils.isEmpty(sbIds)) {
                sbIds.append(",");
            }
            sbIds.append(o.getGardenId());
        }
        // The page URL combines the current user id with the joined id list.
        String url = WebConstants.Url.battle(UserLiveData.getInstance().getUaId(), sbIds.toString());
        // Share settings go with the page, so the comparison can be shared with a fixed title and
        // text.
        UMShareEntity umEntity = new UMShareEntity();
        umEntity.setTitle("最详细的楼盘对比在这儿，快进来看看");
        umEntity.setUrl(url);
        umEntity.setText("全面详解楼盘，足不出户挑好房");
        intent.putExtra("title", "楼盘对比");
        intent.putExtra("url", url);
        intent.putExtra("url", url);
        intent.putExtra("umShare", umEntity);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add triggers a reload, and the list is emptied first because the
        // observer appends.
        if (resultCode == Activity.RESULT_OK) {
            mGardenAdapter.getData().clear();
            mGardenAdapter.notifyDataSetChanged();
            mBattleViewModel.handlerBallteGarden();
        }
    }
}
