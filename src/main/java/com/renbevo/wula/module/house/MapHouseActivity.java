/*
 * Shows housing data as markers on a Baidu map in three zoom tiers: cities when zoomed out,
 * districts in the middle band, and individual gardens when zoomed in. After each pan or zoom, the
 * tier is found from the zoom, the map is cleared, and markers are redrawn from cached lists or
 * requested through the presenter. The presenter answers through the HouseMapView callbacks, which
 * build markers and cache them. A search key or any set filter switches to a flat list of matching
 * gardens and stops the tier reloads until the filter and search are both empty again. Tapping a
 * marker reads its tier from the marker's extra bundle: city and district markers drill down a
 * tier, and garden markers open a detail popup.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.renbevo.wula.R;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.MapHousePopupWindow;
import com.renbevo.wula.entity.GardenFilterParam;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.MapArList;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.MapCoList;
import com.renbevo.wula.entity.MapGList;
import com.renbevo.wula.mvp.presenter.house.HouseMapPresenter;
import com.renbevo.wula.mvp.view.house.HouseMapView;
import com.renbevo.wula.utils.BDMapUtils;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.FilterViewModel;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MapHouseActivity extends BaseMvpActivity<HouseMapView, HouseMapPresenter>
        implements HouseMapView {
    public static final String TAG = "MapHouseActivity";
    /**
     * Bundle key for the marker's tier in its extraInfo: 1 city, 2 district, 3 garden from the
     * tier view, 5 garden from a filter or search result.
     */
    private static final String MARKER_LEVEL = "level";
    /**
     * Bundle key holding the serializable list item a marker was built from, read back on click.
     */
    private static final String MARKER_BEAN = "marker";
    private BaiduMap mBaiduMap;
    private MapHousePopupWindow mPopup;

    /**
     * Zoom of the last tier handled. mapStatusChangeRequest snaps it to a zoomArray value, and the
     * map is cleared before each reload of markers.
     */
    private float curtentZoom = 12.5f;
    /**
     * Zoom thresholds for the three tiers: below 12.5 is tier 0 (cities), 12.5 up to but not
     * including 13.5 is tier 1 (districts), and 13.5 or more is tier 2 (gardens).
     */
    private float[] zoomArray = {11.5f, 12.5f, 13.5f};
    private LocalStorage localStorage;
    /**
     * Id of the city whose districts and gardens are being shown; a city marker click or the
     * nearest-city search can change it.
     */
    private String city;
    private double latitude, longitude;
    /**
     * District lists cached per city id, so returning to tier 1 in a city redraws from memory and
     * makes no new request.
     */
    private Map<String, ArrayList<MapCoList>> mAreaMap;
    /**
     * Garden lists keyed by the county code passed to setMapMarkerHouse.
     */
    private Map<String, ArrayList<MapGList>> mGardensMap;
    /**
     * Built marker options for gardens, keyed "gid"+id for tier gardens and "hid"+id for filter
     * results, so the two kinds never collide. The map is concurrent because the Rx map operators
     * write to it off the main thread.
     */
    private Map<String, OverlayOptions> mOverlayOptionsMap = new ConcurrentHashMap<>();

    @BindView(R.id.title_middle_textview)
    EditText mEditText;

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.filter_dropview)
    FilterDropView mFilterDropView;
    @BindView(R.id.mergeview)
    FilterMergeView mMergeView;
    private FilterViewModel mFilterViewModel;
    private GardenFilterParam filterParam;
    /**
     * Trimmed text of the last search action; it counts as an active filter in isFilter.
     */
    private String searchKey; // 搜索关键词
    /**
     * Last city list delivered to setMapMarkerCity; tier 0 redraws from it, and tier 1 uses it to
     * pick the city nearest the map centre.
     */
    private ArrayList<MapArList> mCityList;

    @Override
    public HouseMapPresenter initPresenter() {
        return new HouseMapPresenter(this);
    }

    /**
     * Uses localStorage, so initParams must already have assigned it. The filter observer either
     * runs a filtered query or, when every criterion is empty, reloads the normal tier markers for
     * the current view.
     */
    @Override
    protected void initTitleBar() {
        mFilterViewModel = ViewModelProviders.of(this).get(FilterViewModel.class);
        mMergeView.setFilterDropView(mFilterDropView);
        mMergeView.setFilterViewModel(mFilterViewModel, this).setFilterViewData(localStorage.getCityName());
        mFilterViewModel.getFilterPrama().observe(this, new Observer<GardenFilterParam>() {
            @Override
            public void onChanged(GardenFilterParam gardenFilterParam) {
                filterParam = gardenFilterParam;
                // Empties the search box whenever the filters change; searchKey itself keeps its
                // last value.
                mEditText.setText(null);
                if (isFilter()) {
                    showProgress();
                    // Page 0 of the filtered garden list; setMapMarkerGarden is the callback that
                    // draws these results.
                    JSONObject postJson = (filterParam != null) ? filterParam.getFilterParamJson() : null;
                    presenter.getHouseList(0, postJson);
                } else {
                    // No criteria left, so the filtered markers are removed and the current zoom's
                    // tier is rebuilt.
                    mBaiduMap.clear();
                    mapStatusChangeRequest(mBaiduMap.getMapStatus());
                }
            }
        });
        initMapView();
    }

    @Override
    protected void initParams() {
        super.initParams();
        mAreaMap = new HashMap<>();
        mGardensMap = new HashMap<>();
        localStorage = LocalStorage.getInstance();
        city = localStorage.getCityName();
        latitude = localStorage.getLatitude();
        longitude = localStorage.getLongitude();
    }

    /**
     * Sets up the map in this order: geocode the city, apply the UI settings, enable the location
     * layer, register listeners, then centre at the default zoom 12.5 and request the city's
     * districts with type 2.
     */
    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        // Geocoding replaces the stored coordinates with the first match for the city name. An
        // exception or an empty result leaves the values from initParams unchanged.
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocationName(city, 1);
            if (addresses != null && addresses.size() > 0) {
                latitude = addresses.get(0).getLatitude();
                longitude = addresses.get(0).getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BDMapUtils.setHideZoomAndBaiduLogo(mMapView);
        BDMapUtils.setUiSettings(mBaiduMap.getUiSettings());
        mBaiduMap.setMyLocationConfigeration(new
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        setListener();
        // The current location dot is set only when the provider's latitude is above 0; a zero
        // latitude means no fix has been recorded yet.
        if (BaiduLocationProvider.getInstance().getLatitude() > 0) {
            mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                    .latitude(BaiduLocationProvider.getInstance().getLatitude())
                    .longitude(BaiduLocationProvider.getInstance().getLongitude()).build());
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), curtentZoom));
        presenter.getGardenByMap(2, city, null);
    }

    /**
     * Registers the location callback, the search box action, the pan and zoom listener, and the
     * marker click dispatcher.
     */
    private void setListener() {
        // The location provider is a shared singleton, so this listener is cleared again in
        // onDestroy. On each fix the map recentres without changing zoom, unless the activity is
        // finishing.
        BaiduLocationProvider.getInstance().setLocationMapListener(new BaiduLocationProvider.AppLocationCallback() {
            @Override
            public void getLocation(MapCity mapCity, double LATITUDE, double LONGITUDE) {
                if (!isFinishing()) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(LATITUDE, LONGITUDE)));
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for any editor action, but only the search action runs a
                // query. Returning false lets the default editor handling continue.
                KeyboardUtils.hideSoftInput(mEditText);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = mEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        showProgress();
                        // Resets the filter dropdowns before a keyword search, so the results
                        // reflect the keyword.
                        mMergeView.resetMergeDropView();
                        presenter.getHouseList(city, latitude, longitude, searchKey);
                    } else {
                        // An empty search clears any search markers and falls back to the tier
                        // markers for the current view.
                        mBaiduMap.clear();
                        mapStatusChangeRequest(mBaiduMap.getMapStatus());
                    }
                }
                return false;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Reloads tier markers only when no search or filter is active. Otherwise a pan would
            // wipe the filtered results.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (!isFilter()) {
                    mapStatusChangeRequest(mapStatus);
                }
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Dispatches on the tier stored in the marker bundle. A missing level reads as 0
                // and matches no case, so the click is still consumed by returning true.
                LatLng latLng;
                Bundle bundle = marker.getExtraInfo();
                int level = bundle.getInt(MARKER_LEVEL, 0);
                switch (level) {
                    case 1:
                        // City marker: makes that city current, requests its districts with type
                        // 2, and jumps to tier 1 zoom 12.5 centred on the city.
                        MapArList mapCity = (MapArList) bundle.getSerializable(MARKER_BEAN);
                        city = mapCity.getArId();
                        latitude = mapCity.getArLat();
                        longitude = mapCity.getArLon();
                        mBaiduMap.clear();
                        presenter.getGardenByMap(2, city, null);
                        latLng = new LatLng(mapCity.getArLat(), mapCity.getArLon());
                        curtentZoom = zoomArray[1];
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, curtentZoom));
                        break;
                    case 2:
                        // District marker: jumps to tier 2 zoom 13.5 on the district and requests
                        // its gardens with type 3, passing the district id.
                        MapCoList mapCoId = (MapCoList) bundle.getSerializable(MARKER_BEAN);
                        latLng = new LatLng(mapCoId.getCoLat(), mapCoId.getCoLon());
                        curtentZoom = zoomArray[2];
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, curtentZoom));
                        String vlId = mapCoId.getCoId();
                        mBaiduMap.clear();
                        presenter.getGardenByMap(3, city, vlId);
                        break;
                    case 3:
                        MapGList mapGList = (MapGList) bundle.getSerializable(MARKER_BEAN);
                        // Both garden kinds show progress and request the garden detail by id;
                        // showPopup and showToast hide the progress again.
                        showProgress();
                        presenter.getGardenDetail(mapGList.getGID());
                        break;
                    case 5:
                        GardenList gardenList = (GardenList) bundle.getSerializable(MARKER_BEAN);
                        showProgress();
                        presenter.getGardenDetail(gardenList.getGardenId());
                        break;
                }
                return true;
            }
        });
    }

    @OnClick({R.id.title_left_imageview, R.id.map_img_back, R.id.map_img_local, R.id.map_img_minus_level,
            R.id.map_img_add_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            // Steps the zoom down one tier boundary. For example, zoom 14 goes to 13.5, zoom 13.0
            // goes to 12.5, and zoom 12.5 goes to 11.5, because each comparison is strictly
            // greater than.
            case R.id.map_img_back:
                MapStatus mMapStatus = mBaiduMap.getMapStatus();
                float curtentZoomM = mMapStatus.zoom;
                MapStatusUpdate msu = null;
                if (curtentZoomM > zoomArray[2]) {
                    msu = MapStatusUpdateFactory.zoomTo(zoomArray[2]);
                } else if (curtentZoomM > zoomArray[1]) {
                    msu = MapStatusUpdateFactory.zoomTo(zoomArray[1]);
                } else {
                    msu = MapStatusUpdateFactory.zoomTo(zoomArray[0]);
                }
                mBaiduMap.animateMapStatus(msu);
                break;
            case R.id.map_img_local:
                // Starts the location provider, then recentres on whatever coordinates it holds at
                // that moment; a new fix later recentres again through the listener.
                BaiduLocationProvider.getInstance().start();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                        BaiduLocationProvider.getInstance().getLatitude(),
                        BaiduLocationProvider.getInstance().getLongitude())));
                break;
            case R.id.map_img_minus_level:
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
                break;
            case R.id.map_img_add_level:
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
        }
    }

    /**
     * 地图可视区域改变请求数据
     *
     * @param mapStatus
     */
    private void mapStatusChangeRequest(MapStatus mapStatus) {
        // Tier from zoom via getMapLevel; for example, zoom 13.0 gives tier 1, and curtentZoom is
        // then snapped to 12.5.
        int newLevel = getMapLevel(mapStatus.zoom);
        int curLevel = getMapLevel(curtentZoom);
        // Clears all markers first, so each branch below redraws only the markers for its tier.
        mBaiduMap.clear();
        curtentZoom = zoomArray[newLevel];
        // Garden tier: gardens are requested for the districts cached for the current city. When
        // no district list is cached for that city, no request is made and the map stays empty
        // after the clear.
        if (newLevel == 2) {
            if (mAreaMap.containsKey(city) && mAreaMap.get(city) != null) {
                presenter.getGardenMapByDistrict(city, mAreaMap.get(city));
            }
        } else if (newLevel == 1) {
            // District tier: the current city becomes the cached city nearest the map centre.
            // Cached districts are drawn directly; otherwise they are requested with type 2.
            if (mCityList != null && mCityList.size() > 0) {
                MapArList nearestCity = toGetLittleDistanceCity(mapStatus.target);
                if (nearestCity != null) {
                    city = nearestCity.getArId();
                    latitude = nearestCity.getArLat();
                    longitude = nearestCity.getArLon();
                }
            }
            if (mAreaMap.containsKey(city) && mAreaMap.get(city) != null && mAreaMap.get(city).size() > 0) {
                setMapMarker(mAreaMap.get(city));
            } else {
                presenter.getGardenByMap(2, city, null);
            }
        } else {
            // City tier: draws from the cached city list, or requests all cities with type 1 when
            // none is cached.
            if (mCityList != null && mCityList.size() > 0) {
                setMapMarkerCity(mCityList);
            } else {
                presenter.getGardenByMap(1, null, null);
            }
        }
    }

    /**
     * 获取城市的marker数据
     *
     * @param arList
     */
    @Override
    public void setMapMarkerCity(ArrayList<MapArList> arList) {
        // Each city gets its own inflated marker view, rendered to a bitmap with its name and
        // count. The map is not cleared here, so callers clear it first.
        this.mCityList = arList;
        for (MapArList mapCity : arList) {
            View markerView = View.inflate(this, R.layout.map_marker_info, null);
            TextView mTextView = markerView.findViewById(R.id.map_marker_area);
            TextView mCountText = markerView.findViewById(R.id.map_marker_count);
            mTextView.setText(mapCity.getArName());
            mCountText.setText(mapCity.getCount());
            BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(CommonUtil.ViewToBitmap(markerView));
            LatLng latLng = new LatLng(mapCity.getArLat(), mapCity.getArLon());
            Bundle mBundle = new Bundle();
            mBundle.putInt(MARKER_LEVEL, 1);
            mBundle.putSerializable(MARKER_BEAN, mapCity);
            mapAddOptions(latLng, mBundle, mBitmapDescriptor);
        }
    }

    /**
     * 获取区域的marker数据
     *
     * @param arList
     */
    @Override
    public void setMapMarker(ArrayList<MapCoList> arList) {
        // The list is cached under the city current at the moment the callback arrives. One marker
        // view is reused, and each iteration captures a new bitmap after setting the text.
        mAreaMap.put(city, arList);
        View markerView = View.inflate(this, R.layout.map_marker_info, null);
        TextView mTextView = markerView.findViewById(R.id.map_marker_area);
        TextView mCountText = markerView.findViewById(R.id.map_marker_count);
        for (MapCoList mapCity : arList) {
            mTextView.setText(mapCity.getCoName());
            mCountText.setText(mapCity.getCount());
            BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(CommonUtil.ViewToBitmap(markerView));
            LatLng latLng = new LatLng(mapCity.getCoLat(), mapCity.getCoLon());
            Bundle mBundle = new Bundle();
            mBundle.putInt(MARKER_LEVEL, 2);
            mBundle.putSerializable(MARKER_BEAN, mapCity);
            mapAddOptions(latLng, mBundle, mBitmapDescriptor);
        }
    }

    /**
     * 获取楼盘的marker数据
     *
     * @param arList
     */
    @Override
    public void setMapMarkerHouse(String countyCode, ArrayList<MapGList> arList) {
        // Garden options already built in earlier calls are added at once from the cache. Only
        // gardens without a "gid" entry go through the Rx pipeline, which builds their options and
        // adds them to the map as one batch on the main thread.
        mGardensMap.put(countyCode, arList);
        List<OverlayOptions> mOptions = new ArrayList<>();
        for (MapGList item : arList) {
            if (mOverlayOptionsMap.containsKey("gid" + item.getGID())) {
                mOptions.add(mOverlayOptionsMap.get("gid" + item.getGID()));
            }
        }
        if (!mOptions.isEmpty()) mBaiduMap.addOverlays(mOptions);

        Observable.from(arList)
                .filter(new Func1<MapGList, Boolean>() {
                    @Override
                    public Boolean call(MapGList mapGList) {
                        // Drops gardens already cached, so they are not added twice alongside the
                        // cached batch above.
                        if (mOverlayOptionsMap.containsKey("gid" + mapGList.getGID())) return false;
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<MapGList, MapBean>() {
                    @Override
                    public MapBean call(MapGList mapGList) {
                        View markerView = View.inflate(MapHouseActivity.this, R.layout.map_marker_garden, null);
                        TextView markerPrice = markerView.findViewById(R.id.map_marker_house_price);
                        TextView mTextView = markerView.findViewById(R.id.map_marker_house_name);
                        mTextView.setText(mapGList.getGName());
                        // Price label: an empty price stays at the default text. Text that
                        // CommonUtil.isFolat rejects is shown as is with the unit. Numeric text is
                        // parsed and shown only when above zero; for example, "8500" shows as
                        // "8500.0元/㎡", because a double is concatenated.
                        String price = "待定";
                        if (!TextUtils.isEmpty(mapGList.getGRefPrice())) {
                            if (!CommonUtil.isFolat(mapGList.getGRefPrice())) {
                                price = mapGList.getGRefPrice() + "元/㎡";
                            } else {
                                double gPrice = Double.parseDouble(mapGList.getGRefPrice());
                                if (gPrice > 0) {
                                    price = gPrice + "元/㎡";
                                }
                            }
                        }
                        markerPrice.setText(price);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt(MARKER_LEVEL, 3);
                        mBundle.putSerializable(MARKER_BEAN, mapGList);

                        MapBean bean = new MapBean();
                        bean.setId(mapGList.getGID());
                        bean.setLatLng(new LatLng(mapGList.getGLat(), mapGList.getGLon()));
                        bean.setBundle(mBundle);
                        bean.setBitmapDescriptor(BitmapDescriptorFactory.fromView(markerView));
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<MapBean, OverlayOptions>() {
                    @Override
                    public OverlayOptions call(MapBean mapBean) {
                        OverlayOptions overlayOptions = new MarkerOptions()
                                .position(mapBean.getLatLng())
                                .extraInfo(mapBean.getBundle())
                                .icon(mapBean.getBitmapDescriptor());
                        // Caches the option so later calls for the same garden reuse it and skip
                        // rebuilding its view.
                        mOverlayOptionsMap.put("gid" + mapBean.getId(), overlayOptions);
                        return overlayOptions;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OverlayOptions>>() {
                    @Override
                    public void onNext(List<OverlayOptions> item) {
                        // The batch is dropped if the activity is finishing by the time the build
                        // completes.
                        if (!isFinishing() && mBaiduMap != null) mBaiduMap.addOverlays(item);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Carries one garden's id, position, click bundle and icon from the view-building step to the
     * step that creates the marker options.
     */
    class MapBean {
        private String id;
        private BitmapDescriptor bitmapDescriptor;
        private LatLng latLng;
        private Bundle bundle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BitmapDescriptor getBitmapDescriptor() {
            return bitmapDescriptor;
        }

        public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
            this.bitmapDescriptor = bitmapDescriptor;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * 获取楼盘的marker数据
     *
     * @param arList
     */
    @Override
    public void setMapMarkerGarden(ArrayList<GardenList> arList) {
        // Filter or search results: shows the "none" toast for a null or empty list, then clears
        // the map and continues with an empty list. The rest mirrors setMapMarkerHouse, except the
        // cache keys use "hid", the markers are tagged level 5, and completion or error hides the
        // progress.
        if (arList == null || arList.size() == 0) ToastUtils.showShortToast("暂无楼盘");
        mBaiduMap.clear();
        if (arList == null) arList = new ArrayList<>();

        List<OverlayOptions> mOptions = new ArrayList<>();
        for (GardenList item : arList) {
            if (mOverlayOptionsMap.containsKey("hid" + item.getGardenId())) {
                mOptions.add(mOverlayOptionsMap.get("hid" + item.getGardenId()));
            }
        }
        if (!mOptions.isEmpty()) mBaiduMap.addOverlays(mOptions);

        Observable.from(arList)
                .filter(new Func1<GardenList, Boolean>() {
                    @Override
                    public Boolean call(GardenList mapGList) {
                        if (mOverlayOptionsMap.containsKey("hid" + mapGList.getGardenId())) return false;
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<GardenList, MapBean>() {
                    @Override
                    public MapBean call(GardenList mapGList) {
                        View markerView = View.inflate(MapHouseActivity.this, R.layout.map_marker_garden, null);
                        TextView mTextView = markerView.findViewById(R.id.map_marker_house_name);
                        TextView markerPrice = markerView.findViewById(R.id.map_marker_house_price);
                        mTextView.setText(mapGList.getGardenName());
                        String price = "待定";
                        if (!TextUtils.isEmpty(mapGList.getAvgPrice())) {
                            if (!CommonUtil.isFolat(mapGList.getAvgPrice())) {
                                price = mapGList.getAvgPrice() + "元/㎡";
                            } else {
                                double gPrice = Double.parseDouble(mapGList.getAvgPrice());
                                if (gPrice > 0) {
                                    price = gPrice + "元/㎡";
                                }
                            }
                        }
                        markerPrice.setText(price);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt(MARKER_LEVEL, 5);
                        mBundle.putSerializable(MARKER_BEAN, mapGList);

                        MapBean bean = new MapBean();
                        bean.setId(mapGList.getGardenId());
                        bean.setLatLng(new LatLng(mapGList.getGLat(), mapGList.getGLng()));
                        bean.setBundle(mBundle);
                        bean.setBitmapDescriptor(BitmapDescriptorFactory.fromView(markerView));
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<MapBean, OverlayOptions>() {
                    @Override
                    public OverlayOptions call(MapBean mapBean) {
                        OverlayOptions overlayOptions = new MarkerOptions()
                                .position(mapBean.getLatLng())
                                .extraInfo(mapBean.getBundle())
                                .icon(mapBean.getBitmapDescriptor());
                        mOverlayOptionsMap.put("hid" + mapBean.getId(), overlayOptions);
                        return overlayOptions;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OverlayOptions>>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(List<OverlayOptions> item) {
                        if (!isFinishing() && mBaiduMap != null) mBaiduMap.addOverlays(item);
                    }
                });
    }

    /**
     * Adds a single marker at once; used for city and district markers, which are built on the
     * main thread and are not cached.
     */
    private void mapAddOptions(LatLng latLng, Bundle mBundle, BitmapDescriptor mBitmapDescriptor) {
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(latLng)
                .extraInfo(mBundle)
                .icon(mBitmapDescriptor);
        mBaiduMap.addOverlay(overlayOptions);
    }

    @Override
    public void showPopup(final HouseDetails gardenDetail) {
        // The popup is built and its click listener registered only once; later calls just replace
        // the data shown.
        if (mPopup == null) {
            //通过builder模式创建对象
            mPopup = new MapHousePopupWindow(this).build();
            //设置监听
            mPopup.setOnClickListener(new MapHousePopupWindow.OnClickListener() {
                @Override
                public void onClick(HouseDetails details) {
                    // The detail screen receives the clicked details and the source marker "8".
                    Intent intent1 = new Intent(MapHouseActivity.this, HouseDetailsActivity.class);
                    intent1.putExtra("details", details);
                    intent1.putExtra("from", "8");
                    startActivity(intent1);
                }
            });
        }
        //显示
        mPopup.setData(gardenDetail).show(mMapView);
        hideProgress();
    }

    @Override
    public void showToast(String msg) {
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    /**
     * A null filterParam means no filter, even if a search key is set. Otherwise any non-empty
     * search key or filter field makes this true.
     */
    private boolean isFilter() {
        if (filterParam == null) return false;
        if (TextUtils.isEmpty(searchKey)
                && TextUtils.isEmpty(filterParam.getDistrict())
                && TextUtils.isEmpty(filterParam.getGardenPerproty())
                && TextUtils.isEmpty(filterParam.getPriceOrder())
                && TextUtils.isEmpty(filterParam.getDistance())
                && TextUtils.isEmpty(filterParam.getSpecial())
                && TextUtils.isEmpty(filterParam.getHouseRoom())
                && TextUtils.isEmpty(filterParam.getDecoration())
                ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据缩放获取地图级别
     *
     * @param zoom
     */
    private int getMapLevel(float zoom) {
        int curLevel = 0;
        if (zoom >= zoomArray[2]) {
            curLevel = 2;
        } else if (zoom >= zoomArray[1]) {
            curLevel = 1;
        }
        return curLevel;
    }

    /**
     * 地图移动过程中比较获取最近距离的区域
     */
    private String toGetLittleDistanceCounty(LatLng latLng, ArrayList<MapCoList> mCoList) {
        String countyCode = "";
        double distance = 0;
        double cDistance = 0;
        if (mCoList != null) {
            for (int i = 0; i < mCoList.size(); i++) {
                MapCoList item = mCoList.get(i);
                distance = DistanceUtil.getDistance(latLng, new LatLng(item.getCoLat(), item.getCoLon()));
                if (countyCode != null) {
                    if (cDistance > distance) {
                        countyCode = item.getCoId();
                        cDistance = distance;
                    }
                } else {
                    countyCode = item.getCoId();
                    cDistance = distance;
                }
            }
        }
        return countyCode;
    }

    /**
     * 地图移动过程中比较获取最近距离的城市
     */
    private MapArList toGetLittleDistanceCity(LatLng latLng) {
        MapArList nearestCity = null;
        double distance = 0;
        double cDistance = 0;
        for (MapArList item : mCityList) {
            distance = DistanceUtil.getDistance(latLng, new LatLng(item.getArLat(), item.getArLon()));
            if (nearestCity != null) {
                if (cDistance > distance) {
                    nearestCity = item;
                    cDistance = distance;
                }
            } else {
                nearestCity = item;
                cDistance = distance;
            }
        }
        return nearestCity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_map;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the singleton location provider and turns off the location
        // layer before the map view is destroyed.
        BaiduLocationProvider.getInstance().setLocationMapListener(null);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

}
