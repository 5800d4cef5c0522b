/*
 * Describes one currency for Gson: its index, note images and values, name, flag, symbol, and the
 * currency and decimal type labels.
 */
package com.zaltefen.cash.counter.free.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so partial JSON still parses and readers must null-check each field.
 */
data class FlutterCurrencyData(
    @field:SerializedName("index")
    @field:Expose
    var index: Int? = null,

    @field:SerializedName("notesImageList")
    @field:Expose
    var notesImageList: List<String>? = null,

    @field:SerializedName("notesList")
    @field:Expose
    var notesList: List<Float>? = null,

    @field:SerializedName("currencyName")
    @field:Expose
    var currencyName: String? = null,

    @field:SerializedName("flagImage")
    @field:Expose
    var flagImage: String? = null,

    @field:SerializedName("currencySymbol")
    @field:Expose
    var currencySymbol: String? = null,

    @field:SerializedName("currencyType")
    @field:Expose
    var currencyType: String? = null,

    @field:SerializedName("decimalCurrencyType")
    @field:Expose
    var decimalCurrencyType: String? = null,


    )
