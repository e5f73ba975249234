/*
 * Holds a PAN number and several nullable key strings, each mapped by Gson to a JSON field of the
 * same name.
 */
package com.nortenix.common.model

import com.google.gson.annotations.SerializedName

data class EncryptionKeys(
    @SerializedName("panNumber")
    var panNumber: String?,
    @SerializedName("tmk1")
    val tmk1: String?,
    @SerializedName("tmk2")
    val tmk2: String?,
    @SerializedName("tmk3")
    val tmk3: String?,
    @SerializedName("tpk")
    val tpk: String?,
    @SerializedName("publicKey")
    val publicKey: String?
)
