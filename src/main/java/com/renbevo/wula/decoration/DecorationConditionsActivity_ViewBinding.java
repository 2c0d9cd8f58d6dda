/*
 * Binds the activity's views and click handlers to a root view, and releases them again on unbind.
 * The constructor looks up each required view by id and assigns it to the activity's field. For
 * the six clickable views it also installs a debouncing listener that forwards to onViewClicked,
 * and it keeps those views in fields so unbind can remove the listeners. unbind clears the target
 * and every bound field, so it can run only once per binding.
 */
package com.renbevo.wula.decoration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class DecorationConditionsActivity_ViewBinding implements Unbinder {
	private DecorationConditionsActivity target;

	/**
	 * References to the clickable views, held only so unbind can detach their listeners.
	 */
	private View view7f0908df;
	private View view7f090989;
	private View view7f0909a7;
	private View view7f0900e9;
	private View view7f0903c9;
	private View view7f0903c7;

	public DecorationConditionsActivity_ViewBinding(DecorationConditionsActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	public DecorationConditionsActivity_ViewBinding(final DecorationConditionsActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws an exception naming the field when the id is absent from the
		// layout, instead of leaving the field null.
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// Click-bound views are first looked up untyped and then cast, because the same view feeds
		// both the field and the click listener.
		view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onViewClicked'");
		target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
		view7f0908df = view;
		// The debouncing listener suppresses rapid repeated clicks before forwarding the click to
		// the activity's shared handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onViewClicked'");
		target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
		view7f090989 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Plain input fields get no listener; the activity reads them directly at submit time.
		target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_style, "field 'tvStyle' and method 'onViewClicked'");
		target.tvStyle = Utils.castView(view, R.id.tv_style, "field 'tvStyle'", TextView.class);
		view7f0909a7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etMoneyMin = Utils.findRequiredViewAsType(source, R.id.et_money_min, "field 'etMoneyMin'", EditText.class);
		target.etMoneyMax = Utils.findRequiredViewAsType(source, R.id.et_money_max, "field 'etMoneyMax'", EditText.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
		target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		view7f0900e9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_house_verify, "field 'ivHouseVerify' and method 'onViewClicked'");
		target.ivHouseVerify = Utils.castView(view, R.id.iv_house_verify, "field 'ivHouseVerify'", ImageView.class);
		view7f0903c9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_house_measure, "field 'ivHouseMeasure' and method 'onViewClicked'");
		target.ivHouseMeasure = Utils.castView(view, R.id.iv_house_measure, "field 'ivHouseMeasure'", ImageView.class);
		view7f0903c7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DecorationConditionsActivity target = this.target;
		// A second call throws, because the first call clears the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields keeps the activity from touching views after unbind.
		target.toolbarTitle = null;
		target.toolbar = null;
		target.tvDistrict = null;
		target.tvRoom = null;
		target.tvArea = null;
		target.tvStyle = null;
		target.etMoneyMin = null;
		target.etMoneyMax = null;
		target.tvName = null;
		target.tvMobile = null;
		target.btnSubmit = null;
		target.ivHouseVerify = null;
		target.ivHouseMeasure = null;

		// Detaching the listeners means the views no longer hold the anonymous listeners that
		// reference the activity.
		view7f0908df.setOnClickListener(null);
		view7f0908df = null;
		view7f090989.setOnClickListener(null);
		view7f090989 = null;
		view7f0909a7.setOnClickListener(null);
		view7f0909a7 = null;
		view7f0900e9.setOnClickListener(null);
		view7f0900e9 = null;
		view7f0903c9.setOnClickListener(null);
		view7f0903c9 = null;
		view7f0903c7.setOnClickListener(null);
		view7f0903c7 = null;
	}
}
