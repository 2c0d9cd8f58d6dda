/*
 * Shows a saved poster image and lets the user share it to WeChat friends or Moments, or close the
 * screen with the make button. initParams reads the file path, gId and origin from the launching
 * intent, and initTitleBar hides the make button when the origin is "active". onClick checks the
 * file and WeChat, then hands a UMImage to the Umeng share SDK, which reports back through
 * umShareListener. onActivityResult and onDestroy pass lifecycle events on to UMShareAPI.
 */
package com.renbevo.wula.module.poster;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class PosterSuccessActivity extends BaseActivity {
	@BindView(R.id.btn_make_poster)
	Button btnMake;

	/**
	 * Path of the poster JPEG. PosterUpFragment passes the path of the file it has just saved.
	 */
	private String filePath;
	private String gId;
	/**
	 * Origin of the launch, and only "active" changes behaviour. PosterUpFragment sets no "from"
	 * extra, so from is null for its posters.
	 */
	private String from;

	@Override
	protected void initParams() {
		super.initParams();
		filePath = getIntent().getStringExtra("filePath");
		gId = getIntent().getStringExtra("gId");
		from = getIntent().getStringExtra("from");
	}

	@Override
	protected void initTitleBar() {
		new TitleBarBuilder(this)
				.setNormalTitle("保存或分享");
		// TextUtils.equals accepts a null from without throwing, so a launch without the extra
		// keeps the button visible.
		if (TextUtils.equals(from, "active")) {
			btnMake.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_poster_success;
	}

	@OnClick({R.id.btn_make_poster, R.id.iv_share_wechat, R.id.iv_share_circle})
	public void onClick(View view) {
		// The make button only closes this screen. The file and WeChat checks below apply only to
		// the two share icons.
		if (view.getId() == R.id.btn_make_poster) {
			finish();
			return;
		}
		// Both checks run before the UMImage is built, so a missing file or a missing WeChat ends
		// with a toast and no statistic is recorded.
		if (!CommonUtil.hasFile(filePath)) {
			ToastUtils.showShortToast("请检查图片是否存在");
			return;
		}
		if (!CommonUtil.isWeixinAvilible(this)) {
			ToastUtils.showShortToast("微信未安装");
			return;
		}
		UMImage image = new UMImage(this, new File(filePath));
		if (view.getId() == R.id.iv_share_wechat) {
			if (TextUtils.equals(from, "active")) {
				// The statistic code depends on the origin: "29" for "active" and "24" otherwise.
				// The third argument marks the target, "WCF" here and "WCC" for Moments.
				StatisticHelper.insert("29", gId, "WCF");
			} else {
				StatisticHelper.insert("24", gId, "WCF");
			}
			new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
					.withMedia(image)
					.setCallback(umShareListener)
					.share();
		} else if (view.getId() == R.id.iv_share_circle) {
			if (TextUtils.equals(from, "active")) {
				StatisticHelper.insert("29", gId, "WCC");
			} else {
				StatisticHelper.insert("24", gId, "WCC");
			}
			new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
					.withMedia(image)
					.setCallback(umShareListener)
					.share();
		}
	}

	/**
	 * One callback serves both share targets. Each toast is prefixed with the platform's string
	 * form.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			ToastUtils.showShortToast(share_media + "分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			ToastUtils.showShortToast(share_media + "分享失败");

		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			ToastUtils.showShortToast(share_media + "分享取消了");
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the returning activity result to the share SDK instance tied to this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls release on the share SDK instance tied to this activity, after the base class
		// teardown.
		UMShareAPI.get(this).release();
	}

}
