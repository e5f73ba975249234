/*
 * Holds the details of one chip-in, filled by Gson from JSON and passed between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the CREATOR's
 * createFromParcel reads them back in exactly that order, so the two must always be changed
 * together. Nullable numbers and booleans go out as a 0/1 presence flag followed by the value. The
 * Contributors and Participant lists go out as a count followed by each element's own parcel form.
 * Two companion functions build an instance either from JSON stored in a ChipInDatabaseModel or
 * from a ChipInListingResponse.
 */
package com.nortenix.app.kotlin.chip.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.nortenix.app.dao.ChipInDatabaseModel
import com.nortenix.common.enums.ChipInContributionType

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor; a
 * key absent from the JSON therefore keeps its default, for example goalAmount stays "0" and the
 * lists stay empty.
 */
data class ChipInDetailResponse(

    @SerializedName("chipInId")
    val chipInId: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("amount")
    val amount: String? = null,

    @SerializedName("collectedAmount")
    val collectedAmount: Double? = null,

    @SerializedName("invitees")
    val invitees: List<String> = arrayListOf(),

    @SerializedName("contributors")
    val contributors: List<Contributors> = arrayListOf(),

    @SerializedName("creatorId")
    val creatorId: String? = null,


    @SerializedName("goalAmount")
    var goalAmount: String? = "0",

    @SerializedName("initiated")
    val initiated: Boolean?=null,

    @SerializedName("contributionType")
    val contributionType: ChipInContributionType = ChipInContributionType.FIXED,

    @SerializedName("expiryByDate")
    val expiryByDate: Boolean?=null,

    @SerializedName("hoursLeft")
    val hoursLeft: Long?=null,

    @SerializedName("expirationDate")
    val expirationDate: Long?=null,

    @SerializedName("createdDate")
    val createdDate: Long?=null,

    @SerializedName("status")
    val status : String?=null,

    @SerializedName("title")
    val title : String?=null,

    @SerializedName("received")
    val received : Boolean?=false,

    @SerializedName("contributionAmount")
    val contributionAmount : String?="0",

    @SerializedName("participants")
    val participants : List<Participant> = arrayListOf()

): Parcelable {

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in CREATOR.createFromParcel below; adding, removing
     * or reordering a field in only one place shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chipInId)
        parcel.writeString(description)
        parcel.writeString(amount)
        // A null amount writes the single int 0, while 12.5 writes 1 and then 12.5, so the reader
        // checks the flag before reading a double.
        if (collectedAmount == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(collectedAmount) } // Handle collectedAmount being null
        parcel.writeStringList(invitees)
        // The count comes first so the reader knows how many Contributors to rebuild; the elements
        // follow inline with no separator or type marker.
        parcel.writeInt(contributors.size)
        contributors.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(creatorId)
        parcel.writeString(goalAmount)
        // A nullable Boolean takes two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        if (initiated == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (initiated) 1 else 0) } // Handle initiated being null
        // The enum is written by name and read back with valueOf, so renaming a
        // ChipInContributionType constant breaks reading parcels written under the old name. No
        // null flag is needed because the field is non-null.
        parcel.writeString(contributionType.name)
        if (expiryByDate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (expiryByDate) 1 else 0) } // Handle expiryByDate being null
        if (hoursLeft == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(hoursLeft) } // Handle hoursLeft being null
        if (expirationDate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(expirationDate) } // Handle expirationDate being null
        if (createdDate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdDate) } // Handle createdDate being null
        parcel.writeString(status)
        parcel.writeString(title)
        if (received == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (received) 1 else 0) } // Handle received being null
        parcel.writeString(contributionAmount)
        // The participants block is the last thing written and the last thing the reader consumes.
        parcel.writeInt(participants.size)
        participants.forEach { it.writeToParcel(parcel, flags) }
    }


    /**
     * A participant's user id and status, with both strings kept nullable.
     */
    data class Participant(
        @SerializedName("participantUserId") val participantUserId: String? = null,
        @SerializedName("status") val status: String? = null
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the two strings in the same order that createFromParcel below reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(participantUserId)
            parcel.writeString(status)
        }


        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android's
         * Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<Participant> {
            override fun createFromParcel(parcel: Parcel): Participant {
                return Participant(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Participant?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Contributors(
        @SerializedName("contributorId")
        val contributorId: String? = null,

        @SerializedName("contributionDate")
        val contributionDate: Long? = null,

        @SerializedName("contributedAmount")
        val contributedAmount: String? = null,

        @SerializedName("contributorStatus")
        val contributorStatus: String? = null
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * contributionDate uses the same flag-then-value layout as the nullable numbers of the
         * outer class.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contributorId)
            if (contributionDate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(contributionDate) }
            parcel.writeString(contributedAmount)
            parcel.writeString(contributorStatus)
        }


        companion object CREATOR : Parcelable.Creator<Contributors> {
            override fun createFromParcel(parcel: Parcel): Contributors {
                // The arguments are read positionally in write order; a flag of 0 yields a null
                // date without reading a long.
                return Contributors(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Contributors?> {
                return arrayOfNulls(size)
            }
        }

    }


    companion object {
        /**
         * Parses the JSON string kept in the model's data field into a full detail object; keys
         * missing from that JSON keep the constructor defaults.
         */
        fun convert(chipInDatabaseModel: ChipInDatabaseModel):ChipInDetailResponse{
            return Gson().fromJson(chipInDatabaseModel.data,object : TypeToken<ChipInDetailResponse>(){}.type)
        }

        /**
         * Maps a listing entry onto a detail object. Both amount and goalAmount take the listing's
         * goalAmount, and a null collectedAmount becomes 0.0. initiated is the negation of
         * received, so received null or false gives initiated true. description, invitees,
         * contributors, contributionType and participants are not mapped and keep their defaults:
         * empty lists and FIXED.
         */
        fun convertListResponse(chipInListingResponse: ChipInListingResponse):ChipInDetailResponse{
            return ChipInDetailResponse(
                chipInId = chipInListingResponse.chipInId,
                amount = chipInListingResponse.goalAmount,
                collectedAmount = chipInListingResponse.collectedAmount?.toDouble() ?: 0.0,
                creatorId = chipInListingResponse.creatorUserId,
                goalAmount = chipInListingResponse.goalAmount,
                initiated = !(chipInListingResponse.received ?: false),
                expiryByDate = chipInListingResponse.expiryByDate,
                hoursLeft = chipInListingResponse.hoursLeft,
                expirationDate = chipInListingResponse.expirationDate,
                createdDate =chipInListingResponse.createdDate,
                status = chipInListingResponse.status,
                title = chipInListingResponse.title,
                received = chipInListingResponse.received,
                contributionAmount = chipInListingResponse.contributedAmount
            )
        }
        @JvmField
        val CREATOR: Parcelable.Creator<ChipInDetailResponse> = object : Parcelable.Creator<ChipInDetailResponse> {
            override fun createFromParcel(parcel: android.os.Parcel): ChipInDetailResponse {
                // The positional arguments follow the constructor's parameter order, which matches
                // the write order. The invitees list is asserted non-null, which holds for parcels
                // written by writeToParcel above.
                return ChipInDetailResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),  // Handle collectedAmount being null
                    parcel.createStringArrayList()!!,
                    mutableListOf<Contributors>().apply {
                        // Reads the count written before the contributors, then rebuilds that many
                        // Contributors directly from the shared parcel position.
                        val size = parcel.readInt()
                        repeat(size) { add(Contributors.createFromParcel(parcel)) }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,  // Handle initiated being null
                    ChipInContributionType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,  // Handle expiryByDate being null
                    if (parcel.readInt() == 0) null else parcel.readLong(),  // Handle hoursLeft being null
                    if (parcel.readInt() == 0) null else parcel.readLong(),  // Handle expirationDate being null
                    if (parcel.readInt() == 0) null else parcel.readLong(),  // Handle createdDate being null
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,  // Handle received being null
                    parcel.readString(),
                    mutableListOf<Participant>().apply {
                        // Reads the participant count and elements, the final block written by
                        // writeToParcel.
                        val size = parcel.readInt()
                        repeat(size) { add(Participant.createFromParcel(parcel)) }
                    }
                )
            }

            // Supplies a typed array of nulls for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<ChipInDetailResponse?> {
                return arrayOfNulls(size)
            }
        }
    }


}
