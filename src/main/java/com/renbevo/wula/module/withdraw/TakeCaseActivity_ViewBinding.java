/*
 * Connects TakeCaseActivity to its layout. The constructor looks up the card text view, amount
 * field and confirm button in the given root view and assigns them to the activity's fields. It
 * also routes button clicks to onClick through a debouncing listener, and unbind reverses all of
 * this and may run only once.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class TakeCaseActivity_ViewBinding implements Unbinder {
    private TakeCaseActivity target;

    private View mBtnOkView;

    /**
     * Uses the window's decor view as the root, so the lookups need the activity's content view to
     * be set already.
     */
    public TakeCaseActivity_ViewBinding(TakeCaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TakeCaseActivity_ViewBinding(final TakeCaseActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if an id is missing or the view has another type; the
        // quoted text describes the field in that error.
        target.mTvCard = Utils.findRequiredViewAsType(source, R.id.takecase_tv_card, "field 'mTvCard'", TextView.class);
        target.mEtQuota = Utils.findRequiredViewAsType(source, R.id.takecase_tv_quota, "field 'mEtQuota'", EditText.class);
        view = Utils.findRequiredView(source, R.id.takecase_btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.takecase_btn_ok, "field 'mBtnOk'", Button.class);
        // The button view is kept so unbind can remove its listener.
        mBtnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TakeCaseActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCard = null;
        target.mEtQuota = null;
        target.mBtnOk = null;

        mBtnOkView.setOnClickListener(null);
        mBtnOkView = null;
    }
}
