/*
 * Binds DemandCustomerFragment's views from a given root view into its fields: three grids, two
 * range seek bars, a remark field and the city text. tv_city is the one clickable view and calls
 * the fragment's no-argument onViewClicked. unbind clears the fields and the tv_city listener, and
 * works only once.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.GridViewExtend;
import com.renbevo.wula.widgets.RangeSeekBar;

public class DemandCustomerFragment_ViewBinding implements Unbinder {
  private DemandCustomerFragment target;

  /**
   * Kept so unbind can remove the tv_city listener after the fragment's field has been nulled.
   */
  private View tvCityView;

  /**
   * Takes the root explicitly because a fragment has no window. Each lookup fails if its id is
   * absent from that root.
   */
  public DemandCustomerFragment_ViewBinding(final DemandCustomerFragment target, View source) {
    this.target = target;

    View view;
    target.mGvPurchaseHouseType = Utils.findRequiredViewAsType(source, R.id.m_gv_purchase_house_type, "field 'mGvPurchaseHouseType'", GridViewExtend.class);
    target.mGvPurchaseRoomType = Utils.findRequiredViewAsType(source, R.id.m_gv_purchase_room_type, "field 'mGvPurchaseRoomType'", GridViewExtend.class);
    target.mGvPurchaseArea = Utils.findRequiredViewAsType(source, R.id.m_gv_purchase_area, "field 'mGvPurchaseArea'", GridViewExtend.class);
    target.mRsbPurchasePrice = Utils.findRequiredViewAsType(source, R.id.m_rsb_purchase_price, "field 'mRsbPurchasePrice'", RangeSeekBar.class);
    target.mRsbPurchaseArea = Utils.findRequiredViewAsType(source, R.id.m_rsb_purchase_area, "field 'mRsbPurchaseArea'", RangeSeekBar.class);
    target.mEtPurchaseRemark = Utils.findRequiredViewAsType(source, R.id.m_et_purchase_remark, "field 'mEtPurchaseRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because the fragment handles only this one click.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DemandCustomerFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvPurchaseHouseType = null;
    target.mGvPurchaseRoomType = null;
    target.mGvPurchaseArea = null;
    target.mRsbPurchasePrice = null;
    target.mRsbPurchaseArea = null;
    target.mEtPurchaseRemark = null;
    target.mTvCity = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
