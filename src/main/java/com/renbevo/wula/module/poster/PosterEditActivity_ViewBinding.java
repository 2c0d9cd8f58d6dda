/*
 * Binds PosterEditActivity's views from its layout and undoes that in unbind(). The one-argument
 * constructor uses the window's decor view as the lookup root. The two-argument constructor fills
 * five target fields and attaches debouncing click listeners to four image views, all of which
 * call the same target.onViewClicked(View), so that method must tell them apart by view id. Each
 * view that has a listener is also kept in a field here, so unbind() can detach it even when the
 * target has no field for it.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class PosterEditActivity_ViewBinding implements Unbinder {
  private PosterEditActivity target;

  private View ivPosterEditView;

  private View ivPosterTemplateView;

  private View ivPosterCancelView;

  private View ivPosterSureView;

  public PosterEditActivity_ViewBinding(PosterEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterEditActivity_ViewBinding(final PosterEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.contentPoster = Utils.findRequiredViewAsType(source, R.id.content_poster, "field 'contentPoster'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_poster_edit, "field 'ivPosterEdit' and method 'onViewClicked'");
    target.ivPosterEdit = Utils.castView(view, R.id.iv_poster_edit, "field 'ivPosterEdit'", ImageView.class);
    ivPosterEditView = view;
    // The debouncing listener suppresses repeat taps that arrive in quick succession, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poster_template, "field 'ivPosterTemplate' and method 'onViewClicked'");
    target.ivPosterTemplate = Utils.castView(view, R.id.iv_poster_template, "field 'ivPosterTemplate'", ImageView.class);
    ivPosterTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerviewPosterTemplate = Utils.findRequiredViewAsType(source, R.id.recyclerview_poster_template, "field 'recyclerviewPosterTemplate'", RecyclerView.class);
    target.rlPosterTemplate = Utils.findRequiredViewAsType(source, R.id.rl_poster_template, "field 'rlPosterTemplate'", RelativeLayout.class);
    // The cancel and confirm views have no target field; only this class's own field keeps them,
    // so unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.iv_poster_cancel, "method 'onViewClicked'");
    ivPosterCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poster_sure, "method 'onViewClicked'");
    ivPosterSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PosterEditActivity target = this.target;
    // target is set to null on the first call, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPoster = null;
    target.ivPosterEdit = null;
    target.ivPosterTemplate = null;
    target.recyclerviewPosterTemplate = null;
    target.rlPosterTemplate = null;

    // The anonymous listeners capture the activity, so they are removed to drop those references.
    ivPosterEditView.setOnClickListener(null);
    ivPosterEditView = null;
    ivPosterTemplateView.setOnClickListener(null);
    ivPosterTemplateView = null;
    ivPosterCancelView.setOnClickListener(null);
    ivPosterCancelView = null;
    ivPosterSureView.setOnClickListener(null);
    ivPosterSureView = null;
  }
}
