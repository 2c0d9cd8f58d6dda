/*
 * Binds DemandDirectFragment's form views from a root view: text fields, edit fields, district and
 * property grids, and money and area range bars. Six text views (contact time, city, guide garden,
 * room, hall and bathroom) are both fields and click targets that share onViewClicked(View), so
 * the fragment has to tell them apart by view id. These six views are kept here so unbind can
 * remove their listeners after nulling the eighteen fields. unbind works only once.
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

public class DemandDirectFragment_ViewBinding implements Unbinder {
  private DemandDirectFragment target;

  /**
   * One entry for each clickable view; unbind detaches each listener through these.
   */
  private View tvContactTimeView;
  private View tvCityView;
  private View tvGuideGardenView;
  private View tvRoomView;
  private View tvHallView;
  private View tvBathroomView;

  /**
   * If any lookup fails, binding stops at that view and the fields after it stay unset.
   */
  public DemandDirectFragment_ViewBinding(final DemandDirectFragment target, View source) {
    this.target = target;

    View view;
    target.tvGarden = Utils.findRequiredViewAsType(source, R.id.tv_garden, "field 'tvGarden'", TextView.class);
    target.etFamily = Utils.findRequiredViewAsType(source, R.id.et_family, "field 'etFamily'", EditText.class);
    // Clickable views are fetched untyped first, so the same instance can be stored for unbind and
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_contact_time, "field 'tvContactTime' and method 'onViewClicked'");
    target.tvContactTime = Utils.castView(view, R.id.tv_contact_time, "field 'tvContactTime'", TextView.class);
    tvContactTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOtherContact = Utils.findRequiredViewAsType(source, R.id.et_other_contact, "field 'etOtherContact'", EditText.class);
    target.mGvGardenProperty = Utils.findRequiredViewAsType(source, R.id.gv_gardenproperty, "field 'mGvGardenProperty'", GridViewExtend.class);
    target.rsbMoney = Utils.findRequiredViewAsType(source, R.id.rsb_money, "field 'rsbMoney'", RangeSeekBar.class);
    target.rsbArea = Utils.findRequiredViewAsType(source, R.id.rsb_area, "field 'rsbArea'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvNeedDistrict = Utils.findRequiredViewAsType(source, R.id.gv_need_district, "field 'gvNeedDistrict'", GridViewExtend.class);
    target.gvLiveDistrict = Utils.findRequiredViewAsType(source, R.id.gv_live_district, "field 'gvLiveDistrict'", GridViewExtend.class);
    target.gvWorkDistrict = Utils.findRequiredViewAsType(source, R.id.gv_work_district, "field 'gvWorkDistrict'", GridViewExtend.class);
    target.gvGuideDistrict = Utils.findRequiredViewAsType(source, R.id.gv_guide_district, "field 'gvGuideDistrict'", GridViewExtend.class);
    view = Utils.findRequiredView(source, R.id.tv_guide_garden, "field 'tvGuideGarden' and method 'onViewClicked'");
    target.tvGuideGarden = Utils.castView(view, R.id.tv_guide_garden, "field 'tvGuideGarden'", TextView.class);
    tvGuideGardenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Field names differ from ids here, so a handler branching on id sees tv_houseroom,
    // tv_househall and tv_housebathroom for tvRoom, tvHall and tvBathroom.
    view = Utils.findRequiredView(source, R.id.tv_houseroom, "field 'tvRoom' and method 'onViewClicked'");
    target.tvRoom = Utils.castView(view, R.id.tv_houseroom, "field 'tvRoom'", TextView.class);
    tvRoomView = view;
    // Every listener passes the clicked view, so one handler serves all six.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_househall, "field 'tvHall' and method 'onViewClicked'");
    target.tvHall = Utils.castView(view, R.id.tv_househall, "field 'tvHall'", TextView.class);
    tvHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_housebathroom, "field 'tvBathroom' and method 'onViewClicked'");
    target.tvBathroom = Utils.castView(view, R.id.tv_housebathroom, "field 'tvBathroom'", TextView.class);
    tvBathroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGuideGardenList gets no listener here.
    target.tvGuideGardenList = Utils.findRequiredViewAsType(source, R.id.tv_guide_garden_list, "field 'tvGuideGardenList'", TextView.class);
  }

  @Override
  public void unbind() {
    DemandDirectFragment target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGarden = null;
    target.etFamily = null;
    target.tvContactTime = null;
    target.etOtherContact = null;
    target.mGvGardenProperty = null;
    target.rsbMoney = null;
    target.rsbArea = null;
    target.tvCity = null;
    target.gvNeedDistrict = null;
    target.gvLiveDistrict = null;
    target.gvWorkDistrict = null;
    target.gvGuideDistrict = null;
    target.tvGuideGarden = null;
    target.etRemark = null;
    target.tvRoom = null;
    target.tvHall = null;
    target.tvBathroom = null;
    target.tvGuideGardenList = null;

    // Listeners are removed through the stored views because the matching fields above are already
    // null.
    tvContactTimeView.setOnClickListener(null);
    tvContactTimeView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvGuideGardenView.setOnClickListener(null);
    tvGuideGardenView = null;
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    tvHallView.setOnClickListener(null);
    tvHallView = null;
    tvBathroomView.setOnClickListener(null);
    tvBathroomView = null;
  }
}
