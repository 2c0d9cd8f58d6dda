/*
 * Binds the confirm-arrive screen's views into the activity's fields and sends clicks on three of
 * them to the activity's single onClick method, which must tell them apart by view id. The
 * constructor looks up every view once. unbind reverses this by nulling the fields and detaching
 * the click listeners, and it may run only once per binding.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.base.widget.FlowRadioGroup;
import com.renbevo.base.widget.ToolbarExtend;
import com.renbevo.wula.R;

public class ConfirmArriveActivity_ViewBinding implements Unbinder {
    private ConfirmArriveActivity target;

    /**
     * These click-bearing views are kept only so unbind can detach their listeners. The activity's
     * fields alone would not cover the submit-ok view, which has no field.
     */
    private View tvSureDateView;
    private View imgSubmitView;
    private View submitOkView;

    public ConfirmArriveActivity_ViewBinding(ConfirmArriveActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmArriveActivity_ViewBinding(final ConfirmArriveActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarExtend.class);
        // findRequiredView throws if the id is absent from the layout, putting the quoted
        // description in the message. The lookup is kept in a local so the same view can be cast,
        // stored and given a listener.
        View view = Utils.findRequiredView(source, R.id.tv_sure_date, "field 'mTvSureDate' and method 'onClick'");
        target.mTvSureDate = Utils.castView(view, R.id.tv_sure_date, "field 'mTvSureDate'", TextView.class);
        tvSureDateView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on the date field
        // does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEtArriveNumber = Utils.findRequiredViewAsType(source, R.id.et_arrive_number, "field 'mEtArriveNumber'", EditText.class);
        target.mEtServiceName = Utils.findRequiredViewAsType(source, R.id.ca_et_service_name, "field 'mEtServiceName'", EditText.class);
        target.mEtServiceMobile = Utils.findRequiredViewAsType(source, R.id.ca_et_service_mobile, "field 'mEtServiceMobile'", EditText.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.ca_edit_comment, "field 'mEtComment'", EditText.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.ca_frg_group, "field 'mRadioGroup'", FlowRadioGroup.class);
        target.mRadioBtn1 = Utils.findRequiredViewAsType(source, R.id.ca_rb_1, "field 'mRadioBtn1'", RadioButton.class);
        target.mRadioBtn2 = Utils.findRequiredViewAsType(source, R.id.ca_rb_2, "field 'mRadioBtn2'", RadioButton.class);
        target.mRadioBtn3 = Utils.findRequiredViewAsType(source, R.id.ca_rb_3, "field 'mRadioBtn3'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ca_img_submit, "field 'mImgSubmit' and method 'onClick'");
        target.mImgSubmit = Utils.castView(view, R.id.ca_img_submit, "field 'mImgSubmit'", ImageView.class);
        imgSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only a click handler is bound here, because the activity has no field for this button.
        view = Utils.findRequiredView(source, R.id.ca_btn_submit_ok, "method 'onClick'");
        submitOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmArriveActivity target = this.target;
        // A second unbind call fails fast instead of working on state that has already been
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.mTvSureDate = null;
        target.mEtArriveNumber = null;
        target.mEtServiceName = null;
        target.mEtServiceMobile = null;
        target.mEtComment = null;
        target.mRadioGroup = null;
        target.mRadioBtn1 = null;
        target.mRadioBtn2 = null;
        target.mRadioBtn3 = null;
        target.mImgSubmit = null;

        // Detaching the listeners drops the reference to the activity that the anonymous classes
        // captured.
        tvSureDateView.setOnClickListener(null);
        tvSureDateView = null;
        imgSubmitView.setOnClickListener(null);
        imgSubmitView = null;
        submitOkView.setOnClickListener(null);
        submitOkView = null;
    }
}
