/*
 * Combines a FilterDropView tab row with an overlay that shows one filter panel at a time, and
 * turns choices into a GardenFilterParam handed to a FilterViewModel. onFinishInflate adds the
 * overlay layout, setFilterViewModel subscribes to the view model's lists, and setFilterDropView
 * installs the tab listener. A tab click goes through initFilter's listener, which builds the
 * panel on first use, fills it from cached LiveData or asks the view model to load, swaps it into
 * the filter_dialog slot and shows the overlay. A choice reaches filterSelectListener, which
 * updates the tab title, changes mFilterParam and passes it to setFilterPrama, while the dismiss
 * action closes the overlay. currentShowType and isDialogShowing are shared by the tab listener
 * and the observers, so late data only fills the panel on screen.
 */
package com.renbevo.wula.widgets.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.entity.GardenFilterParam;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.viewmodel.FilterViewModel;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 *
 * 多个筛选View组合，包含头部布局
 */

public class FilterMergeView extends FrameLayout {

    /**
     * Must be set before any tab is clicked, because the tab listener uses it without a null
     * check.
     */
    private FilterViewModel mfilterViewModel;
    private FilterDropView mFilterDropView;
    private FilterMoneyView mMoneyView;
    private FilterMoreView mMoreView;
    /**
     * Each panel is created on first open and reused, keeping its highlighted choice, until
     * resetMergeDropView drops it.
     */
    private FilterItemView mDistrictView, mTypeView;

    private FrameLayout parentLayout;
    private boolean isDialogShowing = false;

    /**
     * Set only after a panel is shown and set back to -1 when hidden; the observers compare
     * against it.
     */
    private int currentShowType = -1;//当前选择的view 区域、类型、更多等

    /**
     * Given to every panel, so a panel's dismiss closes the whole overlay and resets the tab row.
     */
    private final Action0 dissmissAction = new Action0() {
        @Override
        public void call() {
            hideFilterDialog();
        }
    };

    /**
     * Each method changes a different field of mFilterParam and then passes the same object to the
     * view model, so earlier choices stay in effect when another tab changes.
     */
    private final FilterSelectListener filterSelectListener = new FilterSelectListener() {
        @Override
        public void district(FilterAttribute districtAttr) {
            if (mFilterDropView != null) {
                mFilterDropView.setFilterTitleForDistrict(districtAttr.getAttributeName());
            }
            if (mFilterParam != null) {
                mFilterParam.setDistrict(districtAttr.getAttributeId());
            }
            if (mfilterViewModel != null) {
                mfilterViewModel.setFilterPrama(mFilterParam);
            }

            // Statistics are recorded only when LocalStorage reports that city; each filter passes
            // its own fixed key string.
            if (LocalStorage.getInstance().isZhenJiangCity()) {
                StatisticHelper.insert("63", districtAttr.getAttributeId());
            }
        }

        @Override
        public void type(FilterAttribute typeAttr) {
            if (mFilterDropView != null) {
                mFilterDropView.setFilterTitleForType(typeAttr.getAttributeName());
            }
            if (mFilterParam != null) {
                mFilterParam.setGardenPerproty(typeAttr.getAttributeId());
            }
            if (mfilterViewModel != null) {
                mfilterViewModel.setFilterPrama(mFilterParam);
            }
        }

        @Override
        public void money(String price) {
            if (mFilterParam != null) {
                mFilterParam.setPriceOrder(price);
            }
            if (mfilterViewModel != null) {
                mfilterViewModel.setFilterPrama(mFilterParam);
            }

            if (LocalStorage.getInstance().isZhenJiangCity()) {
                StatisticHelper.insert("64", price);
            }
        }

        @Override
        public void more(Map<String, String> data) {
            if (mFilterParam != null) {
                mFilterParam.setMoreParam(data);
            }
            if (mfilterViewModel != null) {
                mfilterViewModel.setFilterPrama(mFilterParam);
            }

            if (LocalStorage.getInstance().isZhenJiangCity()) {
                // A null map still reaches setMoreParam and the view model but records no
                // statistics; a missing key is logged as null.
                if (data != null) {
                    StatisticHelper.insert("65", data.get("special"));
                    StatisticHelper.insert("66", data.get("decoration"));
                    StatisticHelper.insert("67", data.get("houseRoom"));
                }
            }
        }
    };
    /**
     * Never null: created in the constructor and only ever replaced by a new instance.
     */
    private GardenFilterParam mFilterParam;

