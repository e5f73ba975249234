package com.nortenix.common.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The middleware's response envelope: a success flag, the payload in data, and on failure a list
 * of errors of which callers read the first.
 */
public class ApiResponse<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private T data;
    @SerializedName("errors")
    private List<ApiError<Object>> errors;
    @SerializedName("userId")
    private String userId;

    public boolean isSuccess() {
        return this.success;
    }

    public T getData() {
        return this.data;
    }

    public String getUserId() {
        return this.userId;
    }

    public List<ApiError<Object>> getErrors() {
        return this.errors;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrors(List<ApiError<Object>> errors) {
        this.errors = errors;
    }
}
