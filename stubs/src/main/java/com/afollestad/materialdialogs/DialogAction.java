// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs), used because that library (built on the old support library) cannot be used here.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
