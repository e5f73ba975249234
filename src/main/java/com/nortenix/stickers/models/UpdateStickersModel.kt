/*
 * Carries three optional lists of categories, keyed added, removed and updated, plus a version,
 * and parcels them. Each list is written as a 0/1 presence int, then its size and each
 * CategoryResponse in order, with version last. createFromParcel reads the same sequence and hands
 * each element to CategoryResponse.CREATOR, so the two methods must change together.
 */
package com.nortenix.stickers.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateStickersModel(
    @SerializedName("added")
    var added: List<CategoryResponse>? = null,

    @SerializedName("removed")
    var removed: List<CategoryResponse>? = null,

    @SerializedName("updated")
    var updated: List<CategoryResponse>? = null,

    @SerializedName("version")
    var version: String? = null

) : Parcelable {
    
    override fun describeContents() = 0

    /**
     * Version is left out of this text even though it is a field.
     */
    override fun toString(): String {
        return "UpdateStickersModel{" +
                "added=" + added +
                ", removed=" + removed +
                ", updated=" + updated +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, added with two items writes 1, 2, then two category records, while a null
        // list writes only 0.
        if (added == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(added!!.size)
            added!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (removed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(removed!!.size)
            removed!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (updated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(updated!!.size)
            updated!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // Version is written after the three lists, so the reader takes it last.
        dest.writeString(version)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateStickersModel> = object : Parcelable.Creator<UpdateStickersModel> {
            // Each list is rebuilt as an ArrayList. A presence int of 0 returns null for that list
            // without reading a size.
            override fun createFromParcel(source: Parcel) = UpdateStickersModel(
                source.readInt().let {
                    if (it == 0) null
                    else (0 until source.readInt())
                        .mapTo(ArrayList<CategoryResponse>()) { _ ->
                            CategoryResponse.CREATOR.createFromParcel(source)
                        }
                },
                source.readInt().let {
                    if (it == 0) null
                    else (0 until source.readInt())
                        .mapTo(ArrayList<CategoryResponse>()) { _ ->
                            CategoryResponse.CREATOR.createFromParcel(source)
                        }
                },
                source.readInt().let {
                    if (it == 0) null
                    else (0 until source.readInt())
                        .mapTo(ArrayList<CategoryResponse>()) { _ ->
                            CategoryResponse.CREATOR.createFromParcel(source)
                        }
                },
                source.readString()
            )

            override fun newArray(size: Int): Array<UpdateStickersModel?> = arrayOfNulls(size)
        }
    }
}
