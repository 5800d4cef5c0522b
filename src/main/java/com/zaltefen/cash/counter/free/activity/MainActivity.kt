/*
 * Home screen of the cash counter app. It wires the start, privacy, feedback and back actions,
 * loads a native ad unless ad removal was bought, and runs an auto-scrolling horizontal carousel
 * of promoted apps. The carousel and update prompts are read from a JSON string stored in
 * preferences under "updateappdata". setupMoreAppsList must run before setMoreAppsData, because
 * displayMoreAppsData and runnable use the adapter it creates. The shared count field is the
 * carousel's next target position: the scroll listener, the display code and the runnable all
 * write it, and the runnable reposts itself on the handler. onCreate also counts app opens for a
 * delayed review prompt, clears caches weekly and publishes the instance through the companion's
 * mainActivity field until onDestroy.
 */
package com.zaltefen.cash.counter.free.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.ui.PdfReportHelper
import app.ui.setOnSafeClickListener

import cache.CacheManager

import com.zaltefen.cash.counter.free.adapter.AdsAdapterHorizontal
import com.example.adsmodule.utils.Debug
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity
import com.zaltefen.cash.counter.free.utils.SingleToast
import com.example.adsmodule.AdsApplication
import com.example.adsmodule.model.AddData
import com.example.adsmodule.model.ResponceData
import com.example.adsmodule.utils.ChangeConstants
import com.example.adsmodule.utils.Constant
import com.example.adsmodule.utils.Utils
import com.example.adsmodule.views.dialog.ProgressDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.Date

import com.zaltefen.cash.counter.free.R

import databinding.ActivityMainBinding

class MainActivity : LocalBaseActivity() {

    private val viewBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Promoted-app entries appended from the stored response. Carousel clicks index into it with
     * position modulo its size, so it must be non-empty whenever an item can be clicked.
     */
    var adData: ArrayList<AddData> = ArrayList()

    /**
     * Delay in milliseconds between carousel advances posted by runnable.
     */
    var speedScroll = 1000
    /**
     * Adapter position the carousel scrolls to next. displayMoreAppsData sets it, onScrolled
     * overwrites it with the first fully visible position plus 3, and runnable increments it after
     * each scroll.
     */
    var count = 0
    /**
     * Number of back presses so far. It is never reset, so the first press warns and the second
     * exits.
     */
    var backPressCount = 0
    /**
     * When true, showUpdateDialog takes its delayed branch instead of showing the update dialog
     * directly.
     */
    var isStartApp = false
    /**
     * Response parsed from preferences by setMoreAppsData, then read by showUpdateDialog and
     * displayMoreAppsData.
     */
    var responceData: ResponceData? = null


    /**
     * Clears the cache at most about weekly. Both the stored date (default "01-01-2016") and today
     * are converted from dd-MM-yyyy to yyyy-MM-dd before daysBetween compares them, so the first
     * launch always sees a large difference.
     */
    private fun checkForClearCache() {

        val lastUpdate = Utils.getPref(this, "last_user_update", "01-01-2016")!!
        val currentUpdate = PdfReportHelper.formatDate(Date().time, "dd-MM-yyyy")
        val dayDifference = PdfReportHelper.daysBetween(
            PdfReportHelper.convertDateFormat(lastUpdate, "dd-MM-yyyy", "yyyy-MM-dd"),
            PdfReportHelper.convertDateFormat(currentUpdate, "dd-MM-yyyy", "yyyy-MM-dd")
        )

        Debug.e(TAG, "last_update:$lastUpdate")
        Debug.e(TAG, "current_update:$currentUpdate")
        Debug.e(TAG, "day_different:$dayDifference")

        // A difference of 7 keeps the cache and 8 clears it. The date is stored again only after a
        // clear, so if getInstance returns null the check repeats on every launch.
        if (dayDifference > 7) {
            try {
                val cacheManager = CacheManager.getInstance()
                if (cacheManager != null) {
                    cacheManager.clearMemory()
                    cacheManager.clearDisk()
                    cacheManager.clearAll()
                    Utils.setPref(
                        this,
                        "last_user_update",
                        PdfReportHelper.formatDate(Date().time, "dd-MM-yyyy")
                    )
                }
            } catch (e: Exception) {
                Debug.PrintException(e)
            }
        }
    }

    /**
     * Posted 3 seconds after onCreate. An open count of -1 turns the prompt off for good.
     * Otherwise it needs a network and an open count at least "rate_us_count". With both defaults
     * at 0, any counted open qualifies.
     */
    var showRateUsDialog: Runnable = Runnable {
        if (Utils.getPref(
                this,
                "app_open_count",
                0
            ) == -1
        ) return@Runnable

        if (PdfReportHelper.isNetworkAvailable(activity) && Utils.getPref(
                this,
                "app_open_count",
                0
            ) >= Utils.getPref(this, "rate_us_count", 0)
        ) {
            rateUsDialog()
        }
    }

