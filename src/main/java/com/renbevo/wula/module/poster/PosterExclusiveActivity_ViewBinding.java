/*
 * Binds PosterExclusiveActivity's five view fields from its layout, using the window's decor view
 * when no source is given; unbind() sets them back to null. No click listeners are attached here.
 * Each lookup throws if its id is missing or its view has another type.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PosterExclusiveActivity_ViewBinding implements Unbinder {
  private PosterExclusiveActivity target;

  public PosterExclusiveActivity_ViewBinding(PosterExclusiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterExclusiveActivity_ViewBinding(PosterExclusiveActivity target, View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.m_iv_up_code, "field 'mImgCode'", ImageView.class);
    target.mTvUpName = Utils.findRequiredViewAsType(source, R.id.m_tv_user_name, "field 'mTvUpName'", TextView.class);
    target.mTvUpMobile = Utils.findRequiredViewAsType(source, R.id.m_tv_user_mobile, "field 'mTvUpMobile'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.prl_rootview, "field 'rootLayout'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    PosterExclusiveActivity target = this.target;
    // unbind() works only once, because the first call sets target to null and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.mImgCode = null;
    target.mTvUpName = null;
    target.mTvUpMobile = null;
    target.rootLayout = null;
  }
}
