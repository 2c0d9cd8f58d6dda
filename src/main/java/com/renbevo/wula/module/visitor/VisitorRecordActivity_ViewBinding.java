/*
 * Connects VisitorRecordActivity's annotated fields to views found under a root view and routes
 * clicks from five views to its onViewClicked; unbind undoes both. The constructor looks up each
 * view by id, casts it to the field type, and keeps the clicked views so unbind can detach their
 * listeners. unbind may run only once, because the target reference also serves as the
 * already-cleared flag.
 */
package com.renbevo.wula.module.visitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.base.widget.ToolbarExtend;
import com.renbevo.wula.R;

public class VisitorRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set on construction and nulled by unbind; null means the bindings were already cleared.
     */
    private VisitorRecordActivity target;

    /**
     * These five references are kept only so unbind can remove their listeners.
     */
    private View tvDetailView;
    private View tvReportView;
    private View tvCallView;
    private View tvCopyWechatView;
    private View btnContactView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set.
     */
    public VisitorRecordActivity_ViewBinding(VisitorRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitorRecordActivity_ViewBinding(final VisitorRecordActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarExtend.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_detail is both a bound field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        tvDetailView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, which
        // guards against launching the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvVisitorTitle = Utils.findRequiredViewAsType(source, R.id.tv_visitor_title, "field 'tvVisitorTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // This and the next three views are click sources only; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
        tvCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "method 'onViewClicked'");
        tvCopyWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onViewClicked'");
        btnContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorRecordActivity target = this.target;
        // A second unbind fails fast instead of dereferencing the already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after teardown.
        target.toolbar = null;
        target.ivHeader = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.tvInfo = null;
        target.tvMobile = null;
        target.tvWechat = null;
        target.tvVisitorTitle = null;
        target.recyclerview = null;

        // Removing each listener drops the anonymous class's reference back to the activity.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
        tvCallView.setOnClickListener(null);
        tvCallView = null;
        tvCopyWechatView.setOnClickListener(null);
        tvCopyWechatView = null;
        btnContactView.setOnClickListener(null);
        btnContactView = null;
    }
}
