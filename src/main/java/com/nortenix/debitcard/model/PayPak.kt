/*
 * Holds one debit card record that Gson fills from JSON and that can be passed through an Android
 * Parcel. writeToParcel writes eight strings then five flags, and CREATOR reads them back in that
 * same order to rebuild the object.
 */
package com.nortenix.debitcard.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Most string keys also accept a camelCase alternate name, so both spellings fill the same
 * property; the holder name, activation date and flag keys accept only one name.
 */
data class PayPak(
    @SerializedName("id") override val id: String? = "",
    @SerializedName(
        "cardnumber",
        alternate = ["cardNumber"]
    ) override var cardnumber: String? = "",
    @SerializedName("cardexpiry", alternate = ["cardExpiry"]) override val cardexpiry: String? = "",
    @SerializedName("creationdate", alternate = ["creationDate"]) override val creationdate: String? = "",
    @SerializedName(
        "cardstatus",
        alternate = ["cardStatus"]
    ) override var cardstatus: String? = "",
    @SerializedName("cardnumberlastdigits", alternate = ["cardNumberLastDigits"]) override val cardnumberlastdigits: String? = "",
    @SerializedName("cardHolderName") override var cardHolderName: String? = "",
    @SerializedName("activationdate") override val activationdate: String? = "",
    @SerializedName("isCashWithdrawalEnabled") override var isCashWithdrawalEnabled: Boolean = false,
    @SerializedName("isInternationalTxnsEnabled") override var isInternationalTxnsEnabled: Boolean = false,
    @SerializedName("isMagStripeEnabled") override var isMagStripeEnabled: Boolean = false,
    @SerializedName("isNFCEnabled") override var isNFCEnabled: Boolean = false,
    @SerializedName("isOnlineEnabled") override var isOnlineEnabled: Boolean = false
) : DebitCard() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPak> = object : Parcelable.Creator<PayPak> {
            override fun createFromParcel(parcel: Parcel): PayPak {
                // Reads values in exactly the order writeToParcel writes them: eight strings, then
                // five ints where any nonzero value becomes true. Reordering either side shifts
                // every later field.
                return PayPak(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                )
            }

            // Returns an array of the requested length with every slot null.
            override fun newArray(size: Int): Array<PayPak?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(cardnumber)
        out.writeString(cardexpiry)
        out.writeString(creationdate)
        out.writeString(cardstatus)
        out.writeString(cardnumberlastdigits)
        out.writeString(cardHolderName)
        out.writeString(activationdate)
        // Each flag is stored as 1 or 0; for example, true is written as 1 and read back as 1 !=
        // 0, which gives true.
        out.writeInt(if (isCashWithdrawalEnabled) 1 else 0)
        out.writeInt(if (isInternationalTxnsEnabled) 1 else 0)
        out.writeInt(if (isMagStripeEnabled) 1 else 0)
        out.writeInt(if (isNFCEnabled) 1 else 0)
        out.writeInt(if (isOnlineEnabled) 1 else 0)
    }

}
