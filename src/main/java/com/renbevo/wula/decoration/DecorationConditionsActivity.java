/*
 * Collects decoration requirements through pickers and text fields and passes them to the
 * presenter for submission: district, room layout, area, style, budget, name and mobile. The
 * presenter loads the district, layout and style lists asynchronously and returns them through the
 * set...Datas callbacks, which only store them; each picker reads these fields when it is tapped.
 * Every picker turns a "不限" choice into a null selection, so an unset field reaches the presenter
 * as a null id. Two image buttons send a phone number alone, as a measure request or an inspection
 * request. On success, setSubmitSuccess shows a remark dialog, and only for the type 1 condition
 * form does it then open the recommendation screen with the stored result bean.
 */
package com.renbevo.wula.decoration;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.BottomPickDialog;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.DecorationResultBean;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.wheelview.widget.WheelRoomDialog;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class DecorationConditionsActivity extends BaseMvpActivity<DecorationConditionsView, DecorationConditionsPresenter>
	implements DecorationConditionsView {

	/**
	 * Intent key for an optional serializable style list; when it is present, the styles are not
	 * loaded over the network.
	 */
	public static final String EXTRA_STYLE = "style";
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_district)
	TextView tvDistrict;
	@BindView(R.id.tv_room)
	TextView tvRoom;
	@BindView(R.id.tv_area)
	EditText tvArea;
	@BindView(R.id.tv_style)
	TextView tvStyle;
	@BindView(R.id.et_money_min)
	EditText etMoneyMin;
	@BindView(R.id.et_money_max)
	EditText etMoneyMax;
	@BindView(R.id.tv_name)
	EditText tvName;
	@BindView(R.id.tv_mobile)
	EditText tvMobile;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.iv_house_verify)
	ImageView ivHouseVerify;
	@BindView(R.id.iv_house_measure)
	ImageView ivHouseMeasure;

	private BottomPickDialog districtDialog;
	private BottomPickDialog styleDialog;
	private WheelRoomDialog roomDialog;

	private Dialog mMeasureDialog;// 免费测量
	private Dialog mVerifyDialog;// 预约验房

	/**
	 * Current picks; null means nothing was chosen or the "不限" entry was chosen, and submit then
	 * sends null for the matching id.
	 */
	private FilterAttribute selectDistrict;
	private AttributeBean selectStyle;
	private AttributeBean selectRoom;
	private AttributeBean selectHall;
	private AttributeBean selectBathroom;

	/**
	 * Picker sources, filled by the presenter callbacks or, for styles, from the intent; each is
	 * null until loaded.
	 */
	private List<FilterAttribute> mDistrictList;
	private List<AttributeBean> mStyleEntities;

	private List<AttributeBean> roomList;
	private List<AttributeBean> hallList;
	private List<AttributeBean> bathroomList;

	/**
	 * Built on each valid submit and kept so the success callback can pass it to the
	 * recommendation screen.
	 */
	private DecorationResultBean resultBean;

	@Override
	public DecorationConditionsPresenter initPresenter() {
		return new DecorationConditionsPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_decoration_conditions;
	}

	@Override
	protected void initParams() {
		// A missing extra leaves the list null, and initTitleBar uses that to decide whether to
		// fetch styles.
		mStyleEntities = (List<AttributeBean>) getIntent().getSerializableExtra(EXTRA_STYLE);
	}

	@Override
	protected void initTitleBar() {
		toolbarTitle.setText("装修条件");
		initToolbar(toolbar);
		// The presenter's style loader prepends its own "不限" entry, so only a list from the intent
		// gets one here; adding it in both paths would show it twice.
		if (mStyleEntities == null) {
			presenter.handlerDecorationStyleData();
		} else {
			AttributeBean attributeBean = new AttributeBean("-99", "不限");
			// Inserts into the intent's list in place at index 0, with placeholder value "-99".
			mStyleEntities.add(0, attributeBean);
		}
		// Districts and layouts are requested up front so the pickers are usually ready by the
		// first tap.
		presenter.handlerDistrictList("镇江市");
		presenter.handlerRoomAttribute();
	}

	@OnClick({ R.id.tv_district, R.id.tv_room, R.id.tv_style, R.id.btn_submit, R.id.iv_house_verify,
		R.id.iv_house_measure })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_district:// 区域
				// If districts have not arrived, the tap only retries the load; the user must tap
				// again after setDistrictDatas has stored the list.
				if (mDistrictList != null) {
					showDistrictDialog();
				} else {
					presenter.handlerDistrictList("镇江市");
				}
				break;
			case R.id.tv_room:
				// If any of the three lists is missing, the tap reloads all of them instead of
				// opening a partial dialog.
				if (roomList == null || hallList == null || bathroomList == null) {
					presenter.handlerRoomAttribute();
				} else {
					showRoomDialog(roomList, hallList, bathroomList);
				}
				break;
			case R.id.tv_style:
				// Styles have no reload path; the tap does nothing until a list exists.
				if (mStyleEntities != null) {
					showStyleDialog();
				}
				break;
			case R.id.btn_submit:// 提交
				// Checks run in this order: mobile present, mobile format, then area; the first
				// failure shows a toast and returns before any result bean is built.
				String mobile = tvMobile.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					ToastUtils.showShortToast("请输入您的联系方式");
					return;
				}
				if (!CommonUtil.isMobileNO(mobile)) {
					ToastUtils.showShortToast("请输入正确的手机号");
					return;
				}
				// Area must convert to at least 1; for example "0" gives 0 and is rejected, while
				// "85" passes and the raw text "85" is what gets sent.
				int area = CommonUtil.convertInteger(tvArea.getText().toString());
				if (area < 1) {
					ToastUtils.showShortToast("请输入面积");
					return;
				}
				resultBean = new DecorationResultBean();
				resultBean.area = tvArea.getText().toString();
				resultBean.priceMin = etMoneyMin.getText().toString();
				resultBean.priceMax = etMoneyMax.getText().toString();
				String name = tvName.getText().toString();
				// Ids (AvValue) go to the presenter and display texts (AvText) go into resultBean
				// for the next screen; a null selection leaves both unset.
				String room = null;
				if (selectRoom != null) {
					room = selectRoom.AvValue;
					resultBean.room = selectRoom.AvText;
				}
				String hall = null;
				if (selectHall != null) {
					hall = selectHall.AvValue;
					resultBean.hall = selectHall.AvText;
				}
				String bathroom = null;
				if (selectBathroom != null) {
					bathroom = selectBathroom.AvValue;
					resultBean.bathroom = selectBathroom.AvText;
				}

				String countyId = null;
				if (selectDistrict != null) {
					countyId = selectDistrict.getAttributeId();
					resultBean.districtName = selectDistrict.getAttributeName();
				}
				if (selectStyle != null) {
					resultBean.styleId = selectStyle.AvValue;
					resultBean.stylename = selectStyle.AvText;
				}
				// The style id is read from resultBean, so it is null when no style or "不限" was
				// picked.
				presenter.handlerSubmit(countyId, room, hall, bathroom, resultBean.area, resultBean.styleId,
					resultBean.priceMin, resultBean.priceMax, name, mobile);
				break;
			case R.id.iv_house_verify:// 预约验房
				showVerifyDialog();
				break;
			case R.id.iv_house_measure:// 免费测量
				showMeasureDialog();
				break;
		}
	}

	/**
	 * The dialog is created once and reused; its callback sends the entered number as the measure
	 * request, type 3.
	 */
	private void showMeasureDialog() {
		if (mMeasureDialog == null) {
			mMeasureDialog = DialogHelper.showMobileDialog(this, new Action1<String>() {
				@Override
				public void call(String s) {
					presenter.handlerSubmitMeasure(s);
				}
			});
		}
		mMeasureDialog.show();
	}

	/**
	 * Uses the same reuse pattern as the measure dialog but submits the inspection request, type
	 * 2.
	 */
	private void showVerifyDialog() {
		if (mVerifyDialog == null) {
			mVerifyDialog = DialogHelper.showMobileDialog(this, new Action1<String>() {
				@Override
				public void call(String s) {
					presenter.handlerSubmitVerify(s);
				}
			});
		}
		mVerifyDialog.show();
	}

	// 1. 区域
	private void showDistrictDialog() {

		// The picker is bound to the list present when it is first created; a later
		// setDistrictDatas call does not change a dialog already built.
		if (districtDialog == null) {
			districtDialog = new BottomPickDialog<FilterAttribute>(this, mDistrictList);
			districtDialog.setPickListener(new BottomPickDialog.IOnSinglePickListener<FilterAttribute>() {

				@Override
				public void onSinglePick(FilterAttribute bean) {

					// The placeholder is matched by its name text, not by id, because the
					// presenter gives the placeholder district a null id.
					if (TextUtils.equals(bean.getAttributeName(), "不限")) {
						selectDistrict = null;
						tvDistrict.setText(null);
					} else {
						selectDistrict = bean;
						tvDistrict.setText(bean.getAttributeName());
					}
				}
			});
		}
		districtDialog.show();
	}

	// 2. 户型
	private void showRoomDialog(List<AttributeBean> roomList, List<AttributeBean> hallList,
		List<AttributeBean> bathroomList) {
		// The dialog is built once with the lists given on the first call; later taps only show it
		// again.
		if (roomDialog == null) {
			roomDialog = new WheelRoomDialog(this, roomList, hallList, bathroomList);
			roomDialog.setWheelListListener(new WheelRoomDialog.WheelRoomListener() {
				@Override
				public void onSelect(AttributeBean roomBean, AttributeBean hallBean, AttributeBean bathroomBean) {
					// The label joins the texts of the non-"不限" picks in room, hall, bathroom
					// order; for example, texts R, "不限" and B show "RB" and clear selectHall. A
					// null bean leaves its earlier selection unchanged.
					StringBuffer buffer = new StringBuffer();
					if (roomBean != null) {
						if (TextUtils.equals(roomBean.AvText, "不限")) {
							selectRoom = null;
						} else {
							selectRoom = roomBean;
							buffer.append(roomBean.AvText);
						}
					}
					if (hallBean != null) {
						if (TextUtils.equals(hallBean.AvText, "不限")) {
							selectHall = null;
						} else {
							selectHall = hallBean;
							buffer.append(hallBean.AvText);
						}
					}
					if (bathroomBean != null) {
						if (TextUtils.equals(bathroomBean.AvText, "不限")) {
							selectBathroom = null;
						} else {
							selectBathroom = bathroomBean;
							buffer.append(bathroomBean.AvText);
						}
					}
					tvRoom.setText(buffer.toString());
				}
			});
		}
		roomDialog.show();
	}

	// 3. 风格
	private void showStyleDialog() {
		// Uses the same build-once pattern as the district picker, with the placeholder matched by
		// its text.
		if (styleDialog == null) {
			styleDialog = new BottomPickDialog<AttributeBean>(this, mStyleEntities);
			styleDialog.setPickListener(new BottomPickDialog.IOnSinglePickListener<AttributeBean>() {

				@Override
				public void onSinglePick(AttributeBean bean) {
					if (TextUtils.equals(bean.AvText, "不限")) {
						selectStyle = null;
						tvStyle.setText(null);
					} else {
						selectStyle = bean;
						tvStyle.setText(bean.AvText);
					}
				}
			});
		}
		styleDialog.show();
	}

	@Override
	public void setStyleDatas(List<AttributeBean> mStyleEntities) {
		// Only stores the list; the style picker reads it on the next tap.
		this.mStyleEntities = mStyleEntities;
	}

	@Override
	public void setDistrictDatas(List<FilterAttribute> mDistrictList) {
		this.mDistrictList = mDistrictList;
	}

	@Override
	public void setRoomDatas(List<AttributeBean> roomList, List<AttributeBean> hallList,
		List<AttributeBean> bathroomList) {
		// Any of the three may be null when the response lacked that group; onViewClicked then
		// reloads instead of opening the picker.
		this.roomList = roomList;
		this.hallList = hallList;
		this.bathroomList = bathroomList;
	}

	@Override
	public void setSubmitSuccess(final int type) {
		// Type 1 is the full condition form; types 2 and 3 only show the remark dialog. Only type
		// 1 reads resultBean, which the submit branch sets before sending.
		DialogHelper.handRemarkDialog(this, R.string.submit_hand_sell, new Action0() {
			@Override
			public void call() {
				if (type == 1) {
					Intent intent = new Intent(DecorationConditionsActivity.this, DecorationRecommendActivity.class);
					intent.putExtra("extra", resultBean);
					startActivity(intent);
				}
			}
		}).show();
	}

	@Override
	public void showToast(String message) {
		ToastUtils.showShortToast(message);
	}
}
