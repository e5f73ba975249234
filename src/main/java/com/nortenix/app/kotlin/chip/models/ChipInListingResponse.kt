/*
 * Gson fills these nullable fields from each item of consumer/user/list-chip-ins, and Parcelize
 * lets an item travel in an intent. Every field defaults to null, so a key missing from the JSON
 * leaves its property null. Amounts are passed through as strings and dates as Long values.
 */
package com.nortenix.app.kotlin.chip.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One chip-in of consumer/user/list-chip-ins, as the sent and received lists show it.
 */
@Parcelize
data class ChipInListingResponse(
    @SerializedName("chipInId") val chipInId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("goalAmount") val goalAmount: String? = null,
    @SerializedName("collectedAmount") val collectedAmount: String? = null,
    @SerializedName("contributedAmount") val contributedAmount: String? = null,
    @SerializedName("contributionType") val contributionType: String? = null,
    @SerializedName("contributionPerPerson") val contributionPerPerson: String? = null,
    @SerializedName("creatorUserId") val creatorUserId: String? = null,
    @SerializedName("createdDate") val createdDate: Long? = null,
    @SerializedName("expirationDate") val expirationDate: Long? = null,
    @SerializedName("hoursLeft") val hoursLeft: Long? = null,
    @SerializedName("expiryByDate") val expiryByDate: Boolean? = null,
    @SerializedName("received") val received: Boolean? = null,
    @SerializedName("isOpened") val isOpened: Boolean? = null,
    @SerializedName("isCompleted") val isCompleted: Boolean? = null
) : Parcelable {

    /**
     * convert builds a listing entry from a detail, and a null detail gives an entry with every
     * field null. Some names differ: contributionAmount becomes contributedAmount and creatorId
     * becomes creatorUserId, while collectedAmount and contributionType are turned into strings.
     * contributionPerPerson, isOpened and isCompleted are not copied and stay null.
     */
    companion object {
        /**
         * The listing form of a chip-in detail (the reverse of ChipInDetailResponse.convertListResponse).
         */
        fun convert(detail: ChipInDetailResponse?): ChipInListingResponse = ChipInListingResponse(
            chipInId = detail?.chipInId,
            title = detail?.title,
            status = detail?.status,
            goalAmount = detail?.goalAmount,
            collectedAmount = detail?.collectedAmount?.toString(),
            contributedAmount = detail?.contributionAmount,
            contributionType = detail?.contributionType?.toString(),
            creatorUserId = detail?.creatorId,
            createdDate = detail?.createdDate,
            expirationDate = detail?.expirationDate,
            hoursLeft = detail?.hoursLeft,
            expiryByDate = detail?.expiryByDate,
            received = detail?.received
        )
    }
}
