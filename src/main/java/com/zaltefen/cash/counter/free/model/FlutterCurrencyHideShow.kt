/*
 * Pairs an index, default zero, with a required list of Boolean flags.
 */
package com.zaltefen.cash.counter.free.model

import java.util.ArrayList

data class FlutterCurrencyHideShow(
    val index: Int = 0,
    val booleanList: ArrayList<Boolean>
)
