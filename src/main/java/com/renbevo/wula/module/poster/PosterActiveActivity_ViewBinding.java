/*
 * Fills PosterActiveActivity's view fields by id from a source view, which is the window's decor
 * view when only the activity is given, and clears them again on unbind. Each lookup is required
 * and typed. A missing id, or a view of another class, therefore fails at bind time, and the
 * message names the field concerned.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class PosterActiveActivity_ViewBinding implements Unbinder {
    private PosterActiveActivity target;

    public PosterActiveActivity_ViewBinding(PosterActiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PosterActiveActivity_ViewBinding(PosterActiveActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'topLayout'", RelativeLayout.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null, so a second
        // unbind throws instead of running again.
        PosterActiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use, such as snapshotting
        // rootLayout in savePosterToAlbum, needs the binding to still be in place.
        target.rootLayout = null;
        target.topLayout = null;
        target.tvHouseName = null;
        target.tvInfo = null;
        target.ivCover = null;
        target.tvName = null;
        target.tvMobile = null;
        target.ivQrcode = null;
    }
}
