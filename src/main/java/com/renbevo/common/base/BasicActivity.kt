/*
 * Base activity that locks portrait orientation, builds its content from the constructor's layout,
 * then runs three overridable setup hooks in a fixed order, and shows or dismisses an optional
 * progress dialog.
 */
package com.renbevo.common.base

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class BasicActivity(layoutId: Int) : AppCompatActivity(layoutId) {

    private var progressDialog: Dialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate, which sets the constructor's layout as content.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // Hooks run after super.onCreate so the layout's views exist, and observers are set up
        // last, after the views.
        initStatusView()
        initView(savedInstanceState)
        initObserve()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initStatusView() {}

    open fun initObserve() {}

    fun showProgress() {
        progressDialog?.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog on destroy; with no dialog set this does nothing.
        hideProgress()
    }
}
