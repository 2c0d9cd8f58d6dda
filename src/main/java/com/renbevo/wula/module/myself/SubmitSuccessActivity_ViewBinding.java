/*
 * Connects SubmitSuccessActivity to its layout in ButterKnife's manner. The constructor looks up
 * the one required view and stores it in the activity's field. It then attaches a debounced click
 * listener that calls onClick. unbind undoes both steps and may run only once.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
  private SubmitSuccessActivity target;

  private View view2131297717;

  @UiThread
  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_tv_submit_suc_to_myself_center, "field 'mTvSubmitSucToMyselfCenter' and method 'onClick'");
    target.mTvSubmitSucToMyselfCenter = Utils.castView(view, R.id.m_tv_submit_suc_to_myself_center, "field 'mTvSubmitSucToMyselfCenter'", TextView.class);
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuccessActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmitSucToMyselfCenter = null;

    view2131297717.setOnClickListener(null);
    view2131297717 = null;
  }
}
