package com.nortenix.app.kotlin.chat.voice.recorder

/**
 * The steps of one press-to-record gesture on a RecordButton, in order: onCreate, onStart and
 * onButtonPress on the press; then onCancel (slid past the cancel bound), onLessThanSecond
 * (released too soon) or onFinish (released, or the limit reached), with onButtonRelease.
 */
interface OnRecordListener {
    fun onCreate()
    fun onStart()
    fun onCancel()
    fun onFinish(recordTime: Long, autoFinished: Boolean)
    fun onLessThanSecond()
    fun onButtonPress() {}
    fun onButtonRelease() {}
}
