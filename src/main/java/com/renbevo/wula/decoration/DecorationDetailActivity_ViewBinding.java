/*
 * Binds each @BindView field of DecorationDetailActivity to its view by id and clears those fields
 * on unbind. The one-argument constructor looks the views up in the activity's window, and every
 * lookup is required, so a missing id or a view of the wrong type fails when the object is built.
 * unbind can run only once.
 */
package com.renbevo.wula.decoration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renbevo.wula.R;

public class DecorationDetailActivity_ViewBinding implements Unbinder {
  private DecorationDetailActivity target;

  public DecorationDetailActivity_ViewBinding(DecorationDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DecorationDetailActivity_ViewBinding(DecorationDetailActivity target, View source) {
    this.target = target;

    // The string names the field in the error that is thrown if the view is missing or cannot be
    // cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", Button.class);
  }

  @Override
  public void unbind() {
    DecorationDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.ivFace = null;
    target.appbarlayout = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.recyclerview = null;
    target.btnContact = null;
  }
}
