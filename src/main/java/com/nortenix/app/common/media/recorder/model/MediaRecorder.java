/*
 * Declares the start, stop and cancel operations that concrete media recorders implement.
 */
package com.nortenix.app.common.media.recorder.model;

public abstract class MediaRecorder<T> {
    public abstract void startRecord();

    public abstract void stopRecord();

    public abstract void cancelRecord();
}
