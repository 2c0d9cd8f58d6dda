/*
 * Binds the notice editor and its remaining-count label to StoreIntroActivity's fields, and sends
 * clicks on m_tv_show_model to the activity's no-argument onClick. unbind nulls those fields and
 * detaches the listener. It throws IllegalStateException if called a second time.
 */
package com.renbevo.wula.module.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.LimitNumEditText;

public class StoreIntroActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call checks this and throws.
   */
  private StoreIntroActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View mTvShowModelView;

  @UiThread
  public StoreIntroActivity_ViewBinding(StoreIntroActivity target) {
    // Searches the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreIntroActivity_ViewBinding(final StoreIntroActivity target, View source) {
    this.target = target;

    View view;
    // Bound as LimitNumEditText, the activity's custom editor type. A view of another type under
    // this id makes the lookup fail.
    target.mEtManagerIntroIntro = Utils.findRequiredViewAsType(source, R.id.m_et_manager_intro_intro, "field 'mEtManagerIntroIntro'", LimitNumEditText.class);
    target.mTvLeftNum = Utils.findRequiredViewAsType(source, R.id.m_tv_left_num, "field 'mTvLeftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_show_model, "method 'onClick'");
    mTvShowModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtManagerIntroIntro = null;
    target.mTvLeftNum = null;

    // Detaching the listener drops the view's reference to the activity, which the anonymous
    // listener holds.
    mTvShowModelView.setOnClickListener(null);
    mTvShowModelView = null;
  }
}
