/*
 * Builds a title-less dialog with a transparent background that fills the screen width and shows
 * the inflated progress layout. Whether it can be cancelled is set through the cancelable
 * property, which starts false.
 */
package com.example.adsmodule.views.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import com.example.adsmodule.activity.BaseActivity
import com.example.adsmodule.databinding.ProgressDialogBinding

class ProgressDialog(val localBaseActivity: BaseActivity) :
    Dialog(localBaseActivity) {

    internal val commonDialogBinding: ProgressDialogBinding by lazy {
        ProgressDialogBinding.inflate(layoutInflater)
    }

    internal var cancelable = false
        set(value) {
            // Forwarding to Dialog keeps the window's behaviour and the stored flag in step.
            setCancelable(value)
            field = value
        }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(commonDialogBinding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The property initializer has already run, so this is false and the dialog starts
        // non-cancelable until a caller sets the property.
        setCancelable(cancelable)

    }


}
