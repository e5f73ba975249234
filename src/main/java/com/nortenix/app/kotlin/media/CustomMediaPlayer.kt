/*
 * A process-wide singleton that plays one local audio file at a time and reports each stage to a
 * single MediaPlayerEvents listener. Callers go through initialize, which creates the MediaPlayer
 * on first use or otherwise reloads or resumes it. prepareDataSource resets the player and
 * prepares it asynchronously, and onPrepared then either starts playback or marks the player
 * prepared. Four state flags and audioId form the shared state, and the public queries and actions
 * check them, so calls for a different audio id mostly do nothing. While audio plays, a handler
 * posts position updates, and a proximity listener reloads the file on the earpiece or speaker
 * stream as the device moves toward or away from the user.
 */
package com.nortenix.app.kotlin.media

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import com.nortenix.app.kotlin.MyNorteNixApplication
import java.io.File
import timber.log.Timber

object CustomMediaPlayer : MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener {

    /**
     * Playback state flags. Each is* query below treats a state as current only when its own flag
     * is set and the other flags it checks are clear.
     */
    private var isPrepared = false
    private var isPlaying = false
    private var isStopped = false
    private var isPaused = false

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Id of the loaded audio. It is set in createPlayer and whenever prepareDataSource receives a
     * usable path, and queries compare against it.
     */
    public var audioId: Long = 0

    /**
     * The one listener for all callbacks. It is replaced on each load, and by
     * setMediaPlayerEventsListener when the id matches.
     */
    private var mediaPlayerEvents: MediaPlayerEvents? = null

    val TAG: String = CustomMediaPlayer::class.java.simpleName
    /**
     * Runs the position loop started in play. Removing its callbacks in pause, stop and onError
     * ends that loop.
     */
    private val playerPositionUpdateHandler = Handler()

    /**
     * When true, onPrepared starts playback immediately; when false, it only marks the player
     * prepared.
     */
    private var autoPlay = false

    // STREAM_VOICE_CALL, STREAM_RING, STREAM_ALARM, STREAM_MUSIC stream types are audio type for
    // the phone. We are targeting STREAM_MUSIC for our purpose
    private var streamType = AudioManager.STREAM_MUSIC

    /**
     * Position in milliseconds reported to listeners after a stream switch. initialize resets it
     * to 0.
     */
    private var currentPosition: Int = 0
    /**
     * Path of the last file given to initialize; the proximity listener reloads this path when it
     * switches streams.
     */
    public var audioUrl: String? = null

    /**
     * Runs only when no player exists yet. It stores the listener and id, builds the MediaPlayer,
     * then loads the source. The player must be built first because prepareDataSource works on it.
     */
    private fun createPlayer(
        context: Context,
        audioId: Long,
        audioUrl: String?,
        mediaPlayerEvents: MediaPlayerEvents?
    ) {
        CustomMediaPlayer.mediaPlayerEvents = mediaPlayerEvents
        CustomMediaPlayer.audioId = audioId
        mediaPlayer = MediaPlayer()
        prepareDataSource(context, audioId, audioUrl, mediaPlayerEvents)
        initiateSensor(context)
    }

    /**
     * Treats audioUrl as a local file path. A null or empty path reports audioError and returns
     * null, which makes prepareDataSource skip loading.
     */
    private fun getAudioURI(audioUrl: String?): Uri? {
        return try {
            if (audioUrl == null || audioUrl.isEmpty()) {
                throw RuntimeException("Audio URI is null")
            }
            Uri.fromFile(File(audioUrl))
        } catch (e: Exception) {
            mediaPlayerEvents?.audioError(audioId, "Error parsing audio uri: ${e.message}")
            null
        }
    }

    private fun hasDataSourceChanged(audioId: Long): Boolean {
        return this.audioId != audioId
    }

