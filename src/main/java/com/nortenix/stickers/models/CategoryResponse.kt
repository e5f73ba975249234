/*
 * Holds one category decoded by Gson and lets it pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order: id, title, icon, type, count,
 * version, status, then stickers. Each nullable boxed field is written as a 0/1 presence int ahead
 * of its value. The sticker list is written as presence, size, then each StickerResponse in turn,
 * and it is read back through StickerResponse.CREATOR.
 */
package com.nortenix.stickers.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryResponse(
        @SerializedName("category_id")
        var categoryId: Long = 0,

        @SerializedName("category_title")
        var categoryTitle: String? = null,

        @SerializedName("category_icon")
        var categoryIcon: String? = null,

        @SerializedName("category_type")
        var categoryType: String? = null,

        @SerializedName("sticker_count")
        var stickerCount: Long? = null,

        @SerializedName("version")
        var version: String? = null,

        @SerializedName("status")
        var status: Boolean? = null,

        @SerializedName("stickers")
        var stickers: ArrayList<StickerResponse>? = null) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeLong(categoryId)
                dest.writeString(categoryTitle)
                dest.writeString(categoryIcon)
                dest.writeString(categoryType)
                // Nullable values are written as a presence flag followed by the value
                if (stickerCount == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeLong(stickerCount!!)
                }
                dest.writeString(version)
                if (status == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // The boolean follows its own presence flag and is stored as int 1 or 0,
                        // which the reader turns back into a boolean with != 0.
                        dest.writeInt(if (status!!) 1 else 0)
                }
                if (stickers == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // The size goes before the elements so the reader knows how many sticker
                        // records to consume. For example, two stickers write 1, 2, then two
                        // records.
                        dest.writeInt(stickers!!.size)
                        stickers!!.forEach {
                                it.writeToParcel(dest, flags)
                        }
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CategoryResponse> = object : Parcelable.Creator<CategoryResponse> {
                        // Each read consumes the next value, so the argument order must match both
                        // the constructor and writeToParcel. A presence int of 0 yields null
                        // without reading a value.
                        override fun createFromParcel(source: Parcel) = CategoryResponse(
                                source.readLong(),
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                source.readInt().let { if (it == 0) null else source.readLong() },
                                source.readString(),
                                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                                source.readInt()
                                        .let { if (it == 0) null else (0 until source.readInt()).mapTo(ArrayList<StickerResponse>()) { _ -> StickerResponse.CREATOR.createFromParcel(source) } }
                        )

                        override fun newArray(size: Int): Array<CategoryResponse?> = arrayOfNulls(size)
                }
        }

}
