/*
 * Shows one garden listing (HouseDetails) and one sign-up event (HouseCaiPan), both passed as
 * intent extras, and lets the user sign up for the event or cancel through CaiPanPresenter.
 * initTitleBar reads the two extras before filling any view. onClick then picks cancel or submit
 * from the event's isSignUp flag. The presenter answers through setCaiPanStatus, which updates the
 * flag, the result intent and the views, or through showToast. Sharing goes through Umeng, so
 * UMShareAPI receives activity results and is released on destroy.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.HouseCaiPan;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.presenter.house.CaiPanPresenter;
import com.renbevo.wula.mvp.view.house.CaiPanView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.umeng.socialize.UMShareAPI;

public class CaiPanEnterActivity extends BaseMvpActivity<CaiPanView, CaiPanPresenter> implements CaiPanView {
	@BindView(R.id.tv_caipan_title)
	TextView mTvTitle;
	@BindView(R.id.tv_caipan_flow)
	TextView mTvFlow;
	@BindView(R.id.img_caipan_house)
	ImageView mImgHouse;
	@BindView(R.id.tv_caipan_garden_name)
	TextView mTvGardenName;
	@BindView(R.id.tv_caipan_yongjin)
	TextView mTvYongjin;
	@BindView(R.id.tv_caipan_junjia)
	TextView mTvJunjia;
	@BindView(R.id.tv_caipan_address)
	TextView mTvAddress;
	@BindView(R.id.tv_caipan_reward)
	TextView mTvReward;
	@BindView(R.id.tv_caipan_aggregation)
	TextView mTvAggregation;
	@BindView(R.id.tv_caipan_name_input)
	EditText mEtNameInput;
	@BindView(R.id.img_caipan_status)
	ImageView mImgStatus;
	@BindView(R.id.tv_caipan_phone)
	TextView mTvPhone;
	@BindView(R.id.caipan_btn_submit)
	Button mBtnSubmit;
	/**
	 * Set from the "garden" extra. It supplies the garden text, the image and the share content.
	 */
	private HouseDetails mHouseDetails;
	/**
	 * Set from the "caipan" extra. Its isSignUp flag decides whether the submit button submits or
	 * cancels, and setCaiPanResult keeps that flag current.
	 */
	private HouseCaiPan mHouseCaiPan;
	/**
	 * Set only from the event's getMobile in the shown code. A submit is refused while it is
	 * empty.
	 */
	private String mobile;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cai_pan_enter;
	}

	@Override
	public CaiPanPresenter initPresenter() {
		return new CaiPanPresenter(this);
	}

	@Override
	protected void initTitleBar() {
		// Both extras are read here because setupGardenView and setupCaiPanInfo below dereference
		// them.
		mHouseDetails = (HouseDetails) getIntent().getSerializableExtra("garden");
		mHouseCaiPan = (HouseCaiPan) getIntent().getSerializableExtra("caipan");

		new TitleBarBuilder(this)
				.setNormalTitle("踩盘报名")
				.setRightResAndListener(R.drawable.icon_share_gray, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The share link is built from the garden id and the current user's id, so
						// each user shares a link that carries their own id.
						UmengOneKeyShare.share(CaiPanEnterActivity.this, "报名啦，踩盘火热报名中.....", mHouseDetails.gName + "踩盘火热报名中，快和我一起去吧", WebConstants.Url.gardenVisit(mHouseDetails.gId, UserLiveData.getInstance().getUaId()), mHouseDetails.gImgByFace);
					}
				});

		setupGardenView();
		setupCaiPanInfo();
	}

	private void setupGardenView() {
		mTvGardenName.setText(mHouseDetails.gName);
		// The commission appears only when isCooperative is 1. In the city that LocalStorage
		// checks for, every user sees it; elsewhere only authenticated users see the amount and
		// others get a no-permission text. For non-cooperative gardens the text is cleared.
		if (mHouseDetails.isCooperative == 1) {
			//佣金
			if (LocalStorage.getInstance().isZhenJiangCity()) {
				mTvYongjin.setText("佣金：" + mHouseDetails.getExpenseAmount());
			} else {
				if (UserLiveData.getInstance().isUserAuth()) {
					mTvYongjin.setText("佣金：" + mHouseDetails.getExpenseAmount());
				} else {
					mTvYongjin.setText("佣金：暂无权限查看");
				}
			}
		} else {
			mTvYongjin.setText(null);
		}

		//均价
		String junJia = "";
		if (!TextUtils.isEmpty(mHouseDetails.gRefPrice)) junJia += mHouseDetails.gRefPrice + "元/㎡";
		if (!TextUtils.isEmpty(mHouseDetails.gAreaRange)) {
			if (!TextUtils.isEmpty(junJia)) junJia += " | ";
			junJia += mHouseDetails.gAreaRange + "㎡";
		}
		mTvJunjia.setText(junJia);

		ImageManager.load(this, mHouseDetails.gImgByFace).into(mImgHouse);
		mTvAddress.setText(mHouseDetails.gCity + mHouseDetails.gDistrict + mHouseDetails.gAddress);
	}

	private void setupCaiPanInfo() {
		mTvTitle.setText(mHouseCaiPan.getTitle());
		mTvReward.setText(mHouseCaiPan.getActReward());
		mTvFlow.setText("流程：线上报名--客服确认--集合签到--踩盘");
		mTvAggregation.setText(mHouseCaiPan.getCityText() + mHouseCaiPan.getDistrictText() + mHouseCaiPan.getAddress());
		// Only the signed-up case is applied here; otherwise the layout's default image and button
		// text stay.
		if (mHouseCaiPan.getIsSignUp() == 1) {
			mBtnSubmit.setText("取消报名");
			mImgStatus.setImageResource(R.drawable.ic_garden_caipan_report);
		}

		mobile = mHouseCaiPan.getMobile();
		// The phone view is enabled only when the event carries a number.
		if (!TextUtils.isEmpty(mobile)) {
			mTvPhone.setEnabled(true);
			mTvPhone.setText(mobile);
		}

		mEtNameInput.setText(mHouseCaiPan.getUserName());
	}

	@OnClick({R.id.caipan_btn_submit, R.id.caipan_tv_remind})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.caipan_tv_remind://注意事项
				new MaterialDialog.Builder(this)
						.title("注意事项")
						.content(mHouseCaiPan.getActRule())
						.show();
				break;
			case R.id.caipan_btn_submit://提交or取消
				// An existing sign-up is cancelled without checking the inputs.
				if (mHouseCaiPan.getIsSignUp() == 1) {//取消
					showProgress();
					presenter.cancelTreadPlate(mHouseCaiPan.getTpId());
					return;
				}
				//提交
				String name = mEtNameInput.getText().toString();
				if (TextUtils.isEmpty(name)) {
					ToastUtils.showShortToast("请输入姓名");
					return;
				}
				if (TextUtils.isEmpty(mobile)) {
					ToastUtils.showShortToast("请输入手机号");
					return;
				}

				showProgress();
				presenter.submitTreadPlate(mHouseCaiPan.getTpId(), name, mobile);
				break;
		}
	}

	/**
	 * Updating the local flag makes the next click take the other branch. RESULT_OK with "isSing"
	 * set to 1 or 0 lets the caller learn the new state.
	 */
	private void setCaiPanResult(int isSing) {
		mHouseCaiPan.setIsSignUp(isSing);    //设置是否已经报名
		Intent data = new Intent();
		data.putExtra("isSing", isSing);
		setResult(RESULT_OK, data);
	}

	@Override
	public void setCaiPanStatus(boolean isSingUp) {
		hideProgress();

		//设置是否已经报名
		setCaiPanResult(isSingUp? 1 : 0);

		mEtNameInput.setEnabled(!isSingUp);
		mImgStatus.setImageResource(isSingUp ? R.drawable.ic_garden_caipan_report : R.drawable.ic_garden_caipan);
		mBtnSubmit.setText(isSingUp ? "取消报名" : "提交");
	}

	@Override
	public void showToast(String msg) {
		// Progress started by onClick is also hidden on this path, so a reported message ends the
		// spinner.
		hideProgress();
		ToastUtils.showShortToast(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the Umeng share SDK receives the results of the screens it launched.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMShareAPI.get(this).release();
	}
}
