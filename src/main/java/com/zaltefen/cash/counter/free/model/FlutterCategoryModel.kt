/*
 * Describes one saved count as a Gson-mapped record: lists of note images, counts and amounts, a
 * nested currency, and totals, title, wording and date.
 */
package com.zaltefen.cash.counter.free.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with defaults, so Kotlin adds a no-argument constructor and absent
 * JSON keys stay null.
 */
data class FlutterCategoryModel(

    @field:SerializedName("notesImageList")
    @field:Expose
    var notesImageList: List<String>? = null,

    @field:SerializedName("notesCountList")
    @field:Expose
    var notesCountList: List<String>? = null,

    @field:SerializedName("rsCountList")
    @field:Expose
    var rsCountList: List<Double>? = null,

    @field:SerializedName("currencyData")
    @field:Expose
    var flutterCurrencyData: FlutterCurrencyData? = null,


    @field:SerializedName("totalNotes")
    @field:Expose
    var totalNotes: Int? = null,

    @field:SerializedName("totalRs")
    @field:Expose
    var totalRs: Double? = null,

    @field:SerializedName("title")
    @field:Expose
    var title: String? = null,

    @field:SerializedName("totalInWord")
    @field:Expose
    var totalInWord: String? = null,

    @field:SerializedName("date")
    @field:Expose
    var date: String? = null




)
