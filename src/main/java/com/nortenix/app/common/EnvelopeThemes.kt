package com.nortenix.app.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A gift envelope theme from the app config: its images live under imageUrl's folder
 * (background/, thumbnail/, success-preview/), named after themeId.
 */
data class EnvelopeThemes(

	@Expose
	@SerializedName("themeId")
	var themeId: String = "",

	@Expose
	@SerializedName("description")
	var description: String? = null,

	@Expose
	@SerializedName("color")
	var color: String? = null,

	@Expose
	@SerializedName("imageUrl")
	var imageUrl: String? = null
)
