/* Stand-in for BlinkID's com.microblink.image.Image: a bitmap with its orientation. */
package com.microblink.image;

import android.graphics.Bitmap;

import com.microblink.hardware.orientation.Orientation;

public class Image {
    private final Bitmap bitmap;
    private final Orientation imageOrientation;

    public Image(Bitmap bitmap, Orientation imageOrientation) {
        this.bitmap = bitmap;
        this.imageOrientation = imageOrientation;
    }

    /**
     * Returns the stored bitmap itself, with no conversion from image data.
     */
    public Bitmap convertToBitmap() {
        return bitmap;
    }

    public Orientation getImageOrientation() {
        return imageOrientation;
    }
}
