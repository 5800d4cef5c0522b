/*
 * Shows a list of DataModelEntity rows, each with a country name, a flag loaded through Glide and
 * a check mark that is visible only when the entity's isSelected is true. Tapping a row hands that
 * row's entity to currencyCallBack, which the owner assigns after construction; while it is null,
 * taps do nothing. updateList swaps in a new list and redraws every row.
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

class CountryListAdapter(
    context: Context,
    private var currencyList: ArrayList<DataModelEntity> = ArrayList<DataModelEntity>()
) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {

    var context: Context

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val dataModel = currencyList[position]
        // The adapter never changes isSelected itself, so a new selection shows only after the
        // owner changes the data and calls updateList.
        holder.ivCheck.visibility = if( dataModel.isSelected) View.VISIBLE else View.GONE
        holder.tvCountryName.text = dataModel.countryName
        Glide.with(holder.ivCountryFlag.context)
            .load(dataModel.countryFlag)
            .override(200, 200)
            .into(holder.ivCountryFlag)

        holder.itemView.setOnSafeClickListener {
            // The entity read at bind time is passed on, and ?. makes the tap a no-op while no
            // callback is set.
            currencyCallBack?.selectedCountry(dataModel)
        }

        // The last row has no divider below it
        if ((position + 1) >= itemCount) {
            holder.divider.visibility = View.GONE
        } else {
            // Visibility has to be set back explicitly because a recycled holder may still be GONE
            // from an earlier last-row bind; with 5 items only position 4 gives 5 >= 5.
            holder.divider.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_country_list, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return currencyList.size
    }

    init {
        this.context = context
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCountryName = itemView.findViewById<TextView>(R.id.tvCountryName)
        val ivCheck = itemView.findViewById<ImageView>(R.id.ivCheck)
        val ivCountryFlag = itemView.findViewById<ImageView>(R.id.ivCountryFlag)
        val divider = itemView.findViewById<View>(R.id.divider)
    }


    /**
     * Stores the caller's list reference, not a copy, so later edits by the caller show up on
     * rebinds but are not announced until this is called again.
     */
    fun updateList(currencyList: ArrayList<DataModelEntity>) {
        this.currencyList = currencyList
        notifyDataSetChanged()
    }

    var currencyCallBack: CountryCallBack? = null

    interface CountryCallBack {
        fun selectedCountry(dataModel: DataModelEntity)
    }
}
