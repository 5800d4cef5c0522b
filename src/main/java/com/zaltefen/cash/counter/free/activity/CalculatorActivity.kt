/*
 * A calculator screen that keeps the typed expression in tvUserInput, re-evaluates it after every
 * key press and shows the live result in tvResult. It can also add or strip GST at rates loaded
 * from preferences. Key handlers edit the input text and then call calculateExpression, which
 * rewrites the visible operators, evaluates the text with ExpressionParser and formats the result.
 * GST rates live in gstPlusList and gstMinusList; setGstValues must fill them before any GST
 * button is used, and it indexes positions 0 to 3, so each stored list needs at least four
 * entries. A text watcher resizes the input font as the text grows; it shares currentTextSize and
 * textAnimating with the animation code.
 */
package com.zaltefen.cash.counter.free.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import app.ui.PdfReportHelper
import app.ui.setOnSafeClickListener
import callback.GstSettingCallback
import com.zaltefen.cash.counter.free.utils.GsonUtils
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.zaltefen.cash.counter.free.views.dialog.GstSettingDialog
import com.example.adsmodule.AdsApplication
import com.google.gson.reflect.TypeToken
import databinding.CalculatorBinding
import expression.ExpressionParser
import java.text.DecimalFormat
import kotlin.math.max
import com.zaltefen.cash.counter.free.R

