/*
 * Binds InviteActivity's view fields to the views in its layout through ButterKnife, and clears
 * them again. The one-argument constructor searches the window's decor view. The two-argument form
 * takes any root view and fills all eight fields. unbind nulls those fields so the activity stops
 * holding the views.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class InviteActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind runs; null after that marks the binding as cleared.
     */
    private InviteActivity target;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // The decor view is the root of the whole window, so each id below is looked up across the
        // activity's full content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of another type makes ButterKnife throw
        // during construction, so the layout must contain all eight ids with these exact types.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'radioGroup'", RadioGroup.class);
        target.rbRegister = Utils.findRequiredViewAsType(source, R.id.rb_register, "field 'rbRegister'", RadioButton.class);
        target.rbAuth = Utils.findRequiredViewAsType(source, R.id.rb_auth, "field 'rbAuth'", RadioButton.class);
        target.rbAuthIdcard = Utils.findRequiredViewAsType(source, R.id.rb_auth_idcard, "field 'rbAuthIdcard'", RadioButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        // A second call to unbind fails here at once, instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.tabLayout = null;
        target.radioGroup = null;
        target.rbRegister = null;
        target.rbAuth = null;
        target.rbAuthIdcard = null;
        target.recyclerView = null;
    }
}
