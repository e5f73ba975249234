package com.nortenix.app.kotlin.chat.bot.model.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

data class BotMessageRequest(
    @SerializedName("botId") val botId: String?,
    @SerializedName("messageId") val messageId: String?
) : Parcelable {

    val botEntityId: String
        get() = ChatHelper.attachDomain(botId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: botId, then messageId.
        dest.writeString(botId)
        dest.writeString(messageId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BotMessageRequest> = object : Parcelable.Creator<BotMessageRequest> {
            override fun newArray(size: Int): Array<BotMessageRequest?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): BotMessageRequest {
                // Reads in the order writeToParcel wrote. Either string may come back null.
                return BotMessageRequest(parcel.readString(), parcel.readString())
            }
        }
    }

    override fun describeContents(): Int = 0
}
