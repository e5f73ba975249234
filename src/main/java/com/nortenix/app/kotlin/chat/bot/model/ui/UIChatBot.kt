/*
 * UIChatBot is a flat, parcelable copy of a ChatBot that can be passed between Android components.
 * convert builds it from a ChatBot and maps each timing entry through UITimingDetails.convert.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order.
 * Nullable Booleans are stored as a presence int followed by a value int, and the timing list is
 * stored as a count followed by its entries. subscribed is the only property that can be
 * reassigned after construction.
 */
package com.nortenix.app.kotlin.chat.bot.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.bot.model.ChatBot

/**
 * Fields mirror ChatBot, except that timing is never null here. The Parcel layout follows this
 * declaration order.
 */
data class UIChatBot(
    val type: String?,
    val enabled: Boolean,
    val entityId: String?,
    val nortenixId: String?,
    val title: String?,
    val description: String?,
    val welcomeMessage: String?,
    val coverImageUrl: String?,
    val profileImageUrl: String?,
    val websiteUrl: String?,
    val facebookUrl: String?,
    val instagramUrl: String?,
    val twitterUrl: String?,
    val linkedinUrl: String?,
    val youtubeUrl: String?,
    val primaryPhone: String?,
    val primaryAddress: String?,
    val primaryEmail: String?,
    val latitude: String?,
    val longitude: String?,
    val merchantCategory: String?,
    val accountMappingEnabled: Boolean?,
    val directPaymentEnabled: Boolean?,
    val mappingText: String?,
    val otpText: String?,
    val timing: List<UITimingDetails>,
    var subscribed: Boolean?,
    val followers: String?
) : Parcelable {

    companion object {

        /**
         * Returns null for null input. Otherwise every field is passed by position, and most of
         * them share the type String?, so two swapped arguments would still compile and put values
         * in the wrong fields.
         */
        fun convert(bot: ChatBot?): UIChatBot? {
            if (bot != null) {
                return UIChatBot(
                    bot.type,
                    bot.enabled,
                    bot.entityId,
                    bot.nortenixId,
                    bot.title,
                    bot.description,
                    bot.welcomeMessage,
                    bot.coverImageUrl,
                    bot.profileImageUrl,
                    bot.websiteUrl,
                    bot.facebookUrl,
                    bot.instagramUrl,
                    bot.twitterUrl,
                    bot.linkedinUrl,
                    bot.youtubeUrl,
                    bot.primaryPhone,
                    bot.primaryAddress,
                    bot.primaryEmail,
                    bot.latitude,
                    bot.longitude,
                    bot.merchantCategory,
                    bot.accountMappingEnabled,
                    bot.directPaymentEnabled,
                    bot.mappingText,
                    bot.otpText,
                    getTimingDetails(bot),
                    bot.subscribed,
                    bot.followers
                )
            }
            // Reached only when bot is null.
            return null
        }

        /**
         * A null timing list on the ChatBot becomes an empty list. For example, a bot with no
         * timing gets size 0 here, and writeToParcel then records just a single 0 count.
         */
        fun getTimingDetails(chatBot: ChatBot): List<UITimingDetails> =
            chatBot.timing?.map { UITimingDetails.convert(it) } ?: listOf()

        @JvmField
        val CREATOR = object : Parcelable.Creator<UIChatBot> {
            // Reads values in writeToParcel's order. A nullable Boolean takes one or two ints: a
            // leading 0 gives null and the second readInt is skipped. Written values 1 then 0 give
            // false, and 1 then 1 give true.
            override fun createFromParcel(parcel: Parcel): UIChatBot {
                return UIChatBot(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    // Count followed by each entry written without a null marker
                    parcel.readInt().let { count ->
                        ArrayList<UITimingDetails>(count).apply {
                            // Each entry reads its own bytes through UITimingDetails.CREATOR. That
                            // reader must consume exactly what UITimingDetails.writeToParcel
                            // writes, or every field after the list is read from the wrong
                            // position.
                            repeat(count) { add(UITimingDetails.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            // Lets the framework allocate typed arrays when reading several UIChatBot values at
            // once.
            override fun newArray(size: Int): Array<UIChatBot?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any field added, removed or reordered here needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(entityId)
        out.writeString(nortenixId)
        out.writeString(title)
        out.writeString(description)
        out.writeString(welcomeMessage)
        out.writeString(coverImageUrl)
        out.writeString(profileImageUrl)
        out.writeString(websiteUrl)
        out.writeString(facebookUrl)
        out.writeString(instagramUrl)
        out.writeString(twitterUrl)
        out.writeString(linkedinUrl)
        out.writeString(youtubeUrl)
        out.writeString(primaryPhone)
        out.writeString(primaryAddress)
        out.writeString(primaryEmail)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(merchantCategory)
        // A 0 marks null. Otherwise a 1 is written, followed by 1 for true or 0 for false.
        if (accountMappingEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.accountMappingEnabled) 1 else 0)
        }
        if (directPaymentEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.directPaymentEnabled) 1 else 0)
        }
        out.writeString(mappingText)
        out.writeString(otpText)
        out.writeInt(timing.size)
        for (details in timing) {
            details.writeToParcel(out, flags)
        }
        // A local copy is needed because Kotlin cannot smart-cast a var property after the null
        // check, since its value could change in between.
        val subscribed = this.subscribed
        if (subscribed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (subscribed) 1 else 0)
        }
        out.writeString(followers)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Appends the domain suffix to the raw id, so "abc" becomes "abc@nortenix".
     */
    val norteNixIdForDisplay: String
        get() = "$nortenixId@nortenix"

}
