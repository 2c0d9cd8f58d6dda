/*
 * Stores the pager and the title and index text views in HousePhotoActivity's fields and nulls
 * them on unbind. The single-argument constructor searches the activity window's decor view, and
 * the other searches a root view the caller passes.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.PhotoViewPager;

/**
 * Binds HousePhotoActivity's views.
 * unbind() reverses this and may run only once.
 */
public class HousePhotoActivity_ViewBinding implements Unbinder {
  private HousePhotoActivity target;

  public HousePhotoActivity_ViewBinding(HousePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HousePhotoActivity_ViewBinding(HousePhotoActivity target, View source) {
    this.target = target;

    // The view_pager view must be a PhotoViewPager or a subclass; otherwise, or if any of these
    // ids is missing, binding throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", PhotoViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'mTvTitle'", TextView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    HousePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvIndex = null;
  }
}
