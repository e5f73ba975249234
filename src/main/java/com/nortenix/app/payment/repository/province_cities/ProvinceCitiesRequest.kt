package com.nortenix.app.payment.repository.province_cities

import com.google.gson.annotations.SerializedName

/**
 * Body of consumer/list/provinces and consumer/list/cities: the country, the province whose
 * cities are listed (none for provinces) and the page asked for.
 */
data class ProvinceCitiesRequest(
    @SerializedName("country") val country: String?,
    @SerializedName("provinceId") val provinceId: String?,
    @SerializedName("pageNumber") val pageNumber: String,
    @SerializedName("pageSize") val pageSize: String
)
