/*
 * Lets the user choose which denominations of the selected currency are shown, and saves that
 * choice only when asked. The constructor finds the selected default_currency model in
 * LocalBaseActivity.dataViewModel, deep-copies it with the two copy overloads, and gives the copy
 * to CurrencyShowHideListAdapter. Cancel closes the dialog without writing anything. Save writes
 * the adapter's model back through updateDataModel, but only if at least one denomination has
 * showCurrency set.
 */
package com.zaltefen.cash.counter.free.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.setOnSafeClickListener
import com.zaltefen.cash.counter.free.adapter.CurrencyShowHideListAdapter
import com.zaltefen.cash.counter.free.database.CurrencyEntity
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import databinding.DialogCurrencyHideShowBinding

class CurrencyHideShowDialog(context: Context) : Dialog(context) {

    private val viewBinding: DialogCurrencyHideShowBinding by lazy {
        DialogCurrencyHideShowBinding.inflate(layoutInflater)
    }

    private var currencyShowHideListAdapter: CurrencyShowHideListAdapter? = null
    /**
     * Builds a new CurrencyEntity with the same field values, so changes to the copy do not reach
     * the entity held in the view model's list.
     */
    private fun copy(currencyEntity: CurrencyEntity): CurrencyEntity {
        val copy = CurrencyEntity()
        copy.id = currencyEntity.id
        copy.currencyImg = currencyEntity.currencyImg
        copy.currencyValue = currencyEntity.currencyValue
        copy.totalCurrency = currencyEntity.totalCurrency
        copy.totalQuantity = currencyEntity.totalQuantity
        copy.showCurrency = currencyEntity.showCurrency
        return copy
    }

    private fun copy(dataModel: DataModelEntity): DataModelEntity {
        val copy = DataModelEntity()
        copy.id = dataModel.id
        copy.countryFlag = dataModel.countryFlag
        copy.countryName = dataModel.countryName
        copy.date = dataModel.date
        copy.name = dataModel.name
        copy.currencyCode = dataModel.currencyCode
        copy.selected = dataModel.selected
        copy.currencySign = dataModel.currencySign
        copy.currencyName = dataModel.currencyName
        copy.currencyPennyName = dataModel.currencyPennyName
        copy.currencyIndex = dataModel.currencyIndex

        // Each denomination is copied through the CurrencyEntity overload into a new list, so the
        // copy shares neither the list nor its elements with the original.
        val list = arrayListOf<CurrencyEntity>()
        dataModel.currencies.forEach {
            list.add(copy(it))
        }
        copy.currencies = list
        return copy
    }

    init {
        // Set dialog properties
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Make background transparent
        setContentView(viewBinding.root)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        ) // Set dialog width and height
        setCancelable(true)

        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, 1)

        // Stays an empty DataModelEntity if no model is both named default_currency and selected.
        // If several models match, the last one in the list is used.
        var copyDataModel = DataModelEntity()
        // The value!! throws if the LiveData has not been loaded yet.
        LocalBaseActivity.dataViewModel.allDataModels.value!!.forEach {
            if (it.name.equals("default_currency") && it.isSelected) {
                copyDataModel = copy(it)
            }
        }

        currencyShowHideListAdapter = CurrencyShowHideListAdapter(context, copyDataModel)
        // The callback does nothing, and selections are written back only by Save.
        currencyShowHideListAdapter!!.currencyCallBack = object : CurrencyShowHideListAdapter.CountryCallBack {
            override fun selectedCountry(dataModelEntity: DataModelEntity) {
            }
        }
        viewBinding.recyclerView.adapter = currencyShowHideListAdapter

        viewBinding.tvCancel.setOnSafeClickListener {
            dismiss()
        }
        viewBinding.tvSave.setOnSafeClickListener {
            currencyShowHideListAdapter!!.dataModelEntity.currencies.let {
                // An empty currency list is saved as it is
                var atLeastOneCurrencyIsSelected = it.isEmpty()
                // Stops at the first shown entry, so for hidden, shown, hidden the flag turns true
                // at the second item. If all entries are hidden, the dialog stays open with an
                // error toast and nothing is written.
                for (currencyEntity in it) {
                    if (currencyEntity.showCurrency) {
                        atLeastOneCurrencyIsSelected = true
                        break
                    }
                }
                if (atLeastOneCurrencyIsSelected) {
                    LocalBaseActivity.dataViewModel.updateDataModel(currencyShowHideListAdapter!!.dataModelEntity)
                    SingleToast.makeText(context, "Currency saved successfully.", Toast.LENGTH_SHORT).show()
                    dismiss()
                } else {
                    SingleToast.makeText(context, "At least one currency must be selected.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


}
