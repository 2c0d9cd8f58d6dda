/*
 * Binds a ReportHouseActivity's views to its fields and sends clicks on five views to the
 * activity's single onClick method; unbind undoes both. The constructor looks up each id under the
 * source view and casts it where a field is assigned. Views that have a click handler are also
 * kept in private fields, so that unbind can detach their listeners later. The binding must be
 * built once the layout exists, and unbind may run only once: a second call throws.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class ReportHouseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind detects that the bindings were already cleared.
   */
  private ReportHouseActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners. Three of them (back, cancel,
   * sure) have no matching field on the target.
   */
  private View flTypeView;
  private View flAreaView;
  private View titleBackView;
  private View titleRightCancelView;
  private View btnSureView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs, or the required lookups throw.
   */
  public ReportHouseActivity_ViewBinding(ReportHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportHouseActivity_ViewBinding(final ReportHouseActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.title_et_search, "field 'mEtSearch'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_baobei_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_baobeo_leixing, "field 'mTvType'", TextView.class);
    // A single lookup serves both the field and the click handler. The description names both, so
    // a missing-id error reports every binding that depends on the view.
    view = Utils.findRequiredView(source, R.id.fl_baobei_type, "field 'mFlType' and method 'onClick'");
    target.mFlType = Utils.castView(view, R.id.fl_baobei_type, "field 'mFlType'", FrameLayout.class);
    flTypeView = view;
    // All five listeners forward to the same target.onClick, which must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_baobei_area, "field 'mFlArea' and method 'onClick'");
    target.mFlArea = Utils.castView(view, R.id.fl_baobei_area, "field 'mFlArea'", FrameLayout.class);
    flAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_baobeo_quyu, "field 'mTvArea'", TextView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_baobei_sum, "field 'mTvSelectNum'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_baobei, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Nothing on the target is assigned here; the view is kept only for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_cancel, "method 'onClick'");
    titleRightCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baobei_sure, "method 'onClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportHouseActivity target = this.target;
    // Clearing target before nulling the fields means a repeated call fails at once instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mFlType = null;
    target.mFlArea = null;
    target.mTvArea = null;
    target.mTvSelectNum = null;
    target.mListView = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    flTypeView.setOnClickListener(null);
    flTypeView = null;
    flAreaView.setOnClickListener(null);
    flAreaView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightCancelView.setOnClickListener(null);
    titleRightCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
