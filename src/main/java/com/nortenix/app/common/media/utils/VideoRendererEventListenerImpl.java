/*
 * Provides an ExoPlayer video renderer event listener whose callbacks all do nothing, so it can be
 * passed wherever a VideoRendererEventListener is required. A subclass can then override only the
 * events it needs.
 */
package com.nortenix.app.common.media.utils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Each override has an empty body, so events arrive and are dropped; any callback not listed here
 * must come from a default method in the interface, since this class is concrete.
 */
public class VideoRendererEventListenerImpl implements VideoRendererEventListener {
    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }
}
