/*
 * Attaches LoadingActivity's loading image, skip label, guide banner and enter button to its
 * fields, and sends taps on the skip label and the enter button to the activity's single onClick,
 * which must tell them apart by view id. Every lookup is required, so the activity's layout must
 * already be set when the constructor runs. unbind later clears the four fields and detaches both
 * listeners, and it can be called only once.
 */
package com.renbevo.wula.module.loading;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.youth.banner.Banner;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View skipClickView;

  private View enterClickView;

  /**
   * Uses the window's decor view as the root to search, so the ids may sit anywhere in the
   * activity's content.
   */
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // One lookup serves both the field and the click listener, and the description names both, so
    // an error for a missing view says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_loading_skip, "field 'tvLoadingSkip' and method 'onClick'");
    target.tvLoadingSkip = Utils.castView(view, R.id.tv_loading_skip, "field 'tvLoadingSkip'", TextView.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerGuide = Utils.findRequiredViewAsType(source, R.id.banner_guide, "field 'bannerGuide'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "field 'btnGuideEnter' and method 'onClick'");
    target.btnGuideEnter = Utils.castView(view, R.id.btn_guide_enter, "field 'btnGuideEnter'", Button.class);
    enterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.tvLoadingSkip = null;
    target.bannerGuide = null;
    target.btnGuideEnter = null;

    skipClickView.setOnClickListener(null);
    skipClickView = null;
    enterClickView.setOnClickListener(null);
    enterClickView = null;
  }
}
