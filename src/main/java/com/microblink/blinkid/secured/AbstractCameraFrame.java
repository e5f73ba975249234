/*
 * Holds the state that camera frame types share: size, an optional preallocated byte buffer,
 * timestamp, duration, orientation and relative crop bounds. Subclasses read and fill the public
 * fields directly. reset and clear both drop only the bounds and orientation, so the buffer, size
 * and timestamp stay as they are.
 */
package com.microblink.blinkid.secured;

import android.graphics.RectF;

import com.microblink.hardware.orientation.Orientation;

public abstract class AbstractCameraFrame implements CameraFrame {
    public Orientation orientation;
    public boolean finished;
    public long duration;
    public RectF bounds;
    public boolean locked;
    public byte[] buffer = null;
    public long timestamp = 0L;
    public int width;
    public int height;

    public AbstractCameraFrame(final int width, final int height, final int bufferSize) {
        this.width = width;
        this.height = height;
        // A bufferSize of zero or less leaves buffer null, so readers must check for null.
        if (bufferSize > 0) {
            this.buffer = new byte[bufferSize];
        }
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public void reset() {
        this.bounds = null;
        this.orientation = null;
    }

    @Override
    public final void setBounds(RectF bounds) {
        this.bounds = bounds;
        // Bounds are relative to the frame, so each edge must lie within 0 and 1.
        if (bounds != null && (bounds.left < 0f || bounds.top < 0f || bounds.right > 1f || bounds.bottom > 1f)) {
            throw new IllegalArgumentException("Frame bounds must be relative, within 0 and 1: " + bounds);
        }
    }

    @Override
    public void setOrientation(final Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void clear() {
        bounds = null;
        orientation = null;
    }
}
