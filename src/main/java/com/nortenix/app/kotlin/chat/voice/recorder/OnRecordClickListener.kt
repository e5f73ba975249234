package com.nortenix.app.kotlin.chat.voice.recorder

import android.view.View

/**
 * A tap on a RecordButton that is not listening for a recording (for example, to ask for the
 * microphone permission).
 */
fun interface OnRecordClickListener {
    fun onClick(v: View)
}
