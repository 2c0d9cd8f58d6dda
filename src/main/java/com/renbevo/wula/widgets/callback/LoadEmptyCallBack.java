/*
 * A LoadSir state callback whose view comes from the loadsir_empty layout.
 */
package com.renbevo.wula.widgets.callback;

import com.kingja.loadsir.callback.Callback;
import com.renbevo.wula.R;

public class LoadEmptyCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
