/*
 * A filter screen where the user picks a date range, customer progress states and customer grades.
 * The date choice is either one of the day, week or month radio buttons in rgDate, or the separate
 * checked view ctvCustom, which sits outside the group. Code keeps the two apart by hand: clicking
 * ctvCustom clears the group, and any change in the group unchecks ctvCustom. The "all" labels
 * check every box in one group, and the topbar's 重置 menu clears the date choice and every box. The
 * fields are filled by CustomerFilterActivity_ViewBinding.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.widgets.Topbar;

public class CustomerFilterActivity extends BaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    /**
     * Fourth date option; because it is not a RadioButton inside rgDate, the group cannot make it
     * exclusive with the others, so the listener and click handler below do that.
     */
    @BindView(R.id.ctv_custom)
    AppCompatCheckedTextView ctvCustom;
    @BindView(R.id.tv_custom_start)
    TextView tvCustomStart;
    @BindView(R.id.tv_custom_end)
    TextView tvCustomEnd;
    /**
     * Six progress-state boxes, always set together by checkStateGroup.
     */
    @BindView(R.id.cb_state_wait_confirm)
    CheckBox cbStateWaitConfirm;
    @BindView(R.id.cb_state_report_invalid)
    CheckBox cbStateReportInvalid;
    @BindView(R.id.cb_state_visit_out)
    CheckBox cbStateVisitOut;
    @BindView(R.id.cb_state_visit)
    CheckBox cbStateVisit;
    @BindView(R.id.cb_state_deposit)
    CheckBox cbStateDeposit;
    @BindView(R.id.cb_state_deal)
    CheckBox cbStateDeal;
    /**
     * Five grade boxes, always set together by checkGradeGroup.
     */
    @BindView(R.id.cb_grade_not)
    CheckBox cbGradeNot;
    @BindView(R.id.cb_grade_a)
    CheckBox cbGradeA;
    @BindView(R.id.cb_grade_b)
    CheckBox cbGradeB;
    @BindView(R.id.cb_grade_c)
    CheckBox cbGradeC;
    @BindView(R.id.cb_grade_d)
    CheckBox cbGradeD;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_filter;
    }

    @Override
    protected void initTitleBar() {
        // Besides the topbar, this also installs the rgDate listener that ctvCustom exclusivity
        // relies on.
        initTopbar();
        initListener();
    }

    private void initTopbar() {
        topbar.setOnNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addMenu("重置").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetParams();
            }
        });
    }

    private void initListener() {
        // Runs on every checked change in the group, including the change to no selection that
        // clearCheck causes when a button was checked.
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //屏蔽自定义的选中效果
                ctvCustom.setChecked(false);
            }
        });
    }

    @OnClick({R.id.btn_finish, R.id.tv_state_all, R.id.tv_grade_all, R.id.ctv_custom, R.id.tv_custom_start, R.id.tv_custom_end})
    public void onViewClicked(View view) {
        // Only ids listed in @OnClick reach here, since the binding class attaches this handler to
        // exactly those six views.
        switch (view.getId()) {
            case R.id.btn_finish:
                break;
            case R.id.tv_state_all://全选进度
                checkStateGroup(true);
                break;
            case R.id.tv_grade_all://全选等级
                checkGradeGroup(true);
                break;
            case R.id.tv_custom_start://自定义时间开始
                break;
            case R.id.tv_custom_end://自定义时间结束
                break;
            case R.id.ctv_custom://自定义时间
                // Clearing first fires the group listener, which unchecks ctvCustom; setting it
                // checked afterwards is what leaves it checked, so swapping these two lines would
                // leave nothing selected.
                rgDate.clearCheck();
                ctvCustom.setChecked(true);
                break;
        }
    }

    /**
     * 重置筛选数据
     */
    private void resetParams() {
        // If a radio button was checked, clearCheck already unchecks ctvCustom through the
        // listener; the explicit false below covers the case where none was checked and the
        // listener never fires.
        rgDate.clearCheck();
        ctvCustom.setChecked(false);
        checkStateGroup(false);
        checkGradeGroup(false);
    }

    /**
     * Sets rather than toggles, so tapping the "all" label twice still leaves all six checked;
     * false is used only by resetParams.
     */
    private void checkStateGroup(boolean checked) {
        cbStateWaitConfirm.setChecked(checked);
        cbStateVisitOut.setChecked(checked);
        cbStateVisit.setChecked(checked);
        cbStateDeal.setChecked(checked);
        cbStateDeposit.setChecked(checked);
        cbStateReportInvalid.setChecked(checked);
    }

    /**
     * Same pattern as checkStateGroup for the five grade boxes.
     */
    private void checkGradeGroup(boolean checked) {
        cbGradeNot.setChecked(checked);
        cbGradeA.setChecked(checked);
        cbGradeB.setChecked(checked);
        cbGradeC.setChecked(checked);
        cbGradeD.setChecked(checked);
    }

    private void showDateDialog() {
    }
}
