/* Stand-in for com.huangyz0918:androidwm-light (not served): only the members this app calls. */
package com.watermark.androidwm_light.bean;

/** A line of text drawn onto the background. */
public class WatermarkText {

    private final String text;
    private final WatermarkPosition position = new WatermarkPosition();

    public WatermarkText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public WatermarkPosition getPosition() {
        return position;
    }
}
