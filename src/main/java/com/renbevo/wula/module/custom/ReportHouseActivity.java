/*
 * Lets the user pick housing projects (gardens) for a customer from a paged, searchable list
 * filtered by area and building type, then returns the selection to the caller or opens a report
 * dialog. initTitleBar reads the launch extras, builds the list adapter and fetches page 0.
 * Search, pull-to-refresh, load-more and filter picks each reset or advance curPage and call
 * getData, which asks the presenter for that page. The view callbacks setupList, getListError and
 * error take the results. curPage, mDataList and the two filter ids are state that all these paths
 * share, and the filter options come from network calls that fill lazily built popup lists.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.TabListBean;
import com.renbevo.wula.module.adapter.BaobeiLouPanAdapter;
import com.renbevo.wula.mvp.presenter.custom.ReportHousePresenter;
import com.renbevo.wula.mvp.view.custom.ReportHouseView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 客户报备楼盘
 */
public class ReportHouseActivity extends BaseMvpActivity<ReportHouseView, ReportHousePresenter> implements ReportHouseView {

    /**
     * Keys for launch extras. The Bundle_From value decides which request getData sends and what
     * the confirm button does.
     */
    public final static String Bundle_From = "from";
    public final static String Bundle_Name = "cName";
    /**
     * Page size sent with every list request; curPage counts pages from 0.
     */
    public static final int PageSize = 10;
    public final static String Bundle_City = "city";
    public final static String Bundle_Customer = "customer";
    public final static String BUNDLE_FROM_DEMAND = "demand";
    public static final String Bundle_Checked = "checkIds";
    public final static String Bundle_Hidden = "isHiddenReport";

