/*
 * Shows one row per currency denomination and turns each typed quantity into a row total. A bind
 * attaches a TextWatcher that mutates that row's CurrencyEntity in place and pushes the whole list
 * to currencyCallBack. updateList and resetValues replace the contents of the single backing list
 * and redraw every row. Values with a fractional part use BigDecimal and two-decimal formatting;
 * whole values use integer math.
 */
package com.zaltefen.cash.counter.free.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PdfReportHelper
import com.zaltefen.cash.counter.free.database.CurrencyEntity
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.math.BigInteger
import com.zaltefen.cash.counter.free.R

class CashListAdapter(var context: Activity) :
    RecyclerView.Adapter<CashListAdapter.ViewHolder>() {

    var currencyCallBack: CurrencyCallBack? = null

    fun justRefresh() {
    }

    /**
     * Builds fresh entities that copy id, showCurrency, currencyValue and currencyImg, with
     * quantity and total set to zero. The callback hears the zeroed list here and again from
     * updateList. Any exception is swallowed, leaving the list as it was.
     */
    fun resetValues() {
        try {
            currencyList?.run {
                val newCurrencyList = ArrayList<CurrencyEntity>()
                for (currency in currencyList!!) {
                    val currencyEntity = CurrencyEntity()
                    currencyEntity.id = currency.id
                    currencyEntity.showCurrency = currency.showCurrency
                    currencyEntity.totalQuantity = 0
                    currencyEntity.totalCurrency = 0.0
                    currencyEntity.currencyValue = currency.currencyValue
                    currencyEntity.currencyImg = currency.currencyImg
                    newCurrencyList.add(currencyEntity)
                }

                currencyCallBack?.sendCurrency(newCurrencyList)

                updateList(newCurrencyList)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Filled in place by updateList with clear and addAll.
     */
    private var currencyList: ArrayList<CurrencyEntity>? = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.row_currency_list, parent, false)
        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        currencyList?.let { currencies ->
            val item = currencies[position]
            Glide.with(holder.ivCurrency.context).load(item.currencyImg).override(200, 200)
                .into(holder.ivCurrency)

            // A fractional value such as 0.5 (0.5 > 0) shows as "0.5" with a two-decimal total. A
            // value of 100.0 is not greater than 100, so it shows as "100" with the total
            // truncated to a whole number.
            if (item.currencyValue > item.currencyValue.toInt()) {
                holder.tvCurrencyValue.text = item.currencyValue.toString()
                holder.tvTotalAmount
                    .text = PdfReportHelper.formatTwoDecimals(BigDecimal(item.totalCurrency.toString()))
            } else {
                holder.tvCurrencyValue.text = item.currencyValue.toInt().toString()
                holder.tvTotalAmount.text =
                    BigInteger.valueOf(item.totalCurrency.toInt().toLong()).toString()
            }

            // The watcher of the previous bind goes first, so setting the text below does not
            // write it into the entry that the view showed before.
            holder.etQty.removeTextChangedListener(holder.watcher)
            // A zero quantity shows an empty field rather than "0".
            if (item.totalQuantity == 0)
                holder.etQty.setText("")
            else
                holder.etQty.setText(item.totalQuantity.toString())

            // Editing stays disabled for a short while after binding
            holder.etQty.isCursorVisible = false
            holder.etQty.isFocusable = false
            holder.etQty.isFocusableInTouchMode = false

            // Posted on the main looper; after 500 ms the field can take focus and show its cursor
            // again.
            Handler(Looper.getMainLooper()).postDelayed({
                holder.etQty.isCursorVisible = true
                holder.etQty.isFocusable = true
                holder.etQty.isFocusableInTouchMode = true
            }, 500)
            // Records the position this holder now shows, which the watcher checks against its
            // captured position.
            holder.etQty.tag = position
            holder.watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Skip watchers left on a recycled view that now shows another position
                    if (holder.etQty.tag != position) return
                    // Ignores edits for a position past the current item count.
                    if (position + 1 > itemCount) return
                    var quantity = 0.0
                    // Both products are built from string forms, so 0.1 × 3 gives 0.30 with no
                    // binary rounding. The stored quantity is truncated: "2.5" stores 2 while the
                    // total uses 2.5. Empty text resets the total and quantity to 0.
                    if (item.currencyValue > item.currencyValue.toInt()) {
                        if (s != null && s.toString().trim().isNotEmpty()) {
                            quantity = s.toString().toDouble()
                            holder.tvTotalAmount.text =
                                PdfReportHelper.formatTwoDecimals(BigDecimal(item.currencyValue.toString())
                                    .multiply(BigDecimal(quantity.toString())))
                            item.totalCurrency =
                                BigDecimal(item.currencyValue.toString()).multiply(BigDecimal(quantity.toString()))
                                    .toDouble()
                            item.totalQuantity = quantity.toInt()
                        } else {
                            quantity = 0.0
                            holder.tvTotalAmount.text =
                                PdfReportHelper.formatTwoDecimals(BigDecimal(item.currencyValue.toString())
                                    .multiply(BigDecimal(quantity.toString())))
                            item.totalCurrency =
                                BigDecimal(item.currencyValue.toString()).multiply(BigDecimal(quantity.toString()))
                                    .toDouble()
                            item.totalQuantity = quantity.toInt()
                        }
                    } else {

                        if (s != null && s.toString().trim().isNotEmpty()) {
                            // The text is parsed as an Int. For example, value 500 with "3" shows
                            // "1500" and stores a total of 1500.0.
                            quantity = s.toString().toInt().toDouble()
                        }
                        holder.tvTotalAmount.text =
                            BigInteger.valueOf(item.currencyValue.toInt().toLong())
                                .multiply(BigInteger.valueOf(quantity.toInt().toLong())).toString()
                        item.totalCurrency = item.currencyValue * quantity
                        item.totalQuantity = quantity.toInt()
                    }

                    // The item is the same object already in the list; the whole list is then sent
                    // so listeners see the new total.
                    currencies[position] = item
                    currencyCallBack?.sendCurrency(currencies)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            holder.etQty.addTextChangedListener(holder.watcher)
        }
    }

    override fun getItemCount(): Int {
        return currencyList?.size ?: 0
    }


    /**
     * Copies the given entries into the existing list, notifies the callback, then rebinds every
     * row.
     */
    fun updateList(list: ArrayList<CurrencyEntity>) {
        currencyList?.clear()
        currencyList?.addAll(list)
        currencyCallBack?.sendCurrency(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCurrencyValue: TextView = itemView.findViewById(R.id.tvCurrencyValue)
        val tvTotalAmount: TextView = itemView.findViewById(R.id.tvTotalAmount)
        val etQty: EditText = itemView.findViewById(R.id.etQty)
        val ivCurrency: ImageView = itemView.findViewById(R.id.ivCurrency)
        /**
         * Holds the last attached watcher so the next bind can remove it before setting text.
         */
        var watcher: TextWatcher? = null
    }

    /**
     * Receives the full currency list after each keystroke, reset or list update.
     */
    interface CurrencyCallBack {
        fun sendCurrency(currencies: ArrayList<CurrencyEntity>)
    }
}
