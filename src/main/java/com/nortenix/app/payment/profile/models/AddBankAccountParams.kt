/*
 * Carries the inputs for adding a bank account so they can be passed between Android components as
 * a Parcelable. writeToParcel writes the fields in declaration order and CREATOR reads them back
 * in that same order, so the two must always change together.
 */
package com.nortenix.app.payment.profile.models

import android.os.Parcel
import android.os.Parcelable

data class AddBankAccountParams(var bank : String? = null,
                                var coreAccountNumber : String? = null,
                                var otp : String? = null,
                                var accountNumbervalidationRegex: String? = null,
                                var chequeImageURL: String? = null,
                                var accountNumberFormatExample: List<List<String>>? = null,
                                var logoUrl: String? = null):Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bank)
        out.writeString(coreAccountNumber)
        out.writeString(otp)
        out.writeString(accountNumbervalidationRegex)
        out.writeString(chequeImageURL)
        // The nested list is written as a flag (0 for null, 1 otherwise), then the outer size,
        // then each inner list. For example, [[a,b],[c]] is written as 1, 2, [a,b], [c].
        if (accountNumberFormatExample == null) {
            out.writeInt(0) // False
        }
        else {
            out.writeInt(1) // True
            out.writeInt(accountNumberFormatExample!!.size)
            for (i in accountNumberFormatExample!!) {
                out.writeStringList(i)
            }
        }
        out.writeString(logoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddBankAccountParams> {
            override fun createFromParcel(parcel: Parcel): AddBankAccountParams {
                return AddBankAccountParams(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<List<String>>().apply {
                        repeat(parcel.readInt()) { add(parcel.createStringArrayList()) }
                    },
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<AddBankAccountParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
