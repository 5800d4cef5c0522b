package com.zaltefen.cash.counter.free.utils

import android.content.Context
import android.util.Log
import app.ui.PdfReportHelper
import com.zaltefen.cash.counter.free.model.InterestModel
import com.zaltefen.cash.counter.free.model.YearlyModel
import java.math.BigDecimal

object CompoundInterestCalculation {

    /**
     * Callers pass an already truncated Int, so the words never include a fractional part.
     */
    private fun convertToWords(context: Context, amount: Int): String {
        val bigDecimalAmount = BigDecimal.valueOf(amount.toLong())
        return PdfReportHelper.convertAmountToWords(context, bigDecimalAmount)
            .toString()
    }

    fun calculateInterest(
        context: Context,
        investmentAmount: Double,
        annualInterestRate: Double,
        investmentPeriodYears: Double,
        yearlyContribution: Double,
        interestCompoundingFrequencyMonths: Int,
        contributionYears:Double
    ): InterestModel {
        // For example, 12% a year gives 0.01 per month.
        val monthlyInterestRate = annualInterestRate / 12 / 100
        // Total number of months in the investment period
        val totalMonths = (investmentPeriodYears * 12)
        // The first contribution is paid in at the start, unless there are no contribution years.
        var totalInvested = investmentAmount + if (contributionYears > 0) yearlyContribution else 0.0
        var totalPrincipalInvestment: Double = investmentAmount + if (contributionYears > 0) yearlyContribution else 0.0
        var cumulativeInterest = 0.0
        var yearlyTotalContribution = yearlyContribution
        var yearlyTotalInterest = 0.0
        val yearlyDetailsList = ArrayList<YearlyModel>()
        // For example, 5 gives month 60. It only matches a whole month index, so a fractional
        // value never stops contributions.
        val contributionEndMonth = 12 * contributionYears
        for (i in 0 until totalMonths.toInt()) {

            if (i.toDouble() == contributionEndMonth) {
                yearlyTotalContribution = 0.0
            }

            // Calculate interest for the current month and add it to the cumulative interest
            val interest = totalPrincipalInvestment * monthlyInterestRate
            cumulativeInterest += interest
            yearlyTotalInterest += interest
            if (yearlyTotalContribution == 0.0) {
                Log.d("TAG_calculate", "calculateInterest:i $i interest $interest")
            }
            // A frequency of 0 throws ArithmeticException here, so it must be positive.
            if ((i + 1) % interestCompoundingFrequencyMonths == 0) {
                totalPrincipalInvestment += cumulativeInterest
                // A year row is written only when a year end is also a compounding boundary.
                if ((i + 1) % 12 == 0) {
                    // Contributions are added once per compounding period, so yearly total =
                    // per-period amount × periods per year. For example, quarterly 1000 gives
                    // 4000. Unlisted frequencies are treated as monthly.
                    val yearlyTotalContributionFormatted = when (interestCompoundingFrequencyMonths) {
                        1 -> 12 * yearlyTotalContribution.toInt()
                        3 -> 4 * yearlyTotalContribution.toInt()
                        6 -> 2 * yearlyTotalContribution.toInt()
                        12 -> 1 * yearlyTotalContribution.toInt()
                        else -> 12 * yearlyTotalContribution.toInt()
                    }
                    yearlyDetailsList.add(
                        YearlyModel(
                            (i + 1) / 12,
                            yearlyTotalContributionFormatted,
                            yearlyTotalInterest.toInt(),
                            totalPrincipalInvestment.toInt()
                        )
                    )
                    Log.d(
                        "TAG_calculate",
                        "calculateInterest:yearlyTotalInterest $yearlyTotalInterest"
                    )
                    yearlyTotalInterest = 0.0
                }
                cumulativeInterest = 0.0
            }
            // The deposit comes after compounding and pays for the next period, so it is skipped at
            // the end of the contribution years and in the last month: nothing is deposited after
            // them or at maturity.
            if ((i + 1) % interestCompoundingFrequencyMonths == 0) {
                if ((i + 1).toDouble() != totalMonths && (i + 1).toDouble() != contributionEndMonth) {
                    totalPrincipalInvestment += yearlyTotalContribution
                    totalInvested += yearlyTotalContribution
                }
            }

            // When the period ends between compounding points, add the remaining interest to the principal
            if ((i + 1) == totalMonths.toInt()) {
                totalPrincipalInvestment += cumulativeInterest
                cumulativeInterest = 0.0
            }
        }

        // Total interest earned is the difference between the final amount and everything invested
        val totalInterestAccrued = totalPrincipalInvestment - totalInvested

        var totalYearlyContribution = 0.0
        for (yearlyModel in yearlyDetailsList) {
            totalYearlyContribution += yearlyModel.contribution
        }
        // yearsOfInvestment receives contributionYears and yearsStayedInvestment receives
        // investmentPeriodYears.
        return InterestModel(
            totalPrincipalInvestment.toInt(),
            (investmentAmount + totalYearlyContribution).toInt(),
            totalInterestAccrued.toInt(),
            totalYearlyContribution.toInt(),
            convertToWords(context, totalPrincipalInvestment.toInt()),
            investmentAmount.toInt(),
            annualInterestRate.toInt(),
            contributionYears.toInt(),
            investmentPeriodYears.toInt(),
            yearlyDetailsList
        )
    }
}
