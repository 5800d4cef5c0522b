/*
 * Shows a saved cash count with one row per CurrencyEntity: the denomination image, its value, the
 * quantity counted and the total amount. Rows whose quantity is zero are still bound but collapse
 * to zero height, so only counted denominations are visible. updateList copies the given entries
 * into the adapter's own list, so later changes to the caller's list do not reach the adapter
 * until it is called again.
 */
package com.zaltefen.cash.counter.free.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PdfReportHelper
import com.zaltefen.cash.counter.free.R
import com.zaltefen.cash.counter.free.database.CurrencyEntity
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.math.BigInteger

class HistoryCashListAdapter(
    context: Activity
) : RecyclerView.Adapter<HistoryCashListAdapter.ViewHolder>() {

    var context: Activity
    private var currencyList = ArrayList<CurrencyEntity>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val currencyModel = currencyList[position]

        Glide.with(holder.ivCurrency.context)
            .load(currencyModel.currencyImg)
            .override(200, 200)
            .into(holder.ivCurrency)

        // Fractional denominations such as 0.25 (0.25 > 0) get a two-decimal total built from the
        // printed totalCurrency string, while whole ones such as 50 show the total through toInt,
        // so 150.0 prints as 150.
        if ((currencyModel.currencyValue > currencyModel.currencyValue.toInt())) {
            holder.tvCurrencyValue.text = currencyModel.currencyValue.toString()
            holder.tvTotalAmount.text =
                PdfReportHelper.formatTwoDecimals(
                    BigDecimal(
                        currencyModel.totalCurrency.toString()
                    )
                )
        } else {
            holder.tvCurrencyValue.text =
                currencyModel.currencyValue.toInt().toString()
            holder.tvTotalAmount.text =
                BigInteger.valueOf(currencyModel.totalCurrency.toInt().toLong()).toString()
        }


        // Drops any focus the recycled row's quantity view may still hold.
        holder.etQty.clearFocus()

        // Rows without a quantity are collapsed to zero height
        if (currencyModel.totalQuantity == 0) {
            // An empty field is shown instead of "0".
            holder.etQty.text = ""
            holder.itemView.layoutParams.height = 0
        } else {
            holder.etQty.text = currencyModel.totalQuantity.toString()
            // Height has to be restored because a recycled holder may still carry the zero height
            // of a collapsed row.
            holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Reassigning the same params makes the view request a new layout, so the height change
        // above takes effect.
        holder.itemView.layoutParams = holder.itemView.layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_history_cash, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return currencyList.size
    }

    init {
        this.context = context
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCurrencyValue = itemView.findViewById<TextView>(R.id.tvCurrencyValue)
        val tvTotalAmount = itemView.findViewById<TextView>(R.id.tvTotalAmount)
        val etQty = itemView.findViewById<TextView>(R.id.etQty)
        val ivCurrency = itemView.findViewById<ImageView>(R.id.ivCurrency)
    }


    fun updateList(currencyList: ArrayList<CurrencyEntity>) {
        // The entries are copied into the adapter's own list rather than keeping the caller's
        // reference.
        this.currencyList.clear()
        this.currencyList.addAll(currencyList)
        notifyDataSetChanged()
    }

}
