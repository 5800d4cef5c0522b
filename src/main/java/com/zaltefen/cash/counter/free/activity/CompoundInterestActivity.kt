/*
 * Collects compound-interest inputs, keeps each numeric field in step with its seek bar, and hands
 * a computed result to the result screen. Text watchers and seek-bar callbacks write to each
 * other: typing updates the matching bar's progress, and dragging a bar rewrites the text, which
 * fires the watcher again. onProgressChanged ignores progress changes that do not come from the
 * user, which stops that exchange after one round. After each change, makeCalculateClickable
 * decides whether Calculate is enabled. Tapping it reads all fields, calls
 * CompoundInterestCalculation, serialises the result with Gson and opens the result activity.
 */
package com.zaltefen.cash.counter.free.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.view.isVisible
import app.ui.PdfReportHelper
import app.ui.setOnSafeClickListener
import com.zaltefen.cash.counter.free.utils.CompoundInterestCalculation
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication
import com.google.gson.Gson
import com.zaltefen.cash.counter.free.R
import databinding.ActivityCompoundInterestBinding

@SuppressLint("SetTextI18n")
class CompoundInterestActivity : LocalBaseActivity(), SeekBar.OnSeekBarChangeListener {

    /**
     * Compounding choices shown as four toggle views, and setSelectedIntervalType keeps just one
     * of them selected.
     */
    enum class IntervalType {
        Monthly, Quarterly, HalfYearly, Yearly
    }

    var yearsInvestedFor = 0

    private val binding by lazy {
        ActivityCompoundInterestBinding.inflate(layoutInflater)
    }

