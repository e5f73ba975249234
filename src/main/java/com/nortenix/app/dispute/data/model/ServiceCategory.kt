/*
 * Gson model of a service category: an id, a name and nested subcategories, each nullable and left
 * null when its JSON key is missing.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceCategory(
        @SerializedName("serviceCategoryId") @Expose var serviceCategoryId: Long? = null,
        @SerializedName("serviceCategory") @Expose var serviceCategory: String? = null,
        @SerializedName("serviceSubCategories") @Expose var serviceSubCategories: List<ServiceSubCategory>? = null
)
