/*
 * Draws one voice message row in a Groupie list and follows its playback. bindPtt sets the
 * sent-time text, the status icon and one action state: download, play, retry, or stop with a
 * progress bar. CustomMediaPlayer event callbacks update the seek bar, the duration label and the
 * play/pause icons. Each action-state helper first calls hideAllViews, so only one state's views
 * stay visible. init must run before bindPtt, because bindPtt dereferences msg_text_time_attach
 * with !!.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import androidx.core.widget.TextViewCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat

import co.weldania.core.session.ChatSDK
import co.weldania.core.types.MessageSendStatus

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import timber.log.Timber

abstract class VoiceBaseItem(var audioMsg: UIAudioMessage) : Item<ViewHolder>(),
    CustomMediaPlayer.MediaPlayerEvents {

    /**
     * Second duration label; shown while paused or stopped and hidden while playing.
     */
    internal var msg_attach_duration2: TextView? = null
    internal var iconPlay: ImageView? = null
    internal var iconPause: ImageView? = null
    internal var seekBar: SeekBar? = null
    /**
     * Shows the elapsed position during playback, or the full formatted duration when the position
     * is 0.
     */
    internal var msg_attach_duration: TextView? = null
    internal var currentTime: TextView? = null
    /**
     * Visible only in the playing state set by showPauseAudio.
     */
    internal var streamLine: View? = null
    var msg_text_time_attach: AppCompatTextView? = null
    var msg_signs_attach: ImageView? = null
    var action: ActionType? = null
    var bubbleFrame: ViewGroup? = null
    /**
     * Tag used for the Timber debug logs in bindPtt.
     */
    val TAG = VoiceBaseItem::class.java.simpleName

    enum class ActionType {
        PLAY,
        REMOVE,
        DOWNLOAD,
        RETRY,
        STOP;
    }

    /**
     * Stores the time and status views for showPauseAudio and showPlayAudio. msg_signs_attach may
     * be null; the ?. calls then skip it.
     */
    fun init(
        msg_text_time_attach: AppCompatTextView,
        msg_signs_attach: ImageView?
    ) {
        this.msg_text_time_attach = msg_text_time_attach
        this.msg_signs_attach = msg_signs_attach
    }

    /**
     * Empty by default; subclasses may override this and detachFromView.
     */
    open fun attachToView() {

    }

    open fun detachFromView() {

    }

    /**
     * Each lookup is nullable, so a layout that lacks some of these ids still works.
     */
    private fun hideAllViews(itemView: View) {
        itemView.findViewById<ProgressBar?>(R.id.downloadProgress)?.visibility = View.GONE
        itemView.findViewById<ProgressBar?>(R.id.pendingProgress)?.visibility = View.GONE
        itemView.findViewById<View?>(R.id.btnDownloadRetry)?.visibility = View.GONE
        itemView.findViewById<View?>(R.id.btnRetryUpload)?.visibility = View.GONE
        itemView.findViewById<View?>(R.id.btnDownload)?.visibility = View.GONE
        itemView.findViewById<View?>(R.id.btnPlay)?.visibility = View.GONE
        itemView.findViewById<View?>(R.id.btnStop)?.visibility = View.GONE
        itemView.findViewById<View?>(R.id.btnPause)?.visibility = View.GONE
    }

    private fun showDownloadButton(itemView: View) {
        hideAllViews(itemView)
        itemView.findViewById<View?>(R.id.btnDownload)?.visibility = View.VISIBLE
    }

    /**
     * Shows the play button only for audio messages; any other file message is left with every
     * action view hidden.
     */
    private fun loadAttachment(itemView: View, uiBaseFileMessage: UIBaseFileMessage) {
        hideAllViews(itemView)
        if (uiBaseFileMessage is UIAudioMessage) {
            showPlayButton(itemView)
        }
    }

    private fun previewAttachment(itemView: View, uiBaseFileMessage: UIBaseFileMessage) {
        hideAllViews(itemView)
        if (uiBaseFileMessage is UIAudioMessage) {
            showDownloadButton(itemView)
        }
    }

    // Play button when the file is present locally, download button otherwise; a download in
    // progress keeps its progress and stop button shown
    private fun showButtons(itemView: View, uiBaseFileMessage: UIBaseFileMessage) {
        // Returns early so the progress views that bindPtt set up for a running download are not
        // replaced.
        if (audioMsg.messageDownloadInProgress) return
        // The blank check runs first, so the file-existence check only gets a non-blank path.
        if (!uiBaseFileMessage.localPath.isNullOrBlank() && ChatHelper.checkAttachmentExists(uiBaseFileMessage.localPath)) {
            loadAttachment(itemView, uiBaseFileMessage)
        } else {
            previewAttachment(itemView, uiBaseFileMessage)
        }
    }

    /**
     * Shows the pending progress and the stop button, and hides the determinate download bar.
     */
    private fun showProgressPending(itemView: View) {
        hideAllViews(itemView)
        val btnStop = itemView.findViewById<View?>(R.id.btnStop)
        val progress = itemView.findViewById<ProgressBar?>(R.id.pendingProgress)
        btnStop?.visibility = View.VISIBLE
        progress?.visibility = View.VISIBLE
    }

    private fun showPlayButton(itemView: View) {
        hideAllViews(itemView)
        itemView.findViewById<View?>(R.id.btnPlay)?.visibility = View.VISIBLE
    }

    /**
     * A null isMe counts as not mine. bindPtt passes its own isMe, which defaults to null, so
     * bindPtt(vh, 0) shows btnDownloadRetry rather than btnRetryUpload.
     */
    private fun showRetry(itemView: View, isMe: Boolean? = true) {
        hideAllViews(itemView)
        if (isMe == true) {
            itemView.findViewById<View?>(R.id.btnRetryUpload)?.visibility = View.VISIBLE
        } else {
            itemView.findViewById<View?>(R.id.btnDownloadRetry)?.visibility = View.VISIBLE
        }
    }

    /**
     * First sets the download progress state, then the status branch may replace it. Sending and
     * Retry switch to the pending spinner, and Failed for own messages shows retry. Sent,
     * Delivered and Seen keep the download views because showButtons returns early.
     */
    fun bindPtt(viewHolder: ViewHolder, position: Int, isMe: Boolean? = null) {
        if (audioMsg.messageDownloadInProgress) {
            val itemView = viewHolder.itemView
            showProgressPending(itemView)
            // A progress of 0 leaves only the pending spinner. A value from 1 to 100, for example
            // 45, switches to the determinate bar at 45.
            if (audioMsg.downloadProgress in 1..100) {
                showProgress(viewHolder.itemView, audioMsg.downloadProgress)
                Timber.tag(TAG).d("Download Progress: %s", audioMsg.downloadProgress)
            }
        }
        // Lays out the time string in the background; a null executor uses the library default.
        // The text view applies the result when it is measured. sentDate!! throws if the date is
        // null.
        msg_text_time_attach!!.setTextFuture(
            PrecomputedTextCompat.getTextFuture(
                audioMsg.sentDate!!,
                TextViewCompat.getTextMetricsParams(msg_text_time_attach!!),
                null
            )
        )
        // Sets the pending icon for the user's own messages. Sent, Sending, Retry, Delivered,
        // Seen, and Failed for own messages then load their own icon.
        if (ChatSDK.currentUser() != null && audioMsg.senderId == ChatSDK.currentUser().id) {
            ImageLoader.loadDrawableResToImageViewSimple(
                viewHolder.itemView.context,
                R.drawable.ic_pending,
                viewHolder.itemView.findViewById(R.id.msg_signs_attach)
            )
        }
        Timber.tag(TAG).d("message status ${audioMsg.status}")
        // Sent shows its icon for every sender. Delivered, Seen and Failed change the icon only
        // for messages sent by the current user. Statuses in the else branch leave the action
        // views unchanged.
        when (audioMsg.status) {

            MessageSendStatus.Sent -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE
                ImageLoader.loadDrawableResToImageViewSimple(
                    viewHolder.itemView.context,
                    R.drawable.ic_sent,
                    viewHolder.itemView.findViewById(R.id.msg_signs_attach)
                )
                showButtons(viewHolder.itemView, audioMsg)
            }
            // The pending spinner and stop button replace any download progress shown above.
            MessageSendStatus.Sending, MessageSendStatus.Retry -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE
                ImageLoader.loadDrawableResToImageViewSimple(
                    viewHolder.itemView.context,
                    R.drawable.ic_pending,
                    viewHolder.itemView.findViewById(R.id.msg_signs_attach)
                )
                showProgressPending(viewHolder.itemView)
            }
            MessageSendStatus.Delivered -> {
                if (ChatSDK.currentUser() != null && audioMsg.senderId == ChatSDK.currentUser().id) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                        .visibility = View.VISIBLE
                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        R.drawable.ic_delivered,
                        viewHolder.itemView.findViewById(R.id.msg_signs_attach)
                    )
                }
                showButtons(viewHolder.itemView, audioMsg)
            }
            MessageSendStatus.Seen -> {
                if (ChatSDK.currentUser() != null && audioMsg.senderId == ChatSDK.currentUser().id) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                        .visibility = View.VISIBLE
                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        R.drawable.ic_read,
                        viewHolder.itemView.findViewById(R.id.msg_signs_attach)
                    )
                }
                showButtons(viewHolder.itemView, audioMsg)
            }
            MessageSendStatus.Failed -> {
                if (ChatSDK.currentUser() != null && audioMsg.senderId == ChatSDK.currentUser().id) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                        .visibility = View.VISIBLE
                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        R.drawable.ic_failed,
                        viewHolder.itemView.findViewById(R.id.msg_signs_attach)
                    )
                    // Retry is shown only for own failed messages; for other senders the action
                    // views stay as set above.
                    showRetry(viewHolder.itemView, isMe)
                }
            }
            else -> {}
        }


    }

    override fun audioError(audioId: Long, what: String?) {
        showPlayAudio()
    }

    override fun audioOutputChanged(newStreamType: Int, audioId: Long, currentPosition: Int) {
        seekBar?.progress = currentPosition
    }

    /**
     * Ignores updates for other audio ids; audioMsg.id!! throws if the message has no id.
     */
    override fun audioPositionUpdated(audioId: Long, currentPosition: Int) {
        // Example: position 3500 shows the formatted elapsed time for 3500, while position 0 shows
        // the message's full duration.
        if (audioId == audioMsg.id!!) {
            if (currentPosition > 0) {
                msg_attach_duration?.text = audioMsg.getFormatedAudiDuration(currentPosition.toLong())
            } else {
                msg_attach_duration?.text = audioMsg.getFormattedDuration()
            }
            seekBar?.progress = currentPosition
        }
    }

    override fun audioReady(audioId: Long) {
        // Sets the maximum to the player's duration for this message, so the later position
        // updates fill the seek bar in proportion.
        seekBar?.max = CustomMediaPlayer.getDuration(audioMsg.id!!)
    }

    override fun audioPaused(audioId: Long) {
        showPlayAudio()
    }

    override fun audioStarted(audioId: Long) {
        // Resumes from the seek bar's current progress, which may be a position the user dragged
        // to. This needs seekBar to be set, or the !! throws.
        CustomMediaPlayer.seekTo(audioMsg.id!!, seekBar?.progress!!)
        showPauseAudio()
    }

    override fun audioComplete(audioId: Long) {
        showPlayAudio()
    }

    /**
     * Playing state: shows the pause icon and the stream line, and hides the second duration, the
     * time and the status sign.
     */
    fun showPauseAudio() {
        iconPlay?.visibility = View.GONE
        iconPause?.visibility = View.VISIBLE
        streamLine?.visibility = View.VISIBLE
        msg_attach_duration2?.visibility = View.GONE
        msg_text_time_attach?.visibility = View.GONE
        // Flips iconPlay's activated flag on every call, so two starts in a row leave it as it
        // began.
        iconPlay?.isActivated = iconPlay?.isActivated != true
        msg_signs_attach?.visibility = View.GONE
    }

    /**
     * Paused or stopped state, the reverse of showPauseAudio. It does not reset iconPlay's
     * activated flag.
     */
    fun showPlayAudio() {
        streamLine?.visibility = View.GONE
        msg_attach_duration2?.visibility = View.VISIBLE
        msg_text_time_attach?.visibility = View.VISIBLE
        iconPlay?.visibility = View.VISIBLE
        iconPause?.visibility = View.GONE
        msg_signs_attach?.visibility = View.VISIBLE
    }

    /**
     * Shows the determinate download bar and the stop button. The progress value is passed through
     * unchanged, for example 45 sets the bar to 45.
     */
    fun showProgress(itemView: View, progress: Int) {
        hideAllViews(itemView)
        val btnStop = itemView.findViewById<View?>(R.id.btnStop)
        val downloadProgress = itemView.findViewById<ProgressBar?>(R.id.downloadProgress)
        btnStop?.visibility = View.VISIBLE
        downloadProgress?.visibility = View.VISIBLE
        downloadProgress?.progress = progress
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun isLongClickable(): Boolean {
        return true
    }

    /**
     * Two items are equal when their messages share an entityId, including two items whose
     * entityId is null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoiceBaseItem) return false

        if (audioMsg.entityId != other.audioMsg.entityId) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: a null entityId hashes to 0.
        return audioMsg.entityId?.hashCode() ?: 0
    }
}
