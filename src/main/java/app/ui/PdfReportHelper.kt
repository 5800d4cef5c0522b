/*
 * Static helpers for the cash report screens: number and date formatting, totals over a record's
 * currency rows, amount-to-words text, sharing, navigation and a feedback email.
 * generatePdfAndShare hands a PdfReportView page to the ViewPdf builder. When the file is written,
 * PdfShareCallback passes its path to sharePdf. PdfReportView.fill sums the rows and formats the
 * totals through formatTwoDecimals and amountToWords. The object holds one shared field,
 * preferences, which must be assigned before it is read.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltefen.cash.counter.free.adapter.PdfCashListAdapter
import com.zaltefen.cash.counter.free.database.DataModelEntity
import com.zaltefen.cash.counter.free.utils.CurrencyUtils
import com.example.adsmodule.utils.Debug
import com.zaltefen.cash.counter.free.utils.EnglishNumberToIndianWords
import com.zaltefen.cash.counter.free.utils.EnglishNumberToWords
import com.zaltefen.cash.counter.free.utils.FlutterSharedPreferencesClass
import com.zaltefen.cash.counter.free.utils.GsonUtils
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.utils.ChangeConstants
import com.zaltefen.cash.counter.free.R
import viewpdf.PdfPage
import viewpdf.ViewPdf
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object PdfReportHelper {
    /**
     * As a lateinit property, reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: FlutterSharedPreferencesClass

    @JvmStatic
    fun formatNumberWithCommas(number: String): String {
        // Any failure below also gives "0". Examples are text with no digits, an integer part
        // outside the Long range, or an input starting with the dot.
        if (number.isEmpty()) return "0"
        return try {
            // Everything except digits, dots and minus signs is removed, so a currency sign or
            // existing commas drop out: "$1,234.50" becomes "1234.50".
            val cleanedNumber =
                number.replace("[^\\d.-]".toRegex(), "") //\\d for digits, . allows decimals
            val parts = cleanedNumber.split(".").toTypedArray() // Split the number into integer and decimal parts
            // Long.valueOf removes leading zeros, so "007.5" gives "7.5", and it throws on an
            // empty integer part.
            var integerPart = java.lang.Long.valueOf(parts[0]) // Process the integer part

            var decimalPart = ""
            // The decimal digits are appended as they are, with no grouping or rounding. Only the
            // text between the first and second dot is kept.
            if (parts.size > 1) {
                decimalPart = "." + parts[1]
            }

            val integerPartStr = integerPart.toString()
            val formattedIntegerPart = StringBuilder()
            var commaCount = 0
            val reversedIntegerPart = integerPartStr.reversed()
            // The digits are walked in reverse, with a comma after every third one, and then
            // reversed back. 1234567 goes "7654321" → "765,432,1" → "1,234,567". The minus check
            // stops "-123456" from becoming "-,123,456"; it gives "-123,456".
            for (i in reversedIntegerPart.indices) {
                if (commaCount == 3 && reversedIntegerPart[i] != '-') {
                    formattedIntegerPart.append(",")
                    commaCount = 0
                }
                formattedIntegerPart.append(reversedIntegerPart[i])
                commaCount++
            }
            formattedIntegerPart.reverse().toString() + decimalPart
        } catch (_: Exception) {
            "0"
        }
    }

    @JvmStatic
    fun formatDate(date: Long, format: String?): String {
        // The formatter is built outside the try, so a null or invalid pattern throws to the
        // caller. Only a failure while formatting returns "".
        val dateFormat =
            SimpleDateFormat(format, Locale.getDefault())
        try {
            val netDate = Date(date)
            return dateFormat.format(netDate)
        } catch (e: Exception) {
            Debug.PrintException(e)
        }
        return ""
    }


    @JvmStatic
    fun convertDateFormat(
        dateString: String?,
        inputFormat: String?,
        outputFormat: String?
    ): String {

        // The input formatter is built outside the try, so a bad input pattern reaches the caller.
        // A parse failure, or a null or unparsable dateString, leaves outputDate as "".
        val inputDateFormat =
            SimpleDateFormat(inputFormat, Locale.getDefault())
        val dateObject: Date?
        var outputDate = ""
        try {
            dateObject = inputDateFormat.parse(dateString)
            outputDate = SimpleDateFormat(outputFormat, Locale.getDefault()).format(dateObject)
        } catch (e: Exception) {
            Debug.PrintException(e)
        }

        return outputDate
    }

    @JvmStatic
    fun getAppVersionCode(context: Context): Int {
        try {
            // Uses the integer versionCode of the app's own package. Any lookup failure is logged
            // and 0 is returned.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            Debug.PrintException(e)
        }
        return 0
    }

    @JvmStatic
    fun daysBetween(startDate: String?, endDate: String?): Int {
        // Locale.US keeps parsing of this numeric pattern independent of the device locale. UTC
        // has no daylight-saving shift, so every day between the two dates is 24 hours long.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val d1 = dateFormat.parse(startDate)
            val d2 = dateFormat.parse(endDate)
            if (d1 == null || d2 == null) return 0


            val diff = d2.time - d1.time
            // Both dates parse to midnight UTC, so the difference is a whole number of days. The
            // 1st to the 10th of a month gives 9. An end date earlier than the start gives a
            // negative count, and any parse failure gives 0.
            return (diff / (1000 * 60 * 60 * 24)).toInt()
        } catch (e: Exception) {
            Debug.PrintException(e)
        }
        return 0
    }



    @JvmStatic
    fun formatTwoDecimals(totalCurrency: BigDecimal): String {
        // DecimalFormat rounds HALF_EVEN, with a dot as the separator whatever the device's locale,
        // as formatNumberWithCommas expects. 2.345 gives "2.34", 2.355 gives "2.36", and 1 gives "1.00".
        val df = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
        val value = df.format(totalCurrency)
        // Every formatted total is also written to the debug log under "TAG_data".
        Log.d("TAG_data", "getTwoDigitAfterDecimalPoint: $value")
        return value
    }

    @JvmStatic
    fun isNetworkAvailable(mContext: Context): Boolean {
        // Only the mobile and Wi-Fi network types are checked; any other transport counts as
        // offline. An exception while querying also leaves the result false.
        var result = false
        try {
            val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mobileObject = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifiObject = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if ((mobileObject != null && mobileObject.isConnectedOrConnecting) || (wifiObject != null && wifiObject.isConnectedOrConnecting)) {
                result = true
            }
        } catch (e: Exception) {
        }
        return result
    }





    @JvmStatic
    fun roundToMultiple(value: Double, number: Int): Int {
        // Math.round rounds halves up. For number 5, a value of 17.0 gives 3.4 → 3 → 15, and 17.5
        // gives 3.5 → 4 → 20. The Long product is narrowed with toInt.
        return (Math.round(value / number) * number).toInt()
    }


    @JvmStatic
    fun sharePdf(mContext: Context, pdfUrl: String) {
        // Sends the file at pdfUrl as a PDF attachment with an empty subject and body. The URI
        // comes from FileUriHelper.getUri, and the user picks the receiving app from the system
        // chooser.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileUriHelper.getUri(pdfUrl, mContext)
        )
        mContext.startActivity(Intent.createChooser(intent, "Share Video"))
    }



    fun navigateWithAd(
        mContext: LocalBaseActivity,
        activityName: Class<*>,
        bundle: Bundle? = null
    ) {
        // The activity starts only inside the callback given to processDirectAd. The bundle is
        // nested under the key "bundle" rather than merged into the extras, so the target must
        // read it with getBundleExtra("bundle").
        mContext.processDirectAd(mContext) {
            mContext.startActivity(Intent(mContext, activityName).putExtra("bundle", bundle))
        }
    }

    fun getDenominations(): String? {
        // Builds the same four-entry list on every call and returns its JSON text from
        // GsonUtils.objectToJson.
        val denominations = ArrayList<String>()
        denominations.add("5")
        denominations.add("12")
        denominations.add("18")
        denominations.add("28")
        return GsonUtils.objectToJson(denominations)
    }

    fun formatDateTime(milliseconds: Long): String {
        // Uses the device locale and time zone, with a 12-hour clock and an AM/PM marker.
        val dateTimeFormatter = SimpleDateFormat("dd MMM, yyyy, hh:mm a", Locale.getDefault())
        return dateTimeFormatter.format(Date(milliseconds))
    }


    fun generatePdfAndShare(
        activity: Activity,
        dataModelEntity: DataModelEntity,
    ) {
        // The page is built from the report layout and filled from this record by
        // PdfReportView.fill.
        val pdfView = PdfReportView(activity, dataModelEntity, R.layout.pdfReport)
        pdfView.setReuseView(true)

        // The PDF is written to the app-specific external files directory and named after the
        // record. The outcome goes to PdfShareCallback, which shares the file on success and shows
        // a toast on failure.
        ViewPdf.Builder(activity)
            .addPage(pdfView)
            .setOrientation(ViewPdf.Orientation.PORTRAIT)
            .setWidth(2115)
            .setHeight(1500)
            .setDirectory(activity.getExternalFilesDir(null))
            .setFileName(dataModelEntity.name)
            .setOnMainThread(false)
            .setCallback(PdfShareCallback(activity))
            .build()
            .create(activity)
    }


    /**
     * A single report page, filled from one DataModelEntity when ViewPdf renders it.
     */
    private class PdfReportView(
        private val activity: Activity,
        private val dataModel: DataModelEntity,
        layoutId: Int
    ) :
        PdfPage(activity, layoutId) {

        override fun fill(mainView: View) {
            val cashList = mainView.findViewById<RecyclerView>(R.id.pdfCashList)
            val title = mainView.findViewById<TextView>(R.id.pdfTitle)
            val amount = mainView.findViewById<TextView>(R.id.pdfAmount)
            val notesCount = mainView.findViewById<TextView>(R.id.pdfNotesCount)
            val amountInWords = mainView.findViewById<TextView>(R.id.pdfAmountInWords)
            val totalNotes = mainView.findViewById<TextView>(R.id.pdfTotalNotes)
            val totalAmount = mainView.findViewById<TextView>(R.id.pdfTotalAmount)

            // A one-column grid lists the currency rows. The adapter gets its own ArrayList copy
            // of the record's rows.
            cashList.layoutManager = GridLayoutManager(activity, 1)
            val adapter = PdfCashListAdapter(activity)
            cashList.adapter = adapter
            adapter.updateList(ArrayList(dataModel.currencies))

            // The totals use BigInteger and BigDecimal so large sums cannot overflow. Each
            // BigDecimal is built from the value's text form, so the digits stay as printed.
            var totalQuantity = BigInteger.valueOf(0)
            var totalCurrencyAmount = BigDecimal.valueOf(0)
            for (item in dataModel.currencies) {
                totalQuantity = totalQuantity.add(BigInteger.valueOf(item.totalQuantity.toLong()))
                totalCurrencyAmount = totalCurrencyAmount.add(BigDecimal(item.totalCurrency.toString()))
            }
            title.text = dataModel.name
            // The count and the formatted total each go into two views. The " Notes" suffix is
            // fixed English text.
            notesCount.text = "$totalQuantity Notes"
            amount.text = "${dataModel.currencySign} ${formatTwoDecimals(totalCurrencyAmount)}"
            totalNotes.text = "$totalQuantity Notes"
            totalAmount.text = "${dataModel.currencySign} ${formatTwoDecimals(totalCurrencyAmount)}"
            // amountToWords returns "" for a zero or negative total, or when conversion fails,
            // which leaves this field blank.
            amountInWords.text = amountToWords(totalCurrencyAmount, dataModel)
        }
    }

    private class PdfShareCallback(private val activity: Activity) : ViewPdf.Callback {
        /**
         * Runs once the PDF file exists and shares it by its absolute path.
         */
        override fun onWritten(file: File) {
            Log.d("PDF_MY_XML", "Complete" + file.absolutePath)
            sharePdf(activity, file.absolutePath)
        }

        /**
         * Logs the failure and shows a short retry toast; no file is shared.
         */
        override fun onFailed(e: Exception) {
            e.printStackTrace()
            Log.d("PDF_MY_XML", "Error" + Unit)
            SingleToast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the same summing as PdfReportView.fill and returns the sign, a space and two decimals
     * with no grouping commas. Sign "₹" and a total of 1234.5 give "₹ 1234.50".
     */
    fun formatTotalAmount(dataModel: DataModelEntity): String {
        var totalCurrencyAmount = BigDecimal.valueOf(0)
        for (item in dataModel.currencies) {
            totalCurrencyAmount = totalCurrencyAmount.add(BigDecimal(item.totalCurrency.toString()))
        }
        return "${dataModel.currencySign} ${formatTwoDecimals(totalCurrencyAmount)}"
    }

    /**
     * The currency comes from CurrencyUtils.getIndiaList. INR amounts use the Indian-words
     * converter, and others use EnglishNumberToWords. The whole part comes from toLong, which
     * drops the fraction. The currency name follows the words, then any fractional part is added
     * as " and <words> <penny name>".
     */
    fun convertAmountToWords(mContext: Context, totalCurrencyDecimal: BigDecimal): CharSequence {
        var resultString = ""
        try {
            var totalAmountInWords: String
            val currency = CurrencyUtils.getIndiaList(mContext)
            totalAmountInWords = if (currency.currencyCode.equals("INR")) {
                EnglishNumberToIndianWords.convert(totalCurrencyDecimal.toLong().toString())
            } else {
                EnglishNumberToWords.convert(totalCurrencyDecimal.toLong())
            }
            totalAmountInWords = totalAmountInWords + " " + currency.currencyName
            // A zero or negative total returns "", even though the words were already built. Any
            // exception also returns "".
            if (totalCurrencyDecimal.compareTo(BigDecimal.valueOf(0)) > 0) {
                if (totalCurrencyDecimal.remainder(BigDecimal.ONE).signum() != 0) {
                    val numberInText = totalCurrencyDecimal.toString()
                    // The pennies are the digits after the dot in BigDecimal text, so the scale
                    // matters. "12.50" gives 50, and "1.125" gives 125, since extra digits are not
                    // rounded.
                    var pennies = if (numberInText.contains(".")) {
                        val dot = numberInText.indexOf(".")
                        numberInText.substring(dot + 1).toLong()
                    } else {
                        totalCurrencyDecimal.toLong()
                    }
                    // A single digit after the dot is padded with a zero, so "12.5" gives 50 pennies
                    // while "12.05" gives 5.
                    if (numberInText.substringAfter(".").length == 1) {
                        pennies =
                            java.lang.Long.valueOf(pennies.toString() + "0")
                    }
                    if (currency.currencyCode.equals("INR")) {
                        totalAmountInWords += (" and " + EnglishNumberToIndianWords.convert(
                            pennies.toString()
                        ) + " " + currency.currencyPennyName)
                    } else {
                        totalAmountInWords += (" and " + EnglishNumberToWords.convert(pennies) + " " + currency.currencyPennyName)
                    }
                }
                resultString = totalAmountInWords
            }
        } catch (ignored: Exception) {
        }
        return resultString
    }

    /**
     * Works like convertAmountToWords, but the currency code, names and penny name come from the
     * record. The whole part goes through toInt, so a total beyond the Int range keeps only its
     * low 32 bits.
     */
    fun amountToWords(totalCurrencyDecimal: BigDecimal, dataModel: DataModelEntity): CharSequence {
        var totalAmountInWords: String
        var resultString = ""
        Log.d("TAG_value", "getTotalAmountInWords: $totalCurrencyDecimal")
        try {
            totalAmountInWords = if (dataModel.currencyCode == "INR") {
                EnglishNumberToIndianWords.convert(totalCurrencyDecimal.toInt().toLong().toString())
            } else {
                EnglishNumberToWords.convert(totalCurrencyDecimal.toInt())
            }
            totalAmountInWords = totalAmountInWords + " " + dataModel.currencyName
            if (totalCurrencyDecimal.compareTo(BigDecimal.valueOf(0)) > 0) {
                if (totalCurrencyDecimal.remainder(BigDecimal.ONE).signum() != 0) {
                    val txtAmount = totalCurrencyDecimal.toString()
                    val dot = txtAmount.indexOf(".")
                    // The fraction digits are parsed as an Int. More than nine digits after the
                    // dot throws, and the catch then returns "".
                    var pennies = txtAmount.substring(dot + 1).toInt()
                    if (txtAmount.substring(dot + 1).length == 1) pennies = Integer.valueOf(pennies.toString() + "0")
                    totalAmountInWords += if (dataModel.currencyCode == "INR") {
                        (" and " + EnglishNumberToIndianWords.convert(pennies.toLong()
                            .toString()) + " " + dataModel.currencyPennyName)
                    } else {
                        (" and " + EnglishNumberToWords.convert(pennies) + " " + dataModel.currencyPennyName)
                    }
                }
                resultString = totalAmountInWords
            }
        } catch (ignored: Exception) {
        }
        return resultString
    }

    /**
     * Sums the row quantities without overflow and returns "0" for a record with no rows.
     */
    fun getTotalNotes(dataModel: DataModelEntity): String {
        var totalQuantity = BigInteger.valueOf(0)
        for (item in dataModel.currencies) {
            totalQuantity = totalQuantity.add(BigInteger.valueOf(item.totalQuantity.toLong()))
        }
        return totalQuantity.toString()
    }

    fun hideKeyboard(view: View) {

        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard of the window that this view's token belongs to.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun sendFeedbackEmail(activity: Context) {
        try {

            // With no mobile or Wi-Fi connection, the user gets a toast and no email screen opens.
            if (!isNetworkAvailable(activity)) {
                SingleToast.makeText(activity, activity.getString(R.string.noInternetMessage), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            val subject = "Feedback for ${activity.getString(R.string.app_name)} Free "
            val email = ChangeConstants.support_mail

            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

            // The last matching Gmail activity is used
            var emailApp: ResolveInfo? = null
            val emailApps = activity.packageManager.queryIntentActivities(sendIntent, 0)
            for (info in emailApps) {
                // A match is a package name ending in ".gm" or an activity class name containing
                // "gmail" in any case.
                if (info.activityInfo.packageName.endsWith(
                        ".gm"
                    ) || info.activityInfo.name.lowercase(Locale.getDefault()).contains("gmail")
                ) {
                    emailApp = info
                }
            }

            // With no match, the intent stays implicit and the system decides which app handles
            // it.
            if (emailApp != null) {
                sendIntent.setClassName(
                    emailApp.activityInfo.packageName,
                    emailApp.activityInfo.name
                )
            }
            // A failure such as no app handling the intent is caught and logged.
            activity.startActivity(sendIntent)
        } catch (e: Exception) {
            Debug.PrintException(e)
        }
    }
}
