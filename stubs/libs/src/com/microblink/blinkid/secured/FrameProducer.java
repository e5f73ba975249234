/* Stand-in for BlinkID's FrameProducer: holds the factory that makes frames for the camera. */
package com.microblink.blinkid.secured;

public class FrameProducer {
    public final FrameFactory factory;
    public final int queueSize;

    public FrameProducer(FrameFactory factory, int queueSize) {
        this.factory = factory;
        this.queueSize = queueSize;
    }
}
