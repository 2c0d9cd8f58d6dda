/*
 * Binds ApplyConfirmActivity's thirteen view fields from a root view, and sends clicks on the date
 * text and the OK button to the activity's onClick through debouncing listeners. unbind() nulls
 * those fields, removes both listeners and rejects any second call.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class ApplyConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); the null check in unbind() depends on this.
     */
    private ApplyConfirmActivity target;

    /**
     * The two clickable views, kept so unbind() can remove their listeners.
     */
    private View mTvDateView;
    private View mBtnOkView;

    /**
     * Uses the decor view of the activity's window, so the content view must already be set.
     */
    public ApplyConfirmActivity_ViewBinding(ApplyConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyConfirmActivity_ViewBinding(final ApplyConfirmActivity target, View source) {
        this.target = target;

        // The name field is bound as an EditText, while the phone and project fields are bound as
        // TextViews; each lookup checks the view against this class.
        target.acTvName = Utils.findRequiredViewAsType(source, R.id.ac_tv_name, "field 'acTvName'", EditText.class);
        target.acTvMobile = Utils.findRequiredViewAsType(source, R.id.ac_tv_mobile, "field 'acTvMobile'", TextView.class);
        target.acTvProject = Utils.findRequiredViewAsType(source, R.id.ac_tv_project, "field 'acTvProject'", TextView.class);
        target.mTvBudget = Utils.findRequiredViewAsType(source, R.id.m_tv_budget, "field 'mTvBudget'", TextView.class);
        target.mTvLockDate = Utils.findRequiredViewAsType(source, R.id.ac_tv_date_lock, "field 'mTvLockDate'", TextView.class);
        // The date text serves as both a field and a click target, so it is looked up once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.ac_tv_date, "field 'mTvDate' and method 'onClick'");
        target.mTvDate = Utils.castView(view, R.id.ac_tv_date, "field 'mTvDate'", TextView.class);
        mTvDateView = view;
        // Repeated taps in quick succession are dropped, so double-tapping cannot open two date
        // pickers or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.acEtPublicname = Utils.findRequiredViewAsType(source, R.id.ac_tv_publicname, "field 'acEtPublicname'", EditText.class);
        target.acEtHousetype = Utils.findRequiredViewAsType(source, R.id.ac_tv_housetype, "field 'acEtHousetype'", EditText.class);
        target.acEtHousenumber = Utils.findRequiredViewAsType(source, R.id.ac_tv_housenumber, "field 'acEtHousenumber'", EditText.class);
        target.acEtRoomnumber = Utils.findRequiredViewAsType(source, R.id.ac_tv_roomnumber, "field 'acEtRoomnumber'", EditText.class);
        target.acEtRoomarea = Utils.findRequiredViewAsType(source, R.id.ac_tv_roomarea, "field 'acEtRoomarea'", EditText.class);
        target.acEtPrice = Utils.findRequiredViewAsType(source, R.id.ac_et_price, "field 'acEtPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ac_btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.ac_btn_ok, "field 'mBtnOk'", Button.class);
        mBtnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind() throws
        // at the check below.
        ApplyConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.acTvName = null;
        target.acTvMobile = null;
        target.acTvProject = null;
        target.mTvBudget = null;
        target.mTvLockDate = null;
        target.mTvDate = null;
        target.acEtPublicname = null;
        target.acEtHousetype = null;
        target.acEtHousenumber = null;
        target.acEtRoomnumber = null;
        target.acEtRoomarea = null;
        target.acEtPrice = null;
        target.mBtnOk = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        mTvDateView.setOnClickListener(null);
        mTvDateView = null;
        mBtnOkView.setOnClickListener(null);
        mBtnOkView = null;
    }
}
