/*
 * Callback contract for recording results: the finished file with its length in seconds, a
 * recorder error, or closure.
 */
package com.nortenix.app.common.media.recorder.listeners;

import com.nortenix.app.common.media.recorder.exceptions.MediaRecorderException;

import java.io.File;

public interface MediaRecordListener {
    void onMediaRecorded(File recordedMedia, long seconds);

    void onMediaRecordError(MediaRecorderException exception);

    void onMediaRecordClosed();
}
