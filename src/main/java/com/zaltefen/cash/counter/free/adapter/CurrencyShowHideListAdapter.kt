/*
 * Lists the currencies inside one DataModelEntity and lets the user toggle each one's showCurrency
 * flag. Each row shows the currency image through Glide, its value and a check whose selected
 * state mirrors showCurrency. A tap flips the flag in the entity's currencies list in place and
 * updates only that row's check. currencyCallBack can be assigned but is never invoked here, so
 * the owner reads the result back from the entity it passed in.
 */
package com.zaltefen.cash.counter.free.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnSafeClickListener
import com.zaltefen.cash.counter.free.R
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.bumptech.glide.Glide

class CurrencyShowHideListAdapter(
    context: Context,
    var dataModelEntity: DataModelEntity = DataModelEntity()
) : RecyclerView.Adapter<CurrencyShowHideListAdapter.ViewHolder>() {

    var context: Context

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The check uses isSelected rather than visibility, so the drawable's selected state shows
        // whether the currency is shown.
        holder.ivCheck.isSelected = dataModelEntity.currencies!![position].showCurrency

        // Whole values drop their decimal part: 0.5 compares 0.5 > 0 and prints its full toString,
        // while 100.0 is not above 100 and prints as 100.
        if ((dataModelEntity.currencies!![position].currencyValue.toFloat() > dataModelEntity.currencies!![position].currencyValue.toInt())) {
            holder.tvCurrencyValue.text = dataModelEntity.currencies!![position].currencyValue.toString()
        } else {
            holder.tvCurrencyValue.text =
                dataModelEntity.currencies!![position].currencyValue.toInt().toString()
        }

        Glide.with(holder.ivCurrency.context)
            .load(dataModelEntity.currencies!![position].currencyImg)
            .override(200, 200)
            .into(holder.ivCurrency)

        holder.itemView.setOnSafeClickListener {
            // Writes straight into dataModelEntity. No callback fires, so the change is seen only
            // by whoever reads this entity back.
            dataModelEntity.currencies!![position].showCurrency = !dataModelEntity.currencies!![position].showCurrency

            // Only this holder's check is refreshed, so no other row is rebound; the index used is
            // the position captured when this row was bound.
            holder.ivCheck.isSelected = dataModelEntity.currencies!![position].showCurrency
        }

        // The last row has no divider below it
        if ((position + 1) >= itemCount) {
            holder.divider.visibility = View.GONE
        } else {
            // Reset because a recycled holder may still carry GONE from having been the last row.
            holder.divider.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_currency_show_hide, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        // A null currencies list counts as zero rows, so the !! reads in onBindViewHolder run only
        // when the list exists.
        return dataModelEntity.currencies?.size ?: 0
    }

    init {
        this.context = context
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCurrency = itemView.findViewById<ImageView>(R.id.ivCurrency)
        val tvCurrencyValue = itemView.findViewById<TextView>(R.id.tvCurrencyValue)
        val ivCheck = itemView.findViewById<ImageView>(R.id.ivCheck)
        val divider = itemView.findViewById<View>(R.id.divider)
    }


    /**
     * Replaces the entity reference, so from then on taps write into the new entity and the old
     * one keeps whatever was toggled before.
     */
    fun updateList(dataModelEntity: DataModelEntity) {
        this.dataModelEntity = dataModelEntity
        notifyDataSetChanged()
    }

    /**
     * Declared for owners to assign, but nothing in this adapter calls it.
     */
    var currencyCallBack: CountryCallBack? = null

    interface CountryCallBack {
        fun selectedCountry(dataModel: DataModelEntity)
    }
}
