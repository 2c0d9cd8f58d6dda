/*
 * Shows invitation counts and lists in four tabs, with a radio group of all, audited and real-name
 * filters shown only under the register tab. initTitleBar builds the list, tabs and listeners,
 * checks the first radio button and starts one network load. The parsed InviteInfo from that load
 * labels the tabs and buttons with counts. Tab and radio changes both call showList, which picks
 * one of InviteInfo's lists from the current tab and button and replaces the adapter data.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.InviteInfo;
import com.renbevo.wula.module.adapter.InviteAdapter;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 拉新明细：注册（全部/认证/实名）、报备、到访、成交四个分类
 */
public class InviteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.rg_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_register)
    RadioButton rbRegister;
    @BindView(R.id.rb_auth)
    RadioButton rbAuth;
    @BindView(R.id.rb_auth_idcard)
    RadioButton rbAuthIdcard;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private InviteAdapter mAdapter;
    /**
     * Stays null until a load parses; until then showList skips the data step.
     */
    private InviteInfo mInviteInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initTitleBar() {
        initToolbar(toolbar);
        toolbarTitle.setText("拉新明细");
        // The adapter must exist before the listeners and setChecked below, since those lead to
        // showList, which uses it.
        mAdapter = new InviteAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // 标签顺序与InviteAdapter的类型一致：注册、报备、到访、成交
        tabLayout.addTab(tabLayout.newTab().setText("注册"));
        tabLayout.addTab(tabLayout.newTab().setText("报备"));
        tabLayout.addTab(tabLayout.newTab().setText("到访"));
        tabLayout.addTab(tabLayout.newTab().setText("成交"));
        // This listener is attached after the tabs, so the selection made while the first tab is
        // added does not reach showList.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showList();
            }
        });
        // The radio listener is already set, so this check runs showList once; with no data yet it
        // only sets visibility and view type.
        rbRegister.setChecked(true);
        handlerData();
    }

    private void handlerData() {
        showProgress();
        addSubscription(IHttpRequest.getInstance().getInviteInfo()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        hideProgress();
                        // If parsing gives null the method returns here, leaving plain labels and
                        // an empty list, with progress already hidden.
                        mInviteInfo = GsonConvert.fromJson(result.toString(), InviteInfo.class);
                        if (mInviteInfo == null) return;
                        // Indices 0 to 3 rely on the four tabs added earlier; for example
                        // inviteNum 12 makes the first tab read 注册(12) and the 全部 button read
                        // 全部(12).
                        tabLayout.getTabAt(0).setText("注册(" + mInviteInfo.inviteNum + ")");
                        tabLayout.getTabAt(1).setText("报备(" + mInviteInfo.repNum + ")");
                        tabLayout.getTabAt(2).setText("到访(" + mInviteInfo.visitNum + ")");
                        tabLayout.getTabAt(3).setText("成交(" + mInviteInfo.dealNum + ")");
                        rbRegister.setText("全部(" + mInviteInfo.inviteNum + ")");
                        rbAuth.setText("已认证(" + mInviteInfo.auditNum + ")");
                        rbAuthIdcard.setText("已实名(" + mInviteInfo.idAuditNum + ")");
                        // Needed because earlier showList calls ran with no data and filled
                        // nothing.
                        showList();
                    }

                    @Override
                    protected void _onError(String msg, int status) {
                        hideProgress();
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }

    /**
     * 按当前标签（及注册下的单选）显示对应列表
     */
    private void showList() {
        // The tab position doubles as the adapter's view type and as the key for choosing a list.
        int type = tabLayout.getSelectedTabPosition();
        // GONE rather than INVISIBLE, so the filter row takes no space on the other tabs.
        radioGroup.setVisibility(type == InviteAdapter.REGISTER ? View.VISIBLE : View.GONE);
        mAdapter.setAdapterViewType(type);
        if (mInviteInfo == null) return;
        List<?> list;
        // Any tab other than report, visit and deal falls through to the register lists chosen by
        // the radio buttons; for example, the register tab with rbAuth checked shows
        // getInviterByAudit.
        if (type == InviteAdapter.REPORT) {
            list = mInviteInfo.getReportOrderByReport();
        } else if (type == InviteAdapter.VISIT) {
            list = mInviteInfo.getReportOrderByVisit();
        } else if (type == InviteAdapter.DEAL) {
            list = mInviteInfo.getReportOrderByDeal();
        } else if (rbAuth.isChecked()) {
            list = mInviteInfo.getInviterByAudit();
        } else if (rbAuthIdcard.isChecked()) {
            list = mInviteInfo.getInviterByRNAudit();
        } else {
            list = mInviteInfo.getInviterByAll();
        }
        // Copying into an ArrayList<Object> lets lists of differing element types feed one
        // adapter. Each getter must return non-null, because the copy constructor throws on null.
        mAdapter.replaceData(new ArrayList<Object>(list));
    }
}
