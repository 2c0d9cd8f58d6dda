/*
 * Binds the views of a StoreActivity layout to that activity's fields and sends clicks from five
 * views to its onViewClickd method. The constructor finds each id under the given root view, casts
 * it to the field's type and assigns it on the target. The five clickable views are also kept in
 * this object so unbind can later remove their listeners. unbind clears the activity's fields and
 * the listeners, and it may run only once per binding.
 */
package com.renbevo.wula.module.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. Set to null by unbind, which is how a repeated unbind
   * call is detected.
   */
  private StoreActivity target;

  /**
   * Each of these five fields holds a view that was given a click listener, kept only so unbind
   * can detach it. Two of them are also assigned to fields on the activity; the other three exist
   * only here.
   */
  private View tvActionMoreView;

  private View llActionView;

  private View ivCardView;

  private View ivModifyView;

  private View btnPreviewView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Each result is copied into its own field before the
    // variable is overwritten by the next lookup.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.tvStoreIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce, "field 'tvStoreIntroduce'", TextView.class);
    target.tvBrowseCountNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_count_num, "field 'tvBrowseCountNum'", TextView.class);
    // Lookup and cast are split so the same found view can be stored on the activity and also
    // given a listener. The description names both the field and the method, so it can report
    // either one if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_action_more, "field 'tvActionMore' and method 'onViewClickd'");
    target.tvActionMore = Utils.castView(view, R.id.tv_action_more, "field 'tvActionMore'", TextView.class);
    tvActionMoreView = view;
    // All five listeners forward the clicked view to the same onViewClickd, which has to tell the
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickd(v);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_action_date, "field 'mTvDate'", TextView.class);
    target.mTvActionInfo = Utils.findRequiredViewAsType(source, R.id.m_tv_action_info, "field 'mTvActionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action, "field 'llAction' and method 'onViewClickd'");
    target.llAction = Utils.castView(view, R.id.ll_action, "field 'llAction'", CardView.class);
    llActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickd(v);
      }
    });
    target.tvActionEmpty = Utils.findRequiredViewAsType(source, R.id.tv_action_empty, "field 'tvActionEmpty'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mTabRecyclerview = Utils.findRequiredViewAsType(source, R.id.tab_recyclerview, "field 'mTabRecyclerview'", RecyclerView.class);
    // iv_card, iv_modify and btn_preview have no matching field on the activity. Only a listener
    // is attached, and the view is kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.iv_card, "method 'onViewClickd'");
    ivCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify, "method 'onViewClickd'");
    ivModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onViewClickd'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickd(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is nulled before any cleanup. A second call therefore
    // finds null and throws instead of clearing again.
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references detaches the activity from its view tree. After unbind, the
    // activity must not read any of these fields.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivHeader = null;
    target.ivAction = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvYear = null;
    target.tvBrowseNum = null;
    target.tvStoreIntroduce = null;
    target.tvBrowseCountNum = null;
    target.tvActionMore = null;
    target.mTvDate = null;
    target.mTvActionInfo = null;
    target.llAction = null;
    target.tvActionEmpty = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.mTabRecyclerview = null;

    // The listeners are removed too, because each anonymous listener holds the activity and would
    // keep it reachable from the views.
    tvActionMoreView.setOnClickListener(null);
    tvActionMoreView = null;
    llActionView.setOnClickListener(null);
    llActionView = null;
    ivCardView.setOnClickListener(null);
    ivCardView = null;
    ivModifyView.setOnClickListener(null);
    ivModifyView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
  }
}
