/*
 * Connects ButlerDetailActivity's annotated view fields and its click handler to views in the
 * activity's layout. The constructor looks up each field's view by id, failing at once if one is
 * missing or of another type. It hooks four views to onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners and may run only once per binding, since a second call
 * throws.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class ButlerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ButlerDetailActivity target;

  /**
   * These four are kept only so unbind can detach their click listeners.
   */
  private View tvGardenAllView;
  private View btnAddView;
  private View tvButlerCallView;
  private View tvButlerEntrustView;

  public ButlerDetailActivity_ViewBinding(ButlerDetailActivity target) {
    // Uses the window's decor view as the root, so every view in the activity layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public ButlerDetailActivity_ViewBinding(final ButlerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong class; the quoted
    // text names the field in that error message.
    target.topbarLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_imageview, "field 'topbarLeftImg'", ImageView.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'topbarTitle'", TextView.class);
    target.topbarRightText = Utils.findRequiredViewAsType(source, R.id.title_right_textview, "field 'topbarRightText'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", NestedScrollView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_garden_all, "field 'tvGardenAll' and method 'onViewClicked'");
    target.tvGardenAll = Utils.castView(view, R.id.tv_garden_all, "field 'tvGardenAll'", TextView.class);
    tvGardenAllView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGarden = Utils.findRequiredViewAsType(source, R.id.tv_garden, "field 'tvGarden'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // This view and the next have no field; they are found only so they can be wired to the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_butler_call, "method 'onViewClicked'");
    tvButlerCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_butler_entrust, "method 'onViewClicked'");
    tvButlerEntrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ButlerDetailActivity target = this.target;
    // Fails on a second call instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.topbarLeftImg = null;
    target.topbarTitle = null;
    target.topbarRightText = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.layoutContent = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvMobile = null;
    target.tvCity = null;
    target.tvDistrict = null;
    target.tvGardenAll = null;
    target.tvGarden = null;
    target.mBtnAdd = null;
    target.layoutEmpty = null;
    target.tvEmpty = null;

    // Detaching the listeners drops their references back to the activity through target.
    tvGardenAllView.setOnClickListener(null);
    tvGardenAllView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvButlerCallView.setOnClickListener(null);
    tvButlerCallView = null;
    tvButlerEntrustView.setOnClickListener(null);
    tvButlerEntrustView = null;
  }
}
