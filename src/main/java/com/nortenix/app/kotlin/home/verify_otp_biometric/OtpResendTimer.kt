/*
 * Counts down the one-hour validity of the one-time PIN that UserInstructionsFragment shows,
 * ticking every second. Each tick splits the shared seconds counter into minutes and seconds,
 * formats them into an HTML string resource in a text view of the fragment, and then decrements
 * the counter. When the hour runs out, the fragment hides the PIN again.
 */
package com.nortenix.app.kotlin.home.verify_otp_biometric

import lookup.StringLookup
import android.os.Build
import android.os.CountDownTimer
import android.text.Html
import android.widget.TextView
import com.nortenix.app.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class OtpResendTimer(
    val counter: Ref.LongRef,
    val fragment: UserInstructionsFragment
) : CountDownTimer(3600000L, 1000L) {

    /**
     * The time shown comes from counter, not from millisUntilFinished; the fragment starts counter
     * at 3600, so it matches the timer's 3600000 ms.
     */
    override fun onTick(millisUntilFinished: Long) {
        val element = counter.element
        val minutes = TimeUnit.SECONDS.toMinutes(element)
        // For 3599 seconds, minutes is 59 and seconds is 3599 - 3540 = 59.
        val seconds = element - TimeUnit.MINUTES.toSeconds(minutes).toInt()
        val sdkInt = Build.VERSION.SDK_INT
        // Argument count, text, view and SDK threshold are resolved at runtime through StringLookup
        val argCountKey = StringLookup.get(84)
        val argCount = if (argCountKey >= 0) { if (argCountKey != 0) -1 else 151 } else 2
        val textKey = StringLookup.get(85)
        val textRes = if (textKey >= 0) {
            if (textKey != 0) R.string.unblock_account_text else 33311769
        } else {
            R.string.valid_for_min_sec_colored
        }
        val viewKey = StringLookup.get(86)
        val viewId = if (viewKey >= 0) { if (viewKey != 0) 710456315 else R.id.validTextView } else 1865084731
        val sdkKey = StringLookup.get(87)
        // SDKs at or above the threshold get the CSS-colour flag for Html.fromHtml; the else
        // branch uses the older one-argument form.
        if (sdkInt >= (if (sdkKey >= 0) { if (sdkKey != 0) 61 else 248 } else 24)) {
            // If the fragment has no view, the text update is skipped, but the counter still drops
            // below.
            val textView = fragment.view?.findViewById<TextView>(viewId)
            if (textView != null) {
                val formatArgs = arrayOfNulls<Any>(argCount)
                formatArgs[0] = minutes.toInt()
                formatArgs[1] = seconds.toInt()
                textView.text = Html.fromHtml(fragment.getString(textRes, *formatArgs), Html.FROM_HTML_OPTION_USE_CSS_COLORS)
            }
        } else {
            val textView = fragment.view?.findViewById<TextView>(viewId)
            if (textView != null) {
                val formatArgs = arrayOfNulls<Any>(argCount)
                formatArgs[0] = minutes.toInt()
                formatArgs[1] = seconds.toInt()
                textView.text = Html.fromHtml(fragment.getString(textRes, *formatArgs))
            }
        }
        counter.element += -1L
    }

    override fun onFinish() {
        fragment.onOTPExpired()
    }
}
