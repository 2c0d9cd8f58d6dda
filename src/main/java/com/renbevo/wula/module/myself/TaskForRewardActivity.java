/*
 * Shows the current month's sign-in calendar and reward totals. initTitleBar fills dataList with
 * blank padding cells and one cell per day, attaches it to the grid through TaskAdapter, then asks
 * the presenter for the sign-in activity, the sign record and the wallet totals. Results come back
 * through setupNewSignView, setupSignRecordView and setSignMoney, which tick cells in dataList and
 * fill the text views. mSignNum is shared between them: setupNewSignView sets it to 1 as a marker,
 * setupSignRecordView turns it into the month count, and setSignMoney prints it, so the count
 * shown depends on those callbacks arriving in that order.
 */
package com.renbevo.wula.module.myself;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.RedMoneyDialog;
import com.renbevo.wula.entity.NewSign;
import com.renbevo.wula.entity.TaskForReward;
import com.renbevo.wula.module.adapter.TaskAdapter;
import com.renbevo.wula.mvp.presenter.myself.TaskForRewardPresenter;
import com.renbevo.wula.mvp.view.myself.TaskForRewardView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.Date;

public class TaskForRewardActivity extends BaseMvpActivity<TaskForRewardView, TaskForRewardPresenter> implements TaskForRewardView{

    /**
     * Rule text handed to SignRegularActivity; null until setupNewSignView has run.
     */
    private String mNewRewardRule;
    /**
     * Days signed this month; a value of 1 only marks today's sign-in until setupSignRecordView
     * replaces it with the full count.
     */
    private int mSignNum = 0;
    private String mMonth;
    private TaskAdapter mTaskAdapter;
    /**
     * Grid cells shared with mTaskAdapter; cells are changed in place and the adapter is then
     * notified, so replacing the list would leave the adapter showing the old one.
     */
    private ArrayList<TaskForReward> dataList;

