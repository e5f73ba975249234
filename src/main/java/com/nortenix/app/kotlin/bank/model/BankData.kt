/*
 * Holds one bank's configuration, filled by Gson from the JSON keys named in each @SerializedName,
 * and lets it pass between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * writeToParcel flattens them in constructor order, and createFromParcel reads them back by
 * position straight into the constructor. absoluteLogoUrl turns the private logoUrl into a full
 * address, so callers read that property rather than the raw field.
 */
package com.nortenix.app.kotlin.bank.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nortenix.common.api.ServiceGenerator

/**
 * The JSON key encryptedOtp fills supportsEncryptedOTP. logoUrl is private, so outside code
 * reaches it only through absoluteLogoUrl. Every constructor property, including the private one,
 * takes part in the generated equals, hashCode and copy.
 */
data class BankData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("accountNumberFormat") var accountNumberFormat: String? = null,
    @SerializedName("logoUrl") private val logoUrl: String? = null,
    @SerializedName("chequeImageUrl") var chequeImageUrl: String? = null,
    @SerializedName("bankName") var bankName: String? = null,
    @SerializedName("shortName") var shortName: String? = null,
    @SerializedName("colorCode") var colorCode: String? = null,
    @SerializedName("accountNumberFormatExample") var accountNumberFormatExample: List<List<String>>? = null,
    @SerializedName("encryptedOtp") var supportsEncryptedOTP: Boolean? = null,
    @SerializedName("otpLength") var otpLength: String? = null,
    @SerializedName("accountLinkingEnabled") var accountLinkingEnabled: Boolean? = null,
    @SerializedName("otcCashDepositEnabled") var otcCashDepositEnabled: Boolean? = null,
    @SerializedName("unloadWalletEnabled") var unloadWalletEnabled: Boolean? = null,
    @SerializedName("loadWalletEnabled") var loadWalletEnabled: Boolean? = null,
    @SerializedName("biometricWithdrawalEnabled") var biometricWithdrawalEnabled: Boolean? = null,
    @SerializedName("biometricVerificationEnabled") var biometricVerificationEnabled: Boolean? = null,
    @SerializedName("agentEnabled") var agentEnabled: Boolean? = null,
    @SerializedName("unlockWalletEnabled") var unlockWalletEnabled: Boolean? = null,
    @SerializedName("aliases") var aliases: List<String>? = null,
    @SerializedName("ibanAccepted") var ibanAccepted: Boolean? = false,
    @SerializedName("showConfirmationPopup") var showConfirmationPopup: Boolean? = false,
    @SerializedName("helplineNumber") var helplineNumber: String? = "",
    @SerializedName("textForDialer") var textForDialer: String? = "",
) : Parcelable {

    // Nullable lists and booleans are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go through writeString, which accepts null, so they need no presence flag;
        // readString gives the null back on the other side.
        parcel.writeString(id)
        parcel.writeString(accountNumberFormat)
        parcel.writeString(logoUrl)
        parcel.writeString(chequeImageUrl)
        parcel.writeString(bankName)
        parcel.writeString(shortName)
        parcel.writeString(colorCode)
        // For example, [["A","B"],["C"]] is written as 1, then 2, then two string lists, while a
        // null value is written as a single 0.
        if (accountNumberFormatExample == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The outer size is written so that the reader knows how many inner lists to read with
            // repeat.
            parcel.writeInt(accountNumberFormatExample!!.size)
            accountNumberFormatExample!!.forEach {
                parcel.writeStringList(it)
            }
        }
        // Each nullable Boolean takes one or two ints: null is written as 0, true as 1,1 and false
        // as 1,0.
        if (supportsEncryptedOTP == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (supportsEncryptedOTP!!) 1 else 0)
        }
        parcel.writeString(otpLength)
        if (accountLinkingEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (accountLinkingEnabled!!) 1 else 0)
        }
        if (otcCashDepositEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (otcCashDepositEnabled!!) 1 else 0)
        }
        if (unloadWalletEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (unloadWalletEnabled!!) 1 else 0)
        }
        if (loadWalletEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (loadWalletEnabled!!) 1 else 0)
        }
        if (biometricWithdrawalEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (biometricWithdrawalEnabled!!) 1 else 0)
        }
        if (biometricVerificationEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (biometricVerificationEnabled!!) 1 else 0)
        }
        if (agentEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (agentEnabled!!) 1 else 0)
        }
        if (unlockWalletEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (unlockWalletEnabled!!) 1 else 0)
        }
        // writeStringList encodes a null list by itself, so aliases gets no separate presence
        // flag, and createStringArrayList on the reading side handles it the same way.
        parcel.writeStringList(aliases)
        if (ibanAccepted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ibanAccepted!!) 1 else 0)
        }
        if (showConfirmationPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showConfirmationPopup!!) 1 else 0)
        }
        // These two strings are the last fields written. A new field must be added at the same
        // position here and in createFromParcel, or every later read would be shifted.
        parcel.writeString(helplineNumber)
        parcel.writeString(textForDialer)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BankData> {
        override fun createFromParcel(parcel: Parcel): BankData {
            // These arguments are positional, in constructor order, and each read must match one
            // write above. A flag of 0 yields null without reading a second int, and any non-zero
            // value after a flag of 1 becomes true.
            return BankData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { length ->
                    ArrayList<List<String>>(length).apply {
                        // Reads exactly the number of inner lists written earlier, each through
                        // createStringArrayList. The ArrayList is sized to that count in advance.
                        repeat(length) {
                            add(parcel.createStringArrayList())
                        }
                    }
                } },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.createStringArrayList(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Parcelable.Creator uses this to build typed arrays; every slot starts out null.
         */
        override fun newArray(size: Int): Array<BankData?> {
            return arrayOfNulls(size)
        }
    }

    // Computed again on each access by putting logoUrl into a fixed download path and passing the
    // result to ServiceGenerator.host. Because of Kotlin string interpolation, a null logoUrl
    // appears as the text "null" in the path.
    val absoluteLogoUrl: String
        get() = ServiceGenerator.host("https://attachment.wallet.example:8443/fileUploader/download/UPLOAD_DIRECTORY/BANKICONS/$logoUrl")
}
