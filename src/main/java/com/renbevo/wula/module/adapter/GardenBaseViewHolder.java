/*
 * Fills one garden row's views from a GardenList. The constructor looks up every child view by id
 * once, and setViewData then writes text, images and visibility for each bind. Each visibility is
 * set on both branches, so a recycled holder never keeps the previous garden's state. The
 * property-type bitmask becomes a row of at most two icons in a TagFlowLayout.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GardenBaseViewHolder extends RecyclerView.ViewHolder {

	ConstraintLayout mHouseLayout;
	ImageView mImgHot;
	LinearLayout explainLayout;
	TextView mTvExplainUp;
	TextView mTvExplainDown;

	TextView mTvTitle;
	ImageView mImgHouse;
	MediumBoldTextView mTvName;
	ImageView mImgBonus;
	MediumBoldTextView mTvPrice;
	TextView mTvArea;
	TagFlowLayout mTagType;
	TextView mTvTag1;
	TextView mTvTag2;
	TextView mTvCommission;

	private boolean showOpenDate;

	ImageView mImgOption;
	LinearLayout mOptionLayout;

	MediumBoldTextView mImgRecomm;
	MediumBoldTextView mImgShare;
	MediumBoldTextView mImgJoin;

	GardenItemClickListener mClickListener;
	Context mContext;

	public GardenBaseViewHolder setClickListener(GardenItemClickListener clickListener) {
		mClickListener = clickListener;
		return this;
	}

	public GardenBaseViewHolder(Context context, View itemView) {
		super(itemView);
		mContext = context;
		mHouseLayout = itemView.findViewById(R.id.item_ll_garden_info);
		mImgHot = itemView.findViewById(R.id.item_iv_hot);
		explainLayout = itemView.findViewById(R.id.ll_explain);
		mTvExplainUp = itemView.findViewById(R.id.tv_explain_up);
		mTvExplainDown = itemView.findViewById(R.id.tv_explain_down);
		mTvTitle = itemView.findViewById(R.id.item_house_title);
		mImgHouse = itemView.findViewById(R.id.item_iv_house);
		mTvName = itemView.findViewById(R.id.item_house_name);
		mImgBonus = itemView.findViewById(R.id.item_house_bonus);
		mTvPrice = itemView.findViewById(R.id.item_house_price);
		mTvArea = itemView.findViewById(R.id.item_house_area);
		mTagType = itemView.findViewById(R.id.item_garden_tfl_type);

		mTvTag1 = itemView.findViewById(R.id.item_house_tag1);
		mTvTag2 = itemView.findViewById(R.id.item_house_tag2);
		mTvCommission = itemView.findViewById(R.id.item_house_commission);

		mImgOption = itemView.findViewById(R.id.item_house_option);
		mOptionLayout = itemView.findViewById(R.id.item_more_option);

		mImgRecomm = itemView.findViewById(R.id.item_house_recomm);
		mImgShare = itemView.findViewById(R.id.item_house_share);
		mImgJoin = itemView.findViewById(R.id.item_house_join);
	}

	/**
	 * Bit i of the property type selects entry i here, so reordering this array changes which icon
	 * each bit shows.
	 */
	private static final int[] HouseTypeArr = {R.drawable.ic_garden_zhu, R.drawable.ic_garden_shu,
											   R.drawable.ic_garden_shang, R.drawable.ic_garden_xie,
											   R.drawable.ic_garden_yu};

	// Each set bit of houseType selects an icon; at most two are returned
	private static List<Integer> getHouseType(int houseType) {
		// Only bits 0 to 4 are checked, lowest first; e.g. 22 (binary 10110) sets bits 1, 2 and 4,
		// but the loop stops after two icons, giving entries 1 and 2.
		List<Integer> list = new ArrayList<>();
		for (int i = 0; i < HouseTypeArr.length; i++) {
			if (((houseType >> i) & 1) != 0) {
				list.add(HouseTypeArr[i]);
			}
			if (list.size() == 2) {
				break;
			}
		}
		return list;
	}

	public GardenBaseViewHolder setShowOpenDate(boolean showOpenDate) {
		this.showOpenDate = showOpenDate;
		return this;
	}

	private int optionShowPosition;

	public void setViewData(GardenList data) {
		// A null garden leaves the views showing whatever they held before.
		if (data == null) {
			return;
		}
		mTvTitle.setText(data.getTargetCust());
		mTvExplainUp.setText(data.gImgExplainUp);
		mTvExplainDown.setText(data.gImgExplainDown);

		// The explanation block is hidden only when both the upper and lower texts are empty.
		if (TextUtils.isEmpty(data.gImgExplainUp) && TextUtils.isEmpty(data.gImgExplainDown)) {
			explainLayout.setVisibility(View.GONE);
		} else {
			explainLayout.setVisibility(View.VISIBLE);
		}

		ImageManager.load(mContext, data.getImgUrl()).placeholder(R.drawable.def_normal_load).into(mImgHouse);
		mTvName.setText(data.getGardenName());

		if (data.getIsRedPacket() == 1) {
			mImgBonus.setVisibility(View.VISIBLE);
		} else {
			mImgBonus.setVisibility(View.GONE);
		}

		mTvArea.setText(data.getDistrict());
		// The area range is appended only when present and not "0", e.g. district "X" with range
		// "80-120" shows "X/80-120㎡".
		if (!TextUtils.isEmpty(data.getgAreaRange()) && !data.getgAreaRange().equals("0")) {
			mTvArea.append("/" + data.getgAreaRange() + "㎡");
		}

		// A missing or "0" price clears the text instead of showing a zero price.
		if (TextUtils.isEmpty(data.getAvgPrice()) || "0".equals(data.getAvgPrice())) {
			mTvPrice.setText(null);
		} else {
			mTvPrice.setText(data.getAvgPrice() + "元/㎡");
		}

		// A non-positive type hides the tag row; otherwise a new TagAdapter is built on each bind,
		// inflating one image view per selected icon.
		if (data.getgProType() > 0) {
			List<Integer> houseType = getHouseType(data.getgProType());
			mTagType.setVisibility(View.VISIBLE);
			mTagType.setAdapter(new TagAdapter<Integer>(houseType) {
				@Override
				public View getView(FlowLayout parent, int position, Integer t) {
					ImageView tagView = (ImageView) LayoutInflater.from(mContext)
																  .inflate(R.layout.adapter_tag_img, parent, false);
					tagView.setImageResource(t);
					return tagView;
				}
			});
		} else {
			mTagType.setVisibility(View.GONE);
		}

		// Non-cooperative rows use INVISIBLE rather than GONE, so the commission slot still takes
		// up space.
		if (data.getGIsCooperative() == 1) {
			mTvCommission.setVisibility(View.VISIBLE);
			// For this city branch the amount is shown without the user check; elsewhere it needs
			// an authorised user, or a no-permission text appears. An empty amount shows a
			// placeholder text.
			if (LocalStorage.getInstance().isZhenJiangCity()) {
				if (!TextUtils.isEmpty(data.getExpAmount())) {
					mTvCommission.setText(data.getExpAmount());
				} else {
					mTvCommission.setText("待定");
				}
			} else {
				if (UserLiveData.getInstance().isUserAuth()) {
					if (!TextUtils.isEmpty(data.getExpAmount())) {
						mTvCommission.setText(data.getExpAmount());
					} else {
						mTvCommission.setText("待定");
					}
				} else {
					mTvCommission.setText("暂无权限查看");
				}
			}
		} else {
			mTvCommission.setVisibility(View.INVISIBLE);
		}
		// The two reward tags each map to their own flag and are shown only when that flag equals
		// 1.
		if (data.getIsExtraReward() == 1) {
			mTvTag2.setVisibility(View.VISIBLE);
		} else {
			mTvTag2.setVisibility(View.GONE);
		}
		if (data.getIsVisitReward() == 1) {
			mTvTag1.setVisibility(View.VISIBLE);
		} else {
			mTvTag1.setVisibility(View.GONE);
		}
	}

}
