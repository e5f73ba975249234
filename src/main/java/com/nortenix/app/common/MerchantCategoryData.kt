/*
 * Gson model for a merchant category with an optional map of sub-categories; every field is
 * nullable and defaults to null.
 */
package com.nortenix.app.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MerchantCategoryData (

	@Expose
	@SerializedName("categoryId")
	var categoryId: String? = null,

	@Expose
	@SerializedName("categoryName")
	var categoryName: String? = null,

	@Expose
	@SerializedName("subCategories")
	var subCategories: Map<String, String>? = null
){
	/**
	 * Prints only the name.
	 */
	override fun toString(): String {
		return "CategoryName{" +
				"name='" + categoryName +
				'}'
	}

}
