package callback

/**
 * The two answers of a dialog or flow: positive (saved, confirmed, purchased) or negative.
 */
interface GstSettingCallback {
    fun onPositiveClick()
    fun onNegativeClick()
}
