/* Stand-in for com.huangyz0918:androidwm-light (not served): only the members this app calls. */
package com.watermark.androidwm_light.bean;

/** Where a watermark's top-left corner goes, as fractions of the background's width and height. */
public class WatermarkPosition {

    private double positionX;
    private double positionY;

    public double getPositionX() {
        return positionX;
    }

    public void setPositionX(double positionX) {
        this.positionX = positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public void setPositionY(double positionY) {
        this.positionY = positionY;
    }
}
