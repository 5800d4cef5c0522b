/*
 * Shows a modal confirmation dialog with a title, a message and two buttons, and passes the user's
 * choice to a GstSettingCallback. All setup happens in the constructor, so the dialog is ready as
 * soon as it is built. Each button first calls its callback method and then dismisses the dialog.
 */
package com.zaltefen.cash.counter.free.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import app.ui.setOnSafeClickListener
import databinding.DialogCommonBinding
import callback.GstSettingCallback

class CommonDialog(
    context: Context,
    title: String,
    message: String,
    positiveBtnText: String,
    negativeBtnText: String,
    dialogItemClick: GstSettingCallback,
    isCancelable: Boolean = false
) : Dialog(context) {

    /**
     * Inflated on first use, which is the setContentView call in init, using the Dialog's own
     * layoutInflater.
     */
    private val viewBinding: DialogCommonBinding by lazy {
        DialogCommonBinding.inflate(layoutInflater)
    }


    /**
     * requestWindowFeature has to come before setContentView, because Android rejects window
     * feature requests once content has been added.
     */
    init {
        // Set dialog properties
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Make background transparent
        setContentView(viewBinding.root)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        ) // Set dialog width and height
        // With the default of false, back presses and outside touches do not close the dialog, so
        // only the two buttons end it.
        setCancelable(isCancelable)

        // Set data
        viewBinding.title.text = title
        viewBinding.message.text = message
        viewBinding.tvNo.text = negativeBtnText
        viewBinding.tvYes.text = positiveBtnText

        viewBinding.tvNo.setOnSafeClickListener {
            dialogItemClick.onNegativeClick()
            dismiss()
        }
        viewBinding.tvYes.setOnSafeClickListener {
            dialogItemClick.onPositiveClick()
            dismiss()
        }
    }
}
