/*
 * Holds one trusted device: its name, token and type, plus creation and modification times stored
 * as epoch milliseconds, which the getters wrap in Date objects.
 */
package com.nortenix.app.kotlin.settings.device;

import java.util.Date;

public class TrustedDevicesModel {
    public long creationDate;
    public String deviceName;
    public String deviceToken;
    public String deviceType;
    public long modifiedDate;

    /**
     * Returns a new Date on each call, so changing the returned object leaves the stored millis
     * unchanged. An unset field gives the epoch.
     */
    public Date getCreationDate() {
        return new Date(this.creationDate);
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public Date getModifiedDate() {
        return new Date(this.modifiedDate);
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
