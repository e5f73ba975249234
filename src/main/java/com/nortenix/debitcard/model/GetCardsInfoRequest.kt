/*
 * Builds a card-info request that, by default, fills publicKey during construction with an RFC
 * 4648 Base64 encoding of the key stored under a fixed alias. It also travels between Android
 * components as a Parcelable. The parcel order is publicKey, then a presence flag and value for
 * generatePublicKey, then encryptedCardNumber, and the parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package com.nortenix.debitcard.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.MyBase64.Encoder
import com.nortenix.common.NorteNixSecurityHelper
import timber.log.Timber

data class GetCardsInfoRequest(

    var publicKey: String? = null,

    // if this field is true, then generate the 'publicKey' field
    val generatePublicKey: Boolean? = true,

    var encryptedCardNumber: String?  = null,

) : SecurityParams(), Parcelable {

    // generatePublicKey is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString())

    /**
     * Init also runs after the parcel constructor, so when the flag is true, a publicKey read from
     * the parcel is replaced by a fresh lookup.
     */
    init {
        try {
            if (generatePublicKey == true) {
                val publicKey = NorteNixSecurityHelper.getPublicKey(
                    "NPDebitCardKeyAlias")

                // If no key is found, publicKey keeps its current value and only an error is
                // logged.
                publicKey?.let { key ->
                    Encoder.RFC4648
                        .encodeToString(key.encoded)
                }?.let {
                    this.publicKey = it
                } ?: Timber.e("Debit card generated public key is null")
            }
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so construction does not throw from key lookup.
            Timber.e(e, "Unable to get public key for debit card")
        }
    }
    companion object CREATOR : Parcelable.Creator<GetCardsInfoRequest> {
        override fun createFromParcel(parcel: Parcel): GetCardsInfoRequest {
            return GetCardsInfoRequest(parcel)
        }

        override fun newArray(size: Int): Array<GetCardsInfoRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicKey)
        if (generatePublicKey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (generatePublicKey) 1 else 0)
        }
        parcel.writeString(encryptedCardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }
}
