/*
 * Lets the user count cash by denomination, shows the total note count, the formatted amount and
 * the amount in words (which can be spoken aloud), and saves the count as a named record. An
 * observer on dataViewModel.allDataModels picks the working record: in normal mode it takes the
 * first selected model and resets its counts, and in edit mode it uses the record decoded from the
 * intent. The chosen currencies go into CashListAdapter, whose callback sends every change back to
 * update the totals and selectedCurrencies. The save dialog merges those counts into the record's
 * full currency list and then inserts or updates it. A slide-out menu links to other screens, and
 * the companion holds a static reference to the live instance between onCreate and onDestroy.
 */
package com.zaltefen.cash.counter.free.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltefen.cash.counter.free.adapter.CashListAdapter
import com.zaltefen.cash.counter.free.database.CurrencyEntity
import com.zaltefen.cash.counter.free.database.CurrencyListConverter
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication
import com.google.gson.reflect.TypeToken
import databinding.ActivityCashCounterBinding
import com.zaltefen.cash.counter.free.R
import app.ui.PdfReportHelper
import app.ui.setOnSafeClickListener
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

class CashCounterActivity : LocalBaseActivity() {
    private val viewBinding: ActivityCashCounterBinding by lazy {
        ActivityCashCounterBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Supplies the sign, names and flag used for the totals text and for saving. Several paths
     * dereference it with !!, so it must be set, by the observer or in edit mode, before a save or
     * an adapter callback happens.
     */
    public var selectedDataModel: DataModelEntity? = null
    /**
     * Holds the latest list reported by the adapter, or the visible list chosen by the observer.
     * Saving matches its entries to the record's currencies by currencyValue.
     */
    public var selectedCurrencies: ArrayList<CurrencyEntity> = ArrayList()

    /**
     * Starts true and is cleared on the first delayed run in showMore, so only the first opening
     * gets the 200 ms hidden wait.
     */
    private var isToggleFirstTime = true

    private var cashListAdapter: CashListAdapter? = null

    /**
     * Created in initializeView. The speaker click checks isInitialized, while onDestroy calls
     * shutdown with no check.
     */
    private lateinit var textToSpeech: TextToSpeech

    private fun showMore() {
        viewBinding.rlMoreView.visibility = if (viewBinding.rlMoreView.isVisible) View.GONE else View.VISIBLE

        // The first opening waits briefly with the list invisible before expanding it
        val delay = if (isToggleFirstTime) {
            viewBinding.llMoreListView.visibility = View.INVISIBLE
            200L
        } else 0L

        Handler(mainLooper).postDelayed({
            isToggleFirstTime = false
            viewBinding.llMoreListView.visibility = View.VISIBLE
            viewBinding.llMoreListView.toggle()
        }, delay)
    }

    /**
     * Collapses the list first and flips the overlay's visibility 300 ms later, so the collapse
     * can play before the overlay changes.
     */
    private fun hideMore() {
        viewBinding.llMoreListView.toggle()
        Handler(mainLooper).postDelayed({
            viewBinding.rlMoreView.visibility = if (viewBinding.rlMoreView.isVisible) View.GONE else View.VISIBLE
        }, 300)
    }

    private fun showSaveDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.saveDialog)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)
        val etName = dialog.findViewById<EditText>(R.id.etName)

        // In edit mode the field is prefilled with the existing record's name.
        updateDataModel?.let {
            etName.setText(it.name)
        }

        dialog.findViewById<View>(R.id.btnCancel).setOnSafeClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnSave).setOnSafeClickListener {
            // The emptiness check trims the text, but the name at the next step is stored exactly
            // as typed, surrounding spaces included.
            if (etName.text.trim().toString().isNotEmpty()) {
                val dataModel = DataModelEntity()
                dataModel.date = System.currentTimeMillis()
                dataModel.name = etName.text.toString()
                dataModel.currencyCode = selectedDataModel!!.currencyCode
                dataModel.selected = false
                dataModel.currencySign = selectedDataModel!!.currencySign
                dataModel.countryName = selectedDataModel!!.countryName
                dataModel.countryFlag = selectedDataModel!!.countryFlag
                dataModel.currencyName = selectedDataModel!!.currencyName
                dataModel.currencyPennyName = selectedDataModel!!.currencyPennyName

                // Merges the counts into the record's full list: each stored currency is replaced
                // by the adapter entry with the same currencyValue, if there is one. With a record
                // holding 500, 200 and 100, and an adapter list of 500×3 and 100×2 (200 hidden),
                // the result is 500×3, the stored 200 entry, and 100×2.
                val dataList = ArrayList<CurrencyEntity>()
                var isUpdateData = false
                for (currency in selectedDataModel!!.currencies) {
                    dataList.add(selectedCurrencies.find { it.currencyValue == currency.currencyValue } ?: currency)
                }
                dataModel.currencies = dataList

                // A new count is inserted and leads to History after the dialog closes. An edit
                // keeps the record's id, updates it and finishes this screen, and the isUpdateData
                // flag then skips the navigation.
                if (updateDataModel == null) {
                    dataViewModel.insertDataModel(dataModel)
                } else {
                    isUpdateData = true
                    dataModel.id = selectedDataModel!!.id
                    dataViewModel.updateDataModel(dataModel)
                    finish()
                }
                PdfReportHelper.hideKeyboard(this)
                dialog.dismiss()
                if (!isUpdateData) PdfReportHelper.navigateWithAd(this@CashCounterActivity, HistoryActivity::class.java)
            } else etName.error = "Enter name"
        }

        // The keyboard is forced open after 500 ms, by which time the dialog's window should
        // exist, and focus goes to the name field.
        Handler(mainLooper).postDelayed({
            val inputMethodManager =
                getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInputFromWindow(
                etName.applicationWindowToken,
                InputMethodManager.SHOW_FORCED,
                0
            )
            etName.requestFocus()
        }, 500)

        dialog.show()
    }

    /**
     * Stays null for a fresh count. When it is non-null, the screen is editing a saved record
     * decoded from the intent.
     */
    private var updateDataModel: DataModelEntity? = null
    private fun initializeView() {
        // Edit mode is entered only when the "bundle" extra carries a JSON string under
        // "updateData". That string is parsed with the shared Gson into a DataModelEntity.
        val bundle = intent.getBundleExtra("bundle")
        bundle?.getString("updateData")?.let {
            updateDataModel = CurrencyListConverter.gson.fromJson(
                it,
                object : TypeToken<DataModelEntity>() {}.type
            )
            viewBinding.ivMore.visibility = View.GONE
            viewBinding.ivRefresh.visibility = View.GONE
            viewBinding.tvTitle.text = "Edit Data"
        }

        setRecyclerViewData()

        // Runs on every emission of the model list. In normal mode it writes the reset back only
        // when some count was non-zero, so a pass over counts that are already zero writes
        // nothing.
        dataViewModel!!.allDataModels.observe(this) {
            if (updateDataModel == null) {
                Log.e("TAG", "initializeView: updateDataModel null")
                for (dataModel: DataModelEntity in it) {
                    Log.e("TAG", "initializeView: ")
                    if (dataModel.isSelected) {
                        selectedDataModel = dataModel
                        val dataList = ArrayList<CurrencyEntity>()
                        val currencyList = ArrayList<CurrencyEntity>()
                        var isDataUpdate = false
                        dataModel.currencies.forEach {
                            if (it.totalCurrency > 0 || it.totalQuantity > 0) {
                                isDataUpdate = true
                                it.totalQuantity = 0
                                it.totalCurrency = 0.0
                            }
                            // Only entries marked showCurrency reach the adapter, but every entry,
                            // hidden or not, is kept in currencyList for the update.
                            if (it.showCurrency) {
                                Log.d("TAG_data_value", "initializeView: ${it.currencyValue}")
                                dataList.add(it)
                            }
                            currencyList.add(it)
                        }
                        if (isDataUpdate && selectedDataModel != null) {
                            selectedDataModel!!.currencies = currencyList
                            dataViewModel.updateDataModel(selectedDataModel!!)
                        }
                        this@CashCounterActivity.selectedCurrencies = dataList
                        // A new adapter is built for each emission, so whatever counts the
                        // previous adapter held are replaced by this list.
                        setRecyclerViewData()
                        cashListAdapter!!.updateList(selectedCurrencies)
                        // Only the first selected model is used.
                        break
                    }
                }
            } else {
                Log.e("TAG", "initializeView: updateDataModel not null")
                setRecyclerViewData()
                // In edit mode the adapter gets a new list holding the record's currencies with
                // their saved counts. selectedDataModel then points at the edit record.
                cashListAdapter!!.updateList(ArrayList(updateDataModel!!.currencies))
                selectedDataModel = updateDataModel
            }
        }

        // The speaker is enabled only here, and only after the engine initialises and accepts the
        // device's default locale.
        textToSpeech = TextToSpeech(this) {
            if (it == TextToSpeech.SUCCESS) {
                val result = textToSpeech.setLanguage(Locale.getDefault())
                if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) viewBinding.ivSpeaker.isEnabled =
                    true
            }
        }
    }

    /**
     * Each call builds a new adapter in a single-column grid and attaches the totals callback.
     */
    private fun setRecyclerViewData() {
        cashListAdapter = CashListAdapter(context)
        viewBinding.rvCashList.layoutManager = GridLayoutManager(context, 1)
        viewBinding.rvCashList.adapter = cashListAdapter
        cashListAdapter!!.currencyCallBack = object : CashListAdapter.CurrencyCallBack {
            @SuppressLint("SetTextI18n")
            override fun sendCurrency(currencies: ArrayList<CurrencyEntity>) {
                // In edit mode, totals and the words text always use the edit record's currency
                // details.
                if (updateDataModel != null) selectedDataModel = updateDataModel

                selectedCurrencies = currencies

                // The totals are summed with BigInteger and BigDecimal. Each double goes through
                // toString first, so a value of 0.1 adds exactly 0.1 rather than its binary
                // expansion.
                var totalNotes = BigInteger.ZERO
                var totalAmount = BigDecimal.ZERO
                currencies.forEach { totalNotes += BigInteger.valueOf(it.totalQuantity.toLong());totalAmount += BigDecimal(
                    it.totalCurrency.toString()
                ) }
                viewBinding.tvTotalNotes.text = "$totalNotes Notes"

                // toBigInteger() drops the fraction, so this comparison picks the format. 1250.5
                // is greater than 1250 and takes the two-decimal path; 1250.0 equals 1250 and is
                // shown as the plain integer string "1250".
                val wholeAmount = totalAmount.toBigInteger()
                viewBinding.tvTotalAmount.text = (selectedDataModel?.currencySign + " " + PdfReportHelper.formatNumberWithCommas(
                    (if (totalAmount.compareTo(wholeAmount.toBigDecimal()) > 0) PdfReportHelper.formatTwoDecimals(totalAmount) else wholeAmount
                        .toString())
                ))

                // amountToWords needs the model for its currency names, so selectedDataModel must
                // be non-null here.
                viewBinding.tvCurrencyInWord.text = PdfReportHelper.amountToWords(
                    totalAmount, selectedDataModel!!
                )
                // The speaker icon shows only when the words text is non-blank.
                viewBinding.ivSpeaker.visibility =
                    if (viewBinding.tvCurrencyInWord.text.trim().isNotEmpty()) View.VISIBLE else View.GONE
            }

        }
    }

    private fun initializeClick() {
        viewBinding.ivRefresh.setOnSafeClickListener {
            PdfReportHelper.hideKeyboard(this)
            cashListAdapter?.resetValues()
            SingleToast.makeText(context, "Cash quantity clear successfully.", Toast.LENGTH_SHORT).show()
        }
        viewBinding.ivSave.setOnSafeClickListener {
            // Saving needs a positive total quantity. For example, quantities 0, 0 and 0 show the
            // toast instead of the dialog.
            var totalQty = 0
            selectedCurrencies.forEach {
                totalQty += it.totalQuantity
            }
            if (totalQty <= 0) SingleToast.makeText(context, "Please add data before clicking save.", Toast.LENGTH_SHORT)
                .show()
            else showSaveDialog()
        }
        viewBinding.ivMore.setOnSafeClickListener {
            showMore()
        }
        viewBinding.rlMoreView.setOnSafeClickListener {
            hideMore()
        }

        viewBinding.llCurrencyList.setOnSafeClickListener {
            hideMore()
            PdfReportHelper.navigateWithAd(this@CashCounterActivity, CountryListActivity::class.java)
        }
        viewBinding.llCurrencyShow.setOnSafeClickListener {
            hideMore()
            PdfReportHelper.navigateWithAd(this@CashCounterActivity, CurrencyHideShowActivity::class.java)
        }
        viewBinding.llHistory.setOnSafeClickListener {
            hideMore()
            PdfReportHelper.navigateWithAd(this@CashCounterActivity, HistoryActivity::class.java)
        }
        // The remove-ads entry stays hidden once the purchase preference is set. hideAds repeats
        // this check on every resume.
        viewBinding.llRemoveAds.isVisible = !AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)
        viewBinding.llRemoveAds.setOnSafeClickListener {
            hideMore()
            // The purchase screen opens only when the network check passes; otherwise a toast is
            // shown.
            if (PdfReportHelper.isNetworkAvailable(context)) PdfReportHelper.navigateWithAd(this@CashCounterActivity, InAppPurchaseActivity::class.java)
            else SingleToast.makeText(context, getString(R.string.noInternetMessage), Toast.LENGTH_SHORT).show()
        }
        viewBinding.ivSpeaker.setOnSafeClickListener {
            val text = viewBinding.tvCurrencyInWord.text.toString().trim()
            if (text.isNotEmpty() && ::textToSpeech.isInitialized) {
                val params = Bundle()
                params.putString("utteranceId", "")
                // QUEUE_FLUSH cuts off any speech still playing and starts the new text.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params, "")
            }
        }
        // Swallows clicks on the menu itself
        viewBinding.llMoreListView.setOnSafeClickListener {
        }
        viewBinding.llFeedback.setOnSafeClickListener {
            hideMore()
            PdfReportHelper.sendFeedbackEmail(context)
        }
        viewBinding.llShareApp.setOnSafeClickListener {
            hideMore()
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Check out this awesome app: https://play.google.com/store/apps/details?id=$packageName"
                )
                type = "text/plain"
            }
            val shareIntent: Intent =
                Intent.createChooser(sendIntent, "Share the App")
            // The chooser is started only if some activity can handle ACTION_SEND.
            if (sendIntent.resolveActivity(packageManager) != null) {
                startActivity(shareIntent)
            }
        }

        viewBinding.llRateUs.setOnSafeClickListener {
            hideMore()
            val marketUri: Uri? = Uri.parse("market://details?id=$packageName")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            // The store app is tried first through the market scheme. If no activity can take it,
            // the same listing opens through an http URL instead.
            try {
                startActivity(marketIntent)
            } catch (exception: ActivityNotFoundException) {
                val browserUri: Uri? = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                val browserIntent = Intent(Intent.ACTION_VIEW, browserUri)
                startActivity(browserIntent)
            }
        }

        viewBinding.llCalculator.setOnClickListener {
            hideMore()
            PdfReportHelper.navigateWithAd(this, CalculatorActivity::class.java)
        }

        viewBinding.llCompoundInterest.setOnClickListener {
            hideMore()
            PdfReportHelper.navigateWithAd(this, CompoundInterestActivity::class.java)
        }

        // The screen finishes only when processDirectAd invokes its callback, after processAd and
        // rotateAd have run.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                processAd()
                rotateAd()
                processDirectAd(activity) {
                    activity.finish()
                }
            }
        })
    }

    /**
     * Shrinks the menu list by the moreListOffset dimension. It is public, so code outside this
     * class can call it.
     */
    fun manageHeight() {
        viewBinding.llMoreListView.decreaseHeight(resources.getDimensionPixelSize(R.dimen.moreListOffset))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Publishes this instance through the companion. onDestroy clears it again.
        cashCounterActivity = this
        // The banner is requested only if the network is available when the screen is created.
        if (PdfReportHelper.isNetworkAvailable(activity)) startLoadAdd(R.id.adContainer)

        // View setup runs before click setup, so the observer and adapter are in place before any
        // handler can fire.
        initializeView()
        initializeClick()
    }

    /**
     * Runs on every resume, so a purchase completed elsewhere hides the ad container and the menu
     * entry the next time this screen returns. Otherwise it only logs.
     */
    public fun hideAds() {
        if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            viewBinding.clAds.visibility = View.GONE
            viewBinding.llRemoveAds.visibility = View.GONE
            viewBinding.rlMoreView.invalidate()
            removeAd()
            Log.d("TAG_HIDE", "hideAds: Ads hide called 1 ")
        } else
            Log.d("TAG_HIDE", "hideAds: Ads hide called 2 ")

    }

    override fun onDestroy() {
        super.onDestroy()
        cashCounterActivity = null
        // Releases the speech engine that initializeView created.
        textToSpeech.shutdown()
    }

    override fun onPause() {
        super.onPause()
        PdfReportHelper.hideKeyboard(viewBinding.ivRefresh)
        // The adapter is refreshed and the keyboard hidden both on pause and on resume.
        cashListAdapter?.justRefresh()
    }

    override fun onResume() {
        super.onResume()
        PdfReportHelper.hideKeyboard(viewBinding.ivRefresh)
        cashListAdapter?.justRefresh()
        hideAds()
    }

    /**
     * Holds the live instance between onCreate and onDestroy, and is null at other times.
     */
    companion object {
        @JvmField
        var cashCounterActivity: CashCounterActivity? = null
    }
}
