/*
 * Gson model of one service subcategory (id, name, type, description), with every field nullable
 * and null by default.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceSubCategory(
    @SerializedName("subCategoryId") @Expose var subCategoryId: Long? = null,
    @SerializedName("serviceSubCategory") @Expose var serviceSubCategory: String? = null,
    @SerializedName("transactionType") @Expose var disputeType: String? = null,
    @SerializedName("description") @Expose var description: String? = null
)
