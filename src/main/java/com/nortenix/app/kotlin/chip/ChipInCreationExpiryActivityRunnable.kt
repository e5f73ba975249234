/*
 * When run, it asks the activity to focus the amount field.
 */
package com.nortenix.app.kotlin.chip

class ChipInCreationExpiryActivityRunnable(@JvmField val activity: ChipInCreationExpiryActivity) :
    Runnable {

    override fun run() {
        activity.focusAmount()
    }
}
