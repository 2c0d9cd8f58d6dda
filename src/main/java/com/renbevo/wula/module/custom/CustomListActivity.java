/*
 * Shows a customer list split into an in-progress group with five tabs and a finished group with
 * three. Each tab is backed by its own fragment, created on first use and placed in cl_fl_content.
 * The top RadioGroup sets mType and calls intCheckTab, which swaps the visible tab row and shows
 * that group's first tab. Each row's listener then hides every existing fragment, adds or shows
 * the chosen one, and slides the underline mClIvLine under the checked button. Fragments are added
 * with fixed tags so initSaveInstace can recover them after recreation; fm must be set there
 * before any transaction runs.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.custom.CustomListPresenter;
import com.renbevo.wula.mvp.view.custom.CustomListView;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

public class CustomListActivity extends BaseMvpActivity<CustomListView,
        CustomListPresenter> implements CustomListView {
    @BindView(R.id.m_rb_doing)
    RadioButton mRbDoing;
    @BindView(R.id.m_rb_done)
    RadioButton mRbDone;
    @BindView(R.id.m_rb_group)
    RadioGroup mRbGroup;
    @BindView(R.id.m_cl_rb1_not)
    RadioButton mClRb1Not;
    @BindView(R.id.m_cl_rb2_not)
    RadioButton mClRb2Not;
    @BindView(R.id.m_cl_rb3_not)
    RadioButton mClRb3Not;
    @BindView(R.id.m_cl_rb4_not)
    RadioButton mClRb4Not;
    @BindView(R.id.m_cl_rb5_not)
    RadioButton mClRb5Not;
    @BindView(R.id.m_cl_rg_tab_not)
    RadioGroup mClRgTabNot;
    @BindView(R.id.m_cl_rb1_done)
    RadioButton mClRb1Done;
    @BindView(R.id.m_cl_rb2_done)
    RadioButton mClRb2Done;
    @BindView(R.id.m_cl_rb3_done)
    RadioButton mClRb3Done;
    @BindView(R.id.m_cl_rg_tab_done)
    RadioGroup mClRgTabDone;
    @BindView(R.id.cl_iv_line)
    ImageView mClIvLine;
    /**
     * Underline width in pixels: the display width divided by the number of tabs in the current
     * row.
     */
    private int width;
    private Intent intent;
    /**
     * Shared by intCheckTab and both row listeners. Each of them overwrites it with a new
     * transaction, so its value only means something until the next commit.
     */
    private FragmentTransaction ft;
    private FragmentManager fm;
    /**
     * Each fragment stays null until its tab is first chosen or it is recovered by tag, and
     * hideFragment skips nulls. The first five belong to the in-progress row; alldone, donecharge
     * and invalidcust belong to the finished row.
     */
    private Fragment mCLAllNotDoneFragment,mCLDoneReportFragment,
            mCLDoneVisitFragment, mCLDoneReserveFragment, mCLDoneDealFragment,
            mCLAllDoneFragment, mCLDoneChargeFragment, mCLInvalidCustFragment;
    /**
     * 0 selects the in-progress row and 1 the finished row. Only the top RadioGroup listener sets
     * it.
     */
    private int mType = 0;
    private String[] tabNotTitles = new String[]{"全部", "报备", "到访", "下定", "成交"};
    private String[] tabDoneTitles = new String[]{"全部", "结佣", "失效"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_list;
    }

    @Override
    protected void initTitleBar() {
        // initData registers the listeners and checks mRbDoing; if that changes the checked
        // button, the group listener already runs intCheckTab. The call here then finds the first
        // fragment present and takes the show branch.
        initData();
        intCheckTab();
    }

    @Override
    public void initSaveInstace(Bundle savedInstanceState) {
        // Every transaction in this class comes from fm, so this must have run before initTitleBar
        // or any listener fires.
        fm = getSupportFragmentManager();
        // Only on recreation: the FragmentManager has restored the old fragments, so they are
        // fetched by the tags used in add(). Creating them again would put a second copy in the
        // same container.
        if (savedInstanceState != null) {
            mCLAllNotDoneFragment = fm.findFragmentByTag("allnotdone");
            mCLDoneReportFragment = fm.findFragmentByTag("donereport");
            mCLDoneVisitFragment = fm.findFragmentByTag("donevisit");
            mCLDoneReserveFragment = fm.findFragmentByTag("donereserve");
            mCLDoneDealFragment = fm.findFragmentByTag("donedeal");
            mCLAllDoneFragment = fm.findFragmentByTag("alldone");
            mCLDoneChargeFragment = fm.findFragmentByTag("donecharge");
            mCLInvalidCustFragment = fm.findFragmentByTag("invalidcust");
        }
    }

    @Override
    public CustomListPresenter initPresenter() {
        return new CustomListPresenter(this);
    }

    private void initData() {
        mRbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than m_rb_doing counts as the finished group.
                if (checkedId == R.id.m_rb_doing) {
                    mType = 0;
                    intCheckTab();
                } else {
                    mType = 1;
                    intCheckTab();
                }
            }
        });
        // Checking the button after the listener is registered lets the listener run for the
        // initial state when this changes the selection.
        mRbDoing.setChecked(true);
        mClRgTabNot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, a 1080 px wide display gives 1080 / 5 = 216 px; integer division
                // drops any remainder.
                width = DensityUtils.getDisplayWidth(CustomListActivity.this) / 5;
                mClIvLine.getLayoutParams().width = width;
                // Each check opens a fresh transaction. Hiding every existing fragment first
                // leaves only the one added or shown below visible.
                ft = fm.beginTransaction();
                hideFragment(ft);
                switch (checkedId) {
                    case R.id.m_cl_rb1_not://全部
                        // The first visit adds the fragment under its tag; later visits only show
                        // the instance already in the container.
                        if (mCLAllNotDoneFragment == null) {
                            mCLAllNotDoneFragment = new CLAllNotDoneFragment();
                            ft.add(R.id.cl_fl_content, mCLAllNotDoneFragment, "allnotdone");
                        } else {
                            ft.show(mCLAllNotDoneFragment);
                        }
                        // getLeft() is the button's x offset within its row, so the underline
                        // lands under the checked tab.
                        mClIvLine.animate().translationX(mClRb1Not.getLeft());
                        break;
                    case R.id.m_cl_rb2_not://报备
                        if (mCLDoneReportFragment == null) {
                            mCLDoneReportFragment = new CLDoneReportFragment();
                            ft.add(R.id.cl_fl_content, mCLDoneReportFragment, "donereport");
                        } else {
                            ft.show(mCLDoneReportFragment);
                        }
                        mClIvLine.animate().translationX(mClRb2Not.getLeft());
                        break;
                    case R.id.m_cl_rb3_not://到访
                        if (mCLDoneVisitFragment == null) {
                            mCLDoneVisitFragment = new CLDoneVisitFragment();
                            ft.add(R.id.cl_fl_content, mCLDoneVisitFragment, "donevisit");
                        } else {
                            ft.show(mCLDoneVisitFragment);
                        }
                        mClIvLine.animate().translationX(mClRb3Not.getLeft());
                        break;
                    case R.id.m_cl_rb4_not://下定
                        if (mCLDoneReserveFragment == null) {
                            mCLDoneReserveFragment = new CLDoneReserveFragment();
                            ft.add(R.id.cl_fl_content, mCLDoneReserveFragment, "donereserve");
                        } else {
                            ft.show(mCLDoneReserveFragment);
                        }
                        mClIvLine.animate().translationX(mClRb4Not.getLeft());
                        break;
                    case R.id.m_cl_rb5_not://成交
                        if (mCLDoneDealFragment == null) {
                            mCLDoneDealFragment = new CLDoneDealFragment();
                            ft.add(R.id.cl_fl_content, mCLDoneDealFragment, "donedeal");
                        } else {
                            ft.show(mCLDoneDealFragment);
                        }
                        mClIvLine.animate().translationX(mClRb5Not.getLeft());
                        break;
                }
                // commitAllowingStateLoss still applies the change if the activity state has
                // already been saved, though that change is then not part of the saved state.
                ft.commitAllowingStateLoss();
            }
        });

        mClRgTabDone.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Three tabs here, so a 1080 px display gives 360 px.
                width = DensityUtils.getDisplayWidth(CustomListActivity.this) / 3;
                mClIvLine.getLayoutParams().width = width;
                ft = fm.beginTransaction();
                hideFragment(ft);
                switch (checkedId) {
                    case R.id.m_cl_rb1_done://全部
                        if (mCLAllDoneFragment == null) {
                            mCLAllDoneFragment = new CLAllDoneFragment();
                            ft.add(R.id.cl_fl_content, mCLAllDoneFragment, "alldone");
                        } else {
                            ft.show(mCLAllDoneFragment);
                        }
                        mClIvLine.animate().translationX(mClRb1Done.getLeft());
                        break;
                    case R.id.m_cl_rb2_done://结佣
                        if (mCLDoneChargeFragment == null) {
                            mCLDoneChargeFragment = new CLDoneChargeFragment();
                            ft.add(R.id.cl_fl_content, mCLDoneChargeFragment, "donecharge");
                        } else {
                            ft.show(mCLDoneChargeFragment);
                        }
                        mClIvLine.animate().translationX(mClRb2Done.getLeft());
                        break;
                    case R.id.m_cl_rb3_done://失效
                        if (mCLInvalidCustFragment == null) {
                            mCLInvalidCustFragment = new CLInvalidCustFragment();
                            ft.add(R.id.cl_fl_content, mCLInvalidCustFragment, "invalidcust");
                        } else {
                            ft.show(mCLInvalidCustFragment);
                        }
                        mClIvLine.animate().translationX(mClRb3Done.getLeft());
                        break;
                }
                // A plain commit throws IllegalStateException if it runs after the activity state
                // has been saved.
                ft.commit();
            }
        });
    }

    /**
     * Switches between the two tab rows. It resizes the underline and moves it to the first tab,
     * shows the matching row and hides the other, and makes that row's first fragment visible. On
     * first use it adds the fragment and commits once at the end. If the fragment already exists,
     * it commits the show, checks the first tab button and returns early; that check can fire the
     * row listener, which runs its own transaction.
     */
    private void intCheckTab() {
        ft = fm.beginTransaction();
        hideFragment(ft);
        switch (mType) {
            case 0://进行中
                width = DensityUtils.getDisplayWidth(this) / 5;
                mClIvLine.getLayoutParams().width = width;
                // The underline always goes to the first button, matching the fragment shown
                // below, whichever tab was checked before.
                mClIvLine.animate().translationX(mClRb1Not.getLeft());
                mClRgTabNot.setVisibility(View.VISIBLE);
                mClRgTabDone.setVisibility(View.GONE);
                // On the first visit to this group the fragment is only added; the first tab
                // button is not checked here.
                if (mCLAllNotDoneFragment == null) {//第一次加载
                    mCLAllNotDoneFragment = new CLAllNotDoneFragment();
                    ft.add(R.id.cl_fl_content, mCLAllNotDoneFragment, "allnotdone");
                } else {
                    // Commit must come before setChecked. The row listener it may trigger replaces
                    // the shared ft, and a later ft.commit() would hit the listener's already
                    // committed transaction.
                    ft.show(mCLAllNotDoneFragment);
                    ft.commit();
                    mClRb1Not.setChecked(true);
                    return;
                }
                break;
            case 1://完成
                width = DensityUtils.getDisplayWidth(this) / 3;
                mClIvLine.getLayoutParams().width = width;
                mClIvLine.animate().translationX(mClRb1Done.getLeft());
                mClRgTabNot.setVisibility(View.GONE);
                mClRgTabDone.setVisibility(View.VISIBLE);
                // Same first-visit rule as the in-progress branch, using the finished group's
                // first fragment.
                if (mCLAllDoneFragment == null) {//第一次加载
                    mCLAllDoneFragment = new CLAllDoneFragment();
                    ft.add(R.id.cl_fl_content, mCLAllDoneFragment, "alldone");
                } else {
                    // Committed before setChecked for the same reason as in the in-progress
                    // branch.
                    ft.show(mCLAllDoneFragment);
                    ft.commit();
                    mClRb1Done.setChecked(true);
                    return;
                }
                break;
        }
        ft.commit();
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShortToast(str);
    }

    /**
     * Hides every fragment that exists, whichever group it belongs to. Switching groups therefore
     * also hides the other group's visible fragment.
     */
    private void hideFragment(FragmentTransaction ft2) {
        if (mCLAllNotDoneFragment != null) {
            ft2.hide(mCLAllNotDoneFragment);
        }
        if (mCLDoneReportFragment != null) {
            ft2.hide(mCLDoneReportFragment);
        }
        if (mCLDoneVisitFragment != null) {
            ft2.hide(mCLDoneVisitFragment);
        }
        if (mCLDoneReserveFragment != null) {
            ft2.hide(mCLDoneReserveFragment);
        }
        if (mCLDoneDealFragment != null) {
            ft2.hide(mCLDoneDealFragment);
        }
        if (mCLDoneChargeFragment != null) {
            ft2.hide(mCLDoneChargeFragment);
        }
        if (mCLInvalidCustFragment != null) {
            ft2.hide(mCLInvalidCustFragment);
        }
        if (mCLAllDoneFragment != null) {
            ft2.hide(mCLAllDoneFragment);
        }
    }

    /**
     * ButterKnife binds this handler to the back icon and the search bar.
     */
    @OnClick({R.id.title_left_imageview, R.id.m_ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                // The back icon closes this screen.
                finish();
                break;
            case R.id.m_ll_search:
                // Opens the order search screen.
                intent = new Intent(this, OrderSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void newReportSuccess(ArrayList<String> result) {
        showToast("报备成功");
    }
}
