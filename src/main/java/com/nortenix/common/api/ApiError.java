/*
 * Holds one error reported by the service: an optional typed payload, a service-specific status
 * code, a message and an HTTP status. Gson maps each field to the JSON key named in its
 * annotation. The no-argument constructor fills in a connection-failure error, so an instance
 * built through it keeps those values for any key the JSON leaves out.
 */
package com.nortenix.common.api;

import com.google.gson.annotations.SerializedName;

public class ApiError<T> {
    @SerializedName("data")
    private T data;
    @SerializedName("nortenixStatusCode")
    private int nortenixStatusCode;
    @SerializedName("error")
    private String error;
    @SerializedName("httpStatusCode")
    private int httpStatusCode;

    /**
     * The defaults describe an unreachable service: HTTP 500 with service code 400001.
     */
    public ApiError() {
        this.nortenixStatusCode = 400001;
        this.error = "Unable to connect to the NorteNix service. The system may be down for a maintenance activity.\nPlease try again later.";
        this.httpStatusCode = 500;
    }

    public T getData() {
        return this.data;
    }

    public String getError() {
        return this.error;
    }

    public int getHttpStatusCode() {
        return this.httpStatusCode;
    }

    public int getNortenixStatusCode() {
        return this.nortenixStatusCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setNortenixStatusCode(int nortenixStatusCode) {
        this.nortenixStatusCode = nortenixStatusCode;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * httpStatusCode is not set here, so it stays at the int default of 0.
     */
    public ApiError(int nortenixStatusCode, String error) {
        this.nortenixStatusCode = nortenixStatusCode;
        this.error = error;
    }

    public ApiError(int httpStatusCode, int nortenixStatusCode, String error) {
        this.httpStatusCode = httpStatusCode;
        this.nortenixStatusCode = nortenixStatusCode;
        this.error = error;
    }

    /**
     * This is the only constructor that sets data, and it does so through setData.
     */
    public ApiError(T data, int httpStatusCode, int nortenixStatusCode, String error) {
        setData(data);
        this.httpStatusCode = httpStatusCode;
        this.nortenixStatusCode = nortenixStatusCode;
        this.error = error;
    }
}
