package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer

/**
 * onChanged receives Any?, so the value may be null and must be cast.
 */
class ManageAccountActivityUnlinkObserver(
    @JvmField val activity: ManageAccountActivity
) : Observer<Any?> {

	external override fun onChanged(response: Any?)

	companion object {
		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}
	}
}
