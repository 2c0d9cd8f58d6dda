/*
 * Fetches the option lists for the decoration form, and submits the form and the two phone-only
 * requests, reporting back through the view. Each load parses its response, prepends a "不限"
 * placeholder to the lists it keeps, and hands them to the view; load errors produce no view
 * callback. All three submit paths go through handlerSubmitNormal with a type code (1 form, 2
 * inspection, 3 measure), which comes back unchanged in setSubmitSuccess. Subscriptions are
 * registered with addSubscription and run under the schedulers set by switchSchedulers.
 */
package com.renbevo.wula.decoration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.AttributeRepository;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.FilterAttribute;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class DecorationConditionsPresenter extends BasePresenterBiz<DecorationConditionsView> {

	// 提交条件
	public void handlerSubmit(String districtId, String room, String hall, String bathroom, String area, String style,
		String priceMin, String priceMax, String name, String mobile) {
		// Type 1 marks the full form; the view opens the recommendation screen only for this code.
		int type = 1;
		// The city is fixed; districtId and the layout ids may be null when the user left them
		// unset.
		Observable<String> observable =
			ZhenjiangRepository.getInstance().submitDecoration("镇江市", districtId, room, hall, bathroom, area, style,
				priceMin, priceMax, name, mobile);
		handlerSubmitNormal(type, observable);
	}

	public void handlerSubmitNormal(final int type, Observable<String> observable) {
		// Progress is shown before subscribing and hidden in both the success and the error
		// callback.
		mView.showProgress();
		addSubscription(observable.compose(TransformerUtils.<String>switchSchedulers())
			.subscribe(new RxSubscriber() {
				@Override
				protected void _onNext(JSONObject object) {
					mView.hideProgress();
					mView.setSubmitSuccess(type);
				}

				@Override
				protected void _onError(String errorMsg, int errorCode) {
					mView.hideProgress();
					mView.showToast(errorMsg);
				}
			}));
	}

	// 免费测量
	public void handlerSubmitMeasure(String mobile) {
		int type = 3;
		// Measure and inspection share one repository call, told apart by the leading code, which
		// also serves as the callback type.
		Observable<String> observable =
			ZhenjiangRepository.getInstance().submitDecoration(3, "镇江市", mobile);
		handlerSubmitNormal(type, observable);
	}

	// 预约验房
	public void handlerSubmitVerify(String mobile) {
		int type = 2;
		Observable<String> observable =
			ZhenjiangRepository.getInstance().submitDecoration(2, "镇江市", mobile);
		handlerSubmitNormal(type, observable);
	}

	//获取装修风格列表
	public void handlerDecorationStyleData() {
		addSubscription(AttributeRepository.getInstance().getDecorationStyle()
			.compose(TransformerUtils.<String>switchSchedulers())
			.subscribe(new Subscriber<String>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
				}

				@Override
				public void onNext(String s) {
					// new JSONObject throws JSONException on malformed text, and getString throws
					// it when "AttReqArr" is absent; either way the trace is printed and no style
					// list is delivered.
					try {
						JSONObject object = new JSONObject(s);
						Gson gson = new Gson();
						ArrayList<AttributResponse> list = gson.fromJson(object.getString("AttReqArr"),
							new TypeToken<ArrayList<AttributResponse>>() {
							}.getType());
						if (list != null) {
							for (AttributResponse attributResponse : list) {
								// Keeps only groups with status 200, the decoration attribute set
								// and a non-empty list; the type check then selects the style
								// group.
								if(attributResponse.status == 200
									&& attributResponse.AsId.equals(AttributeRepository.ASID_DECORATION)
									&& attributResponse.Attribute != null && !attributResponse.Attribute.isEmpty()){
									if(attributResponse.AvType.equals(AttributeRepository.TYPE_DECORATION_STYLE)){
										AttributeBean attributeBean = new AttributeBean("-99", "不限");
										// The placeholder is added here, so the activity adds none
										// to fetched lists.
										attributResponse.Attribute.add(0, attributeBean);
										mView.setStyleDatas(attributResponse.Attribute);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}));

	}

	// 户型列表
	public void handlerRoomAttribute() {
		//户型
		addSubscription(AttributeRepository.getInstance().getHouseRoomType()
			.compose(TransformerUtils.<String>switchSchedulers())
			.subscribe(new Subscriber<String>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
				}

				@Override
				public void onNext(String s) {
					try {
						JSONObject object = new JSONObject(s);
						Gson gson = new Gson();
						ArrayList<AttributResponse> list = gson.fromJson(object.getString("AttReqArr"),
							new TypeToken<ArrayList<AttributResponse>>() {
							}.getType());
						// Each stays null when no matching group arrives, and the view then
						// receives that null.
						List<AttributeBean> rooms = null;
						List<AttributeBean> halls = null;
						List<AttributeBean> baths = null;
						if (list != null) {
							for (AttributResponse attributResponse : list) {
								if(attributResponse.status == 200
									&& attributResponse.AsId.equals(AttributeRepository.ASID_HOUSE)
									&& attributResponse.Attribute != null && !attributResponse.Attribute.isEmpty()){
									// The placeholder goes into every matching house group before
									// the type test, including groups of other types that are then
									// dropped.
									AttributeBean attributeBean = new AttributeBean("-99", "不限");
									attributResponse.Attribute.add(0, attributeBean);
									if(attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_ROOM)){
										rooms = attributResponse.Attribute;
									}else if(attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_HALL)){
										halls = attributResponse.Attribute;
									}else if(attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_BATHROOM)){
										baths = attributResponse.Attribute;
									}
								}
							}
							// Called once after the loop whenever the array parsed, even if some
							// of the three lists are still null.
							mView.setRoomDatas(rooms, halls, baths);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}));

	}

	//获取区域列表
	public void handlerDistrictList(String cityName) {

		addSubscription(CityDistrictRepository.getInstance().getCityDistrict(cityName)
			.compose(TransformerUtils.<String>switchSchedulers())
			.subscribe(new RxSubscriber<String>() {
				@Override
				protected void _onNext(JSONObject object) {
					try {
						Gson gson = new Gson();
						// The district list is read from the "County" key; a missing key throws
						// JSONException and nothing is delivered.
						ArrayList<FilterAttribute> list = gson.fromJson(object.getString("County"),
							new TypeToken<ArrayList<FilterAttribute>>() {
							}.getType());
						// A null or empty list is not delivered, so the activity's list stays null
						// and its next tap retries the load.
						if (list != null && !list.isEmpty()) {
							// The placeholder has a null id, which is why the activity's district
							// picker matches it by name.
							FilterAttribute attribute = new FilterAttribute(null, "不限");
							list.add(0, attribute);
							mView.setDistrictDatas(list);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				protected void _onError(String errorMsg, int errorCode) {
				}
			}));
	}
}
