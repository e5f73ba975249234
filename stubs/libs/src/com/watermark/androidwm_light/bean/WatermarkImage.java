/* Stand-in for com.huangyz0918:androidwm-light (not served): only the members this app calls. */
package com.watermark.androidwm_light.bean;

import android.graphics.Bitmap;

/** An image drawn onto the background at its own pixel size, with an alpha of 0 to 255. */
public class WatermarkImage {

    private final Bitmap image;
    private final WatermarkPosition position = new WatermarkPosition();
    private int alpha = 255;

    public WatermarkImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    public WatermarkPosition getPosition() {
        return position;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
