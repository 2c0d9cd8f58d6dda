/*
 * Shows the user's classifications as tabs over a hosted StoreClassifyFragment, and offers a
 * blurred overlay grid for adding, deleting and drag-reordering them. Lists arrive through
 * StoreViewModel's LiveData: initTablayoutData rebuilds the tabs from them, and the overlay
 * adapter takes the same list. Selecting a tab asks the fragment to refresh by that entry's
 * ncType. Adding a classification refetches the whole list, while deleting patches the adapter and
 * the tabs in place. Closing the overlay with the finish button sends new ncIndex values, but only
 * when the order changed.
 */
package com.renbevo.wula.module.resource;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.module.adapter.StoreClassifyAdapter;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.StoreViewModel;
import com.renbevo.wula.widgets.BlurringView;
import com.renbevo.wula.widgets.recyclerview.DragItemTouchHelper;
import com.renbevo.wula.widgets.recyclerview.GridSpacingItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.functions.Action1;

public class StoreGardenActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.blur_parent)
    CoordinatorLayout blurParent;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.classify_layout)
    ConstraintLayout classifyBlurLayout;
    @BindView(R.id.blurringview)
    BlurringView blurringview;
    @BindView(R.id.classify_recyclerview)
    RecyclerView classifyRecyclerview;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    private StoreViewModel mStoreViewModel;
    private StoreClassifyAdapter mStoreClassifyAdapter;
    /**
     * Currently selected tab entry; it is compared by ncId when tabs are rebuilt or deleted.
     */
    private NewClassify storeClassify;
    /**
     * Backing list for the tabs, kept index-aligned with tab positions so a tab position can index
     * it directly.
     */
    private ArrayList<NewClassify> storeClassifyData;
    private StoreClassifyFragment mStoreClassifyFragment;

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("我的房源");
        initToolbar(toolbar);
        toolbar.inflateMenu(R.menu.menu_store_garden);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                if (i == R.id.menu_store_garden_manager) {
                    Intent mIntent = new Intent(StoreGardenActivity.this, ResourceAddActivity.class);
                    // Opens ResourceAddActivity for a result with request code 1.
                    startActivityForResult(mIntent, 1);
                }
                return true;
            }
        });
        // Order matters: these two calls create the fragment and adapter used by the observer and
        // the tab listener, and toObserve assigns mStoreViewModel before the next line calls it.
        initTablayoutView();
        initClassifyBlurView();
        toObserve();
        mStoreViewModel.handlerClassifyList();
    }

    private void initTablayoutView() {
        storeClassifyData = new ArrayList<>();
        // Until the first list arrives, the tabs are backed only by the unclassified entry with id
        // -1.
        storeClassifyData.add(new NewClassify(-1, " 未分类", -1, -1));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Assumes tabs were added in the same order as storeClassifyData.
                storeClassify = storeClassifyData.get(tab.getPosition());
                if (storeClassify != null) {
                    mStoreClassifyFragment.refreshGardenListByClassify(storeClassify.ncType);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mStoreClassifyFragment = new StoreClassifyFragment();
        // The fragment instance exists from here on for the tab listener, but commit runs
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mStoreClassifyFragment).commit();
    }

    private void initClassifyBlurView() {
        mStoreClassifyAdapter = new StoreClassifyAdapter();
        mStoreClassifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Deletion is keyed by the item's ncType, not its ncId.
                    handlerDeleteClassify(mStoreClassifyAdapter.getItem(position).ncType);
                } else if (view.getId() == R.id.iv_add) {
                    showAddClassify();
                }
            }
        });
        // Adds drag support to the grid; handlerUpdateClassifyList turns the adapter's resulting
        // order into ncIndex values.
        DragItemTouchHelper callback = new DragItemTouchHelper();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(classifyRecyclerview);
        // Three-column grid, and the spacing decoration gets the same span count of 3.
        classifyRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        classifyRecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, 16, true));
        classifyRecyclerview.setAdapter(mStoreClassifyAdapter);
    }

    private void toObserve() {
        mStoreViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        // The ViewModel reports loading state here: true shows the progress indicator and false
        // hides it.
        mStoreViewModel.setProgressAction(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });

        mStoreViewModel.getStoreClassifyData().observe(this, new Observer<ArrayList<NewClassify>>() {
            @Override
            public void onChanged(ArrayList<NewClassify> newClassifies) {
                // Each delivered list rebuilds the tabs and replaces the overlay's items.
                initTablayoutData(newClassifies);
                mStoreClassifyAdapter.updateData(newClassifies);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_garden;
    }

    @OnClick({R.id.iv_edit, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                showClassifyBlurView();
                break;
            case R.id.btn_finish:
                handlerUpdateClassifyList();
                break;
        }
    }

    /**
     * A non-empty list becomes [id-0 entry, items..., id-(-1) entry], so items A and B give four
     * tabs. An empty list collapses a longer tab list to just the id -1 entry, and leaves a
     * one-entry list as it is. All tabs are then removed and re-added in list order.
     */
    private void initTablayoutData(ArrayList<NewClassify> newClassifies) {
        boolean resetFirstData = true;
        if (!newClassifies.isEmpty()) {
            storeClassifyData.clear();
            storeClassifyData.add(new NewClassify(0, "全部", 0, 0));
            storeClassifyData.addAll(newClassifies);
            storeClassifyData.add(new NewClassify(-1, "未分类", -1, -1));
        } else if (storeClassifyData.size() > 1) {
            storeClassifyData.clear();
            storeClassifyData.add(new NewClassify(-1, "未分类", -1, -1));
        }
        tablayout.removeAllTabs();
        for (NewClassify data : storeClassifyData) {
            // Matching is by ncId against storeClassify as it stands when each entry is reached.
            if (storeClassify != null && data.ncId == storeClassify.ncId) {
                resetFirstData = false;
            }
            tablayout.addTab(tablayout.newTab().setText(data.ncName));
        }
        // When no entry matched, the first entry becomes the selection and its tab is selected
        // explicitly.
        if (resetFirstData) {
            storeClassify = storeClassifyData.get(0);
            tablayout.getTabAt(0).select();
        }
    }

    /**
     * Does nothing if the overlay is already hidden, so repeated finish taps are ignored. Each
     * item's ncIndex is overwritten with its position. For example, if C is dragged to the front
     * of A,B,C (indices 0,1,2), C sits at position 0 with ncIndex 2. That sets hasSorted, and all
     * items are saved with indices 0,1,2. An unchanged order makes no request.
     */
    private void handlerUpdateClassifyList() {
        if (classifyBlurLayout.getVisibility() == View.GONE) {
            return;
        }
        classifyBlurLayout.setVisibility(View.GONE);
        if (mStoreClassifyAdapter.getData().isEmpty()) {
            return;
        }
        //排序
        boolean hasSorted = false;
        for (int i = 0; i < mStoreClassifyAdapter.getData().size(); i++) {
            NewClassify sortItem = mStoreClassifyAdapter.getData().get(i);
            if (sortItem.ncIndex != i) {
                hasSorted = true;
            }
            sortItem.ncIndex = i;
        }
        if (hasSorted) {
            mStoreViewModel.handlerUpdateClassify(mStoreClassifyAdapter.getData(), new RxSubscriber() {
                @Override
                protected void _onNext(JSONObject jsonObject) {
                    // Progress is hidden on both outcomes, and the list is not refetched
                    // afterwards.
                    hideProgress();
                }

                @Override
                protected void _onError(String message, int code) {
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The field is null once unbind has cleared it; when the overlay is open, back closes it
        // instead of leaving the screen.
        if (classifyBlurLayout != null && classifyBlurLayout.getVisibility() == View.VISIBLE) {
            classifyBlurLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void showClassifyBlurView() {
        // The overlay opens only after the ViewModel has delivered a list at least once.
        if (mStoreViewModel.getStoreClassifyData().getValue() == null) {
            return;
        }
        // The blur is given the coordinator content behind the overlay along with white, and
        // invalidate redraws it.
        blurringview.setBlurredView(blurParent, Color.WHITE);
        blurringview.invalidate();
        classifyBlurLayout.setVisibility(View.VISIBLE);
    }

    private void showAddClassify() {
        new MaterialDialog.Builder(this)
                .title("请输入新建类别名称")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 5)
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (!TextUtils.isEmpty(input)) {
                            // The adapter's current item count is passed along as size.
                            handlerAddClassify(input, mStoreClassifyAdapter.getData().size());
                        }
                    }
                }).show();
    }

    /**
     * On success, removes the first adapter item with this ncType, then the first tab entry with
     * it. If the removed tab entry had the selected ncId, selection moves to position 0. After a
     * non-empty load, that position holds the id-0 entry. Failures only show a toast and leave the
     * data untouched.
     */
    private void handlerDeleteClassify(int classifyType) {
        mStoreViewModel.handlerDeleteClassify(classifyType, new RxSubscriber() {
            @Override
            protected void _onNext(JSONObject jsonObject) {
                for (int i = 0; i < mStoreClassifyAdapter.getData().size(); i++) {
                    NewClassify classify = mStoreClassifyAdapter.getItem(i);
                    if (classify != null && classify.ncType == classifyType) {
                        mStoreClassifyAdapter.remove(i);
                        break;
                    }
                }
                for (int i = 0; i < storeClassifyData.size(); i++) {
                    if (classifyType == storeClassifyData.get(i).ncType) {
                        boolean resetFirstData = storeClassify != null && storeClassify.ncId == storeClassifyData.get(i).ncId;
                        storeClassifyData.remove(i);
                        // Removing from the list and the tabs at the same index keeps them
                        // aligned.
                        tablayout.removeTabAt(i);
                        if (resetFirstData) {
                            storeClassify = storeClassifyData.get(0);
                            tablayout.getTabAt(0).select();
                        }
                        break;
                    }
                }
            }

            @Override
            protected void _onError(String message, int code) {
                ToastUtils.showShortToast(message);
            }
        });
    }

    private void handlerAddClassify(CharSequence input, int size) {
        mStoreViewModel.handlerAddClassify(input, size, new RxSubscriber() {
            @Override
            protected void _onNext(JSONObject jsonObject) {
                ToastUtils.showShortToast("类别新建成功");
                hideProgress();
                // Refetches the full list instead of inserting locally, so the tabs and the
                // adapter rebuild through the LiveData observer.
                mStoreViewModel.handlerClassifyList();
            }

            @Override
            protected void _onError(String message, int code) {
                ToastUtils.showShortToast(message);
                hideProgress();
            }
        });
    }
}
