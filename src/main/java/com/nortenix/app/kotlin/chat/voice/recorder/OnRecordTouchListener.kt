package com.nortenix.app.kotlin.chat.voice.recorder

/**
 * A press on a RecordButton that is not listening for a recording.
 */
fun interface OnRecordTouchListener {
    fun onRecordTouch()
}