    public FilterMergeView(Context context) {
        this(context, null);
    }

    public FilterMergeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterMergeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFilterParam = new GardenFilterParam();
    }

    /**
     * Installs the tab listener through initFilter, so the drop view must be set before its tabs
     * can open anything.
     */
    public void setFilterDropView(FilterDropView filterDropView) {
        mFilterDropView = filterDropView;
        initFilter();
    }

    /**
     * 在使用的Activity或Fragment中，必须携带该方法
     */
    public FilterMergeView setFilterViewModel(FilterViewModel mfilterViewModel, LifecycleOwner mLifecycleOwner) {
        this.mfilterViewModel = mfilterViewModel;
        // Each observer fills its panel only while the overlay is open on the matching tab, so a
        // value that is delivered on subscription or for a closed tab is ignored; the tab reads it
        // from LiveData when opened.
        this.mfilterViewModel.getDistrictData().observe(mLifecycleOwner,
                new Observer<List<FilterAttribute>>() {
                    @Override
                    public void onChanged(List<FilterAttribute> filterAttrs) {
                        if (filterAttrs != null && isDialogShowing &&
                                mDistrictView != null && currentShowType == FilterDropView.FILTER_DISTRICT) {
                            mDistrictView.setData(filterAttrs);
                        }
                    }
                });

        this.mfilterViewModel.getGardenProperty().observe(mLifecycleOwner,
                new Observer<List<FilterAttribute>>() {
                    @Override
                    public void onChanged(List<FilterAttribute> propertyTypes) {
                        if (propertyTypes != null && isDialogShowing &&
                                mTypeView != null && currentShowType == FilterDropView.FILTER_TYPE) {
                            mTypeView.setData(propertyTypes);
                        }
                    }
                });

        // The house-room and special-tag lists both feed the same more panel, and either can
        // arrive first.
        this.mfilterViewModel.getHouseRoom().observe(mLifecycleOwner,
                new Observer<List<FilterAttribute>>() {
                    @Override
                    public void onChanged(List<FilterAttribute> roomClass) {
                        if (roomClass != null && isDialogShowing &&
                                mMoreView != null && currentShowType == FilterDropView.FILTER_MORE) {
                            mMoreView.setHouseRoomData(roomClass);
                        }
                    }
                });

        this.mfilterViewModel.getSpecialData().observe(mLifecycleOwner,
                new Observer<List<FilterAttribute>>() {
                    @Override
                    public void onChanged(List<FilterAttribute> specialTags) {
                        if (specialTags != null && isDialogShowing &&
                                mMoreView != null && currentShowType == FilterDropView.FILTER_MORE) {
                            mMoreView.setSpecialData(specialTags);
                        }
                    }
                });
        return this;
    }

    /**
     * 筛选数据初始化
     */
    public void setFilterViewData(String cityId) {
        // Without a view model nothing is loaded; the results reach open panels through the
        // observers set in setFilterViewModel.
        if (mfilterViewModel == null) {
            return;
        }
        mfilterViewModel.handlerCityList();
        mfilterViewModel.handlerDistrictList(cityId);
        mfilterViewModel.handlerSpecialTag(cityId);
        mfilterViewModel.handlerFilterAttribute();
    }

    /**
     * Unlike setFilterViewData, this uses the view model without a check, so setFilterViewModel
     * must come first.
     */
    public void changeCityResetView(String cityId) {
        resetMergeDropView();
        // Clearing the cached lists makes the next tab open request fresh data instead of showing
        // the previous city's entries; the observers skip these null values, and LiveData.setValue
        // must run on the main thread.
        mfilterViewModel.getDistrictData().setValue(null);
        mfilterViewModel.getSpecialData().setValue(null);
        mfilterViewModel.handlerDistrictList(cityId);
        mfilterViewModel.handlerSpecialTag(cityId);
    }

    /**
     * Because the panels are dropped, the next open builds new ones and their highlighted choice
     * resets too; the titles return to their placeholders and a fresh parameter object replaces
     * the old choices, but the view model is not told here.
     */
    public void resetMergeDropView() {
        if (mFilterDropView != null) {
            mFilterDropView.resetView();
        }
        if (mFilterParam != null) {
            mFilterParam = new GardenFilterParam();
        }
        mDistrictView = null;
        mTypeView = null;
        mMoneyView = null;
        mMoreView = null;
    }

    private void initFilter() {
        if (mFilterDropView == null) {
            return;
        }
        mFilterDropView.setFilterClickListener(new FilterDropView.FilterClickListener() {
            @Override
            public void showFilterDialog(@FilterDropView.FilterType int type, boolean isShow) {
                // A second click on the open tab arrives here with isShow false.
                if (!isShow) {
                    hideFilterDialog();
                    return;
                }
                View view = null;
                if (type == FilterDropView.FILTER_DISTRICT) {
                    if (mDistrictView == null) {
                        mDistrictView = new FilterItemView(getContext())
                                .setDismissAction(dissmissAction)
                                .setSelectListener(new Action1<FilterAttribute>() {
                                    @Override
                                    public void call(FilterAttribute filterAttrs) {
                                        filterSelectListener.district(filterAttrs);
                                    }
                                });
                    }
                    // Cached non-empty data is shown at once; otherwise a load is requested for
                    // the stored city, and the district observer fills the panel if the result is
                    // posted while this tab is open.
                    if (mfilterViewModel.getDistrictData() != null
                            && mfilterViewModel.getDistrictData().getValue() != null
                            && !mfilterViewModel.getDistrictData().getValue().isEmpty()) {
                        mDistrictView.setData(mfilterViewModel.getDistrictData().getValue());
                    } else {
                        mfilterViewModel.handlerDistrictList(LocalStorage.getInstance().getCityIdOrCityName());
                    }
                    view = mDistrictView;
                } else if (type == FilterDropView.FILTER_TYPE) {
                    if (mTypeView == null) {
                        mTypeView = new FilterItemView(getContext())
                                .setDismissAction(dissmissAction)
                                .setSelectListener(new Action1<FilterAttribute>() {
                                    @Override
                                    public void call(FilterAttribute typeAttr) {
                                        filterSelectListener.type(typeAttr);
                                    }
                                });
                    }
                    if (mfilterViewModel.getGardenProperty() != null
                            && mfilterViewModel.getGardenProperty().getValue() != null
                            && !mfilterViewModel.getGardenProperty().getValue().isEmpty()) {
                        mTypeView.setData(mfilterViewModel.getGardenProperty().getValue());
                    } else {
                        // The type and house-room lists are both requested through
                        // handlerFilterAttribute, so the type and more tabs trigger the same load.
                        mfilterViewModel.handlerFilterAttribute();
                    }
                    view = mTypeView;
                } else if (type == FilterDropView.FILTER_MONEY) {
                    if (mMoneyView == null) {
                        mMoneyView = new FilterMoneyView(getContext())
                                .setDismissAction(dissmissAction)
                                .setSelectListener(new Action1<String>() {
                                    @Override
                                    public void call(String price) {
                                        filterSelectListener.money(price);
                                    }
                                });
                    }
                    // The money panel takes no data from the view model.
                    view = mMoneyView;
                } else if (type == FilterDropView.FILTER_MORE) {
                    if (mMoreView == null) {
                        mMoreView = new FilterMoreView(getContext())
                                .setDismissAction(dissmissAction)
                                .setSelectListener(new Action1<Map<String, String>>() {
                                    @Override
                                    public void call(Map<String, String> stringStringMap) {
                                        filterSelectListener.more(stringStringMap);
                                    }
                                });
                    }
                    if (mfilterViewModel.getHouseRoom() != null
                            && mfilterViewModel.getHouseRoom().getValue() != null
                            && !mfilterViewModel.getHouseRoom().getValue().isEmpty()) {
                        mMoreView.setHouseRoomData(mfilterViewModel.getHouseRoom().getValue());
                    } else {
                        mfilterViewModel.handlerFilterAttribute();
                    }
                    if (mfilterViewModel.getSpecialData() != null
                            && mfilterViewModel.getSpecialData().getValue() != null
                            && !mfilterViewModel.getSpecialData().getValue().isEmpty()) {
                        mMoreView.setSpecialData(mfilterViewModel.getSpecialData().getValue());
                    } else {
                        mfilterViewModel.handlerSpecialTag(LocalStorage.getInstance().getCityIdOrCityName());
                    }

                    // May be null when no city can be resolved; see getCity.
                    mMoreView.setCityLimit(getCity());
                    view = mMoreView;
                }
                // The slot is whatever view currently holds the filter_dialog id; replace gives
                // that id to the new panel, so each open swaps out the previous panel or
                // re-inserts the same one. An unmatched type leaves view null, and replace then
                // only hides the slot.
                FilterMergeView.replace(parentLayout.findViewById(R.id.filter_dialog), view);
                // Recorded so the observers can match incoming data to this tab.
                currentShowType = type;
                setFilterDialogVisible(true);
            }
        });
    }

    /**
     * A stored city with a positive id is used as is; otherwise the first entry in the view
     * model's city list whose name, with "市" removed, is contained in the stored name is returned.
     * Example: list names "Ab市" and "Cd市", stored name "Cd市区", match on "Cd". Returns null when
     * nothing is stored, the list is not loaded or no name matches.
     */
    private MapCity getCity() {
        MapCity city = LocalStorage.getInstance().getMapCity();
        if (city == null) {
            return null;
        }

        if (city.getCityId() > 0) {
            return city;
        } else {
            if (mfilterViewModel != null && mfilterViewModel.getCityData().getValue() != null) {
                for (MapCity mapCity : mfilterViewModel.getCityData().getValue()) {
                    if (!TextUtils.isEmpty(city.getCityName()) && !TextUtils.isEmpty(mapCity.getCityName())) {
                        if (city.getCityName().contains(mapCity.getCityName().replace("市", ""))) {
                            return mapCity;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only one child from XML is allowed; the overlay layout is added after it, so the
        // FrameLayout draws it on top.
        if (getChildCount() > 1) {
            throw new RuntimeException("最多只支持1个子View，Most only support three sub view");
        }
        addView(inflate(getContext(), R.layout.filter_menu_parent, null));
        parentLayout = findViewById(R.id.filter_dialog_parent);
        // Tapping the overlay background closes the open panel.
        parentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterDialog();
            }
        });
    }

    public void hideFilterDialog() {
        // Does nothing when already hidden; isDialogShowing only becomes true from the tab
        // listener, so mFilterDropView is set by then.
        if (isDialogShowing) {
            // Reset so the observers stop filling the hidden panel.
            currentShowType = -1;
            mFilterDropView.setHideFilterDialogState();
            setFilterDialogVisible(false);
        }
    }

    private void setFilterDialogVisible(boolean isVisible) {
        if (isVisible) {
            if (parentLayout != null){
                parentLayout.setVisibility(VISIBLE);
            }
        } else {
            if (parentLayout != null){
                parentLayout.setVisibility(GONE);
            }
        }
        // Recorded even when the overlay layout is missing.
        isDialogShowing = isVisible;
    }

    /**
     * Puts newView at oldView's index in the same parent, with oldView's layout params, id and
     * padding, and returns it; a null newView only hides oldView and returns null, and a null
     * oldView returns null with no change.
     */
    public static View replace(final View oldView, View newView) {
        if (oldView == null) {
            return null;
        }
        if (newView != null) {
            // Making oldView visible matters when it is newView itself being re-inserted, since
            // FilterItemView.dismiss leaves it GONE.
            oldView.setVisibility(View.VISIBLE);
            final ViewParent parent = oldView.getParent();
            if (parent instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(oldView);
                // removeViewInLayout skips an immediate layout request; the addView below requests
                // layout anyway.
                group.removeViewInLayout(oldView);
                final ViewGroup.LayoutParams layoutParams = oldView.getLayoutParams();
                newView.setId(oldView.getId());
                newView.setPadding(oldView.getPaddingLeft(), oldView.getPaddingTop(), oldView.getPaddingRight(), oldView.getPaddingBottom());
                if (layoutParams != null) {
                    group.addView(newView, index, layoutParams);
                } else {
                    group.addView(newView, index);
                }
            } else {
                throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
            }
            return newView;
        } else {
            oldView.setVisibility(View.GONE);
        }
        return null;
    }
}
