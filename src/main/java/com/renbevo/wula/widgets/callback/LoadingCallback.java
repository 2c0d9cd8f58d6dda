/*
 * The LoadSir loading state, shown with the loadsir_loading layout. Its reload hook returns true,
 * which consumes taps so none trigger a reload while loading.
 */
package com.renbevo.wula.widgets.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.renbevo.wula.R;

public class LoadingCallback extends Callback {
    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
