/*
 * Connects NoteDetailsActivity to its layout. The constructors look up each required view by id
 * and store it in the activity's fields. They also attach debounced click listeners that all
 * forward to the activity's single onClick. The four clickable views are kept here so unbind can
 * detach their listeners, and unbind clears both fields and listeners and may run only once.
 */
package com.renbevo.wula.module.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.GridViewExtend;

/**
 * Holds the target between binding and unbind; a null target marks the bindings as cleared.
 */
public class NoteDetailsActivity_ViewBinding implements Unbinder {
  private NoteDetailsActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the three fields below.
   */
  private View view7f090685;

  private View view7f090688;

  private View view7f0903e9;

  private View view7f0903e2;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public NoteDetailsActivity_ViewBinding(NoteDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteDetailsActivity_ViewBinding(final NoteDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or the view has another type, so a layout
    // change shows up at bind time rather than as a later null.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.note_detailsimg_head, "field 'mImgHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.note_detailstv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.note_detailstv_date, "field 'mTvDate'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.note_detailstv_info, "field 'mTvInfo'", TextView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.note_detailstv_good, "field 'mTvGood'", TextView.class);
    // Delete and modify are each looked up once, cast into their field and given a click listener,
    // since each is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.note_detailstv_delete, "field 'mImgDelete' and method 'onClick'");
    target.mImgDelete = Utils.castView(view, R.id.note_detailstv_delete, "field 'mImgDelete'", ImageView.class);
    view7f090685 = view;
    // DebouncingOnClickListener drops rapid repeat taps, and every listener passes the view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_detailstv_modify, "field 'mImgModify' and method 'onClick'");
    target.mImgModify = Utils.castView(view, R.id.note_detailstv_modify, "field 'mImgModify'", ImageView.class);
    view7f090688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecommLayout = Utils.findRequiredViewAsType(source, R.id.note_recomm_layout, "field 'mRecommLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_note_garden, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewFire = Utils.findRequiredViewAsType(source, R.id.recyclerview_fire, "field 'mRecyclerViewFire'", RecyclerView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.note_details_grid, "field 'mGridView'", GridViewExtend.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Share and relay have no fields in the activity; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_relay, "method 'onClick'");
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still held.
    target.mImgHead = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvInfo = null;
    target.mTvGood = null;
    target.mImgDelete = null;
    target.mImgModify = null;
    target.mRecommLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerViewFire = null;
    target.mGridView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f090688.setOnClickListener(null);
    view7f090688 = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
  }
}
