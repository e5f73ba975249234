/*
 * Holds one virtual card's details as parsed from JSON by Gson and passed between Android
 * components as a Parcelable, filling in the card properties that it overrides from DebitCard.
 */
package com.nortenix.debitcard.model

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from this constructor's parameters. Every parameter has a
 * default, so Kotlin also emits a no-argument constructor, and Gson keeps these defaults for any
 * key missing from the JSON. The alternate names accept both lowercase and camelCase keys. A
 * missing activationdate stays null, while the other missing strings stay empty.
 */
@Parcelize
data class VisaVirtual(
        @SerializedName("id")
        override val id: String? = "",
        @SerializedName(value = "cardnumber", alternate = ["cardNumber"])
        override var cardnumber: String?= "",
        @SerializedName(value = "cardexpiry", alternate = ["cardExpiry"])
        override val cardexpiry : String? ="",
        @SerializedName(value = "creationdate",alternate = ["creationDate"])
        override val creationdate : String? = "",
        @SerializedName(value = "cardstatus",alternate = ["cardStatus"])
        override var cardstatus : String?  = "",
        @SerializedName(value = "cardtype", alternate = ["cardType"])
        override var cardtype : String? = "",
        @SerializedName(value = "cardnumberlastdigits", alternate = ["cardNumberLastDigits"])
        override val  cardnumberlastdigits : String? ="",
        @SerializedName("cardHolderName")
        override var  cardHolderName : String? = "",
        @SerializedName("activationdate")
        override val activationdate : String? = null,
        @SerializedName("isCashWithdrawalEnabled")
        override var isCashWithdrawalEnabled : Boolean = false,
        @SerializedName("isInternationalTxnsEnabled")
        override var isInternationalTxnsEnabled: Boolean = false,
        @SerializedName("isMagStripeEnabled")
        override var isMagStripeEnabled: Boolean = false,
        @SerializedName("isNFCEnabled")
        override var isNFCEnabled : Boolean = false,
        @SerializedName("isOnlineEnabled")
        override var isOnlineEnabled: Boolean = false
) : DebitCard()
