/*
 * Lets any view take a lambda click handler debounced by DebouncedClickListener.
 */
package app.ui

import android.view.View

inline fun <T : View> T.setOnSafeClickListener(crossinline onClickAction: T.() -> Unit) {
    this.setOnClickListener(DebouncedClickListener(View.OnClickListener {
        onClickAction()
    }))
}
