/*
 * Shows the saved entries for one calendar month at a time and lets the user step between months
 * (never past the current one), search by name, select several entries and delete them. The view
 * model's allDataModels observer drives updateDataInList, which keeps only the entries in the
 * viewed month and pushes them to a newly built adapter. The adapter reports its selection back
 * through a callback into selectedList, which the delete and select-all buttons read. currentMonth
 * and currentYear must be set before the observer is registered, so onCreate calls initializeView
 * before initializeClick.
 */
package com.zaltefen.cash.counter.free.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.Toast
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.PdfReportHelper
import app.ui.setOnSafeClickListener
import com.zaltefen.cash.counter.free.adapter.HistoryListAdapter
import com.zaltefen.cash.counter.free.database.CurrencyListConverter
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication
import com.zaltefen.cash.counter.free.R
import databinding.ActivityHistoryBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HistoryActivity : LocalBaseActivity() {

    private val viewBinding: ActivityHistoryBinding by lazy {
        ActivityHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Holds the viewed month's entries, rebuilt on every refresh; the search filter and the
     * select-all check both read it.
     */
    private var historyDataList: ArrayList<DataModelEntity> = arrayListOf()
    /**
     * Replaced by whatever list the adapter passes to its selectedList callback; the delete dialog
     * removes exactly these entries.
     */
    private var selectedList: ArrayList<DataModelEntity> = arrayListOf()
    private var historyListAdapter: HistoryListAdapter? = null

    /**
     * Both hold 1-based months (1-12) and four-digit years, the same form that getMonthAndYear
     * returns.
     */
    private var currentMonth = 0
    private var currentYear = 0

    /**
     * Returns the current month and year from system time as Pair<monthInt, yearInt>.
     */
    private fun getCurrentMonthAndYear(): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        return Pair(month, year)
    }

    private fun getMonthAndYear(timestamp: Long): Pair<Int, Int> {
        // The timestamp is read in the device's default time zone, so an entry saved near midnight
        // on a month's last day can land in either month.
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        return Pair(month, year)
    }

    /**
     * Matches names case-insensitively as substrings within the viewed month only; an empty query
     * matches every entry and restores the full list.
     */
    private fun filter(text: String) {
        val filteredList = ArrayList<DataModelEntity>()
        for (data in historyDataList) {
            if (data.name.lowercase().contains(text.lowercase(Locale.getDefault()))) {
                filteredList.add(data)
            }
        }
        // The animation restarts only when the empty view was hidden before this update, so it
        // does not restart while already showing.
        if (viewBinding.llNoData.visibility != View.VISIBLE) viewBinding.noDataAnimation.playAnimation()
        viewBinding.llNoData.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
        historyListAdapter?.updateList(filteredList)
    }

    /**
     * Formats the given month and year as a String using SimpleDateFormat.
     * @param month Int? (1-12, nullable)
     * @param year  Int? (nullable)
     * @return Formatted date string, e.g., "June, 2024"
     */
    private fun formatMonthYear(month: Int? = null, year: Int? = null): String {
        // Day 1 first, so setting a shorter month on the 29th-31st does not roll into the next month.
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Calendar months are zero-based, so month 6 is stored as 5.
        if (month != null) calendar[Calendar.MONTH] = month - 1
        if (year != null) calendar[Calendar.YEAR] = year
        return SimpleDateFormat("MMMM, yyyy", Locale.getDefault()).format(calendar.time)
    }

    private fun hideAds() {
        if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            viewBinding.clAds.visibility = View.GONE
            removeAd()
        }
    }

    private fun initializeClick() {
        viewBinding.ivPreviousMonth.setOnSafeClickListener {
            viewBinding.ivNextMonth.alpha = 1f
            currentMonth -= 1
            // Stepping back from month 1 wraps to month 12 of the previous year.
            if (currentMonth < 1) { currentMonth = 12; currentYear -= 1 }
            viewBinding.tvMonthYear.text = formatMonthYear(currentMonth, currentYear)
            updateDataInList()
        }

        viewBinding.ivNextMonth.setOnSafeClickListener {
            val (nowMonth, nowYear) = getCurrentMonthAndYear()
            // Blocks moving past the current month. For example, viewing month 12 while now is
            // month 1 of the next year passes, because the year check fails, and lands on month 1.
            if (currentMonth >= nowMonth && currentYear >= nowYear) return@setOnSafeClickListener
            currentMonth += 1
            if (currentMonth > 12) { currentMonth = 1; currentYear += 1 }
            viewBinding.tvMonthYear.text = formatMonthYear(currentMonth, currentYear)
            updateDataInList()
            // The arrow is dimmed to half opacity once the current month is reached; the back
            // button always restores it to full opacity.
            viewBinding.ivNextMonth.alpha = if (currentMonth >= nowMonth && currentYear >= nowYear) .5f else 1f
        }

        viewBinding.ivSearch.setOnSafeClickListener {
            viewBinding.llSearchView.isVisible = viewBinding.llSearchView.isVisible.not()
        }
        viewBinding.ivDelete.setOnSafeClickListener {
            if (selectedList.size == 0)
                SingleToast.makeText(context, "Please hold press on item to delete.", Toast.LENGTH_SHORT).show()
            else
                showDeleteDialog()
        }

        viewBinding.ivBack.setOnSafeClickListener {
            // Clearing the text fires the TextWatcher, which re-filters with an empty query and so
            // restores the full list.
            viewBinding.etSearch.setText("")
            viewBinding.llSearchView.isVisible = false
            viewBinding.etSearch.clearFocus()
            PdfReportHelper.hideKeyboard(this)
        }

        viewBinding.ivClear.setOnSafeClickListener { viewBinding.etSearch.setText("") }
        viewBinding.ivSelectAll.setOnSafeClickListener {
            // Acts as a toggle: when every entry in the month is selected it deselects all,
            // otherwise it selects all.
            if (selectedList.size == historyDataList.size)
                historyListAdapter?.deselectAllList()
            else
                historyListAdapter?.selectAllList()
        }
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-filters on every keystroke; null text is treated as an empty query.
                filter(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initializeView() {
        val (month, year) = getCurrentMonthAndYear()
        currentMonth = month
        currentYear = year
        viewBinding.tvMonthYear.text = formatMonthYear(month, year)
        // Any change to the stored data reloads the viewed month. This must follow the assignments
        // above, or the first load would filter for month 0.
        dataViewModel!!.allDataModels.observe(this) { updateDataInList() }
    }

    private fun setRecyclerViewData() {
        historyListAdapter = HistoryListAdapter(context)
        viewBinding.rvHistory.layoutManager = GridLayoutManager(context, 1)
        viewBinding.rvHistory.adapter = historyListAdapter
        historyListAdapter?.cashHistoryCallBack = object : HistoryListAdapter.CashHistoryCallBack {
            override fun deleteEntry(dataModelEntity: DataModelEntity) {}
            override fun updateEntry(dataModelEntity: DataModelEntity) {
                // The entry is serialized to JSON with gson under the key "updateData" for
                // CashCounterActivity to read.
                val bundle = Bundle().apply { putString("updateData", CurrencyListConverter.gson.toJson(dataModelEntity)) }
                PdfReportHelper.navigateWithAd(context, CashCounterActivity::class.java, bundle)
            }

            override fun selectedList(selectedHistoryList: ArrayList<DataModelEntity>) {
                this@HistoryActivity.selectedList = selectedHistoryList
                // The select-all icon shows as selected only when the selection count equals the
                // month's entry count.
                viewBinding.ivSelectAll.isSelected = (selectedHistoryList.size == historyDataList.size)
                // While anything is selected, the search icon gives way to the select-all icon and
                // the delete icon is highlighted.
                if (selectedHistoryList.size != 0) {
                    viewBinding.ivDelete.isSelected = true
                    viewBinding.ivSelectAll.visibility = View.VISIBLE
                    viewBinding.ivSearch.visibility = View.GONE
                } else {
                    viewBinding.ivDelete.isSelected = false
                    viewBinding.ivSelectAll.visibility = View.GONE
                    viewBinding.ivSearch.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showDeleteDialog() {
        val dialog = Dialog(this@HistoryActivity)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background leaves only the layout's own drawing visible.
            window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            setContentView(R.layout.deleteDialog)
            window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            setCancelable(true)

            findViewById<View>(R.id.cancelButton).setOnSafeClickListener { dismiss() }
            findViewById<View>(R.id.deleteButton).setOnSafeClickListener {
                // This method does not rebuild the list itself; updateDataInList runs again when
                // the allDataModels observer fires.
                selectedList.forEach { dataViewModel.deleteDataModel(it) }
                historyListAdapter?.deselectAllList()
                dismiss()
            }
            show()
        }
    }

    private fun updateDataInList() {
        // Asserts that the LiveData already holds a value and throws if it does not.
        val list = dataViewModel!!.allDataModels.value!!
        historyDataList = ArrayList<DataModelEntity>()
        for (data in list) {
            // Entries named "default_currency" never appear in the history.
            if (data.name != "default_currency") {
                val (month, year) = getMonthAndYear(data.date)
                if (month == currentMonth && year == currentYear) {
                    historyDataList.add(data)
                }
            }
        }
        // Each refresh builds a new adapter and re-attaches its callback before the month's list
        // is handed over.
        setRecyclerViewData()
        // Passes a copy, so the adapter's list and historyDataList are separate objects.
        historyListAdapter?.updateList(ArrayList(historyDataList))
        if (viewBinding.llNoData.visibility != View.VISIBLE) viewBinding.noDataAnimation.playAnimation()
        viewBinding.llNoData.visibility = if (historyDataList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // An ad is requested into adContainer only when a network is available.
        if (PdfReportHelper.isNetworkAvailable(activity)) startLoadAdd(R.id.adContainer)
        initializeView()
        initializeClick()
    }

    override fun onResume() {
        super.onResume()
        // The purchase flag is checked on every resume, so a purchase recorded while the user was
        // away takes effect on return.
        hideAds()
    }
}
