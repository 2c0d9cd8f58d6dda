/*
 * Binds HandSellAppraisalActivity's annotated view fields and click handler in the Butter Knife
 * style. The constructor looks up each id under a root view, checks its type and assigns it to the
 * activity. The edit icon and the contact button are routed to onViewClicked. unbind later nulls
 * the fields and detaches those two listeners.
 */
package com.renbevo.wula.hand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HandSellAppraisalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as already cleared.
     */
    private HandSellAppraisalActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners. Their names come from
     * resource ids and are used as they stand.
     */
    private View view7f0903b6;
    private View view7f0900c6;

    public HandSellAppraisalActivity_ViewBinding(HandSellAppraisalActivity target) {
        // Uses the activity window's decor view as the search root, so the ids are found anywhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public HandSellAppraisalActivity_ViewBinding(final HandSellAppraisalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is of another class. The
        // quoted text names the field in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.tvHouseInfo = Utils.findRequiredViewAsType(source, R.id.tv_house_info, "field 'tvHouseInfo'", TextView.class);
        // This view needs both a field and a click listener, so it is found first and then cast in
        // a separate step.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        view7f0903b6 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
        target.tvHouseAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_house_average_price, "field 'tvHouseAveragePrice'", TextView.class);
        target.tvHouseTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_house_total_price, "field 'tvHouseTotalPrice'", TextView.class);
        target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
        target.llResultInfo = Utils.findRequiredViewAsType(source, R.id.ll_result_info, "field 'llResultInfo'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The contact button has no field. It is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onViewClicked'");
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HandSellAppraisalActivity target = this.target;
        // A second unbind call fails here instead of dereferencing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvHouseName = null;
        target.tvHouseInfo = null;
        target.ivEdit = null;
        target.ivHouse = null;
        target.tvHouseAveragePrice = null;
        target.tvHouseTotalPrice = null;
        target.tvHouseAddress = null;
        target.llResultInfo = null;
        target.recyclerview = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
    }
}
