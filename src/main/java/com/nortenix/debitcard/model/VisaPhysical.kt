/*
 * Holds one physical card's details, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Each SerializedName matches its lower-case key and, where an
 * alternate is given, the camelCase spelling too, so either key fills the same property.
 * writeToParcel and CREATOR carry eight strings and then five flags in one fixed order. The
 * explicit equals, hashCode and toString cover the same thirteen properties in declaration order.
 */
package com.nortenix.debitcard.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property overrides a member of DebitCard. Because every parameter has a default, the class
 * can be built with no arguments, so keys absent from the JSON keep "" or false. cardHolderName
 * and activationdate have no alternate, so only that exact key matches.
 */
data class VisaPhysical(
    @SerializedName("id")
    override val id: String? = "",
    @SerializedName(value = "cardnumber", alternate = arrayOf("cardNumber"))
    override var cardnumber: String? = "",
    @SerializedName(value = "cardexpiry", alternate = arrayOf("cardExpiry"))
    override val cardexpiry: String? = "",
    @SerializedName(value = "creationdate", alternate = arrayOf("creationDate"))
    override val creationdate: String? = "",
    @SerializedName(value = "cardstatus", alternate = arrayOf("cardStatus"))
    override var cardstatus: String? = "",
    @SerializedName(value = "cardnumberlastdigits", alternate = arrayOf("cardNumberLastDigits"))
    override val cardnumberlastdigits: String? = "",
    @SerializedName("cardHolderName")
    override var cardHolderName: String? = "",
    @SerializedName("activationdate")
    override val activationdate: String? = "",
    @SerializedName("isCashWithdrawalEnabled")
    override var isCashWithdrawalEnabled: Boolean = false,
    @SerializedName("isInternationalTxnsEnabled")
    override var isInternationalTxnsEnabled: Boolean = false,
    @SerializedName("isMagStripeEnabled")
    override var isMagStripeEnabled: Boolean = false,
    @SerializedName("isNFCEnabled")
    override var isNFCEnabled: Boolean = false,
    @SerializedName("isOnlineEnabled")
    override var isOnlineEnabled: Boolean = false
) : DebitCard() {

    companion object CREATOR : Parcelable.Creator<VisaPhysical> {
        override fun createFromParcel(parcel: Parcel): VisaPhysical {
            // Reads in exactly the order writeToParcel writes. A null string comes back as null,
            // which the nullable parameters accept. Each flag is an int where any non-zero value
            // means true.
            return VisaPhysical(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VisaPhysical?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Eight strings are written first and then five flags, so adding or moving a property means
     * changing createFromParcel to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardnumber)
        parcel.writeString(cardexpiry)
        parcel.writeString(creationdate)
        parcel.writeString(cardstatus)
        parcel.writeString(cardnumberlastdigits)
        parcel.writeString(cardHolderName)
        parcel.writeString(activationdate)
        // Booleans travel as 1 or 0 because the reader turns them back with != 0.
        parcel.writeInt(if (isCashWithdrawalEnabled) 1 else 0)
        parcel.writeInt(if (isInternationalTxnsEnabled) 1 else 0)
        parcel.writeInt(if (isMagStripeEnabled) 1 else 0)
        parcel.writeInt(if (isNFCEnabled) 1 else 0)
        parcel.writeInt(if (isOnlineEnabled) 1 else 0)
    }

    /**
     * Two cards are equal only when all thirteen properties match, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisaPhysical) return false

        if (id != other.id) return false
        if (cardnumber != other.cardnumber) return false
        if (cardexpiry != other.cardexpiry) return false
        if (creationdate != other.creationdate) return false
        if (cardstatus != other.cardstatus) return false
        if (cardnumberlastdigits != other.cardnumberlastdigits) return false
        if (cardHolderName != other.cardHolderName) return false
        if (activationdate != other.activationdate) return false
        if (isCashWithdrawalEnabled != other.isCashWithdrawalEnabled) return false
        if (isInternationalTxnsEnabled != other.isInternationalTxnsEnabled) return false
        if (isMagStripeEnabled != other.isMagStripeEnabled) return false
        if (isNFCEnabled != other.isNFCEnabled) return false
        if (isOnlineEnabled != other.isOnlineEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // A null string adds 0 and each flag adds 1 or 0, with the running total multiplied by 31
        // before each step. With every string null and only isNFCEnabled true, the result is 1
        // after that flag and 31 after isOnlineEnabled. It uses the same properties as equals, so
        // equal cards hash alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (cardnumber?.hashCode() ?: 0)
        result = 31 * result + (cardexpiry?.hashCode() ?: 0)
        result = 31 * result + (creationdate?.hashCode() ?: 0)
        result = 31 * result + (cardstatus?.hashCode() ?: 0)
        result = 31 * result + (cardnumberlastdigits?.hashCode() ?: 0)
        result = 31 * result + (cardHolderName?.hashCode() ?: 0)
        result = 31 * result + (activationdate?.hashCode() ?: 0)
        result = 31 * result + (if (isCashWithdrawalEnabled) 1 else 0)
        result = 31 * result + (if (isInternationalTxnsEnabled) 1 else 0)
        result = 31 * result + (if (isMagStripeEnabled) 1 else 0)
        result = 31 * result + (if (isNFCEnabled) 1 else 0)
        result = 31 * result + (if (isOnlineEnabled) 1 else 0)
        return result
    }

    /**
     * Lists all thirteen properties in declaration order; a null string prints as "null".
     */
    override fun toString(): String {
        return "VisaPhysical(id=$id, cardnumber=$cardnumber, cardexpiry=$cardexpiry, creationdate=$creationdate, cardstatus=$cardstatus, cardnumberlastdigits=$cardnumberlastdigits, cardHolderName=$cardHolderName, activationdate=$activationdate, isCashWithdrawalEnabled=$isCashWithdrawalEnabled, isInternationalTxnsEnabled=$isInternationalTxnsEnabled, isMagStripeEnabled=$isMagStripeEnabled, isNFCEnabled=$isNFCEnabled, isOnlineEnabled=$isOnlineEnabled)"
    }


}
