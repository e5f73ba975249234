/*
 * Lets the user write a formatted gift note and optionally record one voice message, then hands
 * both back to the previous screen. Arguments seed the note, the duration and the file path, and
 * `initViews` then shows either the recorder panel or the player panel. The record view's
 * callbacks create, start, finish or discard an `AudioRecorder`. The player buttons drive
 * `CustomMediaPlayer` under audio id 0L, whose event callbacks keep the seek bar and the
 * play/pause buttons in step. `audioFile`, `seconds`, `audioRecorder` and `isFileChange` are
 * shared across all these callbacks, and the add button writes them into the previous back-stack
 * entry's `SavedStateHandle`.
 */
package com.nortenix.app.kotlin.gift.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.voice.recorder.OnBasketAnimationEnd
import com.nortenix.app.kotlin.chat.voice.recorder.OnRecordListener
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.app.common.media.recorder.AudioRecorder
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.fragment.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import kotlinx.android.synthetic.main.fragment_gift_envelope_message.*

import java.io.File
import java.util.concurrent.TimeUnit

class GiftEnvelopeMessageFragment : BaseFragment(), View.OnClickListener, CustomMediaPlayer.MediaPlayerEvents {
    /**
     * Length of the current recording, taken from `EXTRA_AUDIO_DURATION` or from `onFinish`. It is
     * shown through `Helper.getFormatedDuration` and reset to 0 when the recording is removed.
     */
    var seconds: Long = 0
    private var audioRecorder: AudioRecorder? = null
    /**
     * A null value means there is no voice message, so `initViews` shows the recorder instead of
     * the player. The path is returned as `EXTRA_AUDIO_PATH`.
     */
    private var audioFile: File? = null

    /**
     * Set to true only by the remove button in `onClick`, and returned to the caller as
     * `EXTRA_IS_FILE_CHANGED`.
     */
    var isFileChange = false

    /**
     * Inflated lazily on first use and added to `rootView` as a floating hint. On later uses it is
     * made visible again instead of being re-inflated.
     */
    private var toastView: View? = null
    private var voiceRecordingHintToast: Toast? = null
    var disposable: Disposable? = null

    companion object {
        const val EXTRA_MESSAGE = "extra_message"
        const val EXTRA_AUDIO_DURATION = "extra_target_audio_duration"
        const val EXTRA_AUDIO_PATH = "extra_target_file_path"
        const val EXTRA_IS_FILE_CHANGED = "extra_is_file_changed"
    }

