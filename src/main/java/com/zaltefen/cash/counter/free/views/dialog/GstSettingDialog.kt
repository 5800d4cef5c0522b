/*
 * Lets the user edit two sets of four GST values, a plus set and a minus set, which are stored in
 * preferences as JSON string lists. The lists are read lazily when the init block needs them and
 * shown as hints in the eight fields. The positive button writes the values back, runs the
 * callback and closes the dialog. The negative button only notifies the callback and closes it.
 */
package com.zaltefen.cash.counter.free.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import callback.GstSettingCallback
import com.zaltefen.cash.counter.free.utils.GsonUtils
import com.example.adsmodule.AdsApplication
import com.google.gson.reflect.TypeToken
import com.zaltefen.cash.counter.free.R
import databinding.GstSettingBinding
import app.ui.PdfReportHelper

class GstSettingDialog(context: Context, callback: GstSettingCallback? = null) :
    Dialog(context) {

    private val viewBinding: GstSettingBinding by lazy {
        GstSettingBinding.inflate(layoutInflater)
    }
    /**
     * Parsed once on first access. If the key is unset, the default from
     * PdfReportHelper.getDenominations() is parsed instead, so that default must also be a JSON
     * list of strings.
     */
    private val gstPlusList: ArrayList<String> by lazy {
        val json = AdsApplication.preferencesClass.getPref(
            R.string.GST_PLUS_LIST, PdfReportHelper.getDenominations()
        )
        // The anonymous TypeToken subclass keeps List<String> available at runtime for Gson.
        val type = object : TypeToken<List<String>>() {}.type
        GsonUtils.jsonToList<ArrayList<String>>(json, type)
    }

    /**
     * Same loading as gstPlusList, under its own preference key.
     */
    private val gstMinusList: ArrayList<String> by lazy {
        val json = AdsApplication.preferencesClass.getPref(
            R.string.GST_MINUS_LIST, PdfReportHelper.getDenominations()
        )
        val type = object : TypeToken<List<String>>() {}.type
        GsonUtils.jsonToList<ArrayList<String>>(json, type)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(viewBinding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setCancelable(true)
        with(viewBinding) {
            // Values are saved before the callback fires, so onPositiveClick can already read the
            // new lists from preferences.
            positiveButton.setOnClickListener {
                saveNewValues()
                callback?.onPositiveClick()
                dismiss()
            }
            negativeButton.setOnClickListener {
                callback?.onNegativeClick()
                dismiss()
            }
            // Only an empty list is skipped, and its fields keep the layout's own hints. A
            // non-empty list must hold at least four entries, matching the four that saveNewValues
            // writes.
            if (gstMinusList.size != 0) {
                minusGst4.hint = gstMinusList[3]
                minusGst3.hint = gstMinusList[2]
                minusGst2.hint = gstMinusList[1]
                minusGst1.hint = gstMinusList[0]
            }
            if (gstPlusList.size != 0) {
                plusGst4.hint = gstPlusList[3]
                plusGst3.hint = gstPlusList[2]
                plusGst2.hint = gstPlusList[1]
                plusGst1.hint = gstPlusList[0]
            }
        }

    }

    // Fields left empty keep the value currently shown as their hint
    private fun saveNewValues() {
        with(viewBinding) {
            val listPlus = ArrayList<String>()
            // For example, a blank plusGst1 whose hint is 5 saves "5", so an untouched dialog
            // rewrites the current lists unchanged.
            listPlus.add(plusGst1.text.ifEmpty { plusGst1.hint }.toString())
            listPlus.add(plusGst2.text.ifEmpty { plusGst2.hint }.toString())
            listPlus.add(plusGst3.text.ifEmpty { plusGst3.hint }.toString())
            listPlus.add(plusGst4.text.ifEmpty { plusGst4.hint }.toString())
            val listMinus = ArrayList<String>()
            listMinus.add(minusGst1.text.ifEmpty { minusGst1.hint }.toString())
            listMinus.add(minusGst2.text.ifEmpty { minusGst2.hint }.toString())
            listMinus.add(minusGst3.text.ifEmpty { minusGst3.hint }.toString())
            listMinus.add(minusGst4.text.ifEmpty { minusGst4.hint }.toString())
            // Both lists keep field order 1 to 4, the same order the init block reads back as
            // indexes 0 to 3.
            AdsApplication.preferencesClass.setPref(
                R.string.GST_MINUS_LIST, GsonUtils.objectToJson(listMinus)
            )
            AdsApplication.preferencesClass.setPref(
                R.string.GST_PLUS_LIST, GsonUtils.objectToJson(listPlus)
            )
        }

    }

}
