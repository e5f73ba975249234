/*
 * Holds one merchant branch so it can be handed between Android components as a Parcelable and
 * stored as JSON inside a DBMerchant. The parcel path (writeToParcel and CREATOR) and the storage
 * path (the two convertListingEntry overloads) both carry all sixteen fields. The parcel code
 * depends on the fields being written and read in the same order.
 */
package com.nortenix.app.kotlin.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.dao.DBMerchant

data class ConsumerMerchantBranch(
    val category: String?,

    val branchFullName: String?,

    val branchId: String?,

    val branchName: String?,

    val merchantId: String?,

    val companyLogo: String?,

    val branchNortenixId: String?,

    val isBranchClosed: Boolean = false,

    var isBotFollowed: Boolean = false,

    var onelinkId: String?,

    var merchantType: String?,

    var merchantName: String?,

    var creationDate: String?,

    var isTrusted: Boolean = false,

    var consumerNumberRegex: String?,

    var consumerNumberText: String?

) : Parcelable {

    /**
     * Writes the fields in constructor order, with each Boolean stored as the int 1 or 0. CREATOR
     * reads them back in the same sequence, so adding, removing or reordering a field means
     * changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(branchFullName)
        parcel.writeString(branchId)
        parcel.writeString(branchName)
        parcel.writeString(merchantId)
        parcel.writeString(companyLogo)
        parcel.writeString(branchNortenixId)
        parcel.writeInt(if (isBranchClosed) 1 else 0)
        parcel.writeInt(if (isBotFollowed) 1 else 0)
        parcel.writeString(onelinkId)
        parcel.writeString(merchantType)
        parcel.writeString(merchantName)
        parcel.writeString(creationDate)
        parcel.writeInt(if (isTrusted) 1 else 0)
        parcel.writeString(consumerNumberRegex)
        parcel.writeString(consumerNumberText)

    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsumerMerchantBranch> {
            // Arguments are positional and must match the write order above. Any nonzero int
            // becomes true, so a written 1 reads back as true.
            override fun createFromParcel(parcel: Parcel): ConsumerMerchantBranch {
                return ConsumerMerchantBranch(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConsumerMerchantBranch?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Parses the stored JSON with Gson. If a key is missing from that JSON, the String fields
         * stay null and the Boolean fields stay false.
         */
        fun convertListingEntry(dbTransactionDetails: DBMerchant): ConsumerMerchantBranch {
            return Gson().fromJson<ConsumerMerchantBranch>(
                dbTransactionDetails.json,
                object : TypeToken<ConsumerMerchantBranch>() {}.type
            )
        }

        /**
         * Wraps the branch for storage. The full object is serialized to JSON, while branchId,
         * categoryId and filterType are also passed alongside it as separate values.
         */
        fun convertListingEntry(consumerMerchantBranch: ConsumerMerchantBranch,categoryId:String,filterType:String?): DBMerchant {
            return DBMerchant(
                null,
                consumerMerchantBranch.branchId,
                categoryId,
                filterType,
                Gson().toJson(consumerMerchantBranch),

                )
        }
    }
}