    /**
     * `onLessThanSecond` pushes a value here, and the subscription in `onViewCreated` turns those
     * values into the recording hint.
     */
    var userInputSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gift_envelope_message, container, false)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? GiftEnvelopeActivity)?.toolbar?.setTitle("Add message")
        initViews()
        // Debouncing by 500 ms collapses several quick short presses into one hint, shown 500 ms
        // after the last press. Delivery is observed on the main thread because the hint touches
        // views. Errors are only printed.
        disposable = userInputSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                showVoiceRecordingHint()
            }, {
                it.printStackTrace()
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted from system settings shows the record
        // button when the user comes back. If either permission is missing, the button is hidden
        // and the label explains why.
        doWithPermission(
            mapOf(
                Manifest.permission.RECORD_AUDIO to false,
                Manifest.permission.WRITE_EXTERNAL_STORAGE to false
            ), getString(R.string.rationale_record_audio), {
                recordButton?.visibility = View.VISIBLE
                giftAddVoiceMessageText.text = "Record a voice message"
            }, {
                recordButton?.visibility = View.GONE
                giftAddVoiceMessageText.text = "Audio record permission required"
            }
        )
    }

    override fun onDestroyView() {
        // Disposed before the views are torn down, so a pending debounced value cannot try to show
        // the hint on destroyed views.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment leaves the foreground. 0L is the only audio id this
        // class passes to `CustomMediaPlayer`.
        CustomMediaPlayer.stop(0L)
    }

    private fun initPlayer(autoPlay: Boolean = false) {
        // Passes the current file path, and `autoPlay` decides whether playback starts at once.
        // Called only from the play button, which sits in the player panel.
        CustomMediaPlayer.initialize(
            requireContext(),
            0L,
            audioFile.toString(),
            autoPlay,
            this
        )
    }

    private fun initViews() {
        // The message is parsed as legacy-mode HTML, which restores the formatting saved by
        // `Html.toHtml` in `onClick`. A missing path leaves `audioFile` null.
        arguments?.let {
            seconds = it.getLong(EXTRA_AUDIO_DURATION, 0)
            messageNoteView.setText(
                HtmlCompat.fromHtml(it.getString(EXTRA_MESSAGE, ""), HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
            it.getString(EXTRA_AUDIO_PATH)?.let { path ->
                audioFile = File(path)
            }
        }
        totalDuration.text = Helper.getFormatedDuration(seconds)
        giftAddMsgBtn.setOnClickListener(this)
        playButton.setOnClickListener(this)
        pauseButton.setOnClickListener(this)
        removeBtn.setOnClickListener(this)
        initRecorder()
        // An existing file opens the player panel, and no file opens the recorder panel.
        if (audioFile != null) {
            hideRecorder()
            totalDuration.text = Helper.getFormatedDuration(seconds)
        } else {
            showRecorder()
        }
    }

    private fun showVoiceRecordingHint() {
        if (toastView == null) {
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            toastView = layoutInflater.inflate(
                R.layout.layout_voice_record_help_toast_gift,
                rootView,
                false
            )
        }
        // Example placement: a record button 100 px tall whose top is at screen y 1500 puts the
        // hint at y 1500 - 270 = 1230, with x at twice the button's width.
        if (toastView?.parent == null) {
            val positionOfRecordButton = IntArray(2)
            recordButton.getLocationOnScreen(positionOfRecordButton)
            toastView?.x = recordButton.width * 2f
            toastView?.y = positionOfRecordButton[1].toFloat() - (recordButton.height * 2.7).toFloat()
            rootView.addView(toastView)
        } else {
            toastView?.visibility = View.VISIBLE
        }
        // The hint hides itself after 2000 ms. `runCatching` swallows any exception thrown while
        // hiding it.
        toastView?.postDelayed({
            kotlin.runCatching {
                toastView?.visibility = View.GONE
            }
        }, 2000)
    }

    /**
     * To implement voice recording function
     */
    private fun initRecorder() {
        recordButton.setRecordView(recordView)
        recordView.apply {
            setMyCancelBounds(4f)
            isLessThanSecondAllowed = false
            setSlideToCancelText("Slide to cancel")
            // Adds right padding equal to the `_40sdp` dimension to the slide-to-cancel label.
            recordView.findViewById<TextView>(R.id.slide_to_cancel).setPadding(
                0,
                0,
                NorteNixApplication.getInstance().resources.getDimension(R.dimen._40sdp).toInt(),
                0
            )
            setOnRecordListener(object : OnRecordListener {
                // Discards the partial recording and deletes its file. Nothing happens if no
                // recorder has been created.
                override fun onCancel() {
                    audioRecorder?.also {
                        it.cancelRecord()
                        audioRecorder = null
                        audioFile?.delete()
                        audioFile = null
                    }
                }

                override fun onButtonPress() {
                }

                override fun onButtonRelease() {
                }

                // Runs before recording starts. It destroys the player and deletes any earlier
                // file, because the new recording replaces it at a fresh path from `Helper`.
                override fun onCreate() {
                    CustomMediaPlayer.destroy()
                    audioFile?.also {
                        it.delete()
                        audioFile = null
                    }
                    hideRecordButton()
                    audioFile =
                        File(Helper.getLocalStoragePathForAudio())
                    val recorder = AudioRecorder()
                    val builder = recorder.ConfigurationBuilder()
                    builder.setFilePath(audioFile.toString())
                    builder.setDuration((4 * 60L) + 19L) // max audio duration is 259 second
                    recorder.configurationBuilder = builder
                    audioRecorder = recorder
                }

                // Keeps `recordTime` as the new duration. When a recorder exists, the recorder is
                // stopped, released and asked for its result, then dropped, and the player panel
                // is shown. `autoFinished` means the duration limit was reached, so the user sees
                // the 259-second toast.
                override fun onFinish(recordTime: Long, autoFinished: Boolean) {
                    seconds = recordTime
                    totalDuration.text = Helper.getFormatedDuration(seconds)
                    if (audioRecorder != null) {
                        audioRecorder?.also {
                            it.seconds = recordTime
                            it.stopAndReleaseMediaRecorder()
                            it.sendResult()
                        }
                        audioRecorder = null
                        hideRecorder()
                    }

                    if (autoFinished) {
                        Toast.makeText(
                            this@GiftEnvelopeMessageFragment.context,
                            "Voice note limit 259 seconds",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }

                // Restores the idle button state and discards the recording and its file. It then
                // emits to `userInputSubject` so the hint appears after the debounce.
                override fun onLessThanSecond() {
                    showRecordButton()
                    audioRecorder?.also {
                        it.cancelRecord()
                        audioRecorder = null
                        audioFile?.delete()
                        audioFile = null
                    }
                    userInputSubject.onNext(true)
                }

                override fun onStart() {
                    audioRecorder?.startRecord()
                }
            })
            // When the cancel animation finishes, the idle state with the label is restored.
            recordView.setOnBasketAnimationEndListener(object :
                OnBasketAnimationEnd {
                override fun onAnimationEnd() {
                    showRecordButton()
                }
            })
        }
    }

    private fun showRecorder() {
        lytRecorder.visibility = View.VISIBLE
        lytPlayer.visibility = View.GONE
        giftAddVoiceMessageText.visibility = View.VISIBLE
    }

    /**
     * Switches to the player panel and resets it to its play state.
     */
    fun hideRecorder() {
        lytRecorder.visibility = View.GONE
        lytPlayer.visibility = View.VISIBLE
        showPlayAudio()

    }

    /**
     * Only one of the pause and play buttons is visible at a time, and each is hidden while the
     * other shows.
     */
    private fun showPauseAudio() {
        pauseButton?.visibility = View.VISIBLE
        playButton?.visibility = View.GONE
    }

    private fun showPlayAudio() {
        pauseButton?.visibility = View.GONE
        playButton?.visibility = View.VISIBLE
    }

    /**
     * The add button writes all four results into the previous entry's `SavedStateHandle`, under
     * the same keys used for the arguments, before calling `navigateUp`. This order lets the
     * previous screen read them on return. The message goes back to HTML, using the mode flag on
     * API 24 and later. The path may be null after removal.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            giftAddMsgBtn.id -> {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    EXTRA_MESSAGE,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.toHtml(messageNoteView.text, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.toHtml(messageNoteView.text)
                )
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    EXTRA_AUDIO_DURATION,
                    seconds
                )
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    EXTRA_IS_FILE_CHANGED,
                    isFileChange
                )
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    EXTRA_AUDIO_PATH,
                    audioFile?.toString()
                )
                findNavController().navigateUp()
            }
            playButton.id -> {
                initPlayer(true)
            }
            pauseButton.id -> {
                CustomMediaPlayer.pause(0L)
            }
            // Stops playback and clears the duration and file so the recorder panel can start
            // over. It also marks the file as changed for the caller.
            removeBtn.id -> {
                CustomMediaPlayer.stop(0L)
                seconds = 0
                audioFile = null
                showRecorder()

                isFileChange = true
            }
        }
    }

    override fun audioPositionUpdated(
        audioId: Long,
        currentPosition: Int
    ) {
        // A position of zero or less shows "00:00". The seek bar follows the position in the units
        // that `getDuration` reports.
        if (currentPosition > 0)
            currentDuration?.text = Helper.getFormatedDuration(currentPosition.toLong())
        else
            currentDuration?.text = "00:00"
        seekBar?.progress = currentPosition
    }

    override fun audioStarted(audioId: Long) {
        // Playback seeks to the seek bar's current progress on start, so it resumes where the bar
        // sits instead of from the beginning.
        val progress = seekBar?.progress
        CustomMediaPlayer.seekTo(
            0L,
            progress!!
        )
        showPauseAudio()
    }

    override fun audioPaused(audioId: Long) {
        showPlayAudio()
    }

    override fun audioReady(audioId: Long) {
        // The maximum is set from the player's duration, so progress and position share the same
        // scale.
        seekBar?.max =
            CustomMediaPlayer.getDuration(0L)
    }

    override fun audioComplete(audioId: Long) {
        showPlayAudio()
    }

    override fun audioOutputChanged(
        newStreamType: Int,
        audioId: Long,
        currentPosition: Int
    ) {
        // The seek bar stays on the reported position when the output stream changes.
        seekBar?.progress = currentPosition
    }

    override fun audioError(
        audioId: Long,
        what: String?
    ) {
        // On a playback error, the button returns to play so the user can retry.
        showPlayAudio()
    }

    /**
     * Hides the recording overlay and shows the label again, which is the idle state after a
     * cancel or a too-short press.
     */
    fun showRecordButton() {
        recordView.visibility = View.GONE
        giftAddVoiceMessageText.visibility = View.VISIBLE
    }

    /**
     * Shows the recording overlay and hides the label while a recording is in progress.
     */
    fun hideRecordButton() {
        recordView.visibility = View.VISIBLE
        giftAddVoiceMessageText.visibility = View.GONE
    }
}
