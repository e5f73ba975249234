/*
 * Holds the file path of a face photo for one form section and parcels that single path. The photo
 * is sent only as a multipart file part named "faceImage", the same key its fieldMap labels.
 * getDataMap adds no text fields, so the photo reaches the request only through getMultiPartData.
 */
package com.nortenix.app.payment.enablewallet.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.api.ApiUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PhotographData(
    var facePhotoPath: String? = null
) : NewFormData(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotographData> {
            override fun createFromParcel(parcel: Parcel) = PhotographData(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<PhotographData?>(size)
        }
    }

    init {
        fieldMap = mapOf("faceImage" to "Identification Image")
    }

    override fun getDataMap(mutableMap: MutableMap<String, RequestBody>): MutableMap<String, RequestBody> {
        return mutableMap
    }

    override fun getMultiPartData(): List<MultipartBody.Part>? {
        return facePhotoPath?.let {
            // The inner return leaves the whole function with a one-item list, and a null path
            // skips let and yields null. If getFilePart returns null, the !! throws
            // NullPointerException.
            return mutableListOf(ApiUtils.getFilePart(File(it), "faceImage")!!)
        }
    }

    override fun getSectionSummary(): String? {
        // Only checks the path for null, so an empty path still counts as provided.
        return if (facePhotoPath != null) "Identification provided" else null
    }

    override fun getErrorsSummary(): String {
        return "Take a clear photograph of yourself "
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(facePhotoPath)
        }
    }

    override fun toString(): String {
        return "PhotographData(facePhotoPath=$facePhotoPath)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotographData) return false

        if (facePhotoPath != other.facePhotoPath) return false

        return true
    }

    override fun hashCode(): Int {
        return facePhotoPath?.hashCode() ?: 0
    }
}
