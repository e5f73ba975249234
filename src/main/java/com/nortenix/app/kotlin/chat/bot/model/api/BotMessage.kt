/*
 * Bot message model that Gson maps from JSON and that moves between Android components as a
 * Parcelable. Seven strings travel through the parcel in constructor order. createdAt sits outside
 * the primary constructor and is set only by the secondary one, which convert uses for stored
 * merchant messages.
 */
package com.nortenix.app.kotlin.chat.bot.model.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nortenix.app.dao.NorteNixMerchantMessage
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

data class BotMessage(
    @SerializedName("botId")
    val botId: String?,
    @SerializedName("messageId")
    val messageEntityId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("videoUrl")
    var videoUrl: String? = null,
    @SerializedName("link")
    var link: String? = null
) : Parcelable {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it, and two
     * messages differing only in createdAt compare equal.
     */
    var createdAt: Long? = null
    constructor(
        botEntityId: String?,
        messageEntityId: String?,
        title: String?,
        description: String?,
        imageUrl: String?,
        videoUrl: String?,
        link: String?,
        createdAt: Long?,
    ) : this(
        botEntityId, messageEntityId, title, description, imageUrl, videoUrl, link
    ) {
        this.createdAt = createdAt
    }
    /**
     * Recomputed on every read from botId through ChatHelper.attachDomain. It has no backing
     * field, so it is neither stored nor parcelled.
     */
    val botEntityId: String?
        get() = ChatHelper.attachDomain(botId)

    companion object {
        // Maps a stored merchant message onto this model: imageURL, videoURL and externalURL
        // become imageUrl, videoUrl and link, and createdAt is kept through the secondary
        // constructor.
        fun convert(merchantMessage: NorteNixMerchantMessage): BotMessage = BotMessage(
            merchantMessage.botEntityId,
            merchantMessage.entityId,
            merchantMessage.title,
            merchantMessage.description,
            merchantMessage.imageURL,
            merchantMessage.videoURL,
            merchantMessage.externalURL,
            merchantMessage.createdAt
        )

        // createdAt is not part of the parcel
        @JvmField
        val CREATOR: Parcelable.Creator<BotMessage> = object : Parcelable.Creator<BotMessage> {
            // Reads the seven strings in the order writeToParcel wrote them, so the rebuilt
            // message always has createdAt null.
            override fun createFromParcel(parcel: Parcel): BotMessage {
                return BotMessage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BotMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This order defines the parcel layout; adding or reordering a field needs the same change in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(botId)
            writeString(messageEntityId)
            writeString(title)
            writeString(description)
            writeString(imageUrl)
            writeString(videoUrl)
            writeString(link)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
