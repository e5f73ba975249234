/*
 * Mutable bean that carries a CNIC together with device details: three Boolean flags, GPS
 * coordinates, device model, operating system, screen resolution and a Firebase token. Callers
 * fill it through the setters and read it back through the getters. No method checks or converts a
 * value, so whatever is set is returned unchanged.
 */
package com.nortenix.app.payment.profile.models;

public class CnicVerifyVo {
    /**
     * The three flags are Boolean wrappers rather than boolean, so each stays null until its
     * setter runs, and unboxing an unset one throws NullPointerException.
     */
    private Boolean baseintegrityflag;
    private String CNIC;
    private Boolean ctsprofileflag;
    private String devicemodel;
    private String firebasetoken;
    /**
     * Coordinates are kept as Strings, so no range or number format is enforced and any text is
     * stored as given.
     */
    private String gpslatitude;
    private String gpslongitude;
    private String operatingsystem;
    private Boolean rootedflag;
    private String screenresolution;

    public Boolean getBaseintegrityflag() {
        return baseintegrityflag;
    }

    public String getCNIC() {
        return CNIC;
    }

    public Boolean getCtsprofileflag() {
        return ctsprofileflag;
    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public String getFirebasetoken() {
        return firebasetoken;
    }

    public String getGpslatitude() {
        return gpslatitude;
    }

    public String getGpslongitude() {
        return gpslongitude;
    }

    public String getOperatingsystem() {
        return operatingsystem;
    }

    public Boolean getRootedflag() {
        return rootedflag;
    }

    public String getScreenresolution() {
        return screenresolution;
    }

    public void setBaseintegrityflag(Boolean baseintegrityflag) {
        this.baseintegrityflag = baseintegrityflag;
    }

    /**
     * The property keeps its upper-case spelling in both accessor names, getCNIC and setCNIC.
     */
    public void setCNIC(String CNIC) {
        this.CNIC = CNIC;
    }

    public void setCtsprofileflag(Boolean ctsprofileflag) {
        this.ctsprofileflag = ctsprofileflag;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }


    public void setFirebasetoken(String firebasetoken) {
        this.firebasetoken = firebasetoken;
    }


    public void setGpslatitude(String gpslatitude) {
        this.gpslatitude = gpslatitude;
    }


    public void setGpslongitude(String gpslongitude) {
        this.gpslongitude = gpslongitude;
    }

    public void setOperatingsystem(String operatingsystem) {
        this.operatingsystem = operatingsystem;
    }

    public void setRootedflag(Boolean rootedflag) {
        this.rootedflag = rootedflag;
    }

    public void setScreenresolution(String screenresolution) {
        this.screenresolution = screenresolution;
    }
}