    private fun initializeClick() {

        // Start button: goes to CashCounterActivity through navigateWithAd.
        viewBinding.llLetsStart.setOnSafeClickListener {
            PdfReportHelper.navigateWithAd(this@MainActivity, CashCounterActivity::class.java)
        }
        viewBinding.llPrivacy.setOnSafeClickListener {
            // Privacy policy is only opened when online; otherwise a single toast explains why and
            // the click is dropped.
            if (!PdfReportHelper.isNetworkAvailable(activity)) {
                SingleToast.makeText(
                    activity,
                    activity.getString(R.string.noNetworkMessage),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnSafeClickListener
            }
            startActivity(Intent(context, PrivacyPolicy::class.java))
        }

        viewBinding.btnFeedback.setOnClickListener {
            PdfReportHelper.sendFeedbackEmail(context)
        }

        // Registered with this activity as lifecycle owner, so the callback is detached when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setProgress(false)
                // The check runs before the increment. The first press sees 0 and shows the toast;
                // the second sees 1 and calls destronative before finishAffinity closes the app's
                // task.
                if (backPressCount == 1) {
                    setProgress(false)
                    destronative()
                    finishAffinity()
                } else {
                    Toast.makeText(this@MainActivity, "Press Back twice to exit", Toast.LENGTH_SHORT)
                        .show()
                }
                backPressCount++
            }
        })

    }

    /**
     * Shows the native ad only when online and neither the account nor the ad view is disabled.
     * Every other path dismisses a showing progress dialog and falls through to hide the ad
     * container. The early return keeps the container visible on the ad path.
     */
    private fun nativeAds(progressDialog: ProgressDialog?) {
        if (PdfReportHelper.isNetworkAvailable(activity)) {
            if (!Utils.IsAccountDisabled(activity) && !Utils.IsAdViewDisabled(activity)) {
                showOnlynative(
                    viewBinding.cardView2,
                    viewBinding.flAdplaceholder,
                    viewBinding.flAdContainer,
                    progressDialog
                )
                return
            } else {
                if (progressDialog != null && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
        viewBinding.flAdContainer.visibility = View.GONE
    }

    private var adsAdapterHorizontal: AdsAdapterHorizontal? = null
    /**
     * Builds the adapter and a horizontal layout manager whose smooth scrolls are slowed. It also
     * attaches a scroll listener that pauses and resumes the auto-advance chain, and a touch
     * listener that opens the tapped app's market page.
     */
    private fun setupMoreAppsList() {
        adsAdapterHorizontal = AdsAdapterHorizontal(activity)
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(activity) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                val smoothScroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(this@MainActivity.activity) {
                        private val SPEED = 4000f
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // Returns milliseconds per pixel: at 480 dpi, 4000 / 480 ≈ 8.3 ms per
                            // pixel, so each auto-advance glides slowly.
                            return (SPEED / displayMetrics.densityDpi)
                        }
                    }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding.rvAds.layoutManager = linearLayoutManager
        viewBinding.rvAds.setHasFixedSize(true)
        viewBinding.rvAds.setItemViewCacheSize(3)
        viewBinding.rvAds.setDrawingCacheEnabled(true)
        viewBinding.rvAds.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A user drag cancels the pending advance so the carousel does not fight the
                // finger.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(runnable)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("TAG", "onScrollStateChanged:SCROLL_STATE_IDLE ")
                    // Removing before posting keeps a single chain; without it, every idle state
                    // would start another chain and speed up advancing.
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 0)
                }
                Debug.e(TAG, "onScrollStateChanged: $newState")
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // After any scroll, the next target is three past the first fully visible item. If
                // none is fully visible, the method returns -1 and count becomes 2.
                count = linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 3
            }
        })
        viewBinding.rvAds.addOnItemTouchListener(
            RecyclerItemClickListener(activity,
                viewBinding.rvAds, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // Wraps large virtual positions onto the data: with 5 apps, position
                        // 1073741827 maps to index 2.
                        val adPosition = position % adData.size
                        Debug.e(TAG, "AdData Position: $adPosition")
                        ChangeConstants.openMarketLink(activity, adData[adPosition].package_name)
                    }

                    override fun onLongItemClick(view: View?, position: Int) {}
                })
        )
    }

    private fun showUpdateDialog() {
        // Acts only for status codes 1 or 2 with update_app 1 or 2. A dialog also needs the
        // server's current_version_code to exceed the installed version code.
        if (responceData != null && (responceData!!.statuscode == 1 || responceData!!.statuscode == 2) && (responceData!!.meta_values.update_app == 1 || responceData!!.meta_values.update_app == 2)) {
            val updateAppData = Utils.getPref(this, "updateappdata", "")
            if (responceData!!.meta_values.current_version_code > PdfReportHelper.getAppVersionCode(
                    activity
                )
            ) {
                if (isStartApp) {
                    try {
                        Handler().postDelayed({
                            try {
                                val bundle = Bundle()
                                bundle.putString(
                                    activity.packageName + ".SPLASH_DATA",
                                    updateAppData
                                )
                                val intent = Intent()
                                intent.action = activity.packageName + ".UPDATE_ACTION"
                                intent.putExtras(bundle)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 4000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {

                    Log.e("TAG", "showUpdateDialog: 11111111")
                    // Setting this flag makes onResume show the update dialog again on each
                    // resume. That path reads update_app and update_url from their own preference
                    // keys, not from responceData.
                    Utils.setPref(this, "isshowupdateDialog", true)
                    alert.updateAPKDialog(
                        activity,
                        responceData!!.meta_values.update_app,
                        responceData!!.meta_values.update_url
                    )
                }
            }
        }
    }

    fun setMoreAppsData() {
        try {
            // With nothing stored, the default "" makes Gson return null, so nothing is added and
            // displayMoreAppsData finds adData empty and does nothing.
            val json: String = Utils.getPref(this, "updateappdata", "")
            val gson = Gson()
            val type = object : TypeToken<ResponceData?>() {}.type
            responceData = gson.fromJson(json, type)
            if (responceData != null) {
                if (responceData!!.statuscode == 1 || responceData!!.statuscode == 2) {
                    if (responceData!!.meta_values.addDatas != null && !responceData!!.meta_values.addDatas.isEmpty()) {
                        Debug.e(
                            TAG,
                            "adData::::" + responceData!!.meta_values.addDatas.size
                        )
                        // Both branches append, so calling this again adds the same entries a
                        // second time.
                        if (adData.size == 0) adData.addAll(responceData!!.meta_values.addDatas) else {
                            val dataSize = responceData!!.meta_values.addDatas.size
                            for (i in 0 until dataSize) {
                                adData.add(responceData!!.meta_values.addDatas[i])
                            }
                        }
                        if (adData.size <= 0) return
                    }
                }
            }
            displayMoreAppsData()
        } catch (e: JsonSyntaxException) {
            // Malformed JSON still shows whatever adData already holds.
            displayMoreAppsData()
        }
    }

    // Advances the more-apps carousel one item and schedules itself again
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // When count reaches the adapter's item count, the adapter is refreshed before
            // scrolling further.
            if (count == adsAdapterHorizontal!!.itemCount) {
                adsAdapterHorizontal!!.notifyDataSetChanged()
            }
            // Scrolls to the current target, then advances it. The repost one speedScroll later
            // (1000 ms) makes the chain run until a drag removes it.
            viewBinding.rvAds.smoothScrollToPosition(count++)
            handler.postDelayed(this, speedScroll.toLong())
        }
    }

    fun autoScroll() {
        // count is reset to 0 and the chain starts immediately, replacing the position
        // displayMoreAppsData just jumped to.
        count = 0
        handler.postDelayed(runnable, 0)
    }

    fun displayMoreAppsData() {
        // Requires responceData non-null whenever adData has entries, because its list size is
        // read unguarded.
        if (adData.size > 0) {
            // With more than 3 entries the list is used as is. With 3 or fewer, the entries are
            // appended again below, so 3 apps become 6 carousel items.
            if (responceData!!.meta_values.addDatas.size > 3) {
                adsAdapterHorizontal!!.addAll(adData)
                viewBinding.rvAds.setAdapter(adsAdapterHorizontal)
                // count is derived by roundToMultiple from 1073741823 (Integer.MAX_VALUE / 2) and
                // adData.size, and the list jumps there without animation.
                count = PdfReportHelper.roundToMultiple(
                    (Integer.MAX_VALUE / 2).toDouble(),
                    adData.size
                )
                viewBinding.rvAds.scrollToPosition(count)
                autoScroll()
                return
            }
            adData.addAll(responceData!!.meta_values.addDatas)
            adsAdapterHorizontal!!.addAll(adData)
            viewBinding.rvAds.setAdapter(adsAdapterHorizontal)
            count = PdfReportHelper.roundToMultiple(
                (Integer.MAX_VALUE / 2).toDouble(),
                adData.size
            )
            viewBinding.rvAds.scrollToPosition(count)
            autoScroll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.splashBackground
            )
        )
        // Fully transparent ARGB, so the window background drawable shows behind the status bar.
        window.statusBarColor = Color.parseColor("#00000000")
        setContentView(viewBinding.root)
        mainActivity = this
        Log.e("TAG", "onCreate: _________11111")
        // Buyers of ad removal get neither the progress dialog nor the native ad request.
        if (!AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            progressDialog.show()
            nativeAds(progressDialog)
        }
        initializeClick()
        setupMoreAppsList()
        // Data loading and the update check run in a 10 ms post, after the list and adapter above
        // already exist.
        Handler(mainLooper).postDelayed({
            setMoreAppsData()
            showUpdateDialog()
        }, 10)

        // The open count grows by one per onCreate unless it was set to -1, which freezes it and
        // disables the review prompt.
        if (Utils.getPref(this, "app_open_count", 0) != -1) {
            Utils.setPref(
                this,
                "app_open_count",
                Utils.getPref(this, "app_open_count", 0) + 1
            )
        }

        // Removing first keeps a single pending prompt if onCreate runs again.
        handler.removeCallbacks(showRateUsDialog)
        handler.postDelayed(showRateUsDialog, 3000)

        if (Utils.getPref(this, Constant.DISABLE_ACCOUNT, false)) {
            alert.showAlertDialog(activity, getString(R.string.disableAccountMessage), false, true)
        }
        try {
            // Done in a try because externalCacheDir can be null, and the !! then throws; the
            // paths are left unchanged in that case.
            Constant.storagePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .absolutePath
            Constant.RootDirPath = externalCacheDir!!.absolutePath + "/"
        } catch (e: Exception) {
            e.printStackTrace()
        }


        checkForClearCache()

        Log.d("TAG_more_apps", "onCreate: " + Utils.getPref(
            this,
            "moreeapp_show",
            false
        ))
        // The more-apps section is shown only when the "moreeapp_show" preference is true.
        if (Utils.getPref(
                this,
                "moreeapp_show",
                false
            )
        ) viewBinding.llMoreApps.visibility = View.VISIBLE else viewBinding.llMoreApps.visibility =
            View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static reference so the destroyed activity is no longer reachable through the
        // companion.
        mainActivity = null
    }

    override fun onResume() {
        try {
            // Re-shows the update dialog on every resume once showUpdateDialog has set the flag.
            if (Utils.getPref(
                    this,
                    "isshowupdateDialog",
                    false
                )
            ) {
                alert.updateAPKDialog(
                    activity,
                    Utils.getPref(this, "update_app", 0),
                    Utils.getPref(this, "update_url", "")
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Debug.e(TAG, "onResume")
        super.onResume()
        // Runs after super.onResume so a purchase completed while paused hides the ad views on
        // return.
        hideAds()
    }

    /**
     * Turns touch events into item clicks. It intercepts only when a child is under the touch and
     * the gesture detector reports a tap. It then passes the child's adapter position and consumes
     * the event, so the child never receives it.
     */
    class RecyclerItemClickListener(
        context: Context?,
        view: RecyclerView?,
        private val mListener: OnItemClickListener?
    ) : RecyclerView.OnItemTouchListener {
        var mGestureDetector: GestureDetector
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            val childView = view.findChildViewUnder(e.x, e.y)
            // The detector returns true only on the up event of a single tap, because
            // onSingleTapUp is the only overridden callback returning true; other events pass
            // through.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
                return true
            }
            return false
        }

        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        interface OnItemClickListener {
            fun onItemClick(view: View?, position: Int)
            fun onLongItemClick(view: View?, position: Int)
        }

        init {
            mGestureDetector = GestureDetector(context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                        // Long presses use the RecyclerView captured at construction, so a null
                        // view throws here.
                        val child = view!!.findChildViewUnder(e.x, e.y)
                        if (child != null && mListener != null) {
                            mListener.onLongItemClick(child, view.getChildAdapterPosition(child))
                        }
                    }
                })
        }
    }

    fun hideAds() {
        val message: String
        // With ad removal bought, the ad card and placeholder are hidden and removeAd is called;
        // otherwise only a log line is written.
        if (AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false)) {
            viewBinding.cardView2.visibility = View.GONE
            viewBinding.flAdplaceholder.visibility = View.GONE
            removeAd()
            message = "hideAds: Ads hide called 1 "
        } else {
            message = "hideAds: Ads hide called 2 "
        }
        Debug.d("TAG_HIDE_MAIN", message)
    }

    fun rateUsDialog() {
        try {
            // Requests review info and launches the in-app review flow only if the request
            // succeeds. A failed request is silently ignored, and synchronous exceptions are
            // logged.
            val reviewManager = ReviewManagerFactory.create(this)
            val requestReviewFlow = reviewManager.requestReviewFlow()
            requestReviewFlow.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo!!)
                    flow.addOnCompleteListener { }
                }
            }
        } catch (e: Exception) {
            Debug.PrintException(e)
        }
    }

    companion object {
        /**
         * Static handle to the live instance, set in onCreate and cleared in onDestroy, so it is
         * null while no instance exists.
         */
        @JvmField
        var mainActivity: MainActivity? = null
    }
}
