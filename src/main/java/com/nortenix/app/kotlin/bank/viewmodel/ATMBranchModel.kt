/*
 * Holds one ATM or branch location whose fields may all be null, can be sent through a Parcel, and
 * builds the path to its bank logo. The six strings are written and read in a fixed order.
 * Distance is preceded by an int flag so that null can be told apart from a real value.
 */
package com.nortenix.app.kotlin.bank.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.api.ServiceGenerator

data class ATMBranchModel(var name: String? = null, var address: String? = null, var bankCode: String? = null, var type: String? = null, var lat: String? = null, var lng: String? = null, var distance: Double? = null) :
        Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(bankCode)
        parcel.writeString(type)
        parcel.writeString(lat)
        parcel.writeString(lng)
        // presence flag, followed by the value when distance is set
        val distance = this.distance
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The file name is bankCode plus .png, so a null bankCode puts the text null in the path.
     */
    fun getLogoUrl():String{
        return ServiceGenerator.host("https://attachment.fintech.example:8443/fileUploader/download/UPLOAD_DIRECTORY/BANKICONS/${bankCode}.png")
    }

    companion object CREATOR : Parcelable.Creator<ATMBranchModel> {
        override fun createFromParcel(parcel: Parcel): ATMBranchModel {
            return ATMBranchModel(parcel)
        }

        override fun newArray(size: Int): Array<ATMBranchModel?> {
            return arrayOfNulls(size)
        }
    }
}
