/*
 * Binds the views of a circle detail screen to the fields of its activity. Five clickable views
 * (delete, share, comment, like and the comment input) all go to one onViewClicked handler. The
 * constructor finds each view by id under a root view and assigns it to the matching activity
 * field. For each clickable view it also keeps the view here, so unbind can later detach its
 * listener. unbind clears the activity's fields and removes the listeners, and it can run only
 * once: a second call throws.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CircleDetailsActivity target;

  /**
   * Each *ClickView field holds the exact view that got a listener in the constructor, so unbind
   * can remove that listener without another lookup.
   */
  private View imgDeleteClickView;

  private View tvShareClickView;

  private View tvCommentClickView;

  private View tvLikeClickView;

  private View etCommentClickView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's view hierarchy.
   */
  public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes findRequiredViewAsType or castView throw, with
   * the quoted field description in the message.
   */
  public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_userCompany, "field 'tvUserCompany'", TextView.class);
    View view;
    // For clickable views the lookup is split from the cast, so the same View object both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteClickView = view;
    // DebouncingOnClickListener drops quick repeated clicks. Every clickable view calls the same
    // onViewClicked, which must tell them apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerviewImage = Utils.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'recyclerviewImage'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    // etComment is cast to TextView, so the layout view only has to be a TextView or a subclass of
    // it.
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
    etCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", NestedScrollView.class);
    target.recyclerViewGarden = Utils.findRequiredViewAsType(source, R.id.recyclerview_garden, "field 'recyclerViewGarden'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleDetailsActivity target = this.target;
    // Reading target into a local first lets this null check catch a second unbind, which throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.imgHeader = null;
    target.tvUserName = null;
    target.imgType = null;
    target.tvUserCompany = null;
    target.imgDelete = null;
    target.tvContent = null;
    target.recyclerviewImage = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvLike = null;
    target.clLayout = null;
    target.recyclerview = null;
    target.etComment = null;
    target.scrollContent = null;
    target.recyclerViewGarden = null;

    // The kept ClickView references are used here, because the matching activity fields were
    // already set to null above.
    imgDeleteClickView.setOnClickListener(null);
    imgDeleteClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    tvCommentClickView.setOnClickListener(null);
    tvCommentClickView = null;
    tvLikeClickView.setOnClickListener(null);
    tvLikeClickView = null;
    etCommentClickView.setOnClickListener(null);
    etCommentClickView = null;
  }
}