class CalculatorActivity : LocalBaseActivity() {
    private lateinit var binding: CalculatorBinding
    /**
     * Set while a size animation runs so that a second one cannot start; only onAnimationEnd
     * clears it.
     */
    private var textAnimating: Boolean = false
    /**
     * Font size of the input in sp. It starts at 40, is updated on every animation frame, and
     * clearResult applies it again.
     */
    private var currentTextSize = 40f
    /**
     * Rate strings such as "18". appendGst parses them with toInt, so each is expected to be a
     * whole number.
     */
    private val gstPlusList = arrayListOf<String>()
    private val gstMinusList = arrayListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startLoadAdd(binding.adContainer.id)
        setupButtonListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change to the purchase flag takes effect when the user
        // returns to this screen.
        hideAds()
    }


    private fun hideAds() {
        // The flag defaults to false, so ads stay visible until the preference is stored as true.
        if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            binding.clAds.visibility = View.GONE
            removeAd()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setupButtonListeners() {

        // Loads the rate lists and button labels first, because the GST buttons below index into
        // these lists.
        setGstValues()

        // These two buttons only warn when the input is empty; when there is input they do
        // nothing.
        binding.tvGstMinus.setOnSafeClickListener {
            if (binding.tvUserInput.text.isNullOrEmpty()) {
                SingleToast.makeText(
                    this@CalculatorActivity,
                    "Please enter the amount before calculating GST.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.tvGstPlus.setOnSafeClickListener {
            if (binding.tvUserInput.text.isNullOrEmpty()) {
                SingleToast.makeText(
                    this@CalculatorActivity,
                    "Please enter the amount before calculating GST.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.tvGstPlus1.setOnSafeClickListener {
            // Buttons 1 to 4 map to list indexes 0 to 3, in both the plus row and the minus row.
            appendGst(gstPlusList[0], true)
        }
        binding.tvGstPlus2.setOnSafeClickListener {
            appendGst(gstPlusList[1], true)
        }
        binding.tvGstPlus3.setOnSafeClickListener {
            appendGst(gstPlusList[2], true)
        }
        binding.tvGstPlus4.setOnSafeClickListener {
            appendGst(gstPlusList[3], true)
        }

        binding.tvGstMinus1.setOnSafeClickListener {
            appendGst(gstMinusList[0], false)
        }
        binding.tvGstMinus2.setOnSafeClickListener {
            appendGst(gstMinusList[1], false)
        }
        binding.tvGstMinus3.setOnSafeClickListener {
            appendGst(gstMinusList[2], false)
        }
        binding.tvGstMinus4.setOnSafeClickListener {
            appendGst(gstMinusList[3], false)
        }

        binding.btn0.setOnSafeClickListener { appendNumber("0") }
        // Appends two zeros with one press, for example "5" becomes "500".
        binding.btn00.setOnSafeClickListener { appendNumber("00") } // 00 button
        binding.btn1.setOnSafeClickListener { appendNumber("1") }
        binding.btn2.setOnSafeClickListener { appendNumber("2") }
        binding.btn3.setOnSafeClickListener { appendNumber("3") }
        binding.btn4.setOnSafeClickListener { appendNumber("4") }
        binding.btn5.setOnSafeClickListener { appendNumber("5") }
        binding.btn6.setOnSafeClickListener { appendNumber("6") }
        binding.btn7.setOnSafeClickListener { appendNumber("7") }
        binding.btn8.setOnSafeClickListener { appendNumber("8") }
        binding.btn9.setOnSafeClickListener { appendNumber("9") }

        // Clear and Delete buttons
        binding.btnClear.setOnSafeClickListener { clearResult() }
        binding.btnDelete.setOnSafeClickListener { deleteLast() }

        // Operators
        binding.btnAdd.setOnSafeClickListener { appendOperator("+") }
        binding.btnSubtract.setOnSafeClickListener { appendOperator("-") }
        // "x" is the visible multiplication sign; calculateExpression turns it into "*" before
        // evaluating.
        binding.btnMultiply.setOnSafeClickListener { appendOperator("x") }
        binding.btnDivide.setOnSafeClickListener { appendOperator("/") }
        // "%" counts as an operator for replacement, and calculateExpression rewrites "N%" into a
        // multiplication by 0.01.
        binding.btnPercentage.setOnSafeClickListener { appendOperator("%") }
        binding.btnDot.setOnSafeClickListener { appendDot() }
        // Calculate
        binding.btnEquals.setOnSafeClickListener {
            // With updateInput true, the formatted result replaces the input, so further keys
            // continue from the result.
            calculateExpression(updateInput = true)
        }


        binding.tvUserInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize)
        binding.tvUserInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // This fires for programmatic text changes too, such as a result or net price
            // replacing the input, so the font size follows every change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Adjust text size when user input text changes
                adjustTextSize(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvUserInput.movementMethod = ScrollingMovementMethod()
        binding.tvResult.movementMethod = ScrollingMovementMethod()


        binding.ivSetting.setOnSafeClickListener {
            GstSettingDialog(this@CalculatorActivity, object : GstSettingCallback {
                override fun onPositiveClick() {
                    // Reloads the lists and labels from preferences after a positive click, so any
                    // stored change shows without leaving the screen.
                    setGstValues()
                }
                override fun onNegativeClick() {
                }

            }).show()
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setGstValues() {
        // Each list is cleared before it is refilled, so repeated calls replace the rates instead
        // of appending to them. When no JSON is stored, the value of getDenominations is used
        // instead.
        gstMinusList.clear()
        gstMinusList.addAll(
            GsonUtils.jsonToList<List<String>>(
                AdsApplication.preferencesClass.getPref(
                    R.string.GST_MINUS_LIST,
                    PdfReportHelper.getDenominations()
                ), object : TypeToken<List<String>>() {}.type
            )
        )

        gstPlusList.clear()
        gstPlusList.addAll(
            GsonUtils.jsonToList<List<String>>(
                AdsApplication.preferencesClass.getPref(
                    R.string.GST_PLUS_LIST,
                    PdfReportHelper.getDenominations()
                ), object : TypeToken<List<String>>() {}.type
            )
        )


        //set on ui
        binding.tvGstMinus4.text = "-${gstMinusList[3]}%"
        // Labels read like "-18%" and "+18%", built from the same list positions the click
        // handlers use.
        binding.tvGstMinus3.text = "-${gstMinusList[2]}%"
        binding.tvGstMinus2.text = "-${gstMinusList[1]}%"
        binding.tvGstMinus1.text = "-${gstMinusList[0]}%"

        binding.tvGstPlus4.text = "+${gstPlusList[3]}%"
        binding.tvGstPlus3.text = "+${gstPlusList[2]}%"
        binding.tvGstPlus2.text = "+${gstPlusList[1]}%"
        binding.tvGstPlus1.text = "+${gstPlusList[0]}%"
    }


    /**
     * Evaluates the current expression first; that call hides the GST panel, and showGstView(true)
     * then brings it back. Adding at 18% to 1000 gives a GST of 180 and a net price of 1180.
     * Removing 18% from 1180 gives 1180 / 1.18 = 1000 and a GST of 180. The input is replaced by
     * the net price, so repeated presses build on the previous step.
     */
    private fun appendGst(gstValue: String, isAdd: Boolean) {
        if (!binding.tvUserInput.text.isNullOrEmpty()) {
            val amount = calculateExpression()
            showGstView(true)
            // A null amount means evaluation failed, and then no GST figures are written.
            if (amount != null) {
                val gstPercentage = gstValue.toInt()

                val gstAmount: Double
                val netPrice: Double
                if (isAdd) {
                    gstAmount = (amount * gstPercentage) / 100
                    netPrice = amount + gstAmount
                    binding.tvUserInput.text = formatResult(netPrice)
                } else {
                    // Extract the GST already included in the amount
                    netPrice = amount / (1 + gstPercentage / 100.0)
                    gstAmount = amount - netPrice
                    binding.tvUserInput.text = formatResult(netPrice)
                }

                // For example "(+18% GST) 180".
                val gstText = "(${if (isAdd) "+" else "-"}$gstPercentage% GST) ${
                    getTwoValueAfterDecimal(
                        gstAmount
                    )
                }"
                val resultText = "Net Price:- ${
                    getTwoValueAfterDecimal(
                        netPrice
                    )
                }"
                binding.tvNetPrice.text = resultText
                binding.tvGstAmount.text = gstText
                // Shows the amount as it was before this GST step was applied.
                binding.tvAmount.text = getTwoValueAfterDecimal(amount)
                Log.d("TAG_calculate_gst", "appendGst: gstText $gstText resultText $resultText")
            }
        } else {
            SingleToast.makeText(
                this,
                "Please enter the amount before calculating GST.",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    private fun appendNumber(number: String) {
        binding.tvUserInput.append(number)
        calculateExpression()
    }

    private fun appendOperator(operator: String) {
        val currentInput = binding.tvUserInput.text.toString()
        // An operator typed right after another replaces it, so "5+" followed by "x" gives "5x".
        // On empty input the operator is simply appended.
        if (currentInput.isNotEmpty() && isOperator(currentInput.last().toString())) {
            // Replace the last operator with the new one
            binding.tvUserInput.text = currentInput.dropLast(1) + operator
        } else {
            // Append the new operator
            binding.tvUserInput.append(operator)
        }
        calculateExpression()
    }

    private fun appendDot() {
        val currentInput = binding.tvUserInput.text.toString()

        // Check if the current input is empty or ends with an operator
        if (currentInput.isEmpty() || isOperator(currentInput.last().toString())) {
            // Append "0." to ensure a valid decimal number
            binding.tvUserInput.append("0.")
        } else {
            // Get the last number part from the input
            val lastNumber = currentInput.split("[+\\-x/]".toRegex()).last()

            // Check if the last number already contains a dot
            if (!lastNumber.contains(".")) {
                binding.tvUserInput.append(".")
            }
        }

        // Recalculate the expression to update the result
        calculateExpression()
    }

    private fun calculateExpression(updateInput: Boolean = false): Double? {
        return try {
            // Every calculation hides the GST panel, so any key press returns to the normal input
            // and result display.
            showGstView(false)

            // Get the expression from the input after replacing 'x' with '*'
            var expression = binding.tvUserInput.text.toString().replace("x", "*")
            Log.d("TAG_result", "calculateExpression:expression $expression")

            // Only a "%" directly after digits is rewritten. For example "5+10%" becomes
            // "5+10*0.01*"; once the trailing "*" is removed, it evaluates to 5.1.
            expression = expression.replace(
                "(\\d+)%".toRegex(), "$1*0.01*"
            )
            Log.d("TAG_result", "calculateExpression:modifiedExpression $expression")

            // Remove trailing operator (if any)
            expression = removeTrailingOperator(expression)
            Log.d("TAG_result", "calculateExpression:removeTrailingOperator $expression")

            // Evaluate the expression
            val result = evaluateExpression(expression)

            // Format the result to at most two decimal places
            val formattedResult = formatResult(result)

            // Update the UI based on whether this is a final calculation or live update
            if (updateInput) {
                // Update the input view with the final result
                binding.tvUserInput.text = formattedResult
            }

            // Always update the result view with the latest result
            binding.tvResult.text = formattedResult

            result
        } catch (e: Exception) {
            Log.d("TAG_result", "calculateExpression:removeTrailingOperator ${e.message}")
            binding.tvResult.text = "Error"
            null
        }
    }

    private fun clearResult() {
        // Reset input and result text
        binding.tvUserInput.text = ""
        binding.tvResult.text = ""
        // Reset the text size to the current value
        binding.tvUserInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize)
        showGstView(false)
    }

    // Helper methods

    private fun deleteLast() {
        val currentInput = binding.tvUserInput.text.toString()
        if (currentInput.isNotEmpty()) {
            binding.tvUserInput.text = currentInput.dropLast(1)
            // If the input is now empty, the result is cleared instead of evaluating an empty
            // expression.
            if (binding.tvUserInput.text.isNotEmpty()) {
                calculateExpression()
            } else {
                binding.tvResult.text = ""
            }
        }
    }

    private fun evaluateExpression(expression: String): Double {
        // Exceptions from parsing or evaluation are not caught here; they reach the catch in
        // calculateExpression.
        return ExpressionParser(expression).parse().evaluate()
    }

    private fun removeTrailingOperator(expression: String): String {
        // Define a regex pattern to match trailing operators
        val pattern = "[+\\-*/]$".toRegex()
        // Replace the matched trailing operator with an empty string
        return expression.replace(pattern, "")
    }

    private fun formatResult(result: Double): String {
        // "#.##" gives at most two decimals with no trailing zeros: 5.1 gives "5.1", 2.0 gives
        // "2", and 1/3 gives "0.33".
        val decimalFormat = DecimalFormat("#.##")
        val formattedResult = decimalFormat.format(result)
        // Replace commas with dots for consistent output formatting
        return formattedResult.replace(",", ".")
    }

    private fun isOperator(value: String): Boolean {
        // Includes "%", unlike removeTrailingOperator, so "%" can be replaced as an operator but
        // stays at the end when evaluating.
        return value in listOf(
            "+",
            "-",
            "x",
            "/",
            "%"
        ) // Use "x" instead of "*" for UI representation
    }

    private fun showGstView(show: Boolean) {
        // The GST panel and the input and result views are never visible together. INVISIBLE keeps
        // their layout space, so the screen does not jump.
        binding.llGstResult.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.tvResult.visibility = if (show.not()) View.VISIBLE else View.INVISIBLE
        binding.tvUserInput.visibility = if (show.not()) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Up to 6 characters uses 40sp. From 7 to 10 characters it uses 40 minus 5 per character over
     * 6, so 8 characters gives 30 and 10 gives 20. Longer text stays at 20.
     */
    private fun adjustTextSize(text: String) {
        val textLength = text.length
        var newTextSize = 40f // Default text size

        // Define the threshold lengths and corresponding text sizes
        when {
            textLength == 0 || textLength in 1..6 -> // Short text, use default text size
                newTextSize = 40f

            textLength in 7..10 -> {
                // Medium length text, adjust text size
                val sizeAdjustment = (textLength - 6) * 5f // Adjust by 5sp for each additional character
                newTextSize = max(
                    40f - sizeAdjustment,
                    20f
                ) // Ensure text size does not go below minimum
            }

            else -> // Long text, maximum adjustment
                newTextSize = 20f // Minimum text size
        }

        Log.d("TAG_text_size_animation", "adjustTextSize: $newTextSize")


        animateTextSizeChange(newTextSize)
    }

    private fun animateTextSizeChange(targetSize: Float) {
        // A size requested while an animation is running is dropped; the next text change requests
        // it again.
        if (currentTextSize != targetSize && !textAnimating) {
            textAnimating = true
            val oldSize = currentTextSize
            Log.d("TAG_text_size_animation", "adjustTextSize: $oldSize")
            ValueAnimator.ofFloat(oldSize, targetSize).apply {
                duration = 300
                addUpdateListener { animation ->
                    val animatedValue = (animation.animatedValue as Float)
                    binding.tvUserInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, animatedValue)
                    // The result view is animated to the same size as the input.
                    binding.tvResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, animatedValue)
                    currentTextSize = animatedValue
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        textAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // No-op
                    }
                })
                start()
            }
        }
    }

    private fun getTwoValueAfterDecimal(value: Double): String {
        // Unlike formatResult, the locale's decimal separator is kept here. For example 180.0
        // gives "180" and 12.345 gives "12.35" under the default rounding.
        return DecimalFormat("##.##").format(value)
    }
}
