// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs), used because that library (built on the old support library) cannot be used here.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), END(Gravity.END);

    final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }
}
