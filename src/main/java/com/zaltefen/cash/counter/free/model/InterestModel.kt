/*
 * Holds one compound-interest result: whole-number totals, the inputs behind them and a per-year
 * breakdown, each defaulting to zero or empty.
 */
package com.zaltefen.cash.counter.free.model

data class InterestModel(
    val maturityAmount: Int = 0,
    val totalInvestment: Int = 0,
    val totalInterest: Int = 0,
    val totalContribution: Int = 0,
    val maturityAmountInWords: String = "Zero",
    val initialInvestment: Int = 0,
    val rateOfInterest: Int = 0,
    val yearsOfInvestment: Int = 0,
    val yearsStayedInvestment: Int = 0,
    val listOfYearlyDetails: ArrayList<YearlyModel> = ArrayList(),
)
