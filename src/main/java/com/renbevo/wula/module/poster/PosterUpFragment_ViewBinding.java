/*
 * Connects PosterUpFragment's fourteen view fields to the views in a given source tree with
 * ButterKnife, and clears them again on unbind. Each lookup requires the id to exist and the view
 * to match the stated type. initView, setGardenView, setCodeView and savePosterToAlbum all read
 * these fields. No click listeners are set.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PosterUpFragment_ViewBinding implements Unbinder {
	private PosterUpFragment target;

	/**
	 * Unlike the activity binding, there is no one-argument form, so the caller supplies the
	 * fragment's inflated layout as source.
	 */
	public PosterUpFragment_ViewBinding(PosterUpFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is not of the stated
		// class, naming the field in its message. A layout that drops one of these ids therefore
		// fails here rather than later.
		target.mTvTxt = Utils.findRequiredViewAsType(source, R.id.m_tv_up_txt, "field 'mTvTxt'", EditText.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_up_event1, "field 'mTvTitle'", EditText.class);
		target.mTvDate = Utils.findRequiredViewAsType(source, R.id.m_tv_up_time, "field 'mTvDate'", EditText.class);
		target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.m_tv_house_name, "field 'mTvHouseName'", EditText.class);
		target.mTvHouseLocation = Utils.findRequiredViewAsType(source, R.id.m_tv_up_house_location, "field 'mTvHouseLocation'", EditText.class);
		target.mTvHousePrice = Utils.findRequiredViewAsType(source, R.id.m_tv_house_price, "field 'mTvHousePrice'", EditText.class);
		target.mTvHouseArea = Utils.findRequiredViewAsType(source, R.id.m_tv_house_area, "field 'mTvHouseArea'", EditText.class);
		target.mTvHouseTags = Utils.findRequiredViewAsType(source, R.id.m_tv_up_house_tags, "field 'mTvHouseTags'", EditText.class);
		target.mTvUpName = Utils.findRequiredViewAsType(source, R.id.m_tv_user_name, "field 'mTvUpName'", TextView.class);
		target.mTvUpMobile = Utils.findRequiredViewAsType(source, R.id.m_tv_user_mobile, "field 'mTvUpMobile'", TextView.class);
		target.ivPosterHeader = Utils.findRequiredViewAsType(source, R.id.iv_poster_header, "field 'ivPosterHeader'", ImageView.class);
		target.ivPosterBg = Utils.findRequiredViewAsType(source, R.id.iv_poster_bg, "field 'ivPosterBg'", ImageView.class);
		target.mImgCode = Utils.findRequiredViewAsType(source, R.id.m_iv_up_code, "field 'mImgCode'", ImageView.class);
		// rootLayout is the view that savePosterToAlbum renders to a bitmap, so only what lies
		// inside it appears in the saved poster.
		target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_poster_up, "field 'rootLayout'", PercentRelativeLayout.class);
	}

	@Override
	public void unbind() {
		PosterUpFragment target = this.target;
		// A second call fails here, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this every bound field is null, including mImgCode, which the runnable queued by
		// setCodeView writes to.
		target.mTvTxt = null;
		target.mTvTitle = null;
		target.mTvDate = null;
		target.mTvHouseName = null;
		target.mTvHouseLocation = null;
		target.mTvHousePrice = null;
		target.mTvHouseArea = null;
		target.mTvHouseTags = null;
		target.mTvUpName = null;
		target.mTvUpMobile = null;
		target.ivPosterHeader = null;
		target.ivPosterBg = null;
		target.mImgCode = null;
		target.rootLayout = null;
	}
}
