/*
 * Carries the OTP step of a bill payment transfer. toMap puts the amount, token, OTP, pin block,
 * payment request id and subscription flag on the map from SecurityParams.toMap, then lets any
 * fraud-check values replace the token and OTP entries. writeToParcel and CREATOR copy the seven
 * constructor fields through an Android Parcel in one fixed order, using int flags for the
 * nullable Double, FraudParams and Boolean. equals, hashCode and toString cover the same seven
 * fields.
 */
package com.nortenix.app.payment.repository.bill_payments

import android.os.Parcel
import android.os.Parcelable

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

import java.util.HashMap

class BillPaymentTransferOTPRequest(
    var paymentRequestId : String? = null,
    var transactionAmount : Double? = null,
    var transferToken : String? = null,
    var OTP : String? = null,
    var merchantType: String? = null,
    var fraudParams: FraudParams? = null,
    var billSubscribed: Boolean? = false,
) : SecurityParams()  {

    /**
     * The plain OTP and the fraud OTP share the lowercase "otp" key, and transferToken and the
     * fraud bankToken share "token". The fraud writes come later, so they win when set.
     */
    override fun toMap(): HashMap<String, String> {

        val map =  super.toMap()

        transactionAmount?.let {
            map["transactionAmount"] = it.toString()
        }

        transferToken?.let {
            map["token"] = it
        }

        OTP?.let {
            map["otp"] = it
        }

        pinBlock?.let { map["pinBlock"] = it }

        paymentRequestId?.let {
            map["paymentRequestId"] = it
        }

        // This entry is written even when unset: the default false gives "false", and an explicit
        // null gives the text "null" from Kotlin's toString on a nullable value.
        map["billSubscribed"] = billSubscribed.toString()

        // Fraud check values override the plain ones above
        fraudParams?.fraudOTP?.let {
            map["otp"] = it
        }
        fraudParams?.transactionId?.let {
            map["transactionId"] = it
        }
        fraudParams?.bankToken?.let {
            map["token"] = it
        }


        return map
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPaymentTransferOTPRequest) return false

        if (paymentRequestId != other.paymentRequestId) return false
        if (transactionAmount != other.transactionAmount) return false
        if (transferToken != other.transferToken) return false
        if (OTP != other.OTP) return false
        if (merchantType != other.merchantType) return false
        if (fraudParams != other.fraudParams) return false
        if (billSubscribed != other.billSubscribed) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 before adding the next field's hash, counting
     * null as 0. For example, with only billSubscribed = false set, every earlier step stays 0 and
     * the result is 1237, the hash of false.
     */
    override fun hashCode(): Int {
        var result = paymentRequestId?.hashCode() ?: 0
        result = 31 * result + (transactionAmount?.hashCode() ?: 0)
        result = 31 * result + (transferToken?.hashCode() ?: 0)
        result = 31 * result + (OTP?.hashCode() ?: 0)
        result = 31 * result + (merchantType?.hashCode() ?: 0)
        result = 31 * result + (fraudParams?.hashCode() ?: 0)
        result = 31 * result + (billSubscribed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillPaymentTransferOTPRequest(paymentRequestId=$paymentRequestId, transactionAmount=$transactionAmount, transferToken=$transferToken, OTP=$OTP, merchantType=$merchantType, fraudParams=$fraudParams, billSubscribed=$billSubscribed)"
    }

    /**
     * Not included in toMap, equals, hashCode, toString or the parcel, so an instance rebuilt by
     * CREATOR has this set to null.
     */
    var paymentSource: PaymentSourceSealed? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentRequestId)
        if (transactionAmount != null) {
            out.writeInt(1)
            out.writeDouble(transactionAmount!!)
        } else {
            out.writeInt(0)
        }
        out.writeString(transferToken)
        out.writeString(OTP)
        out.writeString(merchantType)
        val params = fraudParams
        if (params != null) {
            out.writeInt(1)
            params.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // billSubscribed takes two ints when present, a presence flag and then the value. So true
        // writes 1,1, false writes 1,0, and null writes a single 0.
        if (billSubscribed != null) {
            out.writeInt(1)
            out.writeInt(if (billSubscribed!!) 1 else 0)
        } else {
            out.writeInt(0)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillPaymentTransferOTPRequest> {
            // Arguments are read in the exact order writeToParcel wrote them, and each flagged
            // value checks its int before reading. Changing one side without the other shifts
            // every later read.
            override fun createFromParcel(parcel: Parcel) = BillPaymentTransferOTPRequest(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else FraudParams.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<BillPaymentTransferOTPRequest?> = arrayOfNulls(size)
        }
    }

}
