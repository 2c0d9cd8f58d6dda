/*
 * Shows one customer list, filtered by a status code, inside R.id.fl_content under a simple title
 * bar. initTitleBar reads the int "flag" extra and picks both the title text and the fragment
 * built by CustmoerStatusFragment.getInstance. Flags 1 to 4 pass the "statisticsType" extra
 * through, while flags 5 to 7 pass fixed numbers instead. The back image closes the screen, and
 * the right text opens OrderSearchActivity whatever the flag.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;

/**
 * 展示报备\到访第中情况的activity
 */
public class CustomerStatusActivity extends BaseActivity {

    @BindView(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @BindView(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @BindView(R.id.title_right_textview)
    TextView titleRightTextview;
    private FragmentManager fm;
    private int flag;
    private String statusReport = "5";//报备
    private String statusVisit = "25";//到访
    private String statusSign = "50";//下定
    private String statusDeal = "80";//已成交
    private String statusSee = "10";//可带看
    private String statusOverdue = "20";//到访过期
    /**
     * Sent as a single comma-separated string rather than one code, so the fragment receives both
     * 25 and 40 together.
     */
    private String statusArriveNotSign = "25,40";//已到访未下定


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_status;
    }

    @Override
    protected void initTitleBar() {
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleRightTextview.setVisibility(View.VISIBLE);
        titleRightTextview.setText("搜索");
        flag = getIntent().getIntExtra("flag", 0);
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only flags 1 to 7 commit a transaction; any other value, including the default 0 when
        // the extra is absent, leaves the container empty and sets no middle title text here.
        switch (flag) {
            case 1:
                titleMiddleTextview.setText("报备");
                transaction.replace(R.id.fl_content, CustmoerStatusFragment.getInstance(statusReport, getIntent().getStringExtra("statisticsType"))).commit();

                break;
            case 2:
                titleMiddleTextview.setText("到访");
                transaction.replace(R.id.fl_content, CustmoerStatusFragment.getInstance(statusVisit, getIntent().getStringExtra("statisticsType"))).commit();

                break;
            case 3:
                titleMiddleTextview.setText("下定");
                transaction.replace(R.id.fl_content, CustmoerStatusFragment.getInstance(statusSign, getIntent().getStringExtra("statisticsType"))).commit();

                break;
            case 4:
                titleMiddleTextview.setText("成交");
                transaction.replace(R.id.fl_content, CustmoerStatusFragment.getInstance(statusDeal, getIntent().getStringExtra("statisticsType"))).commit();

                break;
            case 5:
                titleMiddleTextview.setText("可带看客户");
                // These cases call the three-argument getInstance with fixed numbers and ignore
                // any "statisticsType" extra.
                transaction.replace(R.id.fl_content, CustmoerStatusFragment.getInstance(statusSee, 4, 1)).commit();

                break;
            case 6:
                titleMiddleTextview.setText("到访过期");
                transaction.replace(R.id.fl_content, CustmoerStatusFragment.getInstance(statusOverdue, 4, 1)).commit();
                break;
            case 7:
                titleMiddleTextview.setText("已到访未下定");
                transaction.replace(R.id.fl_content, CustmoerStatusFragment.getInstance(statusArriveNotSign, 1, 1)).commit();
                break;
        }

    }

    @OnClick({R.id.title_left_imageview, R.id.title_right_textview})
    public void onViewClicked(View view) {
        // Both bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                startActivity(new Intent(this, OrderSearchActivity.class));
                break;
        }
    }
}
