/*
 * Connects MadePostActivity's two poster icons to its onViewClicked handler and later undoes that
 * connection. The constructor finds each view by id in the source view, which is the window's
 * decor view when only the activity is given. Each view must exist, and each gets a debouncing
 * click listener that forwards the clicked view. unbind clears both listeners and references.
 */
package com.renbevo.wula.module.poster;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class MadePostActivity_ViewBinding implements Unbinder {
    private MadePostActivity target;

    /**
     * These keep the two views so unbind can detach their listeners.
     */
    private View view2131297243;
    private View view2131297246;

    public MadePostActivity_ViewBinding(MadePostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MadePostActivity_ViewBinding(final MadePostActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_poster_edit, "method 'onViewClicked'");
        view2131297243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_poster_template, "method 'onViewClicked'");
        view2131297246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297243.setOnClickListener(null);
        view2131297243 = null;
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
    }
}
