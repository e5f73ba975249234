/*
 * Parcelable holder for an attachment's creation date and file URL; writeToParcel and CREATOR must
 * handle the two strings in the same order.
 */
package com.nortenix.app.dispute.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusAttachment(
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("fileUrl") var fileUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel reads createdDate first and fileUrl second, in this same
        // sequence.
        parcel.writeString(createdDate)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusAttachment> {
        override fun createFromParcel(parcel: Parcel): StatusAttachment {
            return StatusAttachment(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StatusAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
