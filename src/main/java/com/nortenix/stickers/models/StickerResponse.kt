/*
 * Holds one sticker whose fields are all non-null. It parcels them as id, tags, image, then
 * category id in a fixed order, and CategoryResponse writes and reads these records inside its
 * sticker list.
 */
package com.nortenix.stickers.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerResponse(
        @SerializedName("sticker_id")
        var stickerId: Long,

        @SerializedName("sticker_tags")
        var stickerTags: String,

        @SerializedName("sticker_icon")
        var stickerImage: String,

        @SerializedName("category_id")
        var categoryId: Long
) : Parcelable {

        override fun describeContents() = 0

        /**
         * The field order here is the contract that createFromParcel reads back. Adding or
         * reordering a field means changing both methods together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeLong(stickerId)
                dest.writeString(stickerTags)
                dest.writeString(stickerImage)
                dest.writeLong(categoryId)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StickerResponse> = object : Parcelable.Creator<StickerResponse> {
                        // Reads follow the write order exactly. Each !! throws if that string slot
                        // holds a null.
                        override fun createFromParcel(source: Parcel) = StickerResponse(
                                source.readLong(),
                                source.readString()!!,
                                source.readString()!!,
                                source.readLong()
                        )

                        override fun newArray(size: Int): Array<StickerResponse?> = arrayOfNulls(size)
                }
        }

}
