/*
 * Holds the details of one bill payment (biller, consumer, amount, account, OTP, token and fraud
 * data) and turns it into an Android Parcel and back. writeToParcel writes the fields in one fixed
 * order, and CREATOR.createFromParcel reads them back in that same order. Adding, removing or
 * reordering a field means changing both sides in step.
 */
package com.nortenix.app.kotlin.onelink.repository.billpayment

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

/**
 * Every property has a default, so an empty request can be built. Amount starts at 0.0 and
 * billSubscribed at false, but a parcel can still give them back as null.
 */
data class OneLinkBillPaymentRequest(
    val mapId: String? = null,
    var province: String? = null,
    var consumerName: String? = null,
    var billerId: String? = null,
    var consumerNo: String? = null,
    var merchantName: String? = null,
    var merchantNorteNixID: String? = null,
    var imageUrl: String? = null,
    var amount: Double? = 0.0,
    var billDueDate: String? = null,
    var fraudParams: FraudParams? = null,
    var subAction: String? = null,
    var otp: String? = null,
    var token: String? = null,
    var accountId: String? = null,
    var accountAlias: String? = null,
    var transactionId: String? = null,
    var billSubscribed: Boolean? = false,
    var alias: String? = null
) : SecurityParams(), Parcelable {

    // Nullable non-string values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mapId)
        parcel.writeString(province)
        parcel.writeString(consumerName)
        parcel.writeString(billerId)
        parcel.writeString(consumerNo)
        parcel.writeString(merchantName)
        parcel.writeString(merchantNorteNixID)
        parcel.writeString(imageUrl)
        // The local copy of the mutable property lets the compiler smart-cast it to a non-null
        // Double for writeDouble.
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(billDueDate)
        val fraudParams = this.fraudParams
        if (fraudParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // FraudParams writes its own fields inline here. Reading must hand the parcel to
            // FraudParams.CREATOR at exactly this point.
            fraudParams.writeToParcel(parcel, flags)
        }
        parcel.writeString(subAction)
        parcel.writeString(otp)
        parcel.writeString(token)
        parcel.writeString(accountId)
        parcel.writeString(accountAlias)
        parcel.writeString(transactionId)
        val billSubscribed = this.billSubscribed
        if (billSubscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes two ints. true writes 1 then 1, false writes 1 then 0, and null
            // writes only a single 0.
            parcel.writeInt(if (billSubscribed) 1 else 0)
        }
        parcel.writeString(alias)
    }

    companion object CREATOR : Parcelable.Creator<OneLinkBillPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): OneLinkBillPaymentRequest {
            // These arguments are positional. Each read must line up with the constructor
            // parameter and with the write of the same index, or later fields shift and get the
            // wrong values.
            return OneLinkBillPaymentRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else FraudParams.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size that holds only nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<OneLinkBillPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
