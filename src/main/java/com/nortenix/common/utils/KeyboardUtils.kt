package com.nortenix.common.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard of an activity, or of a fragment's view when one is given.
 */
class KeyboardUtils @JvmOverloads constructor(
    private val activity: Activity,
    private val fragment: Fragment? = null
) {

    /**
     * onHidden runs once the hide request has been handed to the input method.
     */
    @JvmOverloads
    fun hideKeyboard(onHidden: () -> Unit = {}) {
        val view = activity.currentFocus ?: fragment?.view ?: activity.window.decorView
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
        view.post { onHidden() }
    }
}
