/*
 * Extension functions on UserVoiceNotesFragment that run the voice-note screen. They swap the
 * profile header for the recording bar, connect the record button and record view to an
 * AudioRecorder, handle stop, retry and download taps on audio rows, and refresh one row after its
 * message changes. The fragment's audioRecorder field is the shared state: the record listener's
 * onCreate builds it, and onStart, onFinish, onCancel and onLessThanSecond use it. The last three
 * then set it to null. setupRecording must run after the fragment's view exists, because it
 * force-unwraps the views it looks up.
 */
package com.nortenix.app.kotlin.chat.voice.extension

import pub.devrel.easypermissions.EasyPermissions
import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import co.weldania.core.dao.Message
import co.weldania.core.types.MessageSendStatus
import com.nortenix.app.R
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.chat.common.utilities.AttachmentDownloadManager
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.dispatcher.MessageDispatcher
import com.nortenix.app.kotlin.chat.message.extension.updateMetaValues
import com.nortenix.app.kotlin.chat.voice.fragment.UserVoiceNotesFragment
import com.nortenix.app.kotlin.chat.voice.fragment.VoiceFragment
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceBaseItem
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceNoteItemLeft
import com.nortenix.app.kotlin.chat.voice.recorder.OnBasketAnimationEnd
import com.nortenix.app.kotlin.chat.voice.recorder.OnRecordClickListener
import com.nortenix.app.kotlin.chat.voice.recorder.OnRecordListener
import com.nortenix.app.kotlin.chat.voice.recorder.RecordButton
import com.nortenix.app.kotlin.chat.voice.recorder.RecordView
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.app.common.media.recorder.AudioRecorder
import com.nortenix.common.activity.BaseDialogActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * thread!! throws if the view model has no thread yet. Invalidating the data source makes the
 * paged list reload, so the removed message drops out of the rows.
 */
fun UserVoiceNotesFragment.removeMessage(message: Message) {
    userMessagesViewModel.thread!!.removeMessage(message)
    userMessagesViewModel.invalidateDataSource()
}

/**
 * Reverses show(). The close button comes back from INVISIBLE rather than GONE, so it kept its
 * layout space while recording. Each lookup is a safe call, so after the view is gone only
 * hideShadow runs.
 */
fun UserVoiceNotesFragment.hide() {
    view?.findViewById<RecordView>(R.id.record_view)?.visibility = View.GONE
    view?.findViewById<View>(R.id.lytUserProfile)?.visibility = View.VISIBLE
    view?.findViewById<ImageView>(R.id.btnClose)?.visibility = View.VISIBLE
    hideShadow()
}

fun UserVoiceNotesFragment.show() {
    view?.findViewById<View>(R.id.lytUserProfile)?.visibility = View.GONE
    view?.findViewById<RecordView>(R.id.record_view)?.visibility = View.VISIBLE
    view?.findViewById<ImageView>(R.id.btnClose)?.visibility = View.INVISIBLE
    showShadow()
}


