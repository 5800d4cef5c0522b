/*
 * One year's row of that breakdown, in whole numbers.
 */
package com.zaltefen.cash.counter.free.model

data class YearlyModel(
    val year:Int = 0,
    val contribution:Int = 0,
    val interest:Int = 0,
    val fundValue:Int = 0,
)
