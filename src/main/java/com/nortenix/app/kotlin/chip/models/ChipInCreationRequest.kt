/*
 * Holds the values of a chip-in creation form and lets Android carry them between components
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. The nullable expiry flag goes as a presence marker, then its value. Contributor users go
 * as a count, then each user's own parcel data, read back through UIUser.CREATOR. The CREATOR
 * companion is how Android rebuilds an instance from a Parcel.
 */
package com.nortenix.app.kotlin.chip.models

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.enums.ContributionType

data class ChipInCreationRequest(
    var title: String? = null,
    var description: String? = null,
    var isExpiryByDate: Boolean? = false,
    var expiryDate: String? = null,
    var amount: String? = null,
    var contributionType: String = ContributionType.NO_LIMIT.toString(),
    var contributionPerPerson: String? = null,
    var isOpenChipIn: Boolean = false,
    var contributorsList: MutableList<String> = ArrayList(),
    var contributorsUsers: MutableList<UIUser> = ArrayList()
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
     * made on the other. The !! on contributionType and the string list holds because
     * writeToParcel always writes both as non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null value, otherwise the flag follows
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readInt().let { count ->
            ArrayList<UIUser>(count).also { list ->
                for (i in 0 until count) {
                    list.add(UIUser.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun toString(): String {
        // Leaves contributorsUsers out of the text.
        return "ChipInCreationModel(title='$title', description='$description', isExpiryByDate=$isExpiryByDate, expiryDate='$expiryDate', amount='$amount', contributionType='$contributionType', contributionPerPerson='$contributionPerPerson', isOpenChipIn=$isOpenChipIn, contributorsList=$contributorsList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The local copy of the mutable property lets Kotlin smart-cast it to a non-null Boolean
        // below.
        val expiryByDate = isExpiryByDate
        // null is written as 0, true as 1 then 1, and false as 1 then 0; the constructor reads
        // this back.
        if (expiryByDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (expiryByDate) 1 else 0)
        }
        parcel.writeString(expiryDate)
        parcel.writeString(amount)
        parcel.writeString(contributionType)
        parcel.writeString(contributionPerPerson)
        parcel.writeInt(if (isOpenChipIn) 1 else 0)
        parcel.writeStringList(contributorsList)
        // The size goes first so the reader knows how many users follow.
        parcel.writeInt(contributorsUsers.size)
        for (user in contributorsUsers) {
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcel carries no special contents such as file descriptors.
        return 0
    }

    /**
     * Kotlin gives the class a static CREATOR field from this companion object, and Android looks
     * for that field when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<ChipInCreationRequest> {
        override fun createFromParcel(parcel: Parcel): ChipInCreationRequest {
            return ChipInCreationRequest(parcel)
        }

        override fun newArray(size: Int): Array<ChipInCreationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
