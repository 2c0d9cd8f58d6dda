/*
 * Shows a paged, filterable and searchable list of houses and lets the user select houses up to a
 * maximum, then either returns the selection or adds it as resources. initTitleBar wires the
 * filter ViewModel, adapter, listeners and LoadSir wrapper, then starts the first load. Filter
 * changes, search, pull-to-refresh and retry all go through reloadData, while load-more asks the
 * presenter for the next page directly. The presenter answers through setupList, requestError,
 * attrbuteSuccess and addSuccess. curPage, searchKey, filterParam and the LoadSir callback
 * currently shown are shared state: the callback tells those answers whether a full reload or a
 * page step is pending.
 */
package com.renbevo.wula.module.note;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.GardenFilterParam;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.mvp.presenter.resource.ResourceAddPresenter;
import com.renbevo.wula.mvp.view.resource.ResourceAddView;
import com.renbevo.wula.receiver.ResouceModifyEvent;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.RxBus;
import com.renbevo.wula.viewmodel.FilterViewModel;
import com.renbevo.wula.widgets.callback.LoadHouseEmptyCallBack;
import com.renbevo.wula.widgets.callback.LoadingCallback;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NoteHouseActivity
        extends BaseMvpActivity<ResourceAddView, ResourceAddPresenter>
        implements ResourceAddView {

    /**
     * Opens the picker for a result delivered to the caller's onActivityResult with requestCode; a
     * null context returns without doing anything. The cast means the passed list must be a
     * Serializable implementation such as ArrayList, or the cast throws ClassCastException; a null
     * list is simply left out of the intent.
     */
    public static void start(Activity context, String flag, List<GardenList> value, int maxNum, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NoteHouseActivity.class);
        intent.putExtra(BUNDLE_FLAG, flag);
        if (value != null) {
            intent.putExtra(BUNDLE_SELECT, (Serializable) value);
        }
        intent.putExtra(BUNDLE_MAX_NUM, maxNum);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Extra key for the mode string; when its value equals FLAG_RESULT, the confirm button hands
     * the selection back instead of adding resources.
     */
    public static final String BUNDLE_FLAG = "flag";
    public static final String FLAG_RESULT = "result";
    public static final String BUNDLE_SELECT = "select";
    public static final String BUNDLE_MAX_NUM = "maxnum";

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_et_search)
    EditText mEditSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.filter_dropview)
    FilterDropView mFilterDropView;
    @BindView(R.id.mergeview)
    FilterMergeView mMergeView;

    /**
     * Each value it publishes replaces filterParam and triggers a full reload.
     */
    private FilterViewModel mFilterViewModel;
    private LoadService loadService;
    private GardenFilterParam filterParam;
    private String searchKey;

    private NewGardenListAdapter mAdapter;
    /**
     * Read from the "avValue" extra; when non-empty, it becomes the only classify used when adding
     * resources.
     */
    String avValue;
    String flag;
    /**
     * Zero-based page index, reset to 0 by every full reload, raised by load-more and rolled back
     * by requestError when a load-more fails.
     */
    int curPage = 0;

    @Override
    public ResourceAddPresenter initPresenter() {
        return new ResourceAddPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_house;
    }

    @Override
    protected void initTitleBar() {
        // Scoped to this activity, so mMergeView and the observer below share one FilterViewModel
        // instance.
        mFilterViewModel = ViewModelProviders.of(this).get(FilterViewModel.class);
        mMergeView.setFilterDropView(mFilterDropView);
        mMergeView.setFilterViewModel(mFilterViewModel, this).setFilterViewData(LocalStorage.getInstance().getCityIdOrCityName());
        mFilterViewModel.getFilterPrama().observe(this, new Observer<GardenFilterParam>() {
            @Override
            public void onChanged(GardenFilterParam gardenFilterParam) {
                filterParam = gardenFilterParam;
                reloadData();
            }
        });
        initView();
        initListener();
        // Wraps the refresh layout so loading and empty states can replace it; tapping retry on
        // those states runs a full reload.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reloadData();
            }
        });
        // Runs after initView and the LoadSir registration because reloadData uses both mAdapter
        // and loadService.
        reloadData();
    }

    private void initView() {
        Intent intent = getIntent();
        List<GardenList> selected = null;
        // Stays 0 and selected stays null when the launching intent lacks these extras; the
        // adapter receives them as given.
        int maxNum = 0;
        if (intent != null) {
            avValue = intent.getStringExtra("avValue");
            flag = intent.getStringExtra(BUNDLE_FLAG);
            maxNum = intent.getIntExtra(BUNDLE_MAX_NUM, 0);
            selected = (List<GardenList>) intent.getSerializableExtra(BUNDLE_SELECT);
        }
        mAdapter = new NewGardenListAdapter(this, "10", 3);
        mAdapter.setMaxSelectNum(maxNum);
        mAdapter.setSelectData(selected);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // reloadData also zeroes curPage, so this assignment only restates the reset
                // before the list is cleared and the loading state is shown.
                curPage = 0;
                reloadData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so a failure must undo it; for
                // example, a failed page 2 drops curPage back to 1 and the next swipe asks for
                // page 2 again.
                curPage++;
                JSONObject object = null;
                if (filterParam != null) {
                    object = filterParam.getFilterParamJson();
                }
                presenter.getHouseList(curPage, searchKey, object);
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // EditText keeps its default handling. The key may be an empty string and is
                // passed as is.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = mEditSearch.getText().toString();
                    reloadData();
                    KeyboardUtils.hideSoftInput(NoteHouseActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    private void reloadData() {
        // Showing the loading callback first is what lets setupList and requestError recognise a
        // full reload rather than a refresh or a load-more step.
        loadService.showCallback(LoadingCallback.class);
        curPage = 0;
        // The list is cleared up front because setupList appends; otherwise the first page would
        // be added after the old results.
        mAdapter.replaceData(new ArrayList<GardenList>());
        JSONObject object = null;
        if (filterParam != null) {
            object = filterParam.getFilterParamJson();
        }
        presenter.getHouseList(curPage, searchKey, object);
    }

    @OnClick({R.id.title_right_add, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_add:
                // With nothing selected, a toast is shown and the screen stays open.
                Map<String, GardenList> selected = mAdapter.getSelectMap();
                if (selected.isEmpty()) {
                    showToast("未选择楼盘");
                    return;
                }
                if (TextUtils.equals(FLAG_RESULT, flag)) {
                    Intent intent = new Intent();
                    // Copies the map's values into an ArrayList so the extra is Serializable; the
                    // order follows the adapter's map.
                    intent.putExtra(BUNDLE_SELECT, new ArrayList<GardenList>(selected.values()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    if (TextUtils.isEmpty(avValue)) {
                        // Without avValue the classify comes from the cache: a null list is
                        // fetched first and attrbuteSuccess then opens the dialog, more than one
                        // entry opens the dialog directly, and an empty or single-entry list falls
                        // back to the single "-1" classify.
                        if (CacheStorage.getInstance().getClassifyList() == null) {
                            showProgress();
                            presenter.getAttribute(5, 11);
                        } else if (CacheStorage.getInstance().getClassifyList().size() > 1) {
                            presenter.showClassDialog(this, CacheStorage.getInstance().getClassifyList());
                        } else {
                            ArrayList<String> classify = new ArrayList<>();
                            classify.add("-1");
                            addHouseResouse(classify);
                        }
                    } else {
                        ArrayList<String> classify = new ArrayList<>();
                        classify.add(avValue);
                        addHouseResouse(classify);
                    }
                }
                break;
        }
    }

    /**
     * Shows a loaded page of houses
     */
    @Override
    public void setupList(ArrayList<GardenList> list) {
        // If the loading callback is still on screen, this is the first page of a full reload and
        // the content is revealed. Otherwise the page came from pull-to-refresh or load-more, so
        // both indicators are finished because either one could be active.
        if (loadService.getCurrentCallback() == LoadingCallback.class) {
            loadService.showSuccess();
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(String msg) {
        // A failed full reload shows the empty-house state, which offers retry through the LoadSir
        // listener.
        if (loadService.getCurrentCallback() == LoadingCallback.class) {
            loadService.showCallback(LoadHouseEmptyCallBack.class);
        } else {
            // Only a failed load-more rolls back curPage, matching the increment made in
            // onLoadmore.
            if (mRefreshLayout.isLoading()) {
                curPage--;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
        showToast(msg);
        // Also dismisses the progress shown by the add and attribute requests when those fail.
        hideProgress();
    }

    /**
     * Adds the selected houses as resources under the given classifies
     */
    @Override
    public void addHouseResouse(ArrayList<String> classify) {
        // Sends whatever the adapter holds as selected at this moment, keyed as the adapter keys
        // it.
        showProgress();
        Map<String, GardenList> selectMap = mAdapter.getSelectMap();
        presenter.newGardenSource(selectMap, classify);
    }

    @Override
    public void addSuccess() {
        // Posts the event so other screens can refresh, then finishes with RESULT_OK and no data
        // extras, unlike the FLAG_RESULT path.
        RxBus.getInstance().post(new ResouceModifyEvent());
        hideProgress();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void attrbuteSuccess(ArrayList<NewClassify> classify) {
        hideProgress();
        // Opens the dialog with the freshly fetched list passed in, not with the cached list.
        presenter.showClassDialog(this, classify);
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are ignored, so an error callback with no text shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
