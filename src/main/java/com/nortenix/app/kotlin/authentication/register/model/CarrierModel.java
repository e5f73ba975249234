/*
 * Mutable holder of a carrier name and an int image value, set in the constructor and changeable
 * later. toString returns only the name, so any list or text that renders this object through
 * toString shows the carrier name.
 */
package com.nortenix.app.kotlin.authentication.register.model;

public class CarrierModel {
    private int carrierImage;
    private String carrierName;

    public CarrierModel(String carrierName, int carrierImage) {
        this.carrierName = carrierName;
        this.carrierImage = carrierImage;
    }

    public int getCarrierImage() {
        return this.carrierImage;
    }

    public String getCarrierName() {
        return this.carrierName;
    }

    public void setCarrierImage(int carrierImage) {
        this.carrierImage = carrierImage;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    @Override
    public String toString() {
        return getCarrierName();
    }
}