fun UserVoiceNotesFragment.setupRecording() {
    val recordButton = view?.findViewById<RecordButton>(R.id.my_record_button)
    val recordView = view?.findViewById<RecordView>(R.id.record_view)
    // The force-unwraps make setupRecording throw if either the record button or the record view
    // is missing from the layout.
    view?.findViewById<RecordButton>(R.id.my_record_button)!!.setRecordView(recordView!!)
    recordButton?.setRecordView(recordView)
    recordView.setMyCancelBounds(8f)
    recordView.setSmallMicColor(Color.parseColor("#c2185b"))
    recordView.isLessThanSecondAllowed = false
    recordView.setSlideToCancelText("Slide To Cancel")

    // Below Android P only the audio permission is needed; older versions also need storage access
    recordButton?.listenForRecord = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        EasyPermissions.hasPermissions(activity as BaseDialogActivity, Manifest.permission.RECORD_AUDIO)
    else
        EasyPermissions.hasPermissions(
            activity as BaseDialogActivity,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    // A tap asks for the audio and storage permissions through doWithPermission. The first
    // callback turns listenForRecord on, so later presses record; the second turns it off.
    recordButton!!.setOnRecordClickListener(object : OnRecordClickListener {
        override fun onClick(v: View) {
            doWithPermission(mapOf(Manifest.permission.RECORD_AUDIO to false
                , Manifest.permission.WRITE_EXTERNAL_STORAGE to false)
                , getString(R.string.rationale_record_audio), {
                    recordButton?.listenForRecord = true
                }, {
                    recordButton?.listenForRecord = false
                })
        }
    })

    // Each recording follows one cycle. onCreate builds a fresh recorder, and onStart starts it.
    // Then onFinish, onCancel or onLessThanSecond ends it and clears the field, so no recorder is
    // reused across recordings.
    recordView.setOnRecordListener(object : OnRecordListener {
        override fun onStart() {
            // The null check makes onStart a no-op when onCreate has not built a recorder or one
            // of the end callbacks already released it.
            if (audioRecorder != null)
                audioRecorder?.startRecord()
        }

        override fun onCancel() {
            if (audioRecorder != null) {
                audioRecorder?.cancelRecord()
                audioRecorder = null
            }
            Timber.tag(UserVoiceNotesFragment.TAG).d("ON CACNEL")
        }

        override fun onFinish(recordTime: Long, autoFinished: Boolean) {
            hide()
            if (audioRecorder != null) {
                // The duration from the record view is stored and the media recorder is stopped
                // before sendResult. Clearing the field afterwards stops a later callback from
                // touching the released recorder.
                audioRecorder?.seconds = recordTime
                audioRecorder!!.stopAndReleaseMediaRecorder()
                audioRecorder?.sendResult()
                audioRecorder = null
            }

            // The toast appears only when the record view ended the recording by itself, not when
            // the user released the button.
            if (autoFinished) {
                Toast.makeText(
                    context,
                    "Voice note limit 5 minutes",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onLessThanSecond() {
            hide()
            if (audioRecorder != null) {
                audioRecorder?.cancelRecord()
                audioRecorder = null
            }
        }

        override fun onButtonPress() {
            Timber.tag(UserVoiceNotesFragment.TAG).d("ON PRESS")
            show()
        }

        override fun onButtonRelease() {
            Timber.tag(UserVoiceNotesFragment.TAG).d("ON RELEASE")
        }

        // Any recorder left from an earlier press is cancelled first, so two never exist at once.
        // Playback is destroyed before recording begins. The !! on the storage path throws if
        // Helper returns null.
        override fun onCreate() {
            if (audioRecorder != null) {
                audioRecorder?.cancelRecord()
                audioRecorder = null
            }
            CustomMediaPlayer.destroy()
            val recorder = AudioRecorder()
            val builder = recorder.ConfigurationBuilder()
            builder.setFilePath(Helper.getLocalStoragePathForAudio()!!)
            builder.setDuration(300L)
            recorder.configurationBuilder = builder
            audioRecorder = recorder
            audioRecorder?.setMediaRecordListener(MediaRecordListenerImpl())
        }
    })

    // When the cancel (basket) animation finishes, the profile header is restored.
    recordView.setOnBasketAnimationEndListener(object : OnBasketAnimationEnd {
        override fun onAnimationEnd() {
            hide()
            Timber.tag(UserVoiceNotesFragment.TAG).d("ANIMATION END")
        }
    })
}

/**
 * Picks a branch from the row's action. For STOP, an own message has its upload stopped and is
 * marked Failed, which makes it eligible for RETRY below. A received message instead has its
 * download cancelled and its in-progress flag cleared. Every branch saves the message with
 * update() before updateMessageUI, so the row shows the stored state.
 */
fun UserVoiceNotesFragment.showAudioAttachment(voiceBaseItem: VoiceBaseItem, uiAudioMessage: UIAudioMessage, isMe: Boolean) {
    val context = MyNorteNixApplication.instance
    if (voiceBaseItem.action == VoiceBaseItem.ActionType.STOP) {
        if (isMe) {
            MessageDispatcher.stopMessageUpload(uiAudioMessage.entityId!!)
            uiAudioMessage.message.messageStatus = MessageSendStatus.Failed
            uiAudioMessage.message.update()
        } else {
            AttachmentDownloadManager.cancelDownload(uiAudioMessage.entityId!!)
            uiAudioMessage.message.setValueForKey(false, "message-download-in-progress")
            uiAudioMessage.message.update()
        }
        updateMessageUI(uiAudioMessage.message)
    } else if (voiceBaseItem.action == VoiceBaseItem.ActionType.RETRY) {
        // Retry acts only on Retry or Failed messages; a tap in any other status does nothing.
        if (uiAudioMessage.message.messageStatus == MessageSendStatus.Retry
            || uiAudioMessage.message.messageStatus == MessageSendStatus.Failed
        ) {
            val connectivityManager =
                context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            // A null active network counts as offline. The toast is shown and the status stays
            // Failed or Retry, so the user can tap again.
            val activeNetwork = connectivityManager.activeNetworkInfo
            val isConnected =
                activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (isConnected) {
                // The status is saved as Sending before processMessages runs, so the dispatcher
                // sees the message in that state.
                uiAudioMessage.message.messageStatus = MessageSendStatus.Sending
                uiAudioMessage.message.update()
                MessageDispatcher.processMessages()
                updateMessageUI(uiAudioMessage.message)
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.error_internet_unavailable),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    } else if (voiceBaseItem.action == VoiceBaseItem.ActionType.DOWNLOAD) {
        // The download runs only after the storage permissions are granted.
        doWithPermission(
            mapOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE to false,
                Manifest.permission.READ_EXTERNAL_STORAGE to false,
            ),
            getString(R.string.rationale_external_storage), {
                // The in-progress flag stops repeated taps from starting duplicate downloads. It
                // is saved and shown on the row before the download begins.
                if (!uiAudioMessage.messageDownloadInProgress) {
                    uiAudioMessage.message.setValueForKey(true, "message-download-in-progress")
                    uiAudioMessage.message.update()
                    updateMessageUI(uiAudioMessage.message)
                    AttachmentDownloadManager.downloadAudioAttachment(uiAudioMessage, this)
                }
            })
    } else {
        // Any other action, including a null one, is only logged.
        Timber.tag(UserVoiceNotesFragment.TAG)
            .d(
                "Unmapped media action %s for %s message",
                voiceBaseItem.action?.name,
                voiceBaseItem.audioMsg.messageType.name
            )
    }
}

/**
 * Clears the static entityId on VoiceFragment, then pops the back stack at once rather than
 * queueing the pop. After that it releases the shared media player.
 */
fun UserVoiceNotesFragment.closeFragment() {
    VoiceFragment.entityId = null
    if (parentFragmentManager.backStackEntryCount > 0) {
    }
    parentFragmentManager.popBackStackImmediate()
    CustomMediaPlayer.destroy()
}

/**
 * Copies the current paged list and looks for rows whose audio message has the network message's
 * entity ID. It updates that row's data and status, then redraws it. A null or empty list does
 * nothing.
 */
fun UserVoiceNotesFragment.updateMessageUI(networkMessage: Message) {
    Timber.tag(UserVoiceNotesFragment.TAG).v("updateMessageUI()")
    val list = pagedListGroup.pagedList?.toList()?.toMutableList()
    var position = -1
    var update = false
    var uiMessage: UIAudioMessage? = null
    if (!list.isNullOrEmpty())
        // fromArray with a single list emits that whole list once, so this map runs one time and
        // scans every row on the main thread, where the rows are bound.
        Observable.fromArray(list)
            .map {
                // If several rows match, position ends on the last match. For example, with three
                // rows and a match only at index 1, the result is Pair(1, true).
                for (i in 0..it.lastIndex) {
                    // Rows can be null in a paged list; the safe calls skip them without matching.
                    val msg = list[i]?.audioMsg
                    if (msg?.entityId == networkMessage.entityID) {
                        position = i
                        uiMessage = list[i]?.audioMsg
                        updateMetaValues(networkMessage, uiMessage)
                        // Once a row is Seen, its status is never overwritten, so a later network
                        // status cannot move a read message back to Sent or Sending.
                        if (uiMessage?.status != MessageSendStatus.Seen) {
                            Timber.tag(UserVoiceNotesFragment.TAG).v(
                                "network messageEntityID : %s, messageStatus : %s",
                                networkMessage.entityID,
                                networkMessage.messageStatus
                            )
                            uiMessage?.status = networkMessage.messageStatus
                        }
                        update = true
                    }
                }
                Pair(position, update)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The status is written to the item at the found position, that item is redrawn,
                // and the adapter gets the updated audio message. Nothing happens when no row
                // matched.
                if (it.second && uiMessage != null) {
                    (pagedListGroup.getItem(it.first) as VoiceNoteItemLeft).audioMsg.status =
                        uiMessage?.status
                    pagedListGroup.getItem(it.first).notifyChanged()
                    uiMessage?.let { it1 -> mAdapter.updateMessage(it.first, it1) }
                }
            }, {
                // Errors from the scan or the row update are only logged, so the list keeps its
                // previous state.
                Timber.tag(UserVoiceNotesFragment.TAG).d(it)
            })
}
