/*
 * Shows a butler's entrusted customers as a list filtered by a status tab and an optional date
 * range, and reloads the list whenever either one changes. The launch extras pick the starting tab
 * and range. initTitleBar wires the views in a fixed order and starts the first load. Later loads
 * come from the tab listener or the range popup, both through refreshDataView. Requests go to
 * CustomerEntrustModel with the page, startDate and endDate, and its LiveData sends back the
 * progress flag and each result, which fill the count line and the adapter. startDate and endDate
 * are shared state, set only through changeTopbarText.
 */
package com.renbevo.wula.module.butler;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.CustomerEntity;
import com.renbevo.wula.entity.CustomerRes;
import com.renbevo.wula.module.adapter.CustomerEntrustAdapter;
import com.renbevo.wula.module.custom.CustomerEntrustDetailActivity;
import com.renbevo.wula.module.search.CommonSearchActivity;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.viewmodel.CustomerEntrustModel;

import java.util.Calendar;
import java.util.Collections;

public class ButlerCustomerListActivity extends BaseActivity {

    @BindView(R.id.title_left_imageview)
    ImageView topbarLeftImg;
    @BindView(R.id.title_middle_textview)
    TextView topbarTitle;
    @BindView(R.id.title_right_textview)
    TextView topbarRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private CustomerEntrustAdapter mAdapter;
    private CustomerEntrustModel mViewModel;
    /**
     * Page index sent with each load; refreshDataView puts it back to 0 before every reload.
     */
    private int currentPage = 0;
    /**
     * Starting tab index from the launch extra; 0 means the tab that is already selected when the
     * screen opens.
     */
    private int selectPosition = 0;
    /**
     * Both stay null for the all-dates choice, so the request then carries no date limits.
     */
    private String startDate;
    private String endDate;
    /**
     * Range choice from the launch extra: 0 is all dates, 1 this month, 2 this week, as
     * changeTopbarText reads it.
     */
    private int dateFlag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler_customer_list;
    }

    /**
     * The timeFlag argument is stored under the "dateFlag" key; initTitleBar reads both extras
     * back with a default of 0.
     */
    public static void start(Context context, int selectPosition, int timeFlag) {
        Intent starter = new Intent(context, ButlerCustomerListActivity.class);
        starter.putExtra("selectPosition", selectPosition);
        starter.putExtra("dateFlag", timeFlag);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar() {
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        dateFlag = getIntent().getIntExtra("dateFlag", 0);
        // The order matters: the range must be set before the first load, the adapter must exist
        // before the observer fills it, and the view model must exist before the tab listener can
        // call it.
        initTopbar();
        changeTopbarText(dateFlag);
        initRecyclerview();
        initObserve();
        initTablayout();

        // Selecting another tab triggers the load through the tab listener
        if (selectPosition == 0) {
            // Tab 0 is already selected, so calling select() on it would count only as a reselect,
            // which the listener ignores; the first load is therefore requested directly here.
            mViewModel.handlerCustomerEntrust(currentPage, startDate, endDate);
        } else {
            mTabLayout.getTabAt(selectPosition).select();
        }
    }

    private void initTopbar() {
        topbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        topbarTitle.setText("委托客户");

        topbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
    }

    private void initTablayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every new tab choice, including the one made in initTitleBar, reloads from page
                // 0 with the current date range.
                refreshDataView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared search screen in its entrust mode.
                CommonSearchActivity.start(ButlerCustomerListActivity.this, CommonSearchActivity.TYPE_ENTRUST);
            }
        });
    }

    /**
     * Sets the count to 0 and empties the list before the request, so the previous tab's or
     * range's rows and total do not stay on screen while loading. The tab goes to the model
     * separately, because handlerCustomerEntrust takes only the page and the dates.
     */
    private void refreshDataView(int position) {
        setTipViewNumber(position, 0);
        currentPage = 0;
        mAdapter.replaceData(Collections.emptyList());
        mViewModel.setTabSelectPosition(position);
        mViewModel.handlerCustomerEntrust(currentPage, startDate, endDate);
    }

    private void initObserve() {
        // ViewModelProviders.of(this) scopes the model to this activity, so the same instance
        // survives a configuration change.
        mViewModel = ViewModelProviders.of(this).get(CustomerEntrustModel.class);
        mViewModel.getShowProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });

        mViewModel.dataListObserve.observe(this, new Observer<CustomerRes>() {
            @Override
            public void onChanged(CustomerRes customerRes) {
                // The label comes from whichever tab is selected when the result arrives, not from
                // the tab that made the request.
                int selectedPosition = mTabLayout.getSelectedTabPosition();
                setTipViewNumber(selectedPosition, customerRes.totalNum);
                // replaceData swaps out all rows, so each result takes the place of the earlier
                // ones rather than being appended.
                mAdapter.replaceData(customerRes.data);
            }
        });
    }

    private void initRecyclerview() {
        mAdapter = new CustomerEntrustAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped customer, keyed by its czCode.
                CustomerEntity itemData = mAdapter.getItem(position);
                CustomerEntrustDetailActivity.start(ButlerCustomerListActivity.this, itemData.czCode);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Each index from 0 to 5 has its own label, and any other index leaves the text unchanged. For
     * example, index 3 with number 7 gives "下定客户7人".
     */
    private void setTipViewNumber(int index, int number) {
        if (index == 0) {
            tvTips.setText("已委托客户" + number + "人");
        } else if (index == 1) {
            tvTips.setText("待接收客户" + number + "人");
        } else if (index == 2) {
            tvTips.setText("跟进中客户" + number + "人");
        } else if (index == 3) {
            tvTips.setText("下定客户" + number + "人");
        } else if (index == 4) {
            tvTips.setText("成交客户" + number + "人");
        } else if (index == 5) {
            tvTips.setText("无效客户" + number + "人");
        }
    }

    /**
     * Only sets the label and the dates; callers must reload themselves. Values other than 0, 1
     * and 2 change neither the label nor the dates.
     */
    private void changeTopbarText(int position) {
        if (position == 0) {
            topbarRight.setText("全部");
            startDate = null;
            endDate = null;
        } else if (position == 1) {
            topbarRight.setText("本月");
            getCurrentMonth();
        } else if (position == 2) {
            topbarRight.setText("本周");
            getCurrentWeek();
        }
    }

    private PopupWindow mPopup;

    /**
     * The popup is built on the first call and reused after that, so the listener and the size are
     * set only once.
     */
    private void showPopup(View view) {
        if (mPopup == null) {
            View contentView = LayoutInflater.from(ButlerCustomerListActivity.this).inflate(R.layout.popup_bulter_customer, null);
            RadioGroup radioGroup = contentView.findViewById(R.id.radio_group);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the checked radio id to a range code and then reloads the current tab.
                    // onCheckedChanged fires only when the choice changes, so picking the current
                    // range again does not reload.
                    if (checkedId == R.id.tv_all) {
                        changeTopbarText(0);
                    } else if (checkedId == R.id.tv_month) {
                        changeTopbarText(1);
                    } else if (checkedId == R.id.tv_week) {
                        changeTopbarText(2);
                    }
                    refreshDataView(mTabLayout.getSelectedTabPosition());
                }
            });
            mPopup = new PopupWindow(ButlerCustomerListActivity.this);
            mPopup.setContentView(contentView);
            // 112 dp is converted to pixels for the width, and the height follows the content.
            mPopup.setWidth(DensityUtils.dip2px(ButlerCustomerListActivity.this, 112));
            mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);
            // With a background set, plus focusable and outside-touchable, a touch outside the
            // popup or the back key dismisses it.
            mPopup.setBackgroundDrawable(new ColorDrawable());
            mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The horizontal offset of -32 is in pixels, not dp, and shifts the popup left of the
        // anchor's left edge.
        mPopup.showAsDropDown(view, -32, 0);
    }

    /**
     * Sets startDate and endDate to the first and last day of the current month.
     */
    private void getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The calendar keeps the current time of day, but only the date part is formatted.
        startDate = DateUtils.DateToString(calendar.getTime(), DateUtils.DateStyle.YYYY_MM_DD);

        // getActualMaximum(DATE) gives the length of this month, for example 28 in a non-leap
        // February, so endDate is the 28th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
        endDate = DateUtils.DateToString(calendar.getTime(), DateUtils.DateStyle.YYYY_MM_DD);
    }

    /**
     * Sets startDate to this week's Monday and endDate to six days later.
     */
    private void getCurrentWeek() {
        Calendar calendar = Calendar.getInstance();
        // Moves to the Monday of the current week, with weeks taken to begin on Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Because the week starts on Monday, a Sunday resolves to the Monday six days before it,
        // so the range always contains today.
        startDate = DateUtils.DateToString(calendar.getTime(), DateUtils.DateStyle.YYYY_MM_DD);

        // Calendar is lenient by default, so a day of year past the end rolls into the next year.
        // For example, a Monday on day 363 of a 365-day year plus 6 gives day 369, which becomes
        // day 4 of the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 6);
        endDate = DateUtils.DateToString(calendar.getTime(), DateUtils.DateStyle.YYYY_MM_DD);
    }


}
