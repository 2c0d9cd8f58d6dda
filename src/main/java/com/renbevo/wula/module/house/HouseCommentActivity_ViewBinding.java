/*
 * Fills each annotated field of HouseCommentActivity with its view from the layout. It routes taps
 * on the rule text and the submit button to the single onClick method, which tells them apart by
 * view id. The one-argument constructor looks the views up in the activity's decor view. unbind
 * nulls every field and detaches both listeners, and it may run only once.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.RatingView;

public class HouseCommentActivity_ViewBinding implements Unbinder {
  private HouseCommentActivity target;

  private View view2131296994;

  private View view2131296992;

  public HouseCommentActivity_ViewBinding(HouseCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseCommentActivity_ViewBinding(final HouseCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must agree.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.hc_tv_score, "field 'mTvScore'", TextView.class);
    target.ratingbarView = Utils.findRequiredViewAsType(source, R.id.ratingbar_view, "field 'ratingbarView'", RatingView.class);
    target.mRatingbar1 = Utils.findRequiredViewAsType(source, R.id.ratingbar_1, "field 'mRatingbar1'", RatingView.class);
    target.mTvScore1 = Utils.findRequiredViewAsType(source, R.id.hc_tv_score_1, "field 'mTvScore1'", TextView.class);
    target.mRatingbar2 = Utils.findRequiredViewAsType(source, R.id.ratingbar_2, "field 'mRatingbar2'", RatingView.class);
    target.mTvScore2 = Utils.findRequiredViewAsType(source, R.id.hc_tv_score_2, "field 'mTvScore2'", TextView.class);
    target.mRatingbar3 = Utils.findRequiredViewAsType(source, R.id.ratingbar_3, "field 'mRatingbar3'", RatingView.class);
    target.mTvScore3 = Utils.findRequiredViewAsType(source, R.id.hc_tv_score_3, "field 'mTvScore3'", TextView.class);
    target.mRatingbar4 = Utils.findRequiredViewAsType(source, R.id.ratingbar_4, "field 'mRatingbar4'", RatingView.class);
    target.mTvScore4 = Utils.findRequiredViewAsType(source, R.id.hc_tv_score_4, "field 'mTvScore4'", TextView.class);
    target.mRatingbar5 = Utils.findRequiredViewAsType(source, R.id.ratingbar_5, "field 'mRatingbar5'", RatingView.class);
    target.mTvScore5 = Utils.findRequiredViewAsType(source, R.id.hc_tv_score_5, "field 'mTvScore5'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.hc_et_comment, "field 'mEditText'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.m_tv_left_num, "field 'mTvNum'", TextView.class);
    // The clicked view is passed through as p0, and onClick uses its id to pick the rule dialog or
    // the submit path.
    view = Utils.findRequiredView(source, R.id.hc_tv_comment_rule, "method 'onClick'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same debounced routing for the submit button; taps that arrive together reach onClick once.
    view = Utils.findRequiredView(source, R.id.hc_btn_submit, "method 'onClick'");
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the fields can still be cleared after this.target is set to
    // null.
    HouseCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.ratingbarView = null;
    target.mRatingbar1 = null;
    target.mTvScore1 = null;
    target.mRatingbar2 = null;
    target.mTvScore2 = null;
    target.mRatingbar3 = null;
    target.mTvScore3 = null;
    target.mRatingbar4 = null;
    target.mTvScore4 = null;
    target.mRatingbar5 = null;
    target.mTvScore5 = null;
    target.checkbox = null;
    target.mEditText = null;
    target.mTvNum = null;

    // Listeners are removed so the views no longer reach the activity through onClick.
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
