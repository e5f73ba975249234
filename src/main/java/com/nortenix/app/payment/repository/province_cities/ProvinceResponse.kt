package com.nortenix.app.payment.repository.province_cities

import com.google.gson.annotations.SerializedName

/** A province of consumer/list/provinces. */
data class ProvinceResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
)
