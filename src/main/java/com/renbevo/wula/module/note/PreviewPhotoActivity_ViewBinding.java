/*
 * Binds PreviewPhotoActivity's index, total and pager views plus its back-button click handler
 * from a root view, and clears them on unbind.
 */
package com.renbevo.wula.module.note;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.PhotoViewPager;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  private View titleImgBackView;

  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target) {
    // Looks the views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPhotoActivity_ViewBinding(final PreviewPhotoActivity target, View source) {
    this.target = target;

    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.title_tv_index, "field 'mTvIndex'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.title_tv_sum, "field 'mTvSum'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", PhotoViewPager.class);
    View view;
    // The back view must exist in the layout, and its clicks are debounced and forwarded to
    // onClick.
    view = Utils.findRequiredView(source, R.id.title_img_back, "method 'onClick'");
    titleImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPhotoActivity target = this.target;
    // Calling unbind a second time throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIndex = null;
    target.mTvSum = null;
    target.mViewPager = null;

    titleImgBackView.setOnClickListener(null);
    titleImgBackView = null;
  }
}
