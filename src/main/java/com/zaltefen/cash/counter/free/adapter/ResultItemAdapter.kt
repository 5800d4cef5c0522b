/*
 * Shows one row per YearlyModel with its year, contribution, interest and fund value. Each value
 * is turned to text and passed through PdfReportHelper.formatNumberWithCommas, with views reached
 * through view binding.
 */
package com.zaltefen.cash.counter.free.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.PdfReportHelper
import com.zaltefen.cash.counter.free.model.YearlyModel
import databinding.ResultItemBinding

/**
 * The list passed in is kept by reference and read on every bind; no method here replaces it.
 */
class ResultItemAdapter(private val itemList: List<YearlyModel>) : RecyclerView.Adapter<ResultItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size

    class ViewHolder(private val binding: ResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: YearlyModel) {
            // The year goes through the same separator formatting as the money values.
            binding.year.text = PdfReportHelper.formatNumberWithCommas(item.year.toString())
            binding.contribution.text = PdfReportHelper.formatNumberWithCommas(item.contribution.toString())
            binding.interest.text = PdfReportHelper.formatNumberWithCommas(item.interest.toString())
            binding.fundValue.text = PdfReportHelper.formatNumberWithCommas(item.fundValue.toString())
        }
    }
}
