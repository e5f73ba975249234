/*
 * Carries the confirmation of a bill payment. toMap adds the amount, account, payment request id
 * and partial amount to the map from SecurityParams.toMap. writeToParcel and CREATOR copy the five
 * constructor fields through an Android Parcel. equals, hashCode and toString use those same five
 * fields.
 */
package com.nortenix.app.payment.repository.bill_payments

import android.os.Parcel
import android.os.Parcelable

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.payment.profile.models.SecurityParams

import java.util.HashMap

class BillPaymentConfirmRequest(
    var paymentRequestId : String? = null,
    var accountId : String? = null,
    var transactionAmmount: Double? = null,
    var merchantType: String? = null,
    var partialAmount: String? = null
) :SecurityParams()  {


    /**
     * Not included in toMap, equals, hashCode or the parcel, so an instance rebuilt by CREATOR has
     * this set to null.
     */
    var paymentSource: PaymentSourceSealed? = null

    /**
     * The Double amount goes through Double.toString, so 150.5 becomes "150.5" and 25.0 becomes
     * "25.0". Amounts of ten million or more switch to exponent form, such as "1.0E7".
     * merchantType is not put in the map.
     */
    override fun toMap(): HashMap<String, String> {
        val map = super.toMap()

        transactionAmmount?.let {
            map["transactionAmount"] = it.toString()
        }

        accountId?.let {
            map["accountId"] = it
        }

        paymentRequestId?.let {
            map["paymentRequestId"] = it
        }

        partialAmount?.let {
            map["partialAmount"] = it
        }

        return map
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPaymentConfirmRequest) return false

        if (paymentRequestId != other.paymentRequestId) return false
        if (accountId != other.accountId) return false
        if (transactionAmmount != other.transactionAmmount) return false
        if (merchantType != other.merchantType) return false
        if (partialAmount != other.partialAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentRequestId?.hashCode() ?: 0
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (transactionAmmount?.hashCode() ?: 0)
        result = 31 * result + (merchantType?.hashCode() ?: 0)
        result = 31 * result + (partialAmount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillPaymentConfirmRequest(paymentRequestId=$paymentRequestId, accountId=$accountId, transactionAmmount=$transactionAmmount, merchantType=$merchantType, partialAmount=$partialAmount)"
    }


    /**
     * A nullable Double has no direct Parcel writer, so an int flag of 1 or 0 precedes it, and
     * CREATOR reads the double only after a 1. The write order must stay identical to the CREATOR
     * argument order, or every later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentRequestId)
        out.writeString(accountId)
        if (transactionAmmount != null) {
            out.writeInt(1)
            out.writeDouble(transactionAmmount!!)
        } else {
            out.writeInt(0)
        }
        out.writeString(merchantType)
        out.writeString(partialAmount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillPaymentConfirmRequest> {
            override fun createFromParcel(parcel: Parcel) = BillPaymentConfirmRequest(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<BillPaymentConfirmRequest?> = arrayOfNulls(size)
        }
    }

}
