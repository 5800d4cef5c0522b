package com.zaltefen.cash.counter.free.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.zaltefen.cash.counter.free.adapter.CurrencyShowHideListAdapter
import com.zaltefen.cash.counter.free.database.CurrencyEntity
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication

import app.ui.setOnSafeClickListener

import com.zaltefen.cash.counter.free.R
import binding.ActivityCurrencyHideShowBinding

/**
 * CurrencyHideShowActivity - Denomination Visibility Management
 *
 * This activity allows users to show/hide specific currency denominations
 * of the selected currency in the main currency counter.
 *
 * Features:
 * - Ensures at least one denomination remains visible
 * - Edits a copy of the selected currency and saves it in one update
 * - Ad-free users see no ads
 *
 */
class CurrencyHideShowActivity : LocalBaseActivity() {

    private val viewBinding: ActivityCurrencyHideShowBinding by lazy { ActivityCurrencyHideShowBinding.inflate(layoutInflater) }
    private var currencyShowHideListAdapter: CurrencyShowHideListAdapter? = null

    /**
     * Creates a detached copy of a denomination
     */
    private fun copy(entity: CurrencyEntity): CurrencyEntity {
        // Copying means toggles made in the adapter never touch the objects held in allDataModels.
        // Leaving without saving leaves the stored currency unchanged.
        val result = CurrencyEntity()
        result.id = entity.id
        result.currencyImg = entity.currencyImg
        result.currencyValue = entity.currencyValue
        result.totalCurrency = entity.totalCurrency
        result.totalQuantity = entity.totalQuantity
        result.showCurrency = entity.showCurrency
        return result
    }

    /**
     * Creates a detached copy of a currency model including its denominations
     */
    private fun copy(entity: DataModelEntity): DataModelEntity {
        val result = DataModelEntity()
        result.id = entity.id
        result.countryFlag = entity.countryFlag
        result.countryName = entity.countryName
        result.date = entity.date
        result.name = entity.name
        result.currencyCode = entity.currencyCode
        result.selected = entity.selected
        result.currencySign = entity.currencySign
        result.currencyName = entity.currencyName
        result.currencyPennyName = entity.currencyPennyName
        result.currencyIndex = entity.currencyIndex
        val currencies = ArrayList<CurrencyEntity>()
        for (currency in entity.currencies) {
            // Throws if the list holds a null denomination.
            currencies.add(copy(currency!!))
        }
        result.currencies = currencies
        return result
    }

    /**
     * Lifecycle method - Initializes the activity and sets up UI components
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        startLoadAdd(viewBinding.adContainer.id)

        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 1)

        // Work on a copy of the selected default currency
        var currencyModel = DataModelEntity()
        // If several entries are selected, the last match wins. If none match, the blank
        // DataModelEntity built above is edited and saved instead.
        for (model in dataViewModel.allDataModels.value!!) {
            if (model.name == "default_currency" && model.isSelected) {
                currencyModel = copy(model)
            }
        }
        // The adapter edits this copy, and the save click reads it back through
        // dataModelEntity.
        currencyShowHideListAdapter = CurrencyShowHideListAdapter(this, currencyModel)
        currencyShowHideListAdapter!!.currencyCallBack = object : CurrencyShowHideListAdapter.CountryCallBack {
            override fun selectedCountry(dataModelEntity: DataModelEntity) {
                // Selection changes are only saved on the save click
            }
        }
        viewBinding.recyclerView.adapter = currencyShowHideListAdapter

        viewBinding.ivSave.setOnSafeClickListener {
            val currencies = currencyShowHideListAdapter!!.dataModelEntity.currencies
            // An empty denomination list counts as valid, so saving proceeds with nothing to show.
            var isShowingCurrency = currencies.isEmpty()

            // Stops at the first visible denomination; one is enough to allow the save.
            for (model in currencies) {
                if (model.showCurrency) {
                    isShowingCurrency = true
                    break
                }
            }

            // Require at least one visible denomination
            if (!isShowingCurrency) {
                // At least one currency must remain visible to prevent empty UI
                SingleToast.makeText(this@CurrencyHideShowActivity, "At least one currency must be selected.", Toast.LENGTH_SHORT).show()
                return@setOnSafeClickListener
            }

            // Save all changes at once
            dataViewModel.updateDataModel(currencyShowHideListAdapter!!.dataModelEntity)
            SingleToast.makeText(this@CurrencyHideShowActivity, "Currency saved successfully.", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Lifecycle method - Ensures ads are hidden if the user is ad-free
     */
    override fun onResume() {
        super.onResume()
        hideAds()
    }

    /**
     * Hides all ads in the activity for ad-free users
     */
    private fun hideAds() {
        if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            // Ad-free user - hide all ads
            viewBinding.clAds.visibility = View.GONE
            // Called on every resume, so ads stay hidden after the user returns from another
            // screen.
            removeAd()
        }
    }
}
