/* Stand-in for BlinkID's CameraFrame: one frame of the camera stream. */
package com.microblink.blinkid.secured;

import android.graphics.RectF;

import com.microblink.hardware.orientation.Orientation;

public interface CameraFrame {
    long getTimestamp();

    long getDuration();

    void reset();

    void setBounds(RectF bounds);

    void setOrientation(Orientation orientation);

    void clear();
}