    @BindView(R.id.m_rl_one)
    RelativeLayout mRlOne;
    @BindView(R.id.m_tv_task_sign)
    TextView mTvTaskSign;
    @BindView(R.id.m_tv_post)
    TextView mTvPost;
    @BindView(R.id.m_rl_both)
    RelativeLayout mRlBoth;
    @BindView(R.id.m_tv_money)
    TextView mTvMoney;
    @BindView(R.id.m_tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_task_month)
    TextView tvTaskMonth;
    @BindView(R.id.gv_task_sign)
    GridView gvTaskSign;
    @BindView(R.id.m_tv_task_record)
    TextView mTvTaskRecord;
    @BindView(R.id.m_tv_task_info)
    TextView mTvTaskInfo;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorAccentLight),0);
    }

    @Override
    public TaskForRewardPresenter initPresenter() {
        return new TaskForRewardPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("我的签到")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setTitleBarBgColor(getResources().getColor(R.color.color_bg_orenge))
                .setLeftImageRes(R.drawable.ic_back_white)
                .setTitleBarElevation(0)
                .setRightTxtAndListener("规则", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the rule button before setupNewSignView has run sends null under
                        // the "rule" key.
                        Intent intent = new Intent(TaskForRewardActivity.this,SignRegularActivity.class);
                        intent.putExtra("rule",mNewRewardRule);
                        startActivity(intent);
                    }
                })
                .build();
        // initData must run before the adapter is built, because the adapter receives the dataList
        // reference that the later callbacks mutate.
        initData();
        mTaskAdapter = new TaskAdapter(this, dataList);
        gvTaskSign.setAdapter(mTaskAdapter);

        // The spinner is hidden by setupNewSignView or by showToast.
        showProgress();
        presenter.newSignActivity();
        presenter.getSignRecord();
        presenter.getWalletByA();
        mMonth = DateUtils.getThisDate();
        tvTaskMonth.setText(mMonth);
    }

    /**
     * 得到签到活动的信息
     * @param newSign 签到信息
     */
    @Override
    public void setupNewSignView(NewSign newSign) {
        hideProgress();
        // An empty nextStageSet clears the hint; otherwise its value is placed into the sentence
        // as the day count for the extra reward.
        if (TextUtils.isEmpty(newSign.nextStageSet)) {
            mTvTaskInfo.setText("");
        } else {
            mTvTaskInfo.setText("本月累计签到"+ newSign.nextStageSet +"天可获得额外奖励");
        }
        // When points and money are both nonzero the two-value panel shows each; otherwise the
        // single panel shows money if totalReward is positive, else points, e.g. points 5 and
        // totalReward 0 gives "+5" with 积分.
        if(newSign.points != 0 && newSign.totalReward != 0){
            mRlBoth.setVisibility(View.VISIBLE);
            mRlOne.setVisibility(View.GONE);
            mTvMoney.setText(CommonUtil.formatStr(newSign.totalReward));
            mTvPoint.setText(newSign.points + "");
        }else {
            mRlBoth.setVisibility(View.GONE);
            mRlOne.setVisibility(View.VISIBLE);
            if(newSign.totalReward > 0){
                mTvTaskSign.setText("+" + CommonUtil.formatStr(newSign.totalReward));
                mTvPost.setText("元");
            }else {
                mTvTaskSign.setText("+" + newSign.points);
                mTvPost.setText("积分");
            }
        }
        mNewRewardRule = newSign.signRule;
        // Status 200 sets mSignNum to 1 so setupSignRecordView counts today on top of the returned
        // records, then shows the reward dialog and ticks today's cell.
        if (newSign.status == 200) {
            mSignNum = 1;
            //今天已经签到了
            new RedMoneyDialog(this,newSign).show();
            setCurrentDaySign();

        }
    }

    @Override
    public void setupSignRecordView(ArrayList<TaskForReward> taskForRewards) {
        if(taskForRewards != null && taskForRewards.size() > 0){
            // With the marker set, 4 records give 5 days; without it, 4. An empty or null list
            // leaves mSignNum and the grid unchanged.
            mSignNum = mSignNum == 1 ? taskForRewards.size() + 1:taskForRewards.size();
            for (TaskForReward taskForReward : dataList) {
                for (TaskForReward taskReward : taskForRewards) {
                    // Cells hold day numbers as strings, so a record dated the 7th matches the
                    // cell "7"; padding cells hold "" and are not ticked. Each cell is checked
                    // against every record.
                    if(taskForReward.signDate.equals(String.valueOf(DateUtils.getDay(taskReward.signDate)))){
                        taskForReward.isCheck = true;
                    }
                }
            }
            mTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSignMoney(String money, String points) {
        // A value counts only if it is non-empty and not exactly "0", so "0.00" is still shown;
        // with neither, the text ends after 共领. Example: mSignNum 3, money "0", points "20" gives
        // 本月签到3天 | 共领 20积分.
        StringBuffer sb = new StringBuffer();
        sb.append("本月签到");
        sb.append(mSignNum);
        sb.append("天 | 共领 ");
        if(!TextUtils.isEmpty(money) && !money.equals("0") && !TextUtils.isEmpty(points) && !points.equals("0")){
            sb.append(CommonUtil.formatStr(money));
            sb.append("元、");
            sb.append(points);
            sb.append("积分");
        }else if(!TextUtils.isEmpty(money)&& !money.equals("0")){
            sb.append(CommonUtil.formatStr(money));
            sb.append("元");
        }else if(!TextUtils.isEmpty(points) && !points.equals("0")){
            sb.append(points);
            sb.append("积分");
        }
        mTvTaskRecord.setText(sb.toString());
    }

    /**
     * Stops at the first cell whose day matches today, then redraws the grid.
     */
    private void setCurrentDaySign(){
        for (TaskForReward taskForReward : dataList) {
            if(taskForReward.signDate.equals(String.valueOf(DateUtils.getDay(new Date())))){
                taskForReward.isCheck = true;
                break;
            }
        }
        mTaskAdapter.notifyDataSetChanged();
    }

    private void initData(){
        dataList = new ArrayList<>();
        // The weekday number of the month's first day decides the leading blanks: 1 to 6 add that
        // many, any other value adds none. If it is 3, three blanks come before day 1.
        int week = DateUtils.getWeek(DateUtils.getFirstDayOfThisMonth()).getNumber();
        switch (week){
            case 1:

                dataList.add(new TaskForReward(false,""));
                break;
            case 2:
                for(int i = 0; i < 2; i++){
                    dataList.add(new TaskForReward(false,""));
                }
                break;
            case 3:
                for(int i = 0; i < 3; i++){
                    dataList.add(new TaskForReward(false,""));
                }
                break;
            case 4:
                for(int i = 0; i < 4; i++){
                    dataList.add(new TaskForReward(false,""));
                }
                break;
            case 5:
                for(int i = 0; i < 5; i++){
                    dataList.add(new TaskForReward(false,""));
                }
                break;
            case 6:
                for(int i = 0; i < 6; i++){
                    dataList.add(new TaskForReward(false,""));
                }
                break;
            default:
                break;
        }
        // One cell per day follows, labelled "1" up to the month's day count, e.g. 30 cells for a
        // 30-day month.
        for(int i = 1; i < DateUtils.getCurrentMonthDayNum() + 1; i++){
            dataList.add(new TaskForReward(false,String.valueOf(i)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_for_reward;
    }

    @Override
    public void showToast(String msg) {
        // Errors also end the loading spinner; an empty message shows no toast.
        hideProgress();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
