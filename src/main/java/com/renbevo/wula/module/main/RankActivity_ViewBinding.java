/*
 * Connects RankActivity to its views. Each required view is found by id in source, cast and stored
 * in the activity's fields. Clicks on the right title text and the left title image go to
 * onViewClicked through debounced listeners; the left image is looked up only for its click and
 * has no field. unbind detaches both listeners, nulls the fields and throws if the binding was
 * already cleared.
 */
package com.renbevo.wula.module.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.WrapContentHeightViewPager;

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;

    /**
     * Left title image, held only so unbind can remove its click listener.
     */
    private View view7f09085b;
    /**
     * Right title text, also stored as titleRight; held so its listener can be removed.
     */
    private View view7f090864;

    /**
     * Searches from the window's decor view, so the activity's content must already be set when
     * this runs.
     */
    public RankActivity_ViewBinding(RankActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public RankActivity_ViewBinding(RankActivity target, View source) {
        this.target = target;

        View view;
        // Throws if title_right_textview is missing; the message names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right_textview, "field 'titleRight'", TextView.class);
        view7f090864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lookview = Utils.findRequiredView(source, R.id.look_view, "field 'lookview'");
        target.tvRankRate = Utils.findRequiredViewAsType(source, R.id.tv_rank_rate, "field 'tvRankRate'", TextView.class);
        target.tvReportNum = Utils.findRequiredViewAsType(source, R.id.tv_report_num, "field 'tvReportNum'", TextView.class);
        target.tvArriveNum = Utils.findRequiredViewAsType(source, R.id.tv_arrive_num, "field 'tvArriveNum'", TextView.class);
        target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
        target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", WrapContentHeightViewPager.class);
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_tablayout, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        // Bound only for its click; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
        view7f09085b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RankActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRight = null;
        target.lookview = null;
        target.tvRankRate = null;
        target.tvReportNum = null;
        target.tvArriveNum = null;
        target.tvSignNum = null;
        target.tvDealNum = null;
        target.mViewPager = null;
        target.mSegmentTabLayout = null;

        // Clearing the listeners drops the views' references back to the activity.
        view7f090864.setOnClickListener(null);
        view7f090864 = null;
        view7f09085b.setOnClickListener(null);
        view7f09085b = null;
    }
}
