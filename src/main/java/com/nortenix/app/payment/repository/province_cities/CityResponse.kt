package com.nortenix.app.payment.repository.province_cities

import com.google.gson.annotations.SerializedName

/** A city of consumer/list/cities, with the province it lies in. */
data class CityResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("provinceId") val provinceId: String? = null
)
