/*
 * A LoadSir state callback whose view comes from the empty_house layout.
 */
package com.renbevo.wula.widgets.callback;

import com.kingja.loadsir.callback.Callback;
import com.renbevo.wula.R;

public class LoadHouseEmptyCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.empty_house;
    }
}
