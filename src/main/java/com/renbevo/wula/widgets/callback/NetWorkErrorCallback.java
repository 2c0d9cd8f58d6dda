/*
 * The LoadSir network-error state, shown with loadsir_network_error. Returning false from
 * onReloadEvent lets a tap reach the reload listener.
 */
package com.renbevo.wula.widgets.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.renbevo.wula.R;

/**
 * @des 网络异常时显示
 */
public class NetWorkErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_network_error;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
