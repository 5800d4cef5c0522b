/*
 * Lists currency denominations for the PDF report, one row per denomination with its face value,
 * its line total to two decimals and its quantity. Rows whose quantity is zero stay in the adapter
 * but are shrunk to zero height, so positions stay intact while only counted notes are visible.
 * updateList copies the given list and rebinds all rows.
 */
package com.zaltefen.cash.counter.free.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PdfReportHelper
import com.zaltefen.cash.counter.free.database.CurrencyEntity
import java.math.BigDecimal
import com.zaltefen.cash.counter.free.R

class PdfCashListAdapter(var context: Context) :
    RecyclerView.Adapter<PdfCashListAdapter.ViewHolder>() {
    private var currencyList = arrayListOf<CurrencyEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.pdfCashListItem,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return currencyList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = currencyList[position]
        // Both amounts are parsed from their string form into BigDecimal before two-decimal
        // formatting, so the printed digits carry through.
        holder.tvCurrencyValue.text =
            PdfReportHelper.formatTwoDecimals(
                BigDecimal(data.currencyValue.toString())
            )
        holder.tvTotalAmount.text =
            PdfReportHelper.formatTwoDecimals(
                BigDecimal(data.totalCurrency.toString())
            )
        // Drops any focus the recycled quantity view may still hold from an earlier bind.
        holder.etQty.clearFocus()



        // rows without any quantity are collapsed to zero height
        if (data.totalQuantity == 0) {
            holder.etQty.text = ""

            // The existing params are changed and assigned back, so the view lays out again with
            // the new height.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                height = 0
            }
        } else {
            holder.etQty.text =
                data.totalQuantity.toString()
            // The height must be restored explicitly, since a recycled view may still carry the
            // zero height of an earlier empty row.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCurrencyValue: TextView = itemView.findViewById(R.id.tvCurrencyValue)
        val tvTotalAmount: TextView = itemView.findViewById(R.id.tvTotalAmount)
        val etQty: TextView = itemView.findViewById(R.id.etQty)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(currencyList: ArrayList<CurrencyEntity>) {
        this.currencyList.clear()
        this.currencyList.addAll(currencyList)
        notifyDataSetChanged()
    }
}
