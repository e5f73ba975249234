/*
 * Carries four on/off filter switches and passes them between Android components as a Parcelable.
 * Each Boolean is written as one int, 1 for true and 0 for false. The Parcel constructor reads the
 * ints back in the same order, so both lists must change together.
 */
package com.nortenix.app.kotlin.bank.model

import android.os.Parcel
import android.os.Parcelable

data class BankFilteringModel(var load: Boolean = false, var unload: Boolean = false, var linkAccount: Boolean = false,
                              var isCurrentAccount: Boolean = false) :
        Parcelable {
    /**
     * Any nonzero int reads as true, and the field order here must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt()!=0,
            parcel.readInt()!=0,
            parcel.readInt()!=0,
            parcel.readInt()!=0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(load.let { if(it) 1 else 0 })
        parcel.writeInt(unload.let { if(it) 1 else 0 })
        parcel.writeInt(linkAccount.let { if(it) 1 else 0 })
        parcel.writeInt(isCurrentAccount.let { if(it) 1 else 0 })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankFilteringModel> {
        override fun createFromParcel(parcel: Parcel): BankFilteringModel {
            return BankFilteringModel(parcel)
        }

        override fun newArray(size: Int): Array<BankFilteringModel?> {
            return arrayOfNulls(size)
        }
    }
}
