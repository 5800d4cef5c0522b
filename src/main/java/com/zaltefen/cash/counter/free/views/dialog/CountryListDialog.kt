/*
 * Lists the stored currency models in a single-column RecyclerView and lets the user pick one as
 * the active currency. The constructor filters and sorts the models it reads from
 * LocalBaseActivity.dataViewModel and hands them to CountryListAdapter. It then registers a
 * callback that writes the new selection back through the same view model, shows a toast and
 * closes the dialog.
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
import com.zaltefen.cash.counter.free.adapter.CountryListAdapter
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import databinding.DialogCountryListBinding

class CountryListDialog(context: Context) : Dialog(context) {

    private val viewBinding: DialogCountryListBinding by lazy {
        DialogCountryListBinding.inflate(layoutInflater)
    }

    private var countryListAdapter: CountryListAdapter? = null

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

        val list = arrayListOf<DataModelEntity>()
        // Reads the LiveData's current value directly, so the models must already be loaded,
        // because a null value throws here. Only entries named default_currency are kept.
        LocalBaseActivity.dataViewModel.allDataModels.value!!.forEach {
            if (it.name.equals("default_currency"))
                list.add(it)
        }
        // Plain String.compareTo is case-sensitive, so a name that starts with a lowercase letter
        // sorts after every name that starts with an uppercase one.
        list.sortWith { first, second -> first.getCountryName().compareTo(second.getCountryName()) }

        countryListAdapter = CountryListAdapter(context, list)
        countryListAdapter!!.currencyCallBack = object : CountryListAdapter.CountryCallBack {
            override fun selectedCountry(dataModelEntity: DataModelEntity) {
                // Every entry is rewritten, not only the ones that change. Picking B from A, B, C
                // sets A false, B true and C false, and issues three updates. Entries that share
                // the picked countryName all end up selected.
                for (model in list) {
                    model.selected = dataModelEntity.countryName == model.countryName
                    LocalBaseActivity.dataViewModel.updateDataModel(model)
                }
                SingleToast.makeText(context, "Currency changed successfully.", Toast.LENGTH_SHORT)
                    .show()
                this@CountryListDialog.dismiss()
            }
        }
        viewBinding.recyclerView.adapter = countryListAdapter
    }


}
