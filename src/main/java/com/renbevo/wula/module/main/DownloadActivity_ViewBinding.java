/*
 * Binds DownloadActivity's type icon, name label and download button, and routes download-button
 * taps to the activity's onClick. The button view is also kept here, so that unbind can detach its
 * listener after nulling the three fields.
 */
package com.renbevo.wula.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds DownloadActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View btnDownloadView;

  /**
   * Searches from the decor view, so the activity's layout must be set before this runs.
   */
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_download_type, "field 'mIvType'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_download_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mBtnDownload' and method 'onClick'");
    target.mBtnDownload = Utils.castView(view, R.id.btn_download, "field 'mBtnDownload'", Button.class);
    btnDownloadView = view;
    // DebouncingOnClickListener drops a tap that follows another one too closely, which limits
    // duplicate download requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvType = null;
    target.mTvName = null;
    target.mBtnDownload = null;

    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
