/*
 * Click listener that passes a click on to onSafeCLick only when at least defaultInterval
 * milliseconds of elapsedRealtime have gone by since the last accepted click.
 */
package com.nortenix.common.listener

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private  var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // Example with an interval of 1000: a click at 5000 ms is accepted, one at 5600 is ignored
        // and one at 6000 is accepted.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
