/*
 * Binds the fragment's annotated view fields. The constructor looks up each id in the inflated
 * view and assigns it to the matching field. unbind clears every one of them. Each lookup is
 * required and typed, so a missing id or a view of the wrong class fails during binding. The error
 * message names the field.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PosterDownFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind. It serves as the marker that bindings
   * are active.
   */
  private PosterDownFragment target;

  public PosterDownFragment_ViewBinding(PosterDownFragment target, View source) {
    this.target = target;

    // Each field is cast to the class given here. The ids must match the @BindView ids in
    // PosterDownFragment, or the fragment sees different views.
    target.mTvTxt = Utils.findRequiredViewAsType(source, R.id.m_tv_down_txt, "field 'mTvTxt'", EditText.class);
    target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.m_tv_house_name, "field 'mTvHouseName'", EditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.m_tv_date, "field 'mTvDate'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_poster_title, "field 'mTvTitle'", EditText.class);
    target.mTvHouseLocation = Utils.findRequiredViewAsType(source, R.id.m_tv_house_location, "field 'mTvHouseLocation'", EditText.class);
    target.mTvHouseArea = Utils.findRequiredViewAsType(source, R.id.m_tv_down_house_area, "field 'mTvHouseArea'", EditText.class);
    target.mTvHouseTags = Utils.findRequiredViewAsType(source, R.id.m_tv_down_house_tags, "field 'mTvHouseTags'", EditText.class);
    target.mTvHousePrice = Utils.findRequiredViewAsType(source, R.id.m_tv_down_price, "field 'mTvHousePrice'", EditText.class);
    target.mTvDownName = Utils.findRequiredViewAsType(source, R.id.m_tv_down_name, "field 'mTvDownName'", TextView.class);
    target.mTvDownMobile = Utils.findRequiredViewAsType(source, R.id.m_tv_down_mobile, "field 'mTvDownMobile'", TextView.class);
    target.ivPosterHeader = Utils.findRequiredViewAsType(source, R.id.iv_poster_header, "field 'ivPosterHeader'", ImageView.class);
    target.ivPosterBg = Utils.findRequiredViewAsType(source, R.id.iv_poster_bg, "field 'ivPosterBg'", ImageView.class);
    target.mTvDownCode = Utils.findRequiredViewAsType(source, R.id.m_tv_down_code, "field 'mTvDownCode'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_poster_down, "field 'rootLayout'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    PosterDownFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view tree. Any fragment code that touches these fields
    // after unbind gets null.
    target.mTvTxt = null;
    target.mTvHouseName = null;
    target.mTvDate = null;
    target.mTvTitle = null;
    target.mTvHouseLocation = null;
    target.mTvHouseArea = null;
    target.mTvHouseTags = null;
    target.mTvHousePrice = null;
    target.mTvDownName = null;
    target.mTvDownMobile = null;
    target.ivPosterHeader = null;
    target.ivPosterBg = null;
    target.mTvDownCode = null;
    target.llInfo = null;
    target.rootLayout = null;
  }
}
