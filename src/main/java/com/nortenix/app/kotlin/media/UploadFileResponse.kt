/*
 * Serves both as the Gson model of the upload server's reply and as the item FileUploadManager
 * emits. Gson fills the JSON fields through the no-argument constructor. The two secondary
 * constructors build progress items and failure items. uploadInProgress, uploadProgress and
 * uploadSuccessful together tell a subscriber which kind of item it holds.
 */
package com.nortenix.app.kotlin.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UploadFileResponse() {
    //region JSON Keys
    @SerializedName("duration")
    @Expose
    var duration: Double? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("status")
    @Expose
    var status: Int? = null
    @SerializedName("thumbnail")
    @Expose
    var thumbnail: Thumbnail? = null
    @SerializedName("url")
    @Expose
    var url: String? = null
    @SerializedName("uuid")
    @Expose
    var uuid: Int? = null
    //endregion

    //related to progress
    var uploadInProgress = false
    /**
     * Percentage from the counting listener, or 100.0 on a successful final item.
     */
    var uploadProgress = 0.0
    var uploadSuccessful: Boolean = false
    var errorMessage: String? = null

    //used to report upload progress, uploadSuccessful stays false
    constructor(uploadProgress: Double) : this() {
        uploadInProgress = true
        this.uploadProgress = uploadProgress
    }

    //show that upload is finished
    constructor(uploadSuccessful: Boolean, errorMessage: String? = null) : this() {
        uploadInProgress = false
        this.uploadSuccessful = uploadSuccessful
        this.errorMessage = errorMessage
    }
}
