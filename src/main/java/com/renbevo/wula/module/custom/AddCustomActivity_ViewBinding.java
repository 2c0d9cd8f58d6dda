/*
 * Looks up every view that AddCustomActivity needs from a root view and stores each one in the
 * matching activity field. Eight clickable views are also given listeners that all forward to the
 * activity's single onClick method. The constructor does all the binding at once, so the
 * activity's layout must already be inflated when it runs. unbind() reverses the work: it nulls
 * the activity's fields, removes the click listeners and drops the saved view references, and it
 * may run only once per binding.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.SlideLineView;

public class AddCustomActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); unbind() uses null here to detect a second
     * call.
     */
    private AddCustomActivity target;

    /**
     * References to the views that received click listeners, kept so unbind() can detach those
     * listeners later; views with only a field binding are not kept here.
     */
    private View tvContactsView;
    private View btnSureView;
    private View layoutButlerSelectView;
    private View viewEntrustDetailView;
    private View acRlBuyintentView;
    private View mAcImgAddView;
    private View mBtnAcAddReportView;
    private View mBtnAcAddView;

    /**
     * Binds against the window's decor view, so setContentView must already have run or the
     * required lookups will fail.
     */
    public AddCustomActivity_ViewBinding(AddCustomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Declared final so the anonymous click listeners below can capture the activity and call
     * target.onClick.
     */
    public AddCustomActivity_ViewBinding(final AddCustomActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the view up by id and checks its class; the quoted
        // description is used in the error raised when the id is missing or the type does not
        // match.
        target.mAcEtName = Utils.findRequiredViewAsType(source, R.id.m_ac_et_name, "field 'mAcEtName'", EditText.class);
        target.mAcEtMobile = Utils.findRequiredViewAsType(source, R.id.m_ac_et_mobile, "field 'mAcEtMobile'", EditText.class);
        target.mAcRbMale = Utils.findRequiredViewAsType(source, R.id.m_ac_rb_male, "field 'mAcRbMale'", RadioButton.class);
        target.mAcRbFemale = Utils.findRequiredViewAsType(source, R.id.m_ac_rb_female, "field 'mAcRbFemale'", RadioButton.class);
        target.mAcRgSex = Utils.findRequiredViewAsType(source, R.id.m_ac_rg_sex, "field 'mAcRgSex'", RadioGroup.class);
        target.mAacSlvLevel = Utils.findRequiredViewAsType(source, R.id.m_aac_slv_level, "field 'mAacSlvLevel'", SlideLineView.class);
        target.mAcTvHouseInfo = Utils.findRequiredViewAsType(source, R.id.m_ac_tv_house_info, "field 'mAcTvHouseInfo'", TextView.class);
        target.mRbSecretCheck = Utils.findRequiredViewAsType(source, R.id.m_cb_secret_check, "field 'mRbSecretCheck'", CheckBox.class);
        // A view that needs both a field and a click handler is found once with findRequiredView,
        // then cast into the field, so both share one lookup.
        View view = Utils.findRequiredView(source, R.id.m_ac_tv_contacts, "field 'mTvContacts' and method 'onClick'");
        target.mTvContacts = Utils.castView(view, R.id.m_ac_tv_contacts, "field 'mTvContacts'", TextView.class);
        tvContactsView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so fast
        // double taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view routes to the same onClick, so the activity has to tell the
                // views apart by view id.
                target.onClick(p0);
            }
        });
        // The field mBtnSure is bound to the id m_btn_ac_add_customer; the field name and id name
        // differ, so search by id when tracing this button in the layout.
        view = Utils.findRequiredView(source, R.id.m_btn_ac_add_customer, "field 'mBtnSure' and method 'onClick'");
        target.mBtnSure = Utils.castView(view, R.id.m_btn_ac_add_customer, "field 'mBtnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlNewCust = Utils.findRequiredViewAsType(source, R.id.m_ll_new_cust, "field 'mLlNewCust'", LinearLayout.class);
        target.entrustLayout = Utils.findRequiredViewAsType(source, R.id.fl_entrust, "field 'entrustLayout'", FrameLayout.class);
        target.checkEntrust = Utils.findRequiredViewAsType(source, R.id.check_entrust, "field 'checkEntrust'", CheckBox.class);
        target.mLockAcBottom = Utils.findRequiredViewAsType(source, R.id.m_lock_ac_bottom, "field 'mLockAcBottom'", FrameLayout.class);
        target.mLlAcReportHouse = Utils.findRequiredViewAsType(source, R.id.m_ll_ac_report_house, "field 'mLlAcReportHouse'", LinearLayout.class);
        target.mHouseRecyclerView = Utils.findRequiredViewAsType(source, R.id.house_recyclerview, "field 'mHouseRecyclerView'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'remarkLayout'", LinearLayout.class);
        target.layoutButler = Utils.findRequiredViewAsType(source, R.id.layout_butler, "field 'layoutButler'", RelativeLayout.class);
        target.ivButlerHeader = Utils.findRequiredViewAsType(source, R.id.iv_butler_header, "field 'ivButlerHeader'", ImageView.class);
        target.tvButlerName = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tvButlerName'", TextView.class);
        target.tvButlerInfo = Utils.findRequiredViewAsType(source, R.id.tv_butler_info, "field 'tvButlerInfo'", TextView.class);
        // `layoutButlerSelect` is bound to both a field and a click handler, like `mTvContacts`
        // and `mBtnSure` above.
        view = Utils.findRequiredView(source, R.id.layout_butler_select, "field 'layoutButlerSelect' and method 'onClick'");
        target.layoutButlerSelect = Utils.castView(view, R.id.layout_butler_select, "field 'layoutButlerSelect'", RelativeLayout.class);
        layoutButlerSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvButlerSelect = Utils.findRequiredViewAsType(source, R.id.tv_butler_select, "field 'tvButlerSelect'", TextView.class);
        // From here on, the views are bound only for clicks: no activity field is set, and the
        // saved local reference is the only handle to them.
        view = Utils.findRequiredView(source, R.id.view_entrust_detail, "method 'onClick'");
        viewEntrustDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_rl_buyintent, "method 'onClick'");
        acRlBuyintentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_ac_img_add, "method 'onClick'");
        mAcImgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_ac_add_report, "method 'onClick'");
        mBtnAcAddReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_ac_add, "method 'onClick'");
        mBtnAcAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the binding; calling it a second time throws IllegalStateException instead of failing
     * silently.
     */
    @Override
    public void unbind() {
        AddCustomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // `this.target` is nulled before the fields are cleared, so a second call is rejected by
        // the check above even if clearing fails partway.
        this.target = null;

        // Nulling the activity's view fields lets the views be released while the activity object
        // is still reachable.
        target.mAcEtName = null;
        target.mAcEtMobile = null;
        target.mAcRbMale = null;
        target.mAcRbFemale = null;
        target.mAcRgSex = null;
        target.mAacSlvLevel = null;
        target.mAcTvHouseInfo = null;
        target.mRbSecretCheck = null;
        target.mTvContacts = null;
        target.mBtnSure = null;
        target.mLlNewCust = null;
        target.entrustLayout = null;
        target.checkEntrust = null;
        target.mLockAcBottom = null;
        target.mLlAcReportHouse = null;
        target.mHouseRecyclerView = null;
        target.etRemark = null;
        target.remarkLayout = null;
        target.layoutButler = null;
        target.ivButlerHeader = null;
        target.tvButlerName = null;
        target.tvButlerInfo = null;
        target.layoutButlerSelect = null;
        target.tvButlerSelect = null;

        // Removing each listener breaks the path from the view through the anonymous listener to
        // the captured activity; each saved reference is then nulled.
        tvContactsView.setOnClickListener(null);
        tvContactsView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        layoutButlerSelectView.setOnClickListener(null);
        layoutButlerSelectView = null;
        viewEntrustDetailView.setOnClickListener(null);
        viewEntrustDetailView = null;
        acRlBuyintentView.setOnClickListener(null);
        acRlBuyintentView = null;
        mAcImgAddView.setOnClickListener(null);
        mAcImgAddView = null;
        mBtnAcAddReportView.setOnClickListener(null);
        mBtnAcAddReportView = null;
        mBtnAcAddView.setOnClickListener(null);
        mBtnAcAddView = null;
    }
}
