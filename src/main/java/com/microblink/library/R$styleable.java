/*
 * Constant arrays of resource ids grouped per view name; some ids recur across arrays, such as
 * those shared by all three BlinkId overlays.
 */
package com.microblink.library;

public final class R$styleable {
    /**
     * Each attribute's index is its position in the array, so reordering entries shifts every
     * index.
     */
    public static final int[] AspectRatioFrameLayout = {2130969372, 2130969624};
    public static final int[] BlinkIdReticleOverlay = {2130969393, 2130969394, 2130969404, 2130969405, 2130969406, 2130969414, 2130969415, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969426, 2130969428, 2130969429};

    public static final int[] BlinkIdScanBoxOverlay = {2130969373, 2130969374, 2130969404, 2130969408, 2130969409, 2130969428, 2130969429};

    public static final int[] BlinkIdSimpleBoxOverlay = {2130969404, 2130969428, 2130969429};

    public static final int[] ViewfinderShapeView = {2130969387, 2130969388, 2130969400, 2130969413, 2130969416, 2130969425};
}
