/*
 * Adds the chat screen's hold-to-record voice control to ChatActivity as extension functions.
 * recordingInit links the RecordButton to the RecordView, checks the blocked state and permissions
 * on touch, and installs a listener whose callbacks share the activity's audioRecorder field.
 * onCreate builds and stores a recorder and swaps in the record view, and onStart begins capture.
 * onFinish, onCancel and onLessThanSecond stop or discard the recorder and set the field back to
 * null. hideMyViews and showMyViews switch between the recording and typing layouts.
 */
package com.nortenix.app.kotlin.chat.message.extension

import android.Manifest
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.voice.recorder.OnRecordListener
import com.nortenix.app.kotlin.chat.voice.recorder.RecordButton
import com.nortenix.app.kotlin.chat.voice.recorder.RecordView
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.app.common.media.recorder.AudioRecorder
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Sets the hint text and shows help_toast, then fades it out over one second after a one-second
 * delay, so it is hidden about two seconds after the call.
 */
private fun ChatActivity.showHelp(message : String){
    findViewById<TextView>(R.id.temp).text = message
    findViewById<View>(R.id.help_toast).visibility = View.VISIBLE
    val mAnimation = AlphaAnimation(1f, 0f)
    mAnimation.interpolator = AccelerateInterpolator()
    mAnimation.startOffset = 1000
    mAnimation.duration = 1000
    mAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            findViewById<View>(R.id.help_toast).visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    findViewById<View>(R.id.help_toast).startAnimation(mAnimation)
}

/**
 * Shows the record view and hides the typing row and the send, actions and camera buttons while a
 * recording is under way.
 */
private fun ChatActivity.hideMyViews(){
    Timber.tag(ChatActivity.TAG).d("Hiding Chat Layout")
    findViewById<RecordView>(R.id.record_view).visibility = View.VISIBLE
    findViewById<LinearLayout>(R.id.typingContainer).visibility = View.GONE
    findViewById<ImageButton>(R.id.button_chat_send).visibility = View.GONE
    findViewById<ImageButton>(R.id.button_chat_actions).visibility = View.GONE
    findViewById<ImageButton>(R.id.buttonCamera).visibility = View.GONE
}

/**
 * Returns the view's top-left corner in window coordinates, as filled in by getLocationInWindow.
 */
private fun getPointOfView(view: View): Point {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    return Point(location[0], location[1])
}

/**
 * Formats milliseconds as mm:ss by subtracting whole minutes from total seconds: 125000 ms gives 2
 * minutes and 125 - 120 = 5 seconds, so "02:05". Minutes are not wrapped at an hour.
 */
private fun getHumanTimeText(milliseconds: Long): String {
   return String.format("%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(milliseconds),
        TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(
                milliseconds
            )
        )
    )
}

fun ChatActivity.recordingInit(){
    findViewById<RecordButton>(R.id.record_button).setRecordView(findViewById(R.id.record_view))
    findViewById<RecordView>(R.id.record_view).setCancelBounds(120F)
    findViewById<RecordView>(R.id.record_view).setSmallMicColor(Color.parseColor("#FC5720"))
    findViewById<RecordView>(R.id.record_view).isLessThanSecondAllowed = false
    findViewById<RecordView>(R.id.record_view).setSlideToCancelText("Slide to cancel")
    // A blocked chat gets the blocked dialog instead. Otherwise doWithPermission's two callbacks
    // set listenForRecord to true or false for the audio and storage permissions.
    findViewById<RecordButton?>(R.id.record_button)?.setOnRecordTouchListener {
        if (isBlocked) showBlockedDialog() else
            doWithPermission(
                mapOf(
                    Manifest.permission.RECORD_AUDIO to false,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE to false,
                ),
                getString(R.string.rationale_record_audio),
                { findViewById<RecordButton?>(R.id.record_button)?.listenForRecord = true },
                { findViewById<RecordButton?>(R.id.record_button)?.listenForRecord = false }
            )
    }

    // The screen starts in the typing layout, with the record view hidden.
    showMyViews()

    findViewById<RecordView>(R.id.record_view).setOnRecordListener(object : OnRecordListener {
        // Nothing starts if onCreate has not stored a recorder.
        override fun onStart() {
            //Start Recording..
            if (audioRecorder != null) {
                audioRecorder!!.startRecord()
            }
        }

        override fun onCancel() {
            if (audioRecorder != null) {
                audioRecorder!!.cancelRecord()
                audioRecorder = null
            }
            // Re-arms the button so the next touch can record again.
            findViewById<RecordButton>(R.id.record_button).listenForRecord = true
        }

        override fun onFinish(recordTime: Long, autoFinished: Boolean) {
            showMyViews()
            if (audioRecorder != null) {
                // recordTime is copied into seconds before the recorder is stopped and sendResult
                // runs. The field is then cleared so later callbacks skip this recorder.
                audioRecorder!!.seconds = recordTime
                audioRecorder!!.stopAndReleaseMediaRecorder()
                audioRecorder!!.sendResult()
                audioRecorder = null
            }

            // When autoFinished is set, a toast reports the same 259 limit that onCreate passes to
            // setDuration.
            if (autoFinished){
                Toast.makeText(applicationContext,"Voice note limit 259 seconds",Toast.LENGTH_SHORT).show()
            }
        }

        // Reached for short presses, since isLessThanSecondAllowed is false: the hint is shown,
        // the layout is restored and the recorder is discarded.
        override fun onLessThanSecond() {
            showHelp("Hold to record, release to send")
            showMyViews()
            if (audioRecorder != null) {
                audioRecorder!!.cancelRecord()
                audioRecorder = null
            }
        }

        override fun onCreate() {
            //OnCreate Record View
            clearMessageSelection()
            CustomMediaPlayer.destroy()
            val recorder = AudioRecorder()
            val builder: AudioRecorder.ConfigurationBuilder = recorder.ConfigurationBuilder()
            // The !! throws if Helper returns no storage path.
            builder.setFilePath(Helper.getLocalStoragePathForAudio()!!)
            builder.setDuration(259L)
            recorder.configurationBuilder = builder
            this@recordingInit.audioRecorder = recorder
            audioRecorder!!.setMediaRecordListener(MediaRecordListenerImpl())

            hideMyViews()
        }
    })
    // After the cancel basket animation, the button is re-armed and the typing layout comes back.
    findViewById<RecordView>(R.id.record_view).setOnBasketAnimationEndListener {
        findViewById<RecordButton>(R.id.record_button).listenForRecord = true
        showMyViews()
    }
}

/**
 * Mirrors hideMyViews and also makes the record button visible.
 */
fun ChatActivity.showMyViews(){
    Timber.tag(ChatActivity.TAG).d("Restoring Chat Layout")
    findViewById<RecordButton>(R.id.record_button).visibility = View.VISIBLE
    findViewById<RecordView>(R.id.record_view).visibility = View.GONE
    findViewById<LinearLayout>(R.id.typingContainer).visibility = View.VISIBLE
    findViewById<ImageButton>(R.id.button_chat_send).visibility = View.VISIBLE
    findViewById<ImageButton>(R.id.button_chat_actions).visibility = View.VISIBLE
    findViewById<ImageButton>(R.id.buttonCamera).visibility = View.VISIBLE

}
