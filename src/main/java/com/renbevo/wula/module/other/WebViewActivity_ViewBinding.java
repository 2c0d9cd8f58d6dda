/*
 * Fills WebViewActivity's web view, progress bar and image button, and routes taps on the image
 * button to onViewClicked. The web view field is checked against com.tencent.smtt.sdk.WebView, so
 * the layout's web_view must be that class or a subclass, not the platform WebView.
 */
package com.renbevo.wula.module.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds WebViewActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivLuckmoneyView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_luckmoney, "field 'ivLuckMoney' and method 'onViewClicked'");
    // castView throws if iv_luckmoney is not an ImageView, after the required lookup above has
    // confirmed that the id exists.
    target.ivLuckMoney = Utils.castView(view, R.id.iv_luckmoney, "field 'ivLuckMoney'", ImageView.class);
    ivLuckmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.ivLuckMoney = null;

    // The listener is removed through the kept view, since ivLuckMoney was set to null just above.
    ivLuckmoneyView.setOnClickListener(null);
    ivLuckmoneyView = null;
  }
}
