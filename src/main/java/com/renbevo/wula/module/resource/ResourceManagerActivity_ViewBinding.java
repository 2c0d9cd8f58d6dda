/*
 * Binds ResourceManagerActivity's radio group and radio button fields to views found under a
 * source view, and sends clicks on the title's left image to the activity's onClick(View) through
 * a debouncing listener. unbind reverses this by clearing the fields and detaching the listener.
 */
package com.renbevo.wula.module.resource;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class ResourceManagerActivity_ViewBinding implements Unbinder {
    private ResourceManagerActivity target;

    private View viewTitleLeft;

    /**
     * Uses the window's decor view as the lookup root, so ids are searched across the whole
     * activity layout.
     */
    public ResourceManagerActivity_ViewBinding(ResourceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResourceManagerActivity_ViewBinding(final ResourceManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.hm_rb_group, "field 'mRbGroup'", RadioGroup.class);
        target.mRbHouse = Utils.findRequiredViewAsType(source, R.id.hm_rb_house, "field 'mRbHouse'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
        // The view is kept so unbind can detach its click listener later.
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ResourceManagerActivity target = this.target;
        // A second unbind call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbGroup = null;
        target.mRbHouse = null;

        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
    }
}
