package com.nortenix.app.kotlin.chat.voice.recorder

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import java.util.Locale

/**
 * The bar shown while a voice note is recorded: the elapsed time and "slide to cancel". A
 * RecordButton hands it its touches; it decides between cancel, too short and finished, and tells
 * the OnRecordListener.
 */
class RecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val timeView = TextView(context)
    private val slideToCancel = TextView(context).apply { id = R.id.slide_to_cancel }
    private var recordListener: OnRecordListener? = null
    private var basketListener: OnBasketAnimationEnd? = null
    private var startTime = 0L
    private var startX = 0f
    private var recording = false
    private var cancelBounds = 8f

    /** A recording shorter than a second is finished (true) or reported as too short (false). */
    var isLessThanSecondAllowed = false

    /** Seconds after which a recording finishes by itself; 0 means no limit. */
    var timeLimit = 0L

    private val ticker = object : Runnable {
        override fun run() {
            if (!recording) return
            val elapsed = SystemClock.elapsedRealtime() - startTime
            timeView.text = String.format(Locale.US, "%02d:%02d", elapsed / 60000, elapsed / 1000 % 60)
            if (timeLimit > 0 && elapsed >= timeLimit * 1000) finish(true) else postDelayed(this, 200)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        timeView.text = "00:00"
        addView(timeView)
        addView(slideToCancel)
    }

    fun setOnRecordListener(listener: OnRecordListener) {
        recordListener = listener
    }

    fun setOnBasketAnimationEndListener(listener: OnBasketAnimationEnd) {
        basketListener = listener
    }

    /** How far (in dp) the finger must slide left to cancel. */
    fun setCancelBounds(bounds: Float) {
        cancelBounds = bounds
    }

    fun setMyCancelBounds(bounds: Float) = setCancelBounds(bounds)

    fun setSmallMicColor(color: Int) {
        timeView.setTextColor(color)
    }

    fun setSlideToCancelText(text: String) {
        slideToCancel.text = text
    }

    internal fun onActionDown(button: RecordButton, event: MotionEvent) {
        recordListener?.onCreate()
        recordListener?.onStart()
        recordListener?.onButtonPress()
        startX = event.rawX
        startTime = SystemClock.elapsedRealtime()
        recording = true
        visibility = View.VISIBLE
        post(ticker)
    }

    internal fun onActionMove(button: RecordButton, event: MotionEvent) {
        if (recording && startX - event.rawX > cancelBounds * resources.displayMetrics.density) {
            recording = false
            recordListener?.onCancel()
            basketListener?.onAnimationEnd()
            recordListener?.onButtonRelease()
        }
    }

    internal fun onActionUp(button: RecordButton) {
        if (recording) finish(false)
    }

    private fun finish(autoFinished: Boolean) {
        recording = false
        removeCallbacks(ticker)
        val elapsed = SystemClock.elapsedRealtime() - startTime
        if (elapsed < 1000 && !isLessThanSecondAllowed) recordListener?.onLessThanSecond()
        else recordListener?.onFinish(elapsed, autoFinished)
        recordListener?.onButtonRelease()
    }
}
