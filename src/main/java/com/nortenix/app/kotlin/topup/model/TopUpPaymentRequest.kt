/*
 * Moves one top-up payment's details between Android components by flattening them into a Parcel
 * and rebuilding them. writeToParcel and CREATOR.createFromParcel must handle the nine strings,
 * the partial-payment flag and the optional nested SaveTopUpRequest in one fixed order, so a field
 * that is added or moved has to change in both methods.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("SpellCheckingInspection")
 data class TopUpPaymentRequest(
    var mobileNumber: String? = null,
    var amount: String? = null,
    var topupPackage: String? = null,
    var topupProvider: String? = null,
    var topupType: String? = "SPECIFIED_LOAD",
    var bundleId: String? = null,
    var bundleTitle: String? = null,
     var onelinkCompanyId:String? = null,
     var paymentRequestId :String? = null,
     var partialPaymentAllowed:Boolean=false,
     var saveTopUpRequest: SaveTopUpRequest? = null


) : Parcelable {



    /**
     * Prints only a subset of the fields; a null string shows as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "TopUpPaymentRequest(mobileNumber='$mobileNumber', amount=$amount, topupPackage='$topupPackage', topupProvider='$topupProvider', topupType='$topupType', bundleId=$bundleId, paymentRequestId=$paymentRequestId)"
    }

    companion object CREATOR : Parcelable.Creator<TopUpPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): TopUpPaymentRequest {
            // Named arguments are evaluated in the order written, which mirrors writeToParcel, so
            // each read gets its matching value.
            val result = TopUpPaymentRequest(
                mobileNumber = parcel.readString(),
                amount = parcel.readString(),
                topupPackage = parcel.readString(),
                topupProvider = parcel.readString(),
                topupType = parcel.readString(),
                bundleId = parcel.readString(),
                bundleTitle= parcel.readString(),
                onelinkCompanyId=parcel.readString(),
                paymentRequestId=parcel.readString(),
                partialPaymentAllowed= parcel.readInt() != 0,
                // a leading int flag tells whether a SaveTopUpRequest follows
                saveTopUpRequest= if(parcel.readInt() == 0) null else SaveTopUpRequest.CREATOR.createFromParcel(parcel)

            )
            return result
        }

        override fun newArray(size: Int): Array<TopUpPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero says the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(mobileNumber)
        parcel.writeString(amount)
        parcel.writeString(topupPackage)
        parcel.writeString(topupProvider)
        parcel.writeString(topupType)
        parcel.writeString(bundleId)
        parcel.writeString(bundleTitle)
        parcel.writeString(onelinkCompanyId)
        parcel.writeString(paymentRequestId)
        parcel.writeInt(if( partialPaymentAllowed ) 1 else 0)
        // The 0/1 marker lets createFromParcel tell a null request from one whose fields follow.
        if(saveTopUpRequest==null)
        { parcel.writeInt(0)}
        else
        {  parcel.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            saveTopUpRequest!!.writeToParcel(parcel,flags)

         }
    }

}
