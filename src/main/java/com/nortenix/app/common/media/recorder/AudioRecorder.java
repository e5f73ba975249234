/*
 * startRecord sets up a microphone recorder writing AAC in MPEG-4 and starts it. stopRecord stops
 * and releases it, then sendResult reports. The failed flag links these steps: an exception in
 * startRecord or a failed stop sets it, and sendResult then reports an error instead of the file.
 * cancelRecord releases the recorder, deletes the file and reports a close. A null
 * configurationBuilder in startRecord throws inside the try and is reported like any other
 * failure.
 */
package com.nortenix.app.common.media.recorder;

import com.nortenix.app.common.media.recorder.exceptions.MediaRecorderException;
import com.nortenix.app.common.media.recorder.listeners.MediaRecordListener;
import com.nortenix.app.common.media.recorder.model.MediaRecorder;

import java.io.File;

/**
 * Records a voice note from the microphone into the file its configuration names, for at most
 * the configured duration (seconds); the listener gets the file and its length, an error, or a close.
 */
public class AudioRecorder extends MediaRecorder<File> {

    public ConfigurationBuilder configurationBuilder;

    /** Length of the recording in seconds, set by the caller before sendResult. */
    public long seconds;

    private MediaRecordListener mediaRecordListener;
    private android.media.MediaRecorder recorder;
    private boolean failed;

    /**
     * This is an inner class, so it is created through an AudioRecorder instance. Its setters
     * return this for chaining.
     */
    public class ConfigurationBuilder {
        private String filePath;
        /**
         * Seconds. A value of 0 or less sets no limit.
         */
        private long duration;

        public ConfigurationBuilder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ConfigurationBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getDuration() {
            return duration;
        }
    }

    public void setMediaRecordListener(MediaRecordListener mediaRecordListener) {
        this.mediaRecordListener = mediaRecordListener;
    }

    @Override
    public void startRecord() {
        // The flag is reset so that an earlier failure does not mark the new recording.
        failed = false;
        try {
            File file = new File(configurationBuilder.getFilePath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            recorder = new android.media.MediaRecorder();
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start.
            recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AAC);
            if (configurationBuilder.getDuration() > 0) {
                // Converts seconds to milliseconds, so 60 becomes 60000.
                recorder.setMaxDuration((int) (configurationBuilder.getDuration() * 1000));
            }
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            failed = true;
            // Frees a recorder that was only partly set up before the error is reported.
            release();
            error(e.getMessage());
        }
    }

    @Override
    public void stopRecord() {
        // Stopping first finishes the file before sendResult checks that it exists.
        stopAndReleaseMediaRecorder();
        sendResult();
    }

    @Override
    public void cancelRecord() {
        release();
        if (configurationBuilder != null && configurationBuilder.getFilePath() != null) {
            new File(configurationBuilder.getFilePath()).delete();
        }
        if (mediaRecordListener != null) {
            mediaRecordListener.onMediaRecordClosed();
        }
    }

    /** Ends the recording; a recorder stopped before it took any sound leaves no usable file. */
    public void stopAndReleaseMediaRecorder() {
        if (recorder != null) {
            try {
                // stop() throws when no audio was captured. The exception is kept in failed
                // instead of propagating.
                recorder.stop();
            } catch (RuntimeException e) {
                failed = true;
            }
        }
        release();
    }

    /** Hands the recorded file and its length to the listener. */
    public void sendResult() {
        File file = configurationBuilder == null || configurationBuilder.getFilePath() == null
                ? null : new File(configurationBuilder.getFilePath());
        // A file left by an earlier run still exists, but failed keeps it from being sent.
        if (failed || file == null || !file.exists()) {
            error("No audio was recorded");
        } else if (mediaRecordListener != null) {
            mediaRecordListener.onMediaRecorded(file, seconds);
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            // Nulling the field lets later stop or cancel calls skip the released recorder.
            recorder = null;
        }
    }

    private void error(String message) {
        // When no listener is set, errors are dropped.
        if (mediaRecordListener != null) {
            mediaRecordListener.onMediaRecordError(new MediaRecorderException(message));
        }
    }
}
