/*
 * Routes its own touch events. While listenForRecord is set, it forwards down, move and up or
 * cancel to the RecordView given through setRecordView. Otherwise a down calls the touch listener
 * first and then the click listener. init registers the button as its own touch listener, so any
 * later setOnTouchListener call replaces this routing.
 */
package com.nortenix.app.kotlin.chat.voice.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The microphone button: while listenForRecord is set, pressing it records (through its
 * RecordView) until release; otherwise a press goes to the touch and click listeners.
 */
class RecordButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnTouchListener {

    private var recordView: RecordView? = null
    private var recordClickListener: OnRecordClickListener? = null
    private var recordTouchListener: OnRecordTouchListener? = null

    var listenForRecord = true

    init {
        setOnTouchListener(this)
    }

    fun setRecordView(recordView: RecordView) {
        this.recordView = recordView
    }

    fun setOnRecordClickListener(listener: OnRecordClickListener) {
        recordClickListener = listener
    }

    fun setOnRecordTouchListener(listener: OnRecordTouchListener) {
        recordTouchListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN reaches the listeners here. Returning true consumes the gesture, so the
        // view's ordinary click handling never runs.
        if (!listenForRecord) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                recordTouchListener?.onRecordTouch()
                recordClickListener?.onClick(v)
            }
            return true
        }
        when (event.action) {
            // With no RecordView set, the events are still consumed and nothing happens.
            MotionEvent.ACTION_DOWN -> recordView?.onActionDown(this, event)
            MotionEvent.ACTION_MOVE -> recordView?.onActionMove(this, event)
            // CANCEL is handled like UP, so a gesture that a parent takes over still ends the
            // recording.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> recordView?.onActionUp(this)
        }
        return true
    }
}
