/*
 * Holds one chat profile as received through Gson, which maps each property by its @SerializedName
 * key, and lets it travel between Android components as a Parcelable. writeToParcel writes the
 * nine properties in a fixed order, and CREATOR rebuilds an instance by reading them back in that
 * same order, so the two lists have to change together. Every property carries @Expose, so a Gson
 * instance set to skip unexposed fields still maps all of them.
 */
package com.nortenix.common.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, which lets createFromParcel start from an empty
 * instance and fill it one property at a time.
 */
data class ChatProfile(
        @Expose
        @SerializedName("chatId")
        var chatId: String? = null,
        @Expose
        @SerializedName("chatName")
        var chatName: String? = null,
        @Expose
        @SerializedName("chatProfileImageUrl")
        var chatProfileImageUrl: String? = null,
        @Expose
        @SerializedName("isDefault")
        var isDefault: Boolean = false,
        @Expose
        @SerializedName("quickbloxId")
        var quickbloxId: Int = 0,
        @Expose
        @SerializedName("qrCodeUrl")
        var qrCodeUrl: String? = null,
        @Expose
        @SerializedName("barCodeUrl")
        var barCodeUrl: String? = null,
        @Expose
        @SerializedName("userId")
        var userId: String? = null,
        @Expose
        @SerializedName("nortenixId")
        var nortenixId: String? = null

        ) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        /**
         * The sequence of writes is the parcel layout: inserting or reordering a property here
         * without the same change in createFromParcel shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(chatId)
                parcel.writeString(chatName)
                parcel.writeString(chatProfileImageUrl)
                // The Boolean goes out as an int, 1 for true and 0 for false, because it is read
                // back with a nonzero test.
                parcel.writeInt((if (isDefault) 1 else 0))
                parcel.writeInt(quickbloxId)
                parcel.writeString(qrCodeUrl)
                parcel.writeString(barCodeUrl)
                parcel.writeString(userId)
                parcel.writeString(nortenixId)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ChatProfile> = object : Parcelable.Creator<ChatProfile> {
                        override fun createFromParcel(parcel: Parcel): ChatProfile {
                                val chatProfileResponse = ChatProfile()
                                chatProfileResponse.chatId = parcel.readString()
                                chatProfileResponse.chatName = parcel.readString()
                                chatProfileResponse.chatProfileImageUrl = parcel.readString()
                                chatProfileResponse.isDefault = parcel.readInt() != 0
                                chatProfileResponse.quickbloxId = parcel.readInt()
                                chatProfileResponse.qrCodeUrl = parcel.readString()
                                chatProfileResponse.barCodeUrl = parcel.readString()
                                chatProfileResponse.userId = parcel.readString()
                                chatProfileResponse.nortenixId = parcel.readString()

                                return chatProfileResponse
                        }

                        override fun newArray(size: Int): Array<ChatProfile?> {
                                return arrayOfNulls(size)
                        }
                }
        }

}