    @BindView(R.id.title_et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_baobei_sum)
    TextView mTvSelectNum;
    @BindView(R.id.tv_baobeo_quyu)
    TextView mTvArea;
    @BindView(R.id.tv_baobeo_leixing)
    TextView mTvType;
    @BindView(R.id.fl_baobei_area)
    FrameLayout mFlArea;
    @BindView(R.id.fl_baobei_type)
    FrameLayout mFlType;
    @BindView(R.id.lv_baobei)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_baobei_name)
    TextView mTvName;
    private BaobeiLouPanAdapter mAdapter;
    private ArrayList<GardenList> mDataList;

    private String bundleFrom;
    /**
     * Zero-based page index. Load-more increments it; search, refresh and filter changes reset it
     * to 0; error() steps it back after a failed load-more.
     */
    private int curPage = 0;
    /**
     * Ids picked in the type and area popups. Null or empty means no filter, and ItemAdapter reads
     * them to highlight the picked row.
     */
    private String typeSelectItem = null;
    private String areaSelectItem = null;
    private String searchKey;
    /**
     * City sent with list requests, chosen once in initIntent by getCity.
     */
    private String cityNamePrama;//城市
    private IHttpRequest request;
    private String cName;
    private PopupWindow areaPopup;
    private ArrayList<TabListBean> areaData;
    private PopupWindow typePopup;
    private ArrayList<TabListBean> typeData;
    private ItemAdapter areaAdapter;
    private ItemAdapter typeAdapter;
    //客户详情
    private CustDetail mCustDetail;
    //已选中的楼盘
    private ArrayList<GardenList> checkIds;//默认已有的
    private int isHiddenReport;//楼盘页面是否屏蔽隐号报备
    public final static String Bundle_From_Coustomer = "AddCustom";//添加与编辑客户
    public final static String Bundle_From_Report = "CustomerReport";//报备
    public final static String Bundle_From_Search = "SearchDetail";//带看详情

    /**
     * Starts this screen for a result with request code 272, passing the source tag and the
     * customer. The confirm button answers with result code 112 or 113 depending on that tag.
     */
    public static void luncerActivity(Activity activity, String tag, CustDetail custDetail) {
        Intent intent = new Intent(activity, ReportHouseActivity.class);
        intent.putExtra(Bundle_From, tag);
        intent.putExtra(Bundle_Customer, custDetail);
        activity.startActivityForResult(intent, 272);

    }

    @Override
    public ReportHousePresenter initPresenter() {
        return new ReportHousePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bao_bei_lou_pan;
    }

    @Override
    protected void initTitleBar() {
        // initIntent must run before initRecyclerView: the adapter is built from isHiddenReport
        // and checkIds, and the first getData call needs mCustDetail and cityNamePrama.
        request = IHttpRequest.getInstance();
        initIntent();
        initRecyclerView();

    }

    private void initIntent() {
        Intent intent = getIntent();
        bundleFrom = intent.getStringExtra(Bundle_From);
        cName = intent.getStringExtra(Bundle_Name);
        mCustDetail = (CustDetail) intent.getSerializableExtra(Bundle_Customer);
        // May be null when the caller passes no preselected gardens. The adapter checks for that
        // before counting them.
        checkIds = (ArrayList<GardenList>) intent.getSerializableExtra(Bundle_Checked);
        isHiddenReport = intent.getIntExtra(Bundle_Hidden, 0);
        if (TextUtils.isEmpty(cName))
            mTvName.setText("");
        else
            mTvName.setText(cName);

        // getCity reads mCustDetail, so the customer extra has to be read above before this call.
        cityNamePrama = getCity(intent.getStringExtra(Bundle_City));
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        mAdapter = new BaobeiLouPanAdapter(this, isHiddenReport, mDataList, checkIds);
        // When the caller is the demand screen, the adapter is switched to multiple selection.
        if (TextUtils.equals(BUNDLE_FROM_DEMAND, bundleFrom)){
            mAdapter.setIsMulti();
        }
        mAdapter.setOnCheckListener(new BaobeiLouPanAdapter.OnCheckListener() {
            @Override
            public void onCheck(int num) {
                mTvSelectNum.setText(num + "个");
            }
        });
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh restarts at page 0 and empties the list before the request, so stale
        // rows vanish at once. Load-more asks for the next page, and setupList appends it.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                curPage += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 0;
                mDataList.clear();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                getData();

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the keyboard's search action runs a query, and returning true marks it
                // handled. The trimmed text becomes searchKey and stays in force for later pages
                // and refreshes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ReportHouseActivity.this);
                    searchKey = mEtSearch.getText().toString().trim();
                    curPage = 0;
                    mDataList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    getData();
                    ret = true;
                }
                return ret;
            }
        });
        getData();
    }

    private void getData() {
        String buildingType = typeSelectItem;
        String houseType = null;//户型
        String need_county = null;
        String custBudgetBegin = null;
        String custBudgetEnd = null;
        String beginArea = null;
        String endArea = null;
        if (mCustDetail != null) {
            // A type picked in the popup takes priority; the customer's building types are used
            // only when none is picked.
            if (TextUtils.isEmpty(buildingType))
                buildingType = mCustDetail.CustBuildingTypeAll;
            houseType = mCustDetail.CustHouseTypeAll;
            need_county = mCustDetail.NeedCounty;
            // Budgets are stored in units of 10000 and sent as plain numbers, so "150" becomes
            // "1500000". A non-integer start is left null.
            if (CommonUtil.isInteger(mCustDetail.CustBudgetbegin))
                custBudgetBegin = String.valueOf(10000 * Integer.parseInt(mCustDetail.CustBudgetbegin));
            // An empty, "-1" or non-integer end budget is sent as "-99", so "-1" gives "-99" while
            // "300" gives "3000000".
            if (!TextUtils.isEmpty(mCustDetail.CustBudgetend) && !TextUtils.equals(mCustDetail.CustBudgetend, "-1") && CommonUtil.isInteger(mCustDetail.CustBudgetend))
                custBudgetEnd = String.valueOf(10000 * Integer.parseInt(mCustDetail.CustBudgetend));
            else
                custBudgetEnd = "-99";
            beginArea = mCustDetail.CustNeedbeginArea;
            // The end area follows the same rule: a plain integer passes through unchanged, and
            // anything else becomes "-99". The start area is sent as is.
            if (!TextUtils.isEmpty(mCustDetail.CustNeedendArea) && !TextUtils.equals(mCustDetail.CustNeedendArea, "-1") && CommonUtil.isInteger(mCustDetail.CustNeedendArea))
                endArea = mCustDetail.CustNeedendArea;
            else
                endArea = "-99";
        }
        // Customer-editing and demand callers get a list filtered only by city, area, search key
        // and type. Other callers also send the customer's county, budget range, area range and
        // house type, which stay null when there is no customer.
        if (TextUtils.equals(Bundle_From_Coustomer, bundleFrom) || TextUtils.equals(BUNDLE_FROM_DEMAND, bundleFrom))
            presenter.hanlderHouseList(curPage, PageSize, cityNamePrama, areaSelectItem, searchKey, buildingType);
        else
            presenter.hanlderRequestHouseList(curPage, PageSize, cityNamePrama, areaSelectItem, searchKey, buildingType, need_county, custBudgetBegin, custBudgetEnd, beginArea, endArea, houseType);
    }


    /**
     * Picks the city in priority order: the customer's CustNeedProv when set, else the city extra,
     * else the city stored in LocalStorage.
     */
    private String getCity(String cityName) {
        String cityStr = null;
        if (mCustDetail != null && !TextUtils.isEmpty(mCustDetail.CustNeedProv)) {
            cityStr = mCustDetail.CustNeedProv;
        } else if (!TextUtils.isEmpty(cityName)) {
            cityStr = cityName;
        } else {
            cityStr = LocalStorage.getInstance().getCityName();
        }
        return cityStr;
    }

    //获取主力户型/主力面积
    public void getAttribute(int AsId, int AvType) {
        // Requests a single attribute set. Only a response entry with AsId "1" and AvType "1"
        // opens the type popup, which is why the type tab click passes (1, 1).
        ArrayList<AttReq> attReqList = new ArrayList<>();
        attReqList.add(new AttReq(AsId, AvType));
        request.getAttribute(attReqList).compose(TransformerUtils.switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("连接服务器失败");
                    }

                    @Override
                    public void onNext(String attsString) {
                        try {
                            JSONObject object = new JSONObject(attsString);
                            Gson gson = new Gson();
                            // The AttReqArr field holds one result per requested set. Each entry
                            // with status 200 is examined, and any other status shows a
                            // connection-failure toast.
                            ArrayList<AttributResponse> attreqs = gson.fromJson(object.getString("AttReqArr"), new TypeToken<ArrayList<AttributResponse>>() {
                            }.getType());
                            String AsId = null, AvType = null;
                            for (int i = 0; i < attreqs.size(); i++) {
                                AttributResponse attres = attreqs.get(i);
                                if (attres.status == 200) {
                                    AsId = attres.AsId;
                                    AvType = attres.AvType;
                                    if (AsId.equals("1") && AvType.equals("1")) {//户型
                                        ArrayList<TabListBean> types = new ArrayList<>();
                                        // The first row carries a null id, so picking it clears
                                        // the type filter.
                                        types.add(0, new TabListBean(null, "不限"));
                                        for (AttributeBean ab : attres.Attribute) {
                                            types.add(new TabListBean(ab.AvValue, ab.AvText));
                                        }
                                        showTypePopup(types);
                                    }
                                } else {
                                    showToast("连接服务器失败");
                                }
                            }
                        } catch (Exception e) {
                            showToast("连接服务器失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setupList(ArrayList<GardenList> list) {
        // Page 0 replaces the whole list. The count label shows the adapter's current selection.
        if (curPage == 0) {
            mDataList.clear();
            mTvSelectNum.setText(mAdapter.getSelectSize() + "个");
        } else {
            // On later pages, rows already listed are removed from the new page by GardenList
            // equality, so overlapping pages don't show the same garden twice.
            if (list != null)
                list.removeAll(mDataList);
        }

        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the load, so the refresh header and the
        // load-more footer both stop.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getListError(String msg) {
        // Stops both indicators and shows the message; the list and curPage are left as they were.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.btn_baobei_sure, R.id.fl_baobei_area, R.id.fl_baobei_type, R.id.title_back, R.id.title_right_cancel})
    public void onClick(View view) {
        // The keyboard is hidden for every click handled here.
        KeyboardUtils.hideSoftInput(mEtSearch);
        switch (view.getId()) {
            case R.id.btn_baobei_sure:
                // Confirming with nothing selected only shows a toast and keeps the screen open.
                if (mAdapter.getSelectSize() == 0) {
                    showToast("请选择报备楼盘");
                    return;
                }
                // Customer-editing and demand callers get the selection back under
                // "selectHouseMap" with result 112, and the viewing-detail caller gets it with
                // 113.
                if (TextUtils.equals(bundleFrom, Bundle_From_Coustomer) || TextUtils.equals(bundleFrom, BUNDLE_FROM_DEMAND)) {
                    Intent intent = new Intent();
                    intent.putExtra("selectHouseMap", mAdapter.getSelectList());
                    setResult(112, intent);
                    finish();
                } else if (TextUtils.equals(bundleFrom, Bundle_From_Search)) {//带看详情
                    Intent intent = new Intent();
                    intent.putExtra("selectHouseMap", mAdapter.getSelectList());
                    setResult(113, intent);
                    finish();
                } else if (TextUtils.equals(bundleFrom, Bundle_From_Report)) {//报备
                    // In the report flow the screen stays open, and the presenter shows a report
                    // dialog for the customer's id and the first selected garden's id.
                    presenter.showReportDialog(mCustDetail.CustId, mAdapter.getSelectList().get(0).getGardenId(), 0);
                }
                break;
            case R.id.fl_baobei_area:
                getAreaList();
                break;
            case R.id.fl_baobei_type:
                // Type options are fetched again each time the type tab is tapped.
                getAttribute(1, 1);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_cancel:
                finish();
                break;
        }
    }

    /**
     * Runs after a filter pick. Besides restarting at page 0, it clears the adapter and sets the
     * count label to zero before reloading.
     */
    private void refreshData() {
        curPage = 0;
        mDataList.clear();
        if (mAdapter != null)
            mAdapter.clear();
        mTvSelectNum.setText("0个");
        getData();

    }

    @Override
    public void error(String msg) {
        // Undoes the load-more increment so the next load-more retries the same page; page 0 stays
        // at 0.
        if (curPage > 0) {
            curPage--;
        }
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showToast(String msg) {
        // hideProgress is called before every toast shown through this method, including the
        // network error paths.
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    /**
     * 获取区域列表
     */
    public void getAreaList() {
        // Areas are listed for the city stored in LocalStorage, not for cityNamePrama.
        String cityName = LocalStorage.getInstance().getCityName();
        request.getAreaList(2, cityName, -1).compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<County> countys = gson.fromJson(object.getString("County"), new TypeToken<ArrayList<County>>() {
                            }.getType());
                            ArrayList<TabListBean> xian = new ArrayList<>();
                            // The null-id first row lets the user clear the area filter.
                            xian.add(0, new TabListBean(null, "不限"));
                            for (County c : countys)
                                xian.add(new TabListBean(String.valueOf(c.coId), c.coName));
                            showAreaPopup(xian);
                        } catch (Exception e) {
                            showToast("连接服务器失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        showToast(message);
                    }
                });
    }

    /**
     * Makes the popup fill the screen, with a tap on its outer layout dismissing it. Focusable so
     * it takes input while shown.
     */
    private void setupPopupWindow(final PopupWindow popupWindow) {
        RelativeLayout relativeLayout = popupWindow.getContentView().findViewById(R.id.popup_outside_layout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with outside-touchable so that touches outside
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    private void showTypePopup(ArrayList<TabListBean> list) {
        // The popup and its list are built once and reused. Later calls only refill typeData and
        // show it again below the type tab.
        if (typePopup == null) {
            typeData = new ArrayList<>();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_tab_list, null);
            typePopup = new PopupWindow(view);
            setupPopupWindow(typePopup);
            ListView mPopList = view.findViewById(R.id.popup_listview);
            mPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    typeSelectItem = typeData.get(position).itemId;
                    if (TextUtils.isEmpty(typeSelectItem)) {
                        mTvType.setText("类型");
                    } else {
                        mTvType.setText(typeData.get(position).itemTxt);
                    }
                    refreshData();
                    typePopup.dismiss();
                }
            });
            int screenHeight = DensityUtils.getDisplayHeight(this);//获取屏幕高度
            // The list inside the popup is half the screen height, so 960 px on a 1920 px display.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
            mPopList.setLayoutParams(params);
            typeAdapter = new ItemAdapter(typeData, 2);
            mPopList.setAdapter(typeAdapter);
        }
        // typeData is the same list the adapter holds, so clearing it, refilling it and notifying
        // updates the rows in place.
        typeData.clear();
        typeData.addAll(list);
        typeAdapter.notifyDataSetChanged();
        typePopup.showAsDropDown(mFlType);
    }

    private void showAreaPopup(ArrayList<TabListBean> list) {
        // Built lazily like the type popup, but anchored below the area tab.
        if (areaPopup == null) {
            areaData = new ArrayList<>();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_tab_list, null);
            areaPopup = new PopupWindow(view);
            setupPopupWindow(areaPopup);
            ListView mPopList = view.findViewById(R.id.popup_listview);
            int screenHeight = DensityUtils.getDisplayHeight(this);//获取屏幕高度
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
            mPopList.setLayoutParams(params);
            mPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the picked row's id and shows its text on the tab, or restores the
                    // default label for the null-id row. It then reloads from page 0 through
                    // refreshData.
                    areaSelectItem = areaData.get(position).itemId;
                    if (TextUtils.isEmpty(areaSelectItem)) {
                        mTvArea.setText("区域");
                    } else {
                        mTvArea.setText(areaData.get(position).itemTxt);
                    }
                    refreshData();
                    areaPopup.dismiss();
                }
            });
            areaAdapter = new ItemAdapter(areaData, 1);
            mPopList.setAdapter(areaAdapter);
        }
        areaData.clear();
        areaData.addAll(list);
        areaAdapter.notifyDataSetChanged();
        areaPopup.showAsDropDown(mFlArea);
    }

    /**
     * Row adapter shared by both popups. Flag 1 reads areaSelectItem and flag 2 reads
     * typeSelectItem to decide which row to highlight.
     */
    class ItemAdapter extends BaseAdapter {

        private ArrayList<TabListBean> mDatas;
        private int flag;//1:区域  2：类型

        ItemAdapter(ArrayList<TabListBean> datas, int flag) {
            mDatas = datas;
            this.flag = flag;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the row object; the click handlers read rows from
            // the data lists directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(ReportHouseActivity.this).inflate(R.layout.adapter_popup_list, parent, false);
            TextView textView = convertView.findViewById(R.id.popup_tv);
            textView.setText(mDatas.get(position).itemTxt);
            String select = null;
            if (flag == 1) {
                select = areaSelectItem;
            } else if (flag == 2) {
                select = typeSelectItem;
            }
            // Only the row whose id equals the current selection gets the theme colour. The
            // null-id row never matches, so it keeps the normal colour.
            if (!TextUtils.isEmpty(select) && select.equals(mDatas.get(position).itemId))
                textView.setTextColor(getResources().getColor(R.color.color_theme));
            else
                textView.setTextColor(getResources().getColor(R.color.color_text_right));

            return convertView;
        }
    }
}
