/*
 * Holds the data for a top-up payment request and lets Android pass it between components as a
 * Parcel. The object is flattened by writeToParcel and rebuilt by CREATOR.createFromParcel, which
 * reads values positionally, so both must keep the same field order. Nullable amount and
 * fraudParams are preceded by an int presence flag. subAction picks the transfer kind from the
 * companion constants and defaults to the wallet-to-biller value.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

data class TopUpOneLinkRequest(
    val consumerName: String? = null,
    var otp: String? = null,
    val token: String? = null,
    var billerId: String? = null,
    var amount: Double? = null,
    var transactionId: String? = null,
    var mobileNumber: String? = null,
    var paymentRequestId: String? = null,
    var accountId: String? = null,
    var accountAlias: String? = null,
    var province: String? = null,
    var subAction: String = TopUpOneLinkRequest.WALLET_TO_BILLER_TRANSFER,
    var fraudParams: FraudParams? = null,
    var topUpProvider: String? = null
) : SecurityParams(), Parcelable {

    /**
     * String values for subAction; only WALLET_TO_BILLER_TRANSFER is referenced here, as the
     * default.
     */
    companion object {
        const val WALLET_TO_BILLER_TRANSFER = "walletToMerchantPRTransfer"
        const val CORE_TO_BILLER_TRANSFER = "coreToOneLinkBillerTransfer"
        const val CORE_TO_BILLER_TRANSFER_OTP = "coreToOneLinkBillerTransferOTP"
        const val CORE_TO_BILLER_TRANSFER_VERIFY_OTP = "verifyFraudOtp"

        @JvmField
        val CREATOR: Parcelable.Creator<TopUpOneLinkRequest> = object : Parcelable.Creator<TopUpOneLinkRequest> {
            override fun createFromParcel(parcel: Parcel): TopUpOneLinkRequest {
                // Arguments are positional and mirror writeToParcel's order. For amount, a flag of
                // 0 yields null and no double is consumed; a flag of 1 is followed by the double.
                return TopUpOneLinkRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else FraudParams.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<TopUpOneLinkRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consumerName)
        parcel.writeString(otp)
        parcel.writeString(token)
        parcel.writeString(billerId)
        // A leading int flags whether the nullable value follows
        if(amount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(amount!!)
        }
        parcel.writeString(transactionId)
        parcel.writeString(mobileNumber)
        parcel.writeString(paymentRequestId)
        parcel.writeString(accountId)
        parcel.writeString(accountAlias)
        parcel.writeString(province)
        // subAction is non-null, so a string is always written here and the reader can use !!
        // safely for this slot.
        parcel.writeString(subAction)
        // FraudParams writes its own fields inline after flag 1, and the reader rebuilds them with
        // FraudParams.CREATOR from the same parcel, so its layout must stay in sync.
        if(fraudParams == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            fraudParams!!.writeToParcel(parcel, flags)
        }
        // Written last; any new field must be added at the same position in both methods.
        parcel.writeString(topUpProvider)
    }
}