    /**
     * Starts as Monthly, and initializeView applies it to the toggles before any tap, so Monthly
     * shows as selected when the screen first opens.
     */
    private var intervalType = IntervalType.Monthly

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        startLoadAdd(binding.adContainer.id)
        initializeView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, so the ad area is hidden whenever the
        // remove_ads_purchased preference reads true.
        hideAds()
    }

    private fun hideAds() {
        if (
            AdsApplication.preferencesClass.getPref(
                R.string.remove_ads_purchased,
                false
            )
        ) {
            binding.clAds.isVisible = false
            removeAd()
        }
    }

    private fun initializeView() = with(binding) {
        // Applies the default interval to the toggle views before any listener is attached.
        setSelectedIntervalType()
        // The rate and both year fields share the capped watcher, which also syncs their bars. The
        // two amount watchers below only re-check the Calculate state, so amounts are not capped
        // at 100.
        addTextWatcher(etYearsWantToInvest)
        addTextWatcher(etYearsWantToInvestedFor)
        addTextWatcher(etInterestRate)
        etAmountContributed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                makeCalculateClickable()
            }
        })
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                makeCalculateClickable()
            }
        })


        // The activity is the one listener for all three bars, and onProgressChanged tells them
        // apart by identity.
        sbInterestRate.setOnSeekBarChangeListener(this@CompoundInterestActivity)
        sbYearsWantToInvestedFor.setOnSeekBarChangeListener(this@CompoundInterestActivity)
        sbYearsWantToInvest.setOnSeekBarChangeListener(this@CompoundInterestActivity)

        // Each toggle stores its type and then redraws all four, so only one stays selected.
        tvYearly.setOnSafeClickListener {
            intervalType = IntervalType.Yearly
            setSelectedIntervalType()
        }

        tvHalfYearly.setOnSafeClickListener {
            intervalType = IntervalType.HalfYearly
            setSelectedIntervalType()
        }

        tvQuarterly.setOnSafeClickListener {
            intervalType = IntervalType.Quarterly
            setSelectedIntervalType()
        }

        tvMonthly.setOnSafeClickListener {
            intervalType = IntervalType.Monthly
            setSelectedIntervalType()
        }
        var result = 200.0

        for (year in 1..12) {
            result += 100 + ((0.01) * result)
            Log.d("TAG_interest", "initializeView: $result")
        }
        Log.d("TAG_interest", "initializeView:after loop $result")
        tvCalculate.setOnSafeClickListener {
            // The selected flag acts as the enabled state and is maintained by
            // makeCalculateClickable. Tapping while it is unselected does nothing.
            if (tvCalculate.isSelected) {
                // An empty amount field becomes 0 rather than blocking the calculation.
                val monthlyInvest =
                    if (etAmount.text.toString().isNotEmpty()) {
                        etAmount.text.toString().toInt()
                    } else {
                        0
                    }
                val oneTimeInvest =
                    if (etAmountContributed.text.toString().isNotEmpty()) {
                        etAmountContributed.text.toString().toInt()
                    } else {
                        0
                    }
                // Rate and both year fields are never empty here, because Calculate is only
                // selected when all three have text and the rate is a number.
                val interestRate = etInterestRate.text.toString().toDouble()
                val stayInvestmentTime = etYearsWantToInvestedFor.text.toString().toInt()
                val investmentDuration = etYearsWantToInvest.text.toString().toInt()
                // Compounding interval in months
                val interval =
                    if (tvMonthly.isSelected)
                        // The interval comes from the toggles' selected flags, which
                        // setSelectedIntervalType keeps in step with intervalType. For example,
                        // Half-yearly selected gives 6, and with none of the first three selected
                        // it falls through to 12.
                        1
                    else if (tvQuarterly.isSelected)
                        3
                    else if (tvHalfYearly.isSelected)
                        6
                    else
                        12
                // Every argument but interval is a Double, so swapping two of them still compiles.
                // Keep this order: monthly, rate, stay years, one-time, interval, invest years.
                val result = CompoundInterestCalculation.calculateInterest(
                    this@CompoundInterestActivity,
                    monthlyInvest.toDouble(),
                    interestRate,
                    stayInvestmentTime.toDouble(),
                    oneTimeInvest.toDouble(),
                    interval,
                    investmentDuration.toDouble()
                )
                Log.d("TAG_finalAmount", "calculateCompoundInterest: ${Gson().toJson(result)}")

                // The result travels as a JSON string under compoundInterestResult, and
                // CompoundInterestResultActivity reads that same key back with GsonUtils, so the
                // two names must match.
                val bundle = Bundle().apply {
                    putString("compoundInterestResult", Gson().toJson(result))
                }
                // The result screen looks for this data in an extra named bundle and finishes at
                // once if that extra is missing.
                PdfReportHelper.navigateWithAd(
                    this@CompoundInterestActivity,
                    CompoundInterestResultActivity::class.java,
                    bundle
                )
            }
        }


        // Reset clears every input, which also leaves Calculate disabled.
        tvReset.setOnSafeClickListener {
            resetAllValues()
        }
    }

    /**
     * Enabled only when the rate is a number, both year fields have text and the stay-invested
     * bar is at or above the invest bar. Both amounts may be empty. It compares bar progress, so
     * the text watchers must sync the bars before calling this.
     */
    internal fun makeCalculateClickable() {
        binding.tvCalculate.isSelected =
            binding.etInterestRate.text.toString().toDoubleOrNull() != null && binding.etYearsWantToInvestedFor.text.isNullOrEmpty()
                .not() && binding.etYearsWantToInvest.text.isNullOrEmpty()
                .not() && binding.sbYearsWantToInvestedFor.progress >= binding.sbYearsWantToInvest.progress
        // White text marks the enabled state and black the disabled one, the same colours the
        // interval toggles use.
        binding.tvCalculate.setTextColor(
            if (binding.tvCalculate.isSelected) {
                (Color.WHITE)
            } else {
                (Color.BLACK)
            }
        )
    }

    /**
     * The bars are zeroed first, and onProgressChanged skips those changes because they are not
     * from the user. Clearing the texts then fires the watchers, which set the bars to 0 again and
     * leave Calculate disabled because the rate is empty.
     */
    private fun resetAllValues() {
        binding.sbInterestRate.progress = 0
        binding.sbYearsWantToInvestedFor.progress = 0
        binding.sbYearsWantToInvest.progress = 0

        binding.etInterestRate.setText("")
        binding.etYearsWantToInvestedFor.setText("")
        binding.etYearsWantToInvest.setText("")
        binding.etAmountContributed.setText("")
        binding.etAmount.setText("")
    }

    /**
     * Used for the rate and the two year fields. Any value over 100 is replaced by 100, then the
     * matching bar is synced and Calculate is re-checked.
     */
    private fun addTextWatcher(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            // Set while this watcher rewrites its own text, so the nested afterTextChanged call
            // caused by setText returns at once.
            private var isEditing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isEditing) return

                // For example, typing 150 becomes 100. The outer call then carries on with the new
                // text, so the bar is set to 100.
                if (s?.toString()?.toDoubleOrNull()?.let { it > 100 } == true) {
                    isEditing = true
                    editText.setText("100") // Reset to max allowed value
                    editText.setSelection(editText.text.length)
                    isEditing = false
                }
                // Raising invest years past stay years pulls stay years up to match, e.g. invest
                // 10 with stay 5 makes stay 10. That setText fires the stay watcher, which syncs
                // its own bar.
                if (editText == binding.etYearsWantToInvest) {
                    binding.sbYearsWantToInvest.progress =
                        binding.etYearsWantToInvest.text?.let {
                            if (it.isEmpty()) return@let 0
                            binding.etYearsWantToInvest.text.toString().toInt()
                        } ?: 0
                    if (binding.sbYearsWantToInvest.progress > binding.sbYearsWantToInvestedFor.progress) {
                        binding.sbYearsWantToInvestedFor.progress = binding.sbYearsWantToInvest.progress
                        binding.etYearsWantToInvestedFor.setText(binding.sbYearsWantToInvest.progress.toString())
                    }
                } else if (editText == binding.etYearsWantToInvestedFor) {
                    // Lowering stay years below invest years is not corrected, only warned about,
                    // and makeCalculateClickable then keeps Calculate disabled.
                    binding.sbYearsWantToInvestedFor.run {
                        progress = binding.etYearsWantToInvestedFor.text?.toString()?.takeIf { it.isNotEmpty() }?.run {
                            this@CompoundInterestActivity.binding.etYearsWantToInvestedFor.text.toString()
                                .toInt()
                        } ?: 0
                    }
                    if (binding.sbYearsWantToInvest.progress > binding.sbYearsWantToInvestedFor.progress) {
                        SingleToast.makeText(
                            this@CompoundInterestActivity,
                            "Years Stay Invested cannot be less than Years Invested",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (editText == binding.etInterestRate) {
                    binding.sbInterestRate.run {
                        progress = binding.etInterestRate.text?.toString()?.takeIf { it.isNotEmpty() }?.run {
                            // The bar holds whole numbers, so the typed rate is truncated, e.g.
                            // "7.9" sets progress 7. Text that is no number, such as ".", sets 0.
                            this@CompoundInterestActivity.binding.etInterestRate.text.toString().toDoubleOrNull()
                                ?.toInt()
                        } ?: 0
                    }
                }
                // This runs after the bar update because the enable rule compares bar progress.
                makeCalculateClickable()
            }
        })
    }

    /**
     * Only user drags are handled. Progress set from the watchers arrives with fromUser false and
     * returns here, so text and bar do not keep rewriting each other.
     */
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) = with(binding) {
        if (seekBar == null) return@with
        if (fromUser.not()) return@with
        when (seekBar) {
            sbInterestRate -> {
                // Writing the text fires the shared watcher, which caps the value, syncs the bar
                // and recomputes Calculate.
                etInterestRate.setText(seekBar.progress.toString())
            }

            sbYearsWantToInvestedFor -> {
                etYearsWantToInvestedFor.setText(seekBar.progress.toString())
                // Dragging stay below invest keeps the dragged value and only shows a warning.
                if (sbYearsWantToInvest.progress > sbYearsWantToInvestedFor.progress) {
                    SingleToast.makeText(
                        this@CompoundInterestActivity,
                        "Years Stay Invested cannot be less than Years Invested",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            sbYearsWantToInvest -> {
                etYearsWantToInvest.setText(seekBar.progress.toString())
                // Dragging invest up to or past stay drags stay along, e.g. invest dragged to 15
                // with stay at 12 sets both to 15.
                if (sbYearsWantToInvest.progress >= sbYearsWantToInvestedFor.progress) {
                    sbYearsWantToInvestedFor.progress = seekBar.progress
                    etYearsWantToInvestedFor.setText(seekBar.progress.toString())
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    /**
     * Clears every toggle to unselected black text. The when expression then yields the chosen
     * view, which alone is marked selected and turned white.
     */
    private fun setSelectedIntervalType() = with(binding) {
        tvYearly.isSelected = false
        tvYearly.setTextColor(Color.BLACK)
        tvHalfYearly.isSelected = false
        tvHalfYearly.setTextColor(Color.BLACK)
        tvQuarterly.isSelected = false
        tvQuarterly.setTextColor(Color.BLACK)
        tvMonthly.isSelected = false
        tvMonthly.setTextColor(Color.BLACK)
        when (intervalType) {
            IntervalType.Yearly -> {
                tvYearly.isSelected = true
                tvYearly
            }

            IntervalType.HalfYearly -> {
                tvHalfYearly.isSelected = true
                tvHalfYearly
            }

            IntervalType.Quarterly -> {
                tvQuarterly.isSelected = true
                tvQuarterly
            }

            IntervalType.Monthly -> {
                tvMonthly.isSelected = true
                tvMonthly
            }
        }.setTextColor(Color.WHITE)
    }
}
