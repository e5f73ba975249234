/*
 * Builds the request for linking a bank account. toMap turns the constructor fields into string
 * entries on the map returned by SecurityParams.toMap, adding fraud-check values after the plain
 * ones so they win on any key both share. writeToParcel and CREATOR copy the same seven fields
 * through an Android Parcel in one fixed order. equals, hashCode and toString cover those seven
 * fields.
 */
package com.nortenix.app.payment.repository.add_bank

import android.os.Parcel
import android.os.Parcelable

import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

import java.util.HashMap

class AddBankRequest(
    var bank : String? = null,
    var accountNumber : String? = null,
    var accountId : String? = null,
    var OTP : String? = null,
    var bankToken : String? = null,
    var subAction : String? = null,
    var fraudParams: FraudParams? = null
) : SecurityParams() {

    /**
     * Null fields are skipped rather than written as empty strings, so the map holds only keys
     * that have values; accountNumber is sent under the key coreAccountNumber.
     */
    override fun toMap(): HashMap<String, String> {

        val map =  super.toMap()

        bank?.let {
            map["bank"] = it
        }

        accountNumber?.let {
            map["coreAccountNumber"] = it
        }

        accountId?.let {
            map["accountId"] = it
        }

        bankToken?.let {
            map["token"] = it
        }

        OTP?.let {
            map["OTP"] = it
        }

        subAction?.let {
            map["subAction"] = it
        }

        // Fraud check values override the plain ones above
        fraudParams?.fraudOTP?.let {
            map["otp"] = it
        }
        fraudParams?.transactionId?.let {
            map["transactionId"] = it
        }
        // A fraud bankToken replaces any plain bankToken under "token", but the fraud OTP goes
        // under lowercase "otp", a separate key from "OTP", so both OTP entries can be sent
        // together.
        fraudParams?.bankToken?.let {
            map["token"] = it
        }

        // pinBlock is not declared in this class; it is added last and only when non-null.
        pinBlock?.let { map["pinBlock"] = it }

        return map
    }

    /**
     * Compares only the seven constructor fields, so two requests that differ only in pinBlock or
     * in other SecurityParams state are equal; hashCode combines the same fields to stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddBankRequest) return false

        if (bank != other.bank) return false
        if (accountNumber != other.accountNumber) return false
        if (accountId != other.accountId) return false
        if (OTP != other.OTP) return false
        if (bankToken != other.bankToken) return false
        if (subAction != other.subAction) return false
        if (fraudParams != other.fraudParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bank?.hashCode() ?: 0
        result = 31 * result + (accountNumber?.hashCode() ?: 0)
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (OTP?.hashCode() ?: 0)
        result = 31 * result + (bankToken?.hashCode() ?: 0)
        result = 31 * result + (subAction?.hashCode() ?: 0)
        result = 31 * result + (fraudParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddBankRequest(bank=$bank, accountNumber=$accountNumber, accountId=$accountId, OTP=$OTP, bankToken=$bankToken, subAction=$subAction, fraudParams=$fraudParams)"
    }

    /**
     * The write order here must match the argument order in CREATOR.createFromParcel. fraudParams
     * is preceded by a 1/0 presence flag: a null value writes just 0, and the reader then returns
     * null without reading a FraudParams.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bank)
        out.writeString(accountNumber)
        out.writeString(accountId)
        out.writeString(OTP)
        out.writeString(bankToken)
        out.writeString(subAction)
        val params = fraudParams
        if (params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            params.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddBankRequest> {
            override fun createFromParcel(parcel: Parcel) = AddBankRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else FraudParams.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<AddBankRequest?> = arrayOfNulls(size)
        }
    }

}
