/*
 * Shows a compound-interest result passed in as JSON by the input screen, with summary figures in
 * text views and per-year rows in a list. onCreate decodes the compoundInterestResult string from
 * the extra bundle into an InterestModel and only then builds the view. Without that bundle the
 * activity finishes instead.
 */
package com.zaltefen.cash.counter.free.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isVisible
import app.ui.PdfReportHelper
import com.zaltefen.cash.counter.free.adapter.ResultItemAdapter
import com.zaltefen.cash.counter.free.model.InterestModel
import com.zaltefen.cash.counter.free.utils.GsonUtils
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.example.adsmodule.AdsApplication
import com.zaltefen.cash.counter.free.R
import databinding.ActivityCompoundInterestResultBinding

class CompoundInterestResultActivity : LocalBaseActivity() {

    private val binding by lazy {
        ActivityCompoundInterestResultBinding.inflate(layoutInflater)
    }
    /**
     * Built lazily on first use in initializeView, after interestModel has been set, so it gets
     * the decoded yearly list. A null model or list gives an empty adapter.
     */
    private val resultItemAdapter by lazy {
        ResultItemAdapter(
            interestModel
                ?.listOfYearlyDetails ?: arrayListOf()
        )
    }
    private var interestModel: InterestModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        startLoadAdd(binding.adContainer.id)
        // Decoding must come before initializeView, since every text field and the adapter read
        // interestModel.
        intent.getBundleExtra("bundle")?.run {
            interestModel = GsonUtils.jsonToObject(
                this.getString("compoundInterestResult").toString(),
                InterestModel::class.java
            )
            initializeView()
        } ?: finish()
    }

    override fun onResume() {
        super.onResume()
        hideAds()
    }

    /**
     * Checked on each resume, the same way the input screen does it.
     */
    private fun hideAds() {
        if (
            AdsApplication.preferencesClass.getPref(
                R.string.remove_ads_purchased,
                false
            )
        ) {
            binding.clAds.isVisible = false
            removeAd()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initializeView() = with(binding) {
        rvYearlyDetails.adapter = resultItemAdapter

        // Each amount is turned into a string and passed through the shared comma formatter, while
        // the words form is shown as stored.
        tvMaturityAmount.text = PdfReportHelper.formatNumberWithCommas("${interestModel?.maturityAmount}")
        tvTotalInvestment.text = PdfReportHelper.formatNumberWithCommas("${interestModel?.totalInvestment}")
        tvTotalInterest.text = PdfReportHelper.formatNumberWithCommas("${interestModel?.totalInterest}")
        tvTotalContribution.text = PdfReportHelper.formatNumberWithCommas("${interestModel?.totalContribution}")
        tvMaturityAmountInWords.text = interestModel?.maturityAmountInWords

        tvInitialInvestment.text = getString(
            R.string.initialInvestmentFormat,
            PdfReportHelper.formatNumberWithCommas("${interestModel?.initialInvestment}")
        )
        // The percent sign is appended after formatting, outside the string resource.
        tvRateOfInterest.text = getString(
            R.string.rateOfInterestFormat,
            PdfReportHelper.formatNumberWithCommas("${interestModel?.rateOfInterest}")
        ) + "%"
        tvYearsOfInvestment.text = getString(
            R.string.yearsOfInvestmentFormat,
            PdfReportHelper.formatNumberWithCommas("${interestModel?.yearsOfInvestment}")
        )
        tvYearsStayedInvestment.text = getString(
            R.string.yearsStayedInvestmentFormat,
            PdfReportHelper.formatNumberWithCommas("${interestModel?.yearsStayedInvestment}")
        )

    }
}
