/*
 * Shows a customer statistics tab with four period counters (report, arrive, sign, deal), three
 * counters that do not depend on a period, and shortcut entries that open other activities.
 * initView asks CustomPresenter for the week record and the report template data. The presenter
 * answers through the CustomView callbacks setRecordDate, setReportData, getUserSuccess and
 * showToast. Each period's record is cached in its own field, so cycling back to a period reuses
 * it instead of fetching again. Tapping a counter opens CustomerStatusActivity with that counter's
 * flag, unless the counter reads "0", in which case only a toast is shown.
 */
package com.renbevo.wula.module.tab;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.CustomListActivity;
import com.renbevo.wula.module.custom.CustomerSearchActivity;
import com.renbevo.wula.module.custom.CustomerStatusActivity;
import com.renbevo.wula.mvp.presenter.tab.CustomPresenter;
import com.renbevo.wula.mvp.view.tab.CustomView;
import com.renbevo.wula.utils.ToastUtils;

/**
 * Acts as both the MVP view, taking callbacks from the presenter, and the click target for the
 * views bound in TabCustomFragment_ViewBinding.
 */
public class TabCustomFragment extends BaseMvpFragment<CustomView, CustomPresenter> implements CustomView {

    @BindView(R.id.tv_report_num)
    TextView tvReportNum;
    @BindView(R.id.tv_arrive_num)
    TextView tvArriveNum;
    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;
    @BindView(R.id.tv_customer_see_num)
    TextView tvCustomerSeeNum;
    @BindView(R.id.tv_customer_overdue_num)
    TextView tvCustomerOverdueNum;
    @BindView(R.id.tv_customer_no_sign_num)
    TextView tvCustomerNoSignNum;
    @BindView(R.id.tv_switch_data)
    TextView tvSwitchData;

    /**
     * Counts taps on the period switch, and its value mod 3 selects the period: 0 is week, 1 is
     * month, 2 is total. It starts at 0, which matches the week fetch in initView. For example,
     * after 4 taps, 4 % 3 = 1 selects month.
     */
    private int statisticsSwitch;

    /**
     * Cached period records, indexed by the tags 0, 1 and 2 in setRecordDate; each is null until
     * the presenter delivers that period.
     */
    private CustomerRecordEntity weekDate;
    private CustomerRecordEntity monthDate;
    private CustomerRecordEntity totalDate;

