/*
 * Shows one topic page, loaded through SpecialPresenter for an id taken from the intent: a header
 * image, an optional background colour and a list of estates. initParams reads the id, the share
 * id and the title either from a Banner extra or from three string extras. initTitleBar then
 * builds the title bar and the list and asks the presenter for data. The presenter answers through
 * setSpecialEntity, which stores the entity, adds a share button and fills the header and the
 * list. Row child clicks and sharing both read mSpecialEntity, so they depend on that answer
 * having arrived.
 */
package com.renbevo.wula.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.SpecialEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.SpecialAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.mvp.presenter.main.SpecialPresenter;
import com.renbevo.wula.mvp.view.main.SpecialView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SpecialActivity extends BaseMvpActivity<SpecialView, SpecialPresenter>
		implements SpecialView {
	
	/**
	 * Extras that are read only when the intent carries no "banner" extra.
	 */
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_SHARE_ID = "shareId";
	public static final String EXTRA_TITLE = "title";
	@BindView(R.id.iv_special)
	ImageView ivSpecial;

	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;

	@BindView(R.id.ll_special)
	LinearLayout llSpecial;

	private SpecialEntity mSpecialEntity;
	private SpecialAdapter mAdapter;
	private TitleBarBuilder mTitleBarBuilder;
	private String specialId;
	private String shareId;
	private String title;

	@Override
	protected void initParams() {
		super.initParams();
		// A Banner extra takes priority: its link value becomes the topic id, its BID the id
		// recorded after sharing, and its name the title.
		Banner banner = (Banner) getIntent().getSerializableExtra("banner");
		if(banner != null){
			specialId = banner.BLinkValue;
			shareId = banner.BID;
			title = banner.BName;
		}else{
			specialId = getIntent().getStringExtra(EXTRA_ID);
			shareId = getIntent().getStringExtra(EXTRA_SHARE_ID);
			title = getIntent().getStringExtra(EXTRA_TITLE);
		}
	}

	@Override
	protected void initTitleBar() {
		mTitleBarBuilder = new TitleBarBuilder(this)
				.setNormalTitle(title)
				.build();
		mAdapter = new SpecialAdapter();
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);

		// Rows are looked up by position in mSpecialEntity.GardenList, the same list that
		// setSpecialEntity hands to the adapter. Before any data arrives, mSpecialEntity is null;
		// that exception and any other are caught and printed, so a click does nothing.
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			try {
				GardenList gardenList = mSpecialEntity.GardenList.get(position);
				switch (view.getId()) {
					case R.id.tv_garden_detail: {
						Intent intent = new Intent(this, HouseDetailsActivity.class);
						intent.putExtra("gid", gardenList.getGardenId());
						intent.putExtra("from", "7");
						startActivity(intent);
						break;
					}
					case R.id.tv_garden_report: {
						if (UserLiveData.getInstance().isUserLogin()) {
							Intent intent = new Intent(this, AddCustomActivity.class);
							intent.putExtra("garden_support_entrust", gardenList.getgEntrust());
							// The estate name and its district are joined with "&" into a single
							// extra.
							intent.putExtra("gName", gardenList.getGardenName() + "&" + gardenList.getDistrict());
							intent.putExtra("gId", gardenList.getGardenId());
							intent.putExtra("isDirect", gardenList.getIsQuickThrough());
							intent.putExtra("isHiddenReport", gardenList.getIsHiddenReport());
							intent.putExtra("from", "house");
							intent.putExtra("addOrReport",2);
							intent.putExtra("isZXReport",gardenList.isZXReport);
							startActivity(intent);
						} else {
							// When no user is logged in, the login prompt is shown instead of the
							// report screen.
							CommonUtil.toLoginToast(this);
						}
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// The request comes last, because setSpecialEntity uses both the title bar builder and the
		// adapter created above.
		presenter.getSpecialData(specialId);
	}

	@Override
	public SpecialPresenter initPresenter() {
		return new SpecialPresenter();
	}

	@Override
	public void setSpecialEntity(SpecialEntity specialEntity) {
		// A null entity leaves the page empty and without a share button.
		if (specialEntity == null)
			return;
		this.mSpecialEntity = specialEntity;

		// The share button exists only once data has arrived; a logged-out user gets a toast
		// instead of the share sheet.
		mTitleBarBuilder.setRightTxtAndListener("分享", v -> {
			if (!UserLiveData.getInstance().isUserLogin()) {
				ToastUtils.showShortToast("请登录后分享");
				return;
			}
			UmengOneKeyShare.UMBuilder builder = new UmengOneKeyShare.UMBuilder();
			// The share's link and path are both built from the topic id and the current user's
			// shop id.
			builder.setShareMin(true)// 小程序
					.setTitle(mSpecialEntity.shareTitle)
					.setDesc(mSpecialEntity.shareContext)
					.setImg(mSpecialEntity.shareImg, UserLiveData.getInstance().getUserFaceImg())
					.setUrl(WebConstants.Share.special(specialId, UserLiveData.getInstance().getShopId()))
					.setPath(WebConstants.Min.special(specialId, UserLiveData.getInstance().getShopId()))
					.setCallback(new UmengShareAroundProvider() {
						@Override
						public void onComplete(SHARE_MEDIA share_media, String s) {
							super.onComplete(share_media, s);
							if (mSpecialEntity != null){
								// After a completed share, a statistic is recorded with code "70",
								// shareId and the converted share platform.
								StatisticHelper.insert("70", shareId,
										UmengOneKeyShare.convertShareMedia(share_media));
							}
						}
					}).share(this);
		});

		// A null or empty bgColor keeps the layout's background; any other value must be a form
		// that Color.parseColor accepts, such as "#RRGGBB".
		if (!TextUtils.isEmpty(mSpecialEntity.bgColor))
			llSpecial.setBackgroundColor(Color.parseColor(mSpecialEntity.bgColor));

		ImageManager.load(this, mSpecialEntity.appImg)
				.placeholder(R.drawable.def_normal_load)
				.into(ivSpecial);
		// addData appends to whatever the adapter already holds.
		mAdapter.addData(specialEntity.GardenList);
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.showShortToast(msg);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_special;
	}
}
