/*
 * A bill payment request that extends SecurityParams and can be sent two ways: flattened by toMap
 * into a string map, or written to and restored from an Android Parcel. toMap starts from the
 * parent's map and adds only the fields that are not null. writeToParcel and
 * CREATOR.createFromParcel must handle the constructor fields in the same order, with an int flag
 * before each nullable Double, Boolean or FraudParams. paymentSource is declared outside the
 * constructor, so it is neither parceled nor mapped.
 */
package com.nortenix.app.payment.repository.bill_payments

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

data class BillPaymentTransferRequest(
    var paymentRequestId: String? = null,
    var transactionAmount: Double? = null,
    var consumerName: String? = null,
    var province: String? = null,
    var merchantType: String? = null,
    var fraudParams: FraudParams? = null,
    var partialAmount: String? = null,
    var billSubscribed: Boolean? = false
) : SecurityParams(), Parcelable {

    /**
     * Outside the primary constructor, so data-class equals, copy and toString ignore it, and it
     * is null after a parcel round trip.
     */
    var paymentSource: PaymentSourceSealed? = null


    override fun toMap(): HashMap<String, String> {

        val map = super.toMap()

        // Same reference as map, not a copy, so every put below adds to the map returned by
        // super.toMap().
        val hashMap: HashMap<String, String> = map


        // Double.toString is used, so 12.5 becomes "12.5" but 10000000.0 becomes "1.0E7".
        transactionAmount?.let {
            hashMap["transactionAmount"] = it.toString()
        }

        consumerName?.let {
            hashMap["consumerName"] = it
        }

        province?.let {
            hashMap["province"] = it
        }

        // pinBlock is not declared here, so it is inherited.
        pinBlock?.let {
            hashMap["pinBlock"] = it
        }

        paymentRequestId?.let {
            hashMap["paymentRequestId"] = it
        }
        partialAmount?.let {
            hashMap["partialAmount"] = it
        }

        // billSubscribed defaults to false, so "false" is sent unless the field was set to null.
        billSubscribed?.let {
            hashMap["billSubscribed"] = it.toString()
        }

        // The fraud OTP is sent under the key "otp", not fraudOTP.
        fraudParams?.fraudOTP?.let {
            hashMap["otp"] = it
        }

        fraudParams?.transactionId?.let {
            hashMap["transactionId"] = it
        }

        return hashMap
    }


    /**
     * Each nullable non-string field is preceded by a 0/1 presence flag; createFromParcel reads in
     * this exact order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentRequestId)
        if (transactionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(transactionAmount!!)
        }
        parcel.writeString(consumerName)
        parcel.writeString(province)
        parcel.writeString(merchantType)
        if (fraudParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fraudParams!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(partialAmount)
        if (billSubscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: null writes 0, true writes 1 then 1, false writes 1 then
            // 0.
            parcel.writeInt(if (billSubscribed!!) 1 else 0)
        }
    }

    /**
     * Arguments are read positionally in the order writeToParcel wrote them; a reordered read
     * shifts every later field.
     */
    companion object CREATOR : Parcelable.Creator<BillPaymentTransferRequest> {
        override fun createFromParcel(parcel: Parcel): BillPaymentTransferRequest {
            return BillPaymentTransferRequest(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else FraudParams.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BillPaymentTransferRequest?> {
            return arrayOfNulls(size)
        }
    }


}
