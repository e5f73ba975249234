package com.nortenix.app.kotlin.chip.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One chip-in of consumer/user/list-chip-ins, as the sent and received lists show it.
 */
@Parcelize
data class ChipInListingResponse(
    @SerializedName("chipInId") var chipInId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("goalAmount") var goalAmount: String? = null,
    @SerializedName("collectedAmount") var collectedAmount: String? = null,
    @SerializedName("contributedAmount") var contributedAmount: String? = null,
    @SerializedName("contributionType") var contributionType: String? = null,
    @SerializedName("contributionPerPerson") var contributionPerPerson: String? = null,
    @SerializedName("creatorUserId") var creatorUserId: String? = null,
    @SerializedName("createdDate") var createdDate: Long? = null,
    @SerializedName("expirationDate") var expirationDate: Long? = null,
    @SerializedName("hoursLeft") var hoursLeft: Long? = null,
    @SerializedName("expiryByDate") var expiryByDate: Boolean? = null,
    @SerializedName("received") var received: Boolean? = null,
    @SerializedName("isOpened") var isOpened: Boolean? = null,
    @SerializedName("isCompleted") var isCompleted: Boolean? = null
) : Parcelable {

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