    private UserEntity mUser = null;
    /**
     * Remembers which shortcut was waiting for user details, so getUserSuccess can resume it: 1
     * opens the order list, 2 opens quick account opening, and 0 means no action is pending.
     */
    private int mClickManager = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_custom;
    }

    @Override
    public CustomPresenter initPresenter() {
        return new CustomPresenter(getActivity());
    }

    @Override
    protected void initView(View view) {
        // Requests the week record first because statisticsSwitch starts at 0, so setRecordDate(0,
        // ...) is the record that will be displayed.
        presenter.getWeekDate();
        presenter.getReportTempletData();
    }

    @OnClick({R.id.cit_customer_mng, R.id.cit_order_mng, R.id.cit_quick,
            R.id.tv_switch_data, R.id.ll_report, R.id.ll_arrive, R.id.ll_sign, R.id.ll_deal,
            R.id.ll_customer_see_num, R.id.ll_customer_overdue_num, R.id.ll_customer_no_sign_num})
    public void onViewClicked(View view) {
        // Most clicks need user info. With none cached, the tap is ignored without feedback;
        // order management and quick account opening fetch the details instead.
        mUser = UserLiveData.getInstance().getUserInfo();
        if (mUser == null && view.getId() != R.id.cit_order_mng && view.getId() != R.id.cit_quick)
            return;
        Intent intent;
        switch (view.getId()) {
            case R.id.cit_customer_mng://客户管理
                startActivity(new Intent(getActivity(), CustomerSearchActivity.class));
                break;
            case R.id.cit_order_mng://订单管理
                if (UserLiveData.getInstance().getUserInfo() == null) {
                    mClickManager = 1;
                    presenter.getUserDetails();
                    return;
                }
                startActivity(new Intent(getActivity(), CustomListActivity.class));
                break;
            case R.id.cit_quick://快速开户
                if (UserLiveData.getInstance().getUserInfo() == null) {
                    mClickManager = 2;
                    presenter.getUserDetails();
                    return;
                }
                intent = new Intent(getActivity(), AddCustomActivity.class);
                intent.putExtra("addOrReport", 2);
                startActivity(intent);
                break;
            case R.id.ll_report://报备
                // Checks the text on screen rather than a cached number. Because a period switch
                // resets the counters to "0" until data arrives, a tap during loading shows the
                // toast instead of opening the list.
                if (tvReportNum.getText().toString().equals("0")) {
                    ToastUtils.showShortToast("暂无报备");
                } else {
                    intent = new Intent(getActivity(), CustomerStatusActivity.class);
                    intent.putExtra("flag", 1);
                    // Passes the current period index as a string ("0", "1" or "2"), so the list
                    // matches the period shown.
                    intent.putExtra("statisticsType", String.valueOf(statisticsSwitch % 3));
                    startActivity(intent);
                }
                break;
            case R.id.ll_arrive://到访
                if (tvArriveNum.getText().toString().equals("0")) {
                    ToastUtils.showShortToast("暂无到访");
                } else {
                    intent = new Intent(getActivity(), CustomerStatusActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("statisticsType", String.valueOf(statisticsSwitch % 3));
                    startActivity(intent);
                }
                break;
            case R.id.ll_sign://下定
                if (tvSignNum.getText().toString().equals("0")) {
                    ToastUtils.showShortToast("暂无下定");
                } else {
                    intent = new Intent(getActivity(), CustomerStatusActivity.class);
                    intent.putExtra("flag", 3);
                    intent.putExtra("statisticsType", String.valueOf(statisticsSwitch % 3));
                    startActivity(intent);
                }
                break;
            case R.id.ll_deal://成交
                if (tvDealNum.getText().toString().equals("0")) {
                    ToastUtils.showShortToast("暂无成交");
                } else {
                    intent = new Intent(getActivity(), CustomerStatusActivity.class);
                    intent.putExtra("flag", 4);
                    intent.putExtra("statisticsType", String.valueOf(statisticsSwitch % 3));
                    startActivity(intent);
                }
                break;

            // These three counters come from setReportData and have no period, so their intents
            // carry no statisticsType.
            case R.id.ll_customer_see_num://可带看客户
                if (tvCustomerSeeNum.getText().toString().equals("0")) {
                    ToastUtils.showShortToast("暂无可带看客户");
                } else {
                    intent = new Intent(getActivity(), CustomerStatusActivity.class);
                    intent.putExtra("flag", 5);
                    startActivity(intent);
                }
                break;
            case R.id.ll_customer_overdue_num://到访过期
                if (tvCustomerOverdueNum.getText().toString().equals("0")) {
                    ToastUtils.showShortToast("暂无到访过期客户");
                } else {
                    intent = new Intent(getActivity(), CustomerStatusActivity.class);
                    intent.putExtra("flag", 6);
                    startActivity(intent);
                }
                break;
            case R.id.ll_customer_no_sign_num://已到访未下定客户
                if (tvCustomerNoSignNum.getText().toString().equals("0")) {
                    ToastUtils.showShortToast("暂无已到访未下定客户");
                } else {
                    intent = new Intent(getActivity(), CustomerStatusActivity.class);
                    intent.putExtra("flag", 7);
                    startActivity(intent);
                }
                break;

            case R.id.tv_switch_data:
                // Clears the old period's numbers first, so they are not shown under the new label
                // while a fetch is pending.
                tvReportNum.setText("0");
                tvArriveNum.setText("0");
                tvSignNum.setText("0");
                tvDealNum.setText("0");

                // Advances the period before choosing it. From week (0), one tap gives 1 and shows
                // the month label, then either fetches the month record or shows the cached one.
                statisticsSwitch++;
                if (statisticsSwitch % 3 == 0) {
                    tvSwitchData.setText(R.string.str_customer_cur_week);
                    if (weekDate == null) {
                        presenter.getWeekDate();
                    } else {
                        setRecordDate(0, weekDate);
                    }
                } else if (statisticsSwitch % 3 == 1) {
                    tvSwitchData.setText(R.string.str_customer_cur_month);
                    if (monthDate == null) {
                        presenter.getMonthDate();
                    } else {
                        setRecordDate(1, monthDate);
                    }
                } else if (statisticsSwitch % 3 == 2) {
                    tvSwitchData.setText(R.string.str_customer_total);
                    if (totalDate == null) {
                        presenter.getTotalDate();
                    } else {
                        setRecordDate(2, totalDate);
                    }
                }
                break;
        }
    }

    @Override
    public void getUserSuccess(UserEntity entity) {
        this.mUser = entity;
        // Any other value, including 0, only stores the user and starts nothing.
        switch (mClickManager) {
            case 1:
                startActivity(new Intent(getActivity(), CustomListActivity.class));
                break;

            case 2:
                Intent intent = new Intent(getActivity(), AddCustomActivity.class);
                intent.putExtra("addOrReport", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setReportData(String seeNum, String overNum, String noSignNum) {
        tvCustomerSeeNum.setText(seeNum);
        tvCustomerOverdueNum.setText(overNum);
        tvCustomerNoSignNum.setText(noSignNum);
    }

    @Override
    public void setRecordDate(int tag, CustomerRecordEntity data) {
        //记录并更新数据
        if (tag == 0) {
            // Always caches the record, even when it belongs to a period that is not currently
            // shown.
            this.weekDate = data;
        } else if (tag == 1) {
            this.monthDate = data;
        } else if (tag == 2) {
            this.totalDate = data;
        }
        // Shows the record only if it belongs to the selected period. For example, if a week
        // response (tag 0) arrives after the user has switched to month (statisticsSwitch % 3 ==
        // 1), it is stored in weekDate and the counters stay unchanged.
        if (tag != statisticsSwitch % 3)
            return;
        // The four getters fill report, arrive, sign and deal in that order.
        tvReportNum.setText(data.getReportNum());
        tvArriveNum.setText(data.getVistedNum());
        tvSignNum.setText(data.getPeymentNum());
        tvDealNum.setText(data.getFrozenNum());
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped, so the presenter can pass them without causing a
        // blank toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
