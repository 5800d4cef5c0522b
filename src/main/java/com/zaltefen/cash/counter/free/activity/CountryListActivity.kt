package com.zaltefen.cash.counter.free.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.zaltefen.cash.counter.free.adapter.CountryListAdapter
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication

import com.zaltefen.cash.counter.free.R
import binding.ActivityCountryListBinding

/**
 * CountryListActivity - Currency Selection Screen
 *
 * This activity displays the default currency entries in a grid layout
 * and allows users to select their preferred currency for the app.
 *
 * Features:
 * - Sorts currencies alphabetically by country name
 * - Updates the selection state of every listed currency
 * - Manages ad display and removal for ad-free users
 * - Closes the screen after a currency change
 */
class CountryListActivity : LocalBaseActivity() {

    // ViewBinding for type-safe view access using lazy initialization
    private val viewBinding: ActivityCountryListBinding by lazy {
        ActivityCountryListBinding.inflate(layoutInflater)
    }

    // Adapter responsible for displaying the list of available currencies
    private var countryListAdapter: CountryListAdapter? = null

    /**
     * Lifecycle method - Initializes the activity and sets up the currency selection screen
     *
     * Initialization sequence:
     * 1. Sets up ViewBinding and starts ad loading
     * 2. Loads the default currency entries from the data view model
     * 3. Sorts currencies alphabetically by country name
     * 4. Initializes adapter with currency list and sets up selection callback
     * 5. Configures RecyclerView with grid layout (single column)
     *
     * @param savedInstanceState Bundle containing saved activity state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        startLoadAdd(viewBinding.adContainer.id)

        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 1)

        // The `!!` throws if the data models have not loaded yet. filterTo(ArrayList()) gives a
        // mutable list, so it can be sorted in place and captured by the callback below.
        val currencyList = dataViewModel.allDataModels.value!!.filterTo(ArrayList()) { it.name == "default_currency" }
        // String.compareTo is case-sensitive, so every uppercase initial sorts before any
        // lowercase one.
        currencyList.sortWith { t1, t2 -> t1.countryName.compareTo(t2.countryName) }
        // Initialize adapter with currency list
        countryListAdapter = CountryListAdapter(this, currencyList)
        countryListAdapter!!.currencyCallBack = object : CountryListAdapter.CountryCallBack {
            override fun selectedCountry(dataModelEntity: DataModelEntity) {
                // Update selection state
                currencyList.forEach {
                    // Matching is by countryName, not id. The tapped entry becomes selected and
                    // every other one is cleared, but two entries with the same name would both be
                    // selected.
                    it.selected = dataModelEntity.countryName == it.countryName
                    // Every listed entry is written, including those whose flag did not change.
                    dataViewModel.updateDataModel(it)
                }
                SingleToast.makeText(this@CountryListActivity, "Currency changed successfully.", Toast.LENGTH_SHORT).show()
                // The screen closes as soon as the updates are issued, without waiting for them to
                // finish.
                finish()

            }
        }

        // Bind adapter to RecyclerView
        viewBinding.recyclerView.adapter = countryListAdapter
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
        // If ads are removed, hide the ad container and remove the ad
        if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            // This runs on every resume, so removing ads elsewhere takes effect when the user
            // returns here.
            viewBinding.clAds.visibility = View.GONE
            removeAd()
        }
    }

}
