/*
 * Connects SelectPostActivity's poster grid to the view with its id under a root view, which
 * defaults to the window's decor view. unbind nulls the grid and may only be called once.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SelectPostActivity_ViewBinding implements Unbinder {
  private SelectPostActivity target;

  public SelectPostActivity_ViewBinding(SelectPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPostActivity_ViewBinding(SelectPostActivity target, View source) {
    this.target = target;

    target.mGvPostImage = Utils.findRequiredViewAsType(source, R.id.m_gv_post_image, "field 'mGvPostImage'", GridView.class);
  }

  @Override
  public void unbind() {
    SelectPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvPostImage = null;
  }
}
