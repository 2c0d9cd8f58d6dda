/*
 * Lets the user pick a city from an alphabetical list, a search popup or, when no "from" extra is
 * given, the device's current location. A CityViewModel supplies the city list. Each delivery is
 * tagged with an upper-case pinyin first letter, sorted off the main thread and turned into a
 * letter-to-position map that drives the side letter bar and the adapter. Every selection path
 * ends in setResultCityData, which puts the city in the result intent and finishes. Without
 * "from", the screen also saves the choice to LocalStorage and shows a location header fed by a
 * BaiduLocationProvider callback.
 */
package com.renbevo.wula.module.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.module.adapter.SelectCityAdapter;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.PinyinUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.CityViewModel;
import com.renbevo.wula.widgets.LetterVerticalView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SelectCityActivity extends BaseActivity {
    public final static String ARG_FROM = "AUTH";
    /**
     * Intent key for the caller's origin. Any non-empty value hides the location header and keeps
     * the selection out of LocalStorage.
     */
    public final static String EXTRA_FROM = "from";
    public static final String EXTRA_CITY_NAME = "selectCity";
    public final static String EXTRA_CITY = "mapCity";
    /**
     * Marker letter placed at the top of the letter bar, where a touch scrolls to position 0. A
     * city whose character equals it is indexed under "#" instead.
     */
    public static final String LOCAL_LETTER = "*";
    private CityViewModel mCityViewModel;
    /**
     * Reset to null on each permission result, so a tap on the location text does nothing until a
     * new fix arrives.
     */
    private MapCity locationRefreshMapCity; //定位城市Map城
    private String from;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.letterview)
    LetterVerticalView mLetterView;
    /**
     * Header views, set only when the location header is built, which happens only when from is
     * empty.
     */
    TextView tvLocationCity;
    ImageView ivLocationRefresh;
    /**
     * Maps each index letter to the data position of its first city, not counting header rows. It
     * is cleared and rebuilt on every city list delivery.
     */
    private Map<String, Integer> letterMap;
    private SelectCityAdapter mAdapter;

    private SearchView.SearchAutoComplete searchAutoComplete;
    private SearchView searchView;
    private PopupWindow popupWindow;
    private CommonAdapter mSearchAdapter;
    /**
     * Backing list for the search popup adapter. It is refilled in place on each search, so the
     * adapter built once keeps reading it.
     */
    private ArrayList<MapCity> mSearchList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("选择城市");
        setSupportActionBar(toolbar);
        mCityViewModel = ViewModelProviders.of(this).get(CityViewModel.class);
        from = getIntent().getStringExtra(EXTRA_FROM);

        letterMap = new HashMap<>();
        initRecyclerView();
        // Sets RESULT_OK with no data up front, so leaving without a pick still reports OK but
        // carries no city extras.
        setResult(RESULT_OK);
        if (TextUtils.isEmpty(from)) {
            View locationHeaderView = getLocationHeaderView();
            mAdapter.addHeaderView(locationHeaderView);
            // initLocationData registers the location callback before verifyPermission can start
            // the provider.
            initLocationData();
        }
        initListener();
        initObserve();
    }

    private void initRecyclerView() {
        mAdapter = new SelectCityAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MapCity city = mAdapter.getItem(position);
                setResultCityData(city);
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

    }

    private View getLocationHeaderView() {
        // Inflated with a null parent, so the XML layout attributes of the header's root are not
        // applied.
        View view = LayoutInflater.from(this).inflate(R.layout.view_select_city_header, null);
        tvLocationCity = view.findViewById(R.id.tv_city_local);
        ivLocationRefresh = view.findViewById(R.id.img_refresh_local);

        tvLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a successful fix makes this non-null; while locating or after a failure, a
                // tap does nothing.
                if (locationRefreshMapCity != null) {
                    setResultCityData(locationRefreshMapCity);
                }
            }
        });
        ivLocationRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyPermission();
                // Each refresh tap asks for permission and restarts location again, while the icon
                // spins 720 degrees over 720 ms, two full turns.
                view.animate().rotationBy(360 * 2).setDuration(360 * 2).start();
            }
        });
        return view;
    }

    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow first closes an open search box. It clears the text and calls
                // SearchView's private onCloseClicked by reflection, and any failure is only
                // logged. When the search field is not shown, the arrow finishes the activity.
                if (searchAutoComplete != null && searchAutoComplete.isShown()) {
                    try {
                        searchAutoComplete.setText("");
                        Method method = searchView.getClass().getDeclaredMethod("onCloseClicked");
                        method.setAccessible(true);
                        method.invoke(searchView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }
            }
        });
        mLetterView.setTouchListener(new LetterVerticalView.onLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter) {
                if (letterMap != null) {
                    int scrollPosition = 0;
                    // The marker jumps to position 0, the very top including the location header.
                    // Other letters add the header count to the data index: a letter mapped to 5
                    // with one header scrolls to 6.
                    if (TextUtils.equals(letter, LOCAL_LETTER)) {
                        scrollPosition = 0;
                        mRecyclerView.scrollToPosition(scrollPosition);
                    } else {
                        scrollPosition = letterMap.get(letter) + mAdapter.getHeaderLayoutCount();
                        mRecyclerView.scrollToPosition(scrollPosition);
                    }
                }
            }
        });
    }

    private void initObserve() {
        mCityViewModel.getMapCityData().observe(this, new Observer<List<MapCity>>() {
            @Override
            public void onChanged(List<MapCity> mapCities) {
                // Each delivery is processed on the io scheduler. The map step overwrites each
                // city's character with the upper-cased pinyin first letter of its name, mutating
                // the delivered objects, and toSortedList then orders them by that character.
                Observable.from(mapCities).map(new Func1<MapCity, MapCity>() {

                    @Override
                    public MapCity call(MapCity mapCity) {
                        mapCity.setCharacter(PinyinUtils.getPinyinFirstLetterWittChat(mapCity.getCityName()).toUpperCase());
                        return mapCity;
                    }
                }).toSortedList(new Func2<MapCity, MapCity, Integer>() {
                    @Override
                    public Integer call(MapCity a1, MapCity a2) {
                        return a1.getCharacter().compareTo(a2.getCharacter());
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<MapCity>>() {
                            @Override
                            public void call(List<MapCity> mapCities) {
                                // The sorted result comes back on the main thread, possibly after
                                // the user has left; a finishing activity skips the update.
                                if (isFinishing()) {
                                    return;
                                }
                                letterMap.clear();
                                List<String> letterList = new ArrayList<>();
                                // Only the first city of each letter is indexed, so each letter
                                // points at the start of its run in the sorted list. For example,
                                // characters A, A, B give A→0 and B→2. Both the marker and "#" are
                                // stored as "#" pointing at 0.
                                for (int i = 0; i < mapCities.size(); i++) {
                                    String letters = mapCities.get(i).getCharacter();
                                    if (!letterMap.containsKey(letters)) {
                                        if (TextUtils.equals(letters, LOCAL_LETTER) || TextUtils.equals(letters, "#")) {
                                            letterList.add("#");
                                            letterMap.put("#", 0);
                                        } else {
                                            letterList.add(letters);
                                            letterMap.put(letters, i);
                                        }
                                    }
                                }

                                // The marker goes to the front of the bar after the loop, so it is
                                // never a key in letterMap; onLetterTouch handles it separately.
                                letterList.add(0, LOCAL_LETTER);
                                mLetterView.setLitterList(letterList);
                                mLetterView.setVisibility(View.VISIBLE);

                                mAdapter.replaceData(letterMap, mapCities);
                            }

                        }, new Action1<Throwable>() {
                            // Errors are ignored, leaving the letter bar and the list as they
                            // were.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        });
    }

    private void initLocationData() {
        // The callback is set here only when from is empty, the same condition under which
        // onDestroy sets it back to null.
        BaiduLocationProvider.getInstance().setLocationMapListener(new BaiduLocationProvider.AppLocationCallback() {
            @Override
            public void getLocation(MapCity city, double locationLat, double locationLng) {
                if (isFinishing()) {
                    return;
                }
                locationRefreshMapCity = city;
                // A null city means the fix failed. locationRefreshMapCity is then null, so taps
                // on the location text do nothing.
                if (city != null) {
                    tvLocationCity.setText(locationRefreshMapCity.getCityName());
                    ToastUtils.showShortToast("定位成功\n" + city.getCityName());
                } else {
                    tvLocationCity.setText("定位失败");
                }
            }
        });
        verifyPermission();
    }

    private void verifyPermission() {
        List<String> permissions = new ArrayList<>();
        // The explanation dialog is shown only when the permission is missing, but RxPermissions
        // is asked in both cases; it reports granted at once when the permission is already held.
        if (!PermissionUtils.hasPermission(SelectCityActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            PermissionUtils.showPermissionExplainDialog(this, permissions);
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        locationRefreshMapCity = null;
                        if (granted) {
                            PermissionUtils.hidePermissionExplainDialog();
                            tvLocationCity.setText("定位中...");
                            BaiduLocationProvider.getInstance().start();
                        } else {
                            tvLocationCity.setText("定位失败");
                            // A denial on API 23+ with no rationale to show typically means the
                            // user chose not to be asked again, so the request goes to
                            // PermissionUtils.askForPermission.
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                PermissionUtils.askForPermission(SelectCityActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                        }
                    }
                });
    }

    private void setResultCityData(MapCity city) {
        // A null city or one without a name is ignored and the screen stays open.
        if (city != null && !TextUtils.isEmpty(city.getCityName())) {
            Intent intent = new Intent();
            // Only the default flow, with no "from", saves the choice to LocalStorage; other
            // callers only read the result intent.
            if (TextUtils.isEmpty(from)) {
                LocalStorage.getInstance().setSelectCity(city);
            }
            intent.putExtra(EXTRA_CITY_NAME, city.getCityName());
            // cityId is sent as a String and only when positive. For example, id 0 leaves the key
            // out, while the name still goes out under both EXTRA_CITY_NAME and "city".
            if (city.getCityId() >0) {
                intent.putExtra("cityId", String.valueOf(city.getCityId()));
            }
            intent.putExtra("city", city.getCityName());
            intent.putExtra(EXTRA_CITY, city);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        LinearLayout search_edit_frame = searchView.findViewById(R.id.search_edit_frame);
        searchView.setQueryHint("输入城市名");
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.gray));
        searchAutoComplete.setTextColor(getResources().getColor(R.color.dark));
        searchAutoComplete.setTextSize(14);
        searchView.onActionViewExpanded(); // 设置展开后图标的样式,这里只有两种, 一种图标在搜索框外, 一种在搜索框内
        searchView.setIconified(true);   //设置默认为收缩状态, 显示一个搜索图标
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query shows a hint toast; otherwise the query filters the current list
                // in showPopup. Returning false leaves the default submit handling to the
                // SearchView.
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    ToastUtils.showShortToast(R.string.toast_search_city);
                } else {
                    showPopup(searchView.getQuery().toString());
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        //去掉搜索框的左右边距
        LinearLayout.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) search_edit_frame.getLayoutParams();
        linearParams.leftMargin = 0;
        linearParams.rightMargin = 0;
        search_edit_frame.setLayoutParams(linearParams);
        //设置自动完成提示的阈值, 默认为2
        searchAutoComplete.setThreshold(1);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destroy so the popup window does not outlive the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared under the same condition that set the listener in initTitleBar.
        if (TextUtils.isEmpty(from)) {
            BaiduLocationProvider.getInstance().setLocationMapListener(null);
        }
        super.onDestroy();
    }

    public void showPopup(String searchStr) {
        List<MapCity> arrayList = new ArrayList<>();
        // Case-sensitive substring match over the adapter's current data, which holds only cities
        // and no header row. For example, a one-character query matches every name that contains
        // that character.
        for (MapCity city : mAdapter.getData()) {
            if (city.getCityName().contains(searchStr)) {
                arrayList.add(city);
            }
        }
        if (arrayList.isEmpty()) {
            ToastUtils.showShortToast(R.string.city_not_covered);
        } else {
            // The popup, its list and its adapter are built once, on the first search that finds a
            // match, and reused afterwards. Later searches only refill mSearchList.
            if (popupWindow == null) {
                mSearchList = new ArrayList<>();
                LayoutInflater mLayoutInflater = getLayoutInflater();
                View popupView = mLayoutInflater.inflate(R.layout.popup_tab_list, null);
                ListView popListView = popupView.findViewById(R.id.popup_listview);
                RelativeLayout popupOutsideLayout = popupView.findViewById(R.id.popup_outside_layout);
                // The popup fills the screen, so this outside area belongs to the popup's own
                // view, and a tap on it closes the popup.
                popupOutsideLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popListView.setBackgroundColor(Color.WHITE);
                mSearchAdapter = new CommonAdapter<MapCity>(this, R.layout.adapter_select_city, mSearchList) {
                    @Override
                    public void convert(CommonViewHolder holder, MapCity o) {
                        holder.setText(R.id.item_dc_title, o.getCityName());
                    }
                };
                popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes mSearchList, which holds exactly the matches on show.
                        setResultCityData(mSearchList.get(position));
                    }
                });
                popListView.setAdapter(mSearchAdapter);
                // The last argument makes the popup focusable, so it takes key events and the back
                // key dismisses it.
                popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);       // 设置popupwindow可点击
                popupWindow.setOutsideTouchable(true);   // 设置popupwindow外部可点击
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));    // 设置弹出窗体的背景
            }
            mSearchList.clear();
            mSearchList.addAll(arrayList);
            mSearchAdapter.notifyDataSetChanged();
            // Each search shows the popup again, anchored below the toolbar.
            popupWindow.showAsDropDown(toolbar);
        }
    }
}
