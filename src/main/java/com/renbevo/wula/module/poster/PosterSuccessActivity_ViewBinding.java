/*
 * Connects PosterSuccessActivity's views to its code with ButterKnife. It looks up the make button
 * and the two share icons in the given view tree, stores the button in btnMake, and routes all
 * three clicks to target.onClick, which tells them apart by id. unbind undoes this and may be
 * called only once.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class PosterSuccessActivity_ViewBinding implements Unbinder {
	private PosterSuccessActivity target;

	private View btnMakeView;
	private View wechatShareView;
	private View circleShareView;

	public PosterSuccessActivity_ViewBinding(PosterSuccessActivity target) {
		// With no explicit source, the window's decor view is searched, so the activity's layout
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public PosterSuccessActivity_ViewBinding(final PosterSuccessActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent, naming the field and method in its message.
		view = Utils.findRequiredView(source, R.id.btn_make_poster, "field 'btnMake' and method 'onClick'");
		target.btnMake = Utils.castView(view, R.id.btn_make_poster, "field 'btnMake'", Button.class);
		btnMakeView = view;
		// DebouncingOnClickListener drops a click that arrives while an earlier one is still being
		// handled, so a double tap does not start two shares.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onClick'");
		wechatShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_share_circle, "method 'onClick'");
		circleShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PosterSuccessActivity target = this.target;
		// A second call fails here, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnMake = null;

		// The listeners capture target, so clearing them drops those references to the activity.
		btnMakeView.setOnClickListener(null);
		btnMakeView = null;
		wechatShareView.setOnClickListener(null);
		wechatShareView = null;
		circleShareView.setOnClickListener(null);
		circleShareView = null;
	}
}
