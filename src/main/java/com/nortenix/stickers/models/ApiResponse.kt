/*
 * Generic envelope that Gson fills from the JSON keys success, message, total, data and version,
 * with data typed by the caller's type parameter.
 */
package com.nortenix.stickers.models

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {

    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("message")
    var message: String? = null

    @SerializedName("total")
    var total: Int? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("version")
    var version: String? = null


    /**
     * Version is not included in this text, although it is a field.
     */
    override fun toString(): String {
        return "ApiResponse{" +
                "success=" + isSuccess +
                ", message='" + message + '\'' +
                ", total=" + total +
                ", data=" + data +
                '}'
    }
}
