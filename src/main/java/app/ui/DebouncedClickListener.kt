/*
 * Passes a click on to the wrapped listener, after the two ad calls on the shared
 * LocalBaseActivity instance, only when more than 300 ms have passed since the previous click.
 */
package app.ui

import android.view.View
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity

class DebouncedClickListener(
    private val delegate: View.OnClickListener
) : View.OnClickListener {

    private val debounceMillis: Int = 300

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > debounceMillis) {
            LocalBaseActivity.localBaseActivity.processAd()
            LocalBaseActivity.localBaseActivity.rotateAd()
            delegate.onClick(v)
        }
        // This runs for ignored clicks too, so taps kept under 300 ms apart are all ignored until
        // a longer pause.
        lastClickTime = currentTimeMillis
    }
}
