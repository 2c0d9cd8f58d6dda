/*
 * Connects GardenOnlineActivity's view fields to views in a layout tree and routes clicks on the
 * share and recommend buttons to onViewClicked. The constructor looks up each id under the source
 * view, casts it to the field's type and assigns it. unbind reverses this by nulling the fields
 * and removing both click listeners, and it can run only once per binding.
 */
package com.renbevo.wula.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.base.widget.ToolbarExtend;
import com.renbevo.wula.R;

public class GardenOnlineActivity_ViewBinding implements Unbinder {
    private GardenOnlineActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View btnShareView;
    private View btnRecommView;

    public GardenOnlineActivity_ViewBinding(GardenOnlineActivity target) {
        // Uses the activity's window decor view as the root, so ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public GardenOnlineActivity_ViewBinding(final GardenOnlineActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view is of another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarExtend.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        btnShareView = view;
        // The debounced listener forwards rapid repeated taps as a single call to onViewClicked,
        // which switches on the view id; both buttons share that handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recomm, "field 'btnRecomm' and method 'onViewClicked'");
        target.btnRecomm = Utils.castView(view, R.id.btn_recomm, "field 'btnRecomm'", Button.class);
        btnRecommView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLayout'", LinearLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        GardenOnlineActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerview = null;
        target.mRefreshLayout = null;
        target.btnShare = null;
        target.btnRecomm = null;
        target.contentLayout = null;
        target.ivTop = null;

        // Removing the listeners stops the buttons from keeping a reference to the activity.
        btnShareView.setOnClickListener(null);
        btnShareView = null;
        btnRecommView.setOnClickListener(null);
        btnRecommView = null;
    }
}
