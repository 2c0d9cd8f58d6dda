/*
 * Binds RecommListActivity's RecyclerView field to the view with id recyclerview and clears the
 * field again on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.renbevo.wula.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class RecommListActivity_ViewBinding implements Unbinder {
    private RecommListActivity target;

    @UiThread
    public RecommListActivity_ViewBinding(RecommListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommListActivity_ViewBinding(RecommListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommListActivity target = this.target;
        // Unbind may run only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
