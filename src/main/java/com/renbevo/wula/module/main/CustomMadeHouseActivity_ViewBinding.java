/*
 * Connects CustomMadeHouseActivity's nine view fields to views in the layout and sends clicks from
 * the district row, the feature row and the next button to its onClick. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor looks up
 * each required view in order, and Utils raises an error naming the missing field or method if a
 * view is absent or of the wrong type. Each clickable view is kept in a field so that unbind can
 * detach its listener. unbind may run only once: it nulls the stored target, every bound field on
 * the activity and the stored views.
 */
package com.renbevo.wula.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CustomMadeHouseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private CustomMadeHouseActivity target;

    /**
     * The three clickable views are held only so unbind can remove their listeners afterwards.
     */
    private View view2131297584;
    private View view2131297592;
    private View view2131297456;

    @UiThread
    public CustomMadeHouseActivity_ViewBinding(CustomMadeHouseActivity target) {
        // The decor view contains the activity's whole layout, so every id below is searched under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomMadeHouseActivity_ViewBinding(final CustomMadeHouseActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview,
                "field 'mRecyclerView'", RecyclerView.class);
        // The district row is both a field and a click source, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.m_rl_district,
                "field 'mRlDistrict' and method 'onClick'");
        target.mRlDistrict = Utils.castView(view, R.id.m_rl_district,
                "field 'mRlDistrict'", RelativeLayout.class);
        view2131297584 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before passing the view to
        // the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_rl_special,
                "field 'mRlSpecial' and method 'onClick'");
        target.mRlSpecial = Utils.castView(view, R.id.m_rl_special,
                "field 'mRlSpecial'", RelativeLayout.class);
        view2131297592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are fields only; they receive no click listener.
        target.mEtHouseName = Utils.findRequiredViewAsType(source, R.id.m_et_house_name,
                "field 'mEtHouseName'", EditText.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district,
                "field 'mTvDistrict'", TextView.class);
        target.mTvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature,
                "field 'mTvFeature'", TextView.class);
        target.mEtPriceMax = Utils.findRequiredViewAsType(source, R.id.et_price_max,
                "field 'mEtPriceMax'", EditText.class);
        target.mEtPriceMin = Utils.findRequiredViewAsType(source, R.id.et_price_min,
                "field 'mEtPriceMin'", EditText.class);
        // The next button is looked up like the rows: stored as a field, then wired to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.m_btn_next,
                "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.m_btn_next,
                "field 'mBtnNext'", Button.class);
        view2131297456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomMadeHouseActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field on the activity is reset to null.
        target.mRecyclerView = null;
        target.mRlDistrict = null;
        target.mRlSpecial = null;
        target.mEtHouseName = null;
        target.mTvDistrict = null;
        target.mTvFeature = null;
        target.mEtPriceMax = null;
        target.mEtPriceMin = null;
        target.mBtnNext = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that reference the activity.
        view2131297584.setOnClickListener(null);
        view2131297584 = null;
        view2131297592.setOnClickListener(null);
        view2131297592 = null;
        view2131297456.setOnClickListener(null);
        view2131297456 = null;
    }
}
