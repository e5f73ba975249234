/*
 * A list row for one user or one conversation that carries a press-and-hold voice recorder. bind
 * works out whether recording is allowed, links the record button to the record view, and installs
 * a listener that creates, starts, cancels and finishes an AudioRecorder. Each stage is reported
 * to code outside the row by setting action and then calling performClick on the row's view. After
 * the click, action is set back to OPEN_FRAGMENT. show and hide swap the record view and the
 * profile badge, and they depend on the holder stored by bind. MediaRecordListenerImpl copies the
 * recorded file and its length into audioFile and seconds.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.voice.fragment.VoiceFragment
import com.nortenix.app.kotlin.chat.voice.recorder.OnRecordListener
import com.nortenix.app.kotlin.chat.voice.recorder.RecordButton
import com.nortenix.app.kotlin.chat.voice.recorder.RecordView
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.app.common.media.recorder.AudioRecorder
import com.nortenix.app.common.media.recorder.listeners.MediaRecordListener
import com.nortenix.app.common.media.recorder.exceptions.MediaRecorderException
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.io.File

open class BaseRecordItem(val item: Any) : Item<ViewHolder>() {

    enum class ActionType { OPEN_FRAGMENT, PRESS, RELEASE, RECORD, RECORD_FINISHED }

    /**
     * A new recorder is built in onCreate and set back to null after a cancel, a finish or an
     * error, so null means no recording is in progress.
     */
    var audioRecorder: AudioRecorder? = null
    /**
     * Length of the last recording, taken from onFinish's recordTime and again from the recorder's
     * own callback.
     */
    var seconds = 0L
    /**
     * Holder from the latest bind; show and hide assert it is non-null, so they must not run
     * before bind.
     */
    private var myViewHolder: ViewHolder? = null
    var audioFile: File? = null
    /**
     * OPEN_FRAGMENT is the resting value; other values hold only for the length of one
     * performClick call.
     */
    var action = ActionType.OPEN_FRAGMENT
    private var recordButton: RecordButton? = null
    private var recordView: RecordView? = null

    override fun bind(viewHolder: ViewHolder, position: Int) {
        myViewHolder = viewHolder
        // Worked out once for each bind and captured by the listener. A user qualifies when not
        // blocked, and a conversation only when isMember is exactly true, so null counts as false.
        // Any other item type never records.
        val shouldRecord = when (item) {
            is UIUser -> {
                // The non-null assertion throws if the user has no entityID.
                !ChatHelper.isUserBlocked(item.entityID!!)
            }
            is UIConversation -> {
                item.isMember == true
            }
            else -> false
        }

        recordButton = viewHolder.itemView.findViewById(R.id.record_button)
        recordView = viewHolder.itemView.findViewById(R.id.record_view)

        viewHolder.itemView.findViewById<RecordButton>(R.id.record_button).apply {
            setRecordView(recordView!!)
        }

        recordButton?.setRecordView(recordView!!)

        recordView?.setMyCancelBounds(8f)

        recordView?.setSmallMicColor(Color.parseColor("#c2185b"))
        //prevent recording under one Second
        recordView?.isLessThanSecondAllowed = false
        recordView?.setSlideToCancelText("Slide To Cancel")


        // The listener holds this bind's viewHolder, so clicks go to the row view that was bound
        // when it was installed.
        recordView?.setOnRecordListener(object : OnRecordListener {
            override fun onStart() {
                //Start Recording..
                if (audioRecorder != null) {
                    // This starts only if onCreate has already built a recorder; otherwise the
                    // press records nothing.
                    audioRecorder?.startRecord()
                }
            }

            override fun onButtonPress() {
                // Click handlers that read action see PRESS only during this call; then it returns
                // to OPEN_FRAGMENT.
                action = ActionType.PRESS
                (viewHolder as RecyclerView.ViewHolder).itemView.performClick()
                action = ActionType.OPEN_FRAGMENT
            }

            override fun onButtonRelease() {
                action = ActionType.RELEASE
                (viewHolder as RecyclerView.ViewHolder).itemView.performClick()
                action = ActionType.OPEN_FRAGMENT
            }

            override fun onCancel() {
                if (audioRecorder != null) {
                    // The recorder is dropped so that a later onFinish finds null and sends
                    // nothing.
                    audioRecorder?.cancelRecord()
                    audioRecorder = null
                }
            }

            // Because short recordings are disallowed above, a brief press ends here: the badge
            // comes back and the audio is discarded.
            override fun onLessThanSecond() {
                hide()
                if (audioRecorder != null) {
                    audioRecorder?.cancelRecord()
                    audioRecorder = null
                }
            }

            // The order is: store the time, hide, set the recorder's seconds, stop and release,
            // send the result, clear the recorder, and only then report RECORD_FINISHED through a
            // click.
            override fun onFinish(recordTime: Long, autoFinished: Boolean) {
                seconds = recordTime
                //Stop Recording..
                hide()
                if (audioRecorder != null) {
                    audioRecorder?.let {
                        it.seconds = recordTime
                        it.stopAndReleaseMediaRecorder()
                        it.sendResult()
                    }
                    audioRecorder = null
                    action = ActionType.RECORD_FINISHED
                    (viewHolder as RecyclerView.ViewHolder).itemView.performClick()
                    action = ActionType.OPEN_FRAGMENT
                }
                // The limit toast depends only on autoFinished, so it shows even when no recorder
                // was active.
                if (autoFinished) {
                    Toast.makeText((viewHolder as RecyclerView.ViewHolder).itemView.context, "Voice note limit 60 seconds", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCreate() {
                // When recording is not allowed, no recorder is created, and the row only shows a
                // toast.
                if (shouldRecord) {
                    // This row's id is recorded as the current one before anything else happens.
                    VoiceFragment.setCurrentUserClicked(this@BaseRecordItem.id)
                    if (audioFile != null) {
                        audioFile = null
                    }
                    (viewHolder as RecyclerView.ViewHolder).itemView.let {
                        action = ActionType.RECORD
                        it.performClick()
                        action = ActionType.OPEN_FRAGMENT
                    }
                    // Any leftover recorder is cancelled so that at most one recorder belongs to
                    // this row.
                    if (audioRecorder != null) {
                        audioRecorder?.let {
                            it.cancelRecord()
                        }
                        audioRecorder = null
                    }
                    show()
                    // The shared media player is torn down before the new recorder is configured.
                    CustomMediaPlayer.destroy()
                    audioRecorder = AudioRecorder().apply {
                        val builder = ConfigurationBuilder()
                        builder.setFilePath(Helper.getLocalStoragePathForAudio())
                        builder.setDuration(259)
                        configurationBuilder = builder
                    }
                    audioRecorder?.setMediaRecordListener(MediaRecordListenerImpl())
                } else {
                    // The message depends on the item type: a UIConversation gets the membership
                    // text, and anything else gets the blocked text.
                    Toast.makeText((viewHolder as RecyclerView.ViewHolder).itemView.context, if (item is UIConversation) "You are no longer part of this group" else "User is blocked", Toast.LENGTH_LONG).show()
                }
            }
        })

        // After the cancel animation finishes, the record view is hidden and the badge is
        // restored.
        recordView?.setOnBasketAnimationEndListener {
            hide()
        }
    }

    /**
     * Undoes show: the record view is removed from layout and the profile badge becomes visible
     * again.
     */
    fun hide() {
        recordView?.visibility = View.GONE
        myViewHolder!!.itemView.findViewById<View>(R.id.lytProfileBadge).visibility = View.VISIBLE
    }

    /**
     * This only affects the button after bind has looked it up; before that, recordButton is null
     * and nothing changes.
     */
    fun isRecordButtonVisible(visible: Boolean) {
        if (visible) {
            recordButton?.visibility = View.VISIBLE
        } else {
            recordButton?.visibility = View.GONE
        }
    }

    /**
     * The badge is set to INVISIBLE rather than GONE, so it keeps its space while the record view
     * sits over the row.
     */
    fun show() {
        myViewHolder!!.itemView.findViewById<View>(R.id.lytProfileBadge).visibility = View.INVISIBLE
        recordView?.visibility = View.VISIBLE
    }

    override fun getLayout(): Int {
        return R.layout.ptt_item_contact
    }

    /**
     * An inner class, so its callbacks write straight into this row's audioFile, seconds and
     * audioRecorder.
     */
    inner class MediaRecordListenerImpl : MediaRecordListener {
        override fun onMediaRecorded(file: File, seconds: Long) {
            audioFile = file
            this@BaseRecordItem.seconds = seconds
        }

        /**
         * The state is cleared at once. The hide and toast are posted to the item view's queue
         * instead of being run inline.
         */
        override fun onMediaRecordError(e: MediaRecorderException) {
            audioFile = null
            audioRecorder = null
            myViewHolder?.itemView?.post {
                hide()
                Toast.makeText(myViewHolder!!.itemView.context, "Voice note could not be recorded", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onMediaRecordClosed() {
        }
    }
}
