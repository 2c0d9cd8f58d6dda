/*
 * Binds ResourceManagerClassifyFragment's list view and add button to views found under the given
 * source view, and sends debounced clicks on the button to the fragment's onClick(). unbind clears
 * both fields, detaches the listener and allows only one call.
 */
package com.renbevo.wula.module.resource;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.slideanddraglistview.SlideAndDragListView;

public class ResourceManagerClassifyFragment_ViewBinding implements Unbinder {
    private ResourceManagerClassifyFragment target;

    private View viewAddClassify;

    public ResourceManagerClassifyFragment_ViewBinding(final ResourceManagerClassifyFragment target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.m_rv_classify_list, "field 'mListView'", SlideAndDragListView.class);
        // A single lookup serves both the field and the click listener; castView then checks that
        // the view is a Button.
        view = Utils.findRequiredView(source, R.id.m_btn_add_classify, "field 'mBtnAddClassify' and method 'onClick'");
        target.mBtnAddClassify = Utils.castView(view, R.id.m_btn_add_classify, "field 'mBtnAddClassify'", Button.class);
        viewAddClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ResourceManagerClassifyFragment target = this.target;
        // A second unbind call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mBtnAddClassify = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        viewAddClassify.setOnClickListener(null);
        viewAddClassify = null;
    }
}