    internal fun prepareDataSource(
        context: Context,
        audioId: Long,
        audioUrl: String?,
        mediaPlayerEvents: MediaPlayerEvents?
    ) {
        // Stops whatever is active first, so the old audio ends with audioComplete and position 0
        // before the reset. stop itself acts only on a playing, paused or prepared player.
        if (!isStopped(audioId) || isPlaying(audioId) || isPaused(audioId) || isPrepared()) {
            stop(this.audioId)
        }

        this.mediaPlayerEvents = mediaPlayerEvents
        val audioURI = getAudioURI(audioUrl)
        // If the path is unusable, the flags and audioId keep their values from after the stop
        // above.
        if (audioURI != null) {
            this.audioId = audioId
            isPlaying = false
            isPaused = false
            isStopped = false
            isPrepared = false

            mediaPlayer?.apply {
                // reset returns the player to idle so setDataSource is allowed again. The
                // listeners and the stream type chosen by the proximity listener are applied
                // before the asynchronous prepare, which ends in onPrepared or onError.
                reset()
                setOnErrorListener(CustomMediaPlayer)
                setOnPreparedListener(CustomMediaPlayer)
                setOnCompletionListener(CustomMediaPlayer)
                setDataSource(context, audioURI)
                setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).build())
                prepareAsync()
            }
        }
    }

    private fun stopSensor() {
        if (sensorEventListener != null && sensorManager != null)
            sensorManager?.unregisterListener(sensorEventListener)
    }

    /**
     * Stops and releases the player, then nulls it so the next initialize goes through
     * createPlayer. Exceptions thrown while stopping or releasing are only printed.
     */
    fun destroy() {
        try {
            stop(this.audioId)
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mediaPlayer = null
        stopSensor()
    }

    /**
     * Reads the player only when it is playing or paused for this id, or is prepared; in any other
     * state it returns 0 without touching the player.
     */
    fun getCurrentPosition(audioId: Long): Int {
        return if (isPlaying(audioId) || isPaused(audioId) || isPrepared()) {
            mediaPlayer!!.currentPosition
        } else 0
    }

    /**
     * Uses the same guard as getCurrentPosition and returns the duration in milliseconds as
     * MediaPlayer reports it.
     */
    fun getDuration(audioId: Long): Int {
        return if (isPlaying(audioId) || isPaused(audioId) || isPrepared()) {
            mediaPlayer!!.duration
        } else 0
    }

    /**
     * Resets the reported position, then creates, reloads or resumes the player. Any exception is
     * reported to the passed listener through audioError rather than thrown.
     */
    fun initialize(
        context: Context,
        audioId: Long,
        audioUrl: String?,
        autoPlay: Boolean = false,
        mediaPlayerEvents: MediaPlayerEvents
    ) {
        this.autoPlay = autoPlay
        currentPosition = 0
        try {
            if (mediaPlayer == null) {
                createPlayer(context, audioId, audioUrl, mediaPlayerEvents)
            } else {
                // A new id, a stopped player or one that never loaded is reloaded, and a paused or
                // prepared one is started. A request for audio that is already playing is ignored.
                when {
                    // Example: if id 5 is paused, initialize(5) skips this branch and calls play,
                    // which resumes from the paused position; initialize(7) reloads because the id
                    // changed.
                    hasDataSourceChanged(audioId) || isStopped(audioId) ||
                        !(isPlaying(audioId) || isPaused(audioId) || isPrepared()) -> {
                        prepareDataSource(context, audioId, audioUrl, mediaPlayerEvents)
                    }
                    isPaused(audioId) || isPrepared() -> {
                        play(audioId)
                    }
                    else -> {
                        Timber.tag(TAG).d("Unknown state of player, ignoring initialize request")
                    }
                }
            }

            // Saved after the load step so the proximity listener can reload the same file when it
            // switches streams.
            this.audioUrl = audioUrl
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayerEvents.audioError(audioId, e.message)
        }
    }

    private var sensorEventListener: SensorEventListener? = null
    private var sensorManager: SensorManager? = null

    /*
      The proximity sensor tells the current distance of an object from the device.
      If distance is less than maximum sensor range then device is considered close to user,
      and the audio output is switched to the earpiece
     */
    fun initiateSensor(context: Context) {
        // Unregisters any earlier listener so an old one stops receiving events. The new listener
        // is registered only in startSensor, when playback starts.
        if (sensorManager != null && sensorEventListener != null) {
            sensorManager?.unregisterListener(sensorEventListener)
            sensorEventListener = null
            sensorManager = null
        }

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Each query also needs a live player, and all of them except isPrepared also need a matching
     * id.
     */
    fun isPaused(audioId: Long): Boolean {
        return (mediaPlayer != null && this.audioId == audioId && isPaused && !isPlaying && !isStopped)
    }

    fun isPlaying(audioId: Long): Boolean {
        return (mediaPlayer != null && this.audioId == audioId && isPlaying && !isPaused && !isStopped)
    }

    /**
     * Ignores the id, so a prepared player counts as prepared for any caller.
     */
    fun isPrepared(): Boolean {
        return (mediaPlayer != null && isPrepared && !isStopped && !isPlaying && !isPaused)
    }

    fun isStopped(audioId: Long): Boolean {
        return (mediaPlayer != null && this.audioId == audioId && isStopped && !isPlaying && !isPaused)
    }

    /**
     * When playback finishes on its own, it goes through stop, so listeners receive audioComplete
     * and position 0.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        stop(this.audioId)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mediaPlayerEvents?.audioError(audioId, "Something went wrong!")
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion. The
        // player is marked stopped so the next initialize reloads it.
        playerPositionUpdateHandler.removeCallbacksAndMessages(null)
        isPlaying = false
        isPaused = false
        isPrepared = false
        isStopped = true
        return true
    }

    /**
     * With autoPlay on, playback starts at once. Otherwise the player is marked prepared and
     * autoPlay is switched on, so later prepares start playing until initialize or the proximity
     * listener sets it false again.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (autoPlay) {
            play(audioId)
            isPrepared = false
        } else {
            autoPlay = true
            isPrepared = true
        }

        mediaPlayerEvents?.audioReady(audioId)
    }

    /**
     * Only a player that is playing this id can pause. The position loop and the sensor are
     * stopped, so no position or proximity events arrive while paused.
     */
    fun pause(audioId: Long) {
        if (isPlaying(audioId)) {
            mediaPlayer?.pause()
            playerPositionUpdateHandler.removeCallbacksAndMessages(null)
            isPlaying = false
            isPaused = true
            isStopped = false

            mediaPlayerEvents?.audioPaused(audioId)
            stopSensor()
        }
    }

    fun play(audioId: Long) {
        // Starts from the prepared or paused state. A stopped player for this id is refused,
        // because MediaPlayer must be prepared again after stop, which happens through initialize.
        if (!isPlaying(audioId) && !isStopped(audioId)) {
            mediaPlayer?.start()
            // Reports the position about every 16 ms while this id is playing. Once playback has
            // ended, it reports 0 and stops rescheduling.
            playerPositionUpdateHandler.post(object : Runnable {
                override fun run() {
                    if (isPlaying(audioId)) {
                        mediaPlayerEvents?.audioPositionUpdated(
                            audioId,
                            getCurrentPosition(audioId)
                        )
                        playerPositionUpdateHandler.postDelayed(this, 16L)
                    } else {
                        mediaPlayerEvents?.audioPositionUpdated(audioId, 0)
                        Timber
                            .tag(TAG)
                            .d("Audio playback stopped, stopping runnable")
                    }
                }
            })

            isPlaying = true
            isPaused = false
            isStopped = false
            isPrepared = false

            mediaPlayerEvents?.audioStarted(audioId)
            startSensor(audioId)
        }
    }

    /**
     * Seeking is ignored unless this id is playing; the time is in milliseconds.
     */
    fun seekTo(audioId: Long, time: Int) {
        if (isPlaying(audioId)) {
            mediaPlayer?.seekTo(time)
        }
    }

    /**
     * Lets a screen swap its listener without affecting playback, but only for the loaded id.
     */
    fun setMediaPlayerEventsListener(audioId: Long, mediaPlayerEvents: MediaPlayerEvents?) {
        if (this.audioId == audioId) {
            CustomMediaPlayer.mediaPlayerEvents = mediaPlayerEvents
        }
    }

    fun startSensor(audioId: Long) {
        // The listener is bound to this audioId and reacts only while that id is playing.
        sensorEventListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
            override fun onSensorChanged(event: SensorEvent?) {
                if (event != null &&
                    isPlaying(audioId) &&
                    event.sensor.type == Sensor.TYPE_PROXIMITY
                ) {
                    // A reading below the sensor's maximum range means something is near. Each
                    // branch acts only when the stream actually changes, so repeated readings on
                    // the same side do nothing.
                    if (event.values!![0] < event.sensor?.maximumRange!!) {
                        // Detected something nearby
                        if (streamType != AudioManager.STREAM_VOICE_CALL) {
                            streamType = AudioManager.STREAM_VOICE_CALL

                            // When switching to the voice stream, autoPlay stays true, so the
                            // reload starts playing at once through the earpiece.
                            autoPlay = true
                            if (streamType == AudioManager.STREAM_MUSIC) autoPlay = false

                            currentPosition = 0
                            mediaPlayer?.apply {
                                // Captures the position one second earlier, before
                                // prepareDataSource stops and resets the player; for example, 5000
                                // ms becomes 4000. Both callbacks below report this value.
                                CustomMediaPlayer.currentPosition = this.currentPosition - 1000
                                prepareDataSource(
                                    MyNorteNixApplication.instance,
                                    audioId,
                                    audioUrl!!,
                                    mediaPlayerEvents!!
                                )

                                mediaPlayerEvents?.audioPositionUpdated(
                                    audioId,
                                    CustomMediaPlayer.currentPosition
                                )

                                mediaPlayerEvents?.audioOutputChanged(
                                    streamType,
                                    audioId,
                                    CustomMediaPlayer.currentPosition
                                )
                            }
                        }
                    } else {
                        // Nothing is nearby
                        if (streamType != AudioManager.STREAM_MUSIC) {
                            streamType = AudioManager.STREAM_MUSIC

                            // Here the stream is music, so autoPlay ends up false and the reload
                            // only prepares the player instead of starting it.
                            autoPlay = true
                            if (streamType == AudioManager.STREAM_MUSIC) autoPlay = false

                            currentPosition = 0
                            mediaPlayer?.apply {
                                CustomMediaPlayer.currentPosition = this.currentPosition - 1000
                                prepareDataSource(
                                    MyNorteNixApplication.instance,
                                    audioId,
                                    audioUrl!!,
                                    mediaPlayerEvents!!
                                )

                                mediaPlayerEvents?.audioPositionUpdated(
                                    audioId,
                                    CustomMediaPlayer.currentPosition
                                )

                                mediaPlayerEvents?.audioOutputChanged(
                                    streamType,
                                    audioId,
                                    CustomMediaPlayer.currentPosition
                                )
                            }
                        }
                    }
                }
            }

        }

        // Nothing is registered on a device without a proximity sensor, so playback then stays on
        // the music stream.
        val mSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)

        if (mSensor != null)
            sensorManager?.registerListener(
                sensorEventListener,
                mSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
    }

    /**
     * Completion, reloads and destroy all end playback here. It stops the loop and the player,
     * marks the player stopped, notifies the listener and releases the sensor. It does nothing
     * when no audio is active.
     */
    fun stop(audioId: Long) {
        if (isPlaying(audioId) || isPaused(audioId) || isPrepared()) {
            playerPositionUpdateHandler.removeCallbacksAndMessages(null)
            mediaPlayer?.stop()
            isPlaying = false
            isPaused = false
            isPrepared = false
            isStopped = true

            mediaPlayerEvents?.audioComplete(audioId)
            mediaPlayerEvents?.audioPositionUpdated(audioId, 0)

            stopSensor()
        }
    }

    /**
     * These callbacks go to the single registered listener. audioOutputChanged passes an
     * AudioManager stream constant and a position in milliseconds.
     */
    interface MediaPlayerEvents {
        fun audioComplete(audioId: Long)
        fun audioError(audioId: Long, what: String?)
        fun audioPaused(audioId: Long)
        fun audioPositionUpdated(audioId: Long, currentPosition: Int)
        fun audioReady(audioId: Long)
        fun audioStarted(audioId: Long)
        fun audioOutputChanged(newStreamType: Int, audioId: Long, currentPosition: Int)
    }
}
