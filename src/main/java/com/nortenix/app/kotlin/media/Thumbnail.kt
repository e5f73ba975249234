/*
 * Gson model for an upload reply's thumbnail; FileUploadManager rewrites image into a download
 * address.
 */
package com.nortenix.app.kotlin.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Thumbnail {
    @SerializedName("image")
    @Expose
    var image: String? = null
    @SerializedName("video")
    @Expose
    var video: String? = null
}
