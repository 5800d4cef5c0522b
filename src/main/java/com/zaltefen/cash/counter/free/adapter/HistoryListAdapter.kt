/*
 * Shows saved cash-count entries in a RecyclerView. Each row has a name, a date and totals, plus
 * an expandable details panel that nests a HistoryCashListAdapter for the entry's currency rows.
 * Texts are built from string resources and PdfReportHelper formatters, then parsed as HTML. A
 * long press toggles an entry in a multi-selection; once anything is selected, plain taps toggle
 * too. Each change is pushed to the host through CashHistoryCallBack, which must be set before
 * selection changes or the select-all methods run. updateList replaces the shown entries, while
 * selectAllList and deselectAllList reset the selection and rebind every row.
 */
package com.zaltefen.cash.counter.free.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.PdfReportHelper
import app.ui.setOnSafeClickListener
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.example.adsmodule.utils.Debug
import java.math.BigDecimal
import java.math.BigInteger
import com.zaltefen.cash.counter.free.R

class HistoryListAdapter(var context: Activity) :
    RecyclerView.Adapter<HistoryListAdapter.ViewHolder>() {

    /**
     * Host hooks: updateEntry fires from the edit icon, and selectedList receives the current
     * selection after every toggle, select-all or deselect-all.
     */
    interface CashHistoryCallBack {
        fun updateEntry(dataModel: DataModelEntity)
        fun deleteEntry(dataModel: DataModelEntity)
        fun selectedList(selectedList: ArrayList<DataModelEntity>)
    }

    /**
     * Current multi-selection. Entries are matched by their date field rather than by identity, so
     * entries sharing a date are marked, added and removed together.
     */
    private var selectedList = arrayListOf<DataModelEntity>()


    /**
     * Backing list owned by the adapter; updateList copies into it, so later changes to the
     * caller's list do not reach the rows until the next updateList.
     */
    private var historyList = arrayListOf<DataModelEntity>()


    /**
     * Nullable, but the selection paths dereference it with !!, so the host has to assign it
     * before any selection change.
     */
    var cashHistoryCallBack: CashHistoryCallBack? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.historyListItem,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = historyList[position]
        holder.tvName.text = data.name
        // The formatted resource string is parsed as HTML, so markup inside the resource becomes
        // styled text rather than literal tags.
        holder.tvDate.text =
            Html.fromHtml(
                context.getString(
                    R.string.DATE_TEXT,
                    PdfReportHelper.formatDateTime(data.date)
                ), Html.FROM_HTML_MODE_LEGACY
            )
        holder.tvTotalAmount.text = Html.fromHtml(
            context.getString(
                R.string.TOTAL_AMOUNT_TEXT,
                PdfReportHelper.formatTotalAmount(data)
            ),
            Html.FROM_HTML_MODE_LEGACY
        )

        holder.tvTotalNotes.text = Html.fromHtml(
            context.getString(
                R.string.TOTAL_NOTES_TEXT,
                PdfReportHelper.getTotalNotes(data)
            ),
            Html.FROM_HTML_MODE_LEGACY
        )


        holder.ivEdit.setOnSafeClickListener {
            cashHistoryCallBack?.updateEntry(data)
        }
        holder.ivShare.setOnSafeClickListener {
            PdfReportHelper.generatePdfAndShare(this@HistoryListAdapter.context, data)
        }

        //show selected status area start
        if (selectedList.size != 0) {

            // A row is marked selected when any selected entry shares its date. The loop stops at
            // the first match, and each mismatch before that leaves it unselected, so a recycled
            // view never keeps a stale state.
            for (selected in selectedList) {
                if (selected.date == data.date) {
                    holder.itemView.isSelected = true
                    break
                } else {
                    holder.itemView.isSelected = false
                }
            }
            // While anything is selected, the indicator is shown on every row, not only on
            // selected ones, which is why entering or leaving selection mode rebinds the whole
            // list.
            holder.ivSelected.visibility = View.VISIBLE

        } else {
            holder.ivSelected.visibility = View.GONE
            holder.itemView.isSelected = false
        }

        //show selected status area end


        //show more layout operation start
        showMoreLayoutView(holder, data, position)

        //show more layout operation end

        //show more And Less Button operation start
        // Each bind starts the row collapsed, so a recycled view keeps no other entry's expanded
        // state.
        holder.tvShowMore.visibility = View.VISIBLE
        holder.tvShowLess.visibility = View.GONE
        holder.llMoreLayout.visibility = View.GONE
        holder.tvShowMore.setOnSafeClickListener {
            holder.tvShowMore.visibility = View.GONE
            holder.tvShowLess.visibility = View.VISIBLE
            holder.llMoreLayout.visibility = View.VISIBLE
        }
        holder.tvShowLess.setOnSafeClickListener {
            holder.tvShowMore.visibility = View.VISIBLE
            holder.tvShowLess.visibility = View.GONE
            holder.llMoreLayout.visibility = View.GONE
        }

        // A plain tap only changes the selection while selection mode is active, meaning at least
        // one entry is selected; otherwise the tap does nothing here.
        holder.itemView.setOnSafeClickListener {


            if (selectedList.size != 0) {

                if (!holder.itemView.isSelected) {
                    // Guards against adding a second entry with the same date, which would later
                    // be counted twice by the host.
                    var alreadySelected = false
                    for (selected in selectedList) {
                        if (selected.date == data.date) {
                            alreadySelected = true
                            break
                        }
                    }
                    // add only when no entry with the same date is selected yet
                    if (!alreadySelected) {
                        selectedList.add(data)
                    }

                } else {
                    // Deselecting rebuilds the list without every entry of this date and swaps the
                    // reference, so a list handed to the host earlier keeps its old contents.
                    val remaining = arrayListOf<DataModelEntity>()
                    for (selected in selectedList) {
                        if (selected.date != data.date) {
                            remaining.add(selected)
                        }

                    }
                    selectedList = remaining

                }
                // Throws if the host never set the callback.
                cashHistoryCallBack!!.selectedList(selectedList)

                // Sizes 0 and 1 mean selection mode may have just started or ended, which changes
                // the indicator on every row, so all rows are rebound. For example, a first long
                // press takes the size from 0 to 1 and shows ivSelected everywhere, while a second
                // selection (size 2) only needs this row redrawn.
                if (selectedList.size == 0 || selectedList.size == 1) {
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(position)
                }


            }

        }

        // A long press toggles selection whether or not selection mode is active, so it is the
        // only way the first entry gets selected.
        holder.itemView.setOnLongClickListener {
            Debug.d("TAG_temp", "onLongClick: " + selectedList.size)

            if (!holder.itemView.isSelected) {
                var alreadySelected = false
                for (selected in selectedList) {
                    if (selected.date == data.date) {
                        alreadySelected = true
                        break
                    }
                }
                // add only when no entry with the same date is selected yet
                if (!alreadySelected) {
                    selectedList.add(data)
                }

            } else {
                val remaining = arrayListOf<DataModelEntity>()
                for (selected in selectedList) {
                    if (selected.date != data.date) {
                        remaining.add(selected)
                    }

                }
                selectedList = remaining

            }


            cashHistoryCallBack!!.selectedList(selectedList)

            if (selectedList.size == 0 || selectedList.size == 1) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(position)
            }
            // Returning true consumes the long click, so lifting the finger does not click too.
            true
        }
    }

    /**
     * Fills the expandable panel: note count, total amount in figures and in words, and the nested
     * list of currency rows.
     */
    private fun showMoreLayoutView(holder: HistoryListAdapter.ViewHolder, data: DataModelEntity, position: Int) {

        // Quantities are summed as BigInteger so a large total cannot overflow; an empty currency
        // list gives 0.
        val currentCurrencyTotalDenominations = data.currencies.fold(BigInteger.valueOf(0L)) { acc, currency ->
            acc + BigInteger.valueOf(currency.totalQuantity.toLong())
        }
        holder.tvNoteCount.text = currentCurrencyTotalDenominations.toString()

        // Each amount is parsed from its string form into BigDecimal, so the sum keeps the decimal
        // digits as printed.
        val totalCurrency = data.currencies.fold(BigDecimal.ZERO) { acc, entity ->
            acc + BigDecimal(entity.totalCurrency.toString())
        }
        val integerPart = totalCurrency.toBigInteger()
        // Two decimals are shown only when the total has a fractional part. For 10.5 plus 20, the
        // sum 30.5 exceeds its integer part 30 and is formatted with two decimals, while 30.0
        // compares equal to 30 and prints as 30. Either string then goes through
        // formatNumberWithCommas.
        holder.tvTotalCurrency.text =
            "${data.currencySign} ${
                PdfReportHelper.formatNumberWithCommas(
                    (if (totalCurrency > BigDecimal(
                            integerPart
                        )
                    ) PdfReportHelper.formatTwoDecimals(totalCurrency) else integerPart
                        .toString())
                )
            }"

        holder.tvTotalCurrencyInWords.text = PdfReportHelper.amountToWords(totalCurrency, data)

        // A fresh layout manager and nested adapter are set on every bind, so the inner list
        // always shows the entry bound now; ArrayList copies the currencies before handing them
        // over.
        holder.rvCashList.layoutManager = GridLayoutManager(context, 1)
        val adapter = HistoryCashListAdapter(context)
        holder.rvCashList.adapter = adapter
        adapter.updateList(ArrayList(data.currencies))
    }

    /**
     * Looks up each row view once per inflated item so binds reuse the references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvShowMore: TextView = itemView.findViewById(R.id.tvShowMore)
        val tvShowLess: TextView = itemView.findViewById(R.id.tvShowLess)
        val tvTotalCurrencyInWords: TextView = itemView.findViewById(R.id.tvTotalCurrencyInWords)
        val tvTotalCurrency: TextView = itemView.findViewById(R.id.tvTotalCurrency)
        val tvNoteCount: TextView = itemView.findViewById(R.id.tvNoteCount)

        val rvCashList: RecyclerView = itemView.findViewById(R.id.rvCashList)
        val llMoreLayout: View = itemView.findViewById(R.id.llMoreLayout)
        val tvTotalNotes: TextView = itemView.findViewById(R.id.tvTotalNotes)
        val tvTotalAmount: TextView = itemView.findViewById(R.id.tvTotalAmount)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val ivShare: ImageView = itemView.findViewById(R.id.ivShare)
        val ivEdit: ImageView = itemView.findViewById(R.id.ivEdit)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)

    }


    /**
     * Copies the given entries rather than keeping the caller's list, then rebinds everything; the
     * selection is left as it was.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(historyList: ArrayList<DataModelEntity>) {
        this.historyList.clear()
        this.historyList.addAll(historyList)
        notifyDataSetChanged()
    }

    /**
     * Clears the selection, reports the empty list to the host and rebinds every row so all
     * indicators disappear.
     */
    fun deselectAllList() {
        this.selectedList = arrayListOf()
        cashHistoryCallBack!!.selectedList(selectedList)
        notifyDataSetChanged()
    }

    /**
     * Selects every shown entry, reports it to the host, and rebinds all rows so each is marked
     * and shows the indicator.
     */
    fun selectAllList() {

        // A copy, so a later updateList does not change the selection.
        this.selectedList = ArrayList(historyList)
        cashHistoryCallBack!!.selectedList(selectedList)

        notifyDataSetChanged()
    }
}
