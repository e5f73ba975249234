/*
 * Holds one debit card's details as parsed from JSON, where most fields accept both lower-case and
 * camel-case keys, and derives limit amounts, a formatted order date and a 30-day status-age check
 * from them. The card crosses component boundaries as a Parcelable, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, and any new constructor
 * parameter needs a matching entry in both. For local storage, convertToDBO serialises the whole
 * card to Gson JSON inside a DBDebitCard, and convertFromDBO parses that JSON back into a card.
 */
package com.nortenix.debitcard.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.nortenix.common.enums.CardLimitType
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.debitcard.dao.DBDebitCard
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and Gson keeps these
 * defaults for keys missing from the JSON; isLoadedFromDB has no SerializedName, so Gson uses its
 * property name as the key.
 */
open class DebitCard(
    @SerializedName("id") open val id: String? = null,
    @SerializedName(value = "cardnumber", alternate = ["cardNumber"]) open var cardnumber: String? = null,
    @SerializedName(value = "cardexpiry", alternate = ["cardExpiry"]) open val cardexpiry: String? = null,
    @SerializedName(value = "creationdate", alternate = ["creationDate"]) open val creationdate: String? = null,
    @SerializedName(value = "cardstatus", alternate = ["cardStatus"]) open var cardstatus: String? = null,
    @SerializedName(value = "cardtype", alternate = ["cardType"]) open var cardtype: String? = null,
    @SerializedName(value = "cardnumberlastdigits", alternate = ["cardNumberLastDigits"]) open val cardnumberlastdigits: String? = null,
    @SerializedName("cardHolderName") open var cardHolderName: String? = null,
    @SerializedName("activationdate") open val activationdate: String? = null,
    @SerializedName("isCashWithdrawalEnabled") open var isCashWithdrawalEnabled: Boolean = false,
    @SerializedName("isInternationalTxnsEnabled") open var isInternationalTxnsEnabled: Boolean = false,
    @SerializedName("isMagStripeEnabled") open var isMagStripeEnabled: Boolean = false,
    @SerializedName("isNFCEnabled") open var isNFCEnabled: Boolean = false,
    @SerializedName("isOnlineEnabled") open var isOnlineEnabled: Boolean = false,
    @SerializedName("isChipPinEnabled") open var isChipPinEnabled: Boolean = false,
    @SerializedName("lastStatusChangeDate") open var lastStatusChangeDate: String? = null,
    @SerializedName("nortenixLimits") @Expose var nortenixLimits: List<CardLimits> =
        ArrayList(),
    @SerializedName("cardExpireIn") open val cardExpireIn: String? = null,
    @SerializedName("reorder") open var reorder: Boolean? = false,
    @SerializedName("personalizationStatus") open val personalizationStatus: String? = "",
    @SerializedName("trackingId") open val trackingId: String? = "",
    @SerializedName("cardCharges") open var cardCharges: String? = "",
    var isLoadedFromDB: Boolean = false
) : Parcelable {

    // Returns availlimit from the first entry whose transaction string equals
    // CardLimitType.GlobalCardLimit.toString(); later matches are ignored, and an empty or
    // unmatched list gives 0.0.
    val globalLimit: Double
        get() {
            val limits = ArrayList<CardLimits>()
            for (limit in nortenixLimits) {
                // A null transaction makes the left side null, which never equals the type string,
                // so such entries are skipped.
                if (limit.transaction?.toString() == CardLimitType.GlobalCardLimit.toString()) {
                    limits.add(limit)
                }
            }
            return if (limits.isNotEmpty()) limits[0].availlimit else 0.0
        }

    // Same match as globalLimit but returns that entry's customLimit flag, or false when no entry
    // matches.
    val globalLimitCustomLimitFlag: Boolean
        get() {
            val limits = ArrayList<CardLimits>()
            for (limit in nortenixLimits) {
                if (limit.transaction?.toString() == CardLimitType.GlobalCardLimit.toString()) {
                    limits.add(limit)
                }
            }
            return if (limits.isNotEmpty()) limits[0].customLimit else false
        }

    // Uses amount, not availlimit, of the first ECommerce entry; e.g. entries [PurchaseLimit 500,
    // ECommerce 200, ECommerce 300] give 200 here, 500 for purchaseAmount and 0.0 for
    // cashWithdrawalAmount.
    val eCommerceAmount: Double
        get() {
            val limits = ArrayList<CardLimits>()
            for (limit in nortenixLimits) {
                if (limit.transaction?.toString() == CardLimitType.ECommerce.toString()) {
                    limits.add(limit)
                }
            }
            return if (limits.isNotEmpty()) limits[0].amount else 0.0
        }

    val purchaseAmount: Double
        get() {
            val limits = ArrayList<CardLimits>()
            for (limit in nortenixLimits) {
                if (limit.transaction?.toString() == CardLimitType.PurchaseLimit.toString()) {
                    limits.add(limit)
                }
            }
            return if (limits.isNotEmpty()) limits[0].amount else 0.0
        }

    // Treats creationdate as yyyyMMdd and renders it as day, short month name and year; null or
    // malformed input is left to CommonUtils.
    val formattedCardOrderedDate: String
        get() = CommonUtils.formatDate(CommonUtils.parseDate(creationdate, "yyyyMMdd"), "dd MMM yyyy")

    val cashWithdrawalAmount: Double
        get() {
            val limits = ArrayList<CardLimits>()
            for (limit in nortenixLimits) {
                if (limit.transaction?.toString() == CardLimitType.CashWithdrawalLimit.toString()) {
                    limits.add(limit)
                }
            }
            return if (limits.isNotEmpty()) limits[0].amount else 0.0
        }

    // True only when the status-change date plus 30 days is strictly before MyTrueTimeRx.now(), so
    // exactly 30 days gives false; a null lastStatusChangeDate gives false.
    fun isOlderThan30Days(): Boolean {
        val lastChangedDate = lastStatusChangeDate_2
        lastChangedDate?.let {
            // 2592000000 ms = 30 days
            return MyTrueTimeRx.now().after(Date(it.time + 2592000000L))
        } ?: kotlin.run {
            return false
        }
    }

    // Builds a new SimpleDateFormat on each access, using the default time zone, so the result is
    // local midnight of that day; a malformed string makes parse throw ParseException instead of
    // returning null.
    val lastStatusChangeDate_2: Date?
        get() = lastStatusChangeDate?.let { SimpleDateFormat("yyyyMMdd").parse(it) }

    // Field order here is the parcel layout read back by CREATOR; booleans are written as 1 or 0
    // ints.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardnumber)
        parcel.writeString(cardexpiry)
        parcel.writeString(creationdate)
        parcel.writeString(cardstatus)
        parcel.writeString(cardtype)
        parcel.writeString(cardnumberlastdigits)
        parcel.writeString(cardHolderName)
        parcel.writeString(activationdate)
        parcel.writeInt(if (isCashWithdrawalEnabled) 1 else 0)
        parcel.writeInt(if (isInternationalTxnsEnabled) 1 else 0)
        parcel.writeInt(if (isMagStripeEnabled) 1 else 0)
        parcel.writeInt(if (isNFCEnabled) 1 else 0)
        parcel.writeInt(if (isOnlineEnabled) 1 else 0)
        parcel.writeInt(if (isChipPinEnabled) 1 else 0)
        parcel.writeString(lastStatusChangeDate)
        // The count goes first so createFromParcel knows how many entries to read; each CardLimits
        // is written with Java serialization.
        parcel.writeInt(nortenixLimits.size)
        for (value in nortenixLimits) {
            parcel.writeSerializable(value)
        }
        parcel.writeString(cardExpireIn)
        // null is written as 0, otherwise a 1 marker followed by the value
        val reorder = this.reorder
        // createFromParcel mirrors this: a 0 marker yields null and no second int is read.
        if (reorder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reorder) 1 else 0)
        }
        parcel.writeString(personalizationStatus)
        parcel.writeString(trackingId)
        parcel.writeString(cardCharges)
        // Written last, so it must remain the last value read in createFromParcel.
        parcel.writeInt(if (isLoadedFromDB) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Rebuilds a card from the JSON stored by convertToDBO; the anonymous TypeToken only gives
         * Gson the DebitCard type. isLoadedFromDB is not forced to true here and keeps whatever
         * value was serialised.
         */
        fun convertFromDBO(debitCard: DBDebitCard): DebitCard =
            Gson().fromJson<DebitCard>(
                debitCard.json, object : TypeToken<DebitCard>() {

                }.type
            )

        fun convertToDBO(debitCard: DebitCard): DBDebitCard =
            DBDebitCard(null, debitCard.cardnumberlastdigits, Gson().toJson(debitCard))

        @JvmField
        val CREATOR: Parcelable.Creator<DebitCard> = object : Parcelable.Creator<DebitCard> {
            override fun createFromParcel(parcel: Parcel): DebitCard {
                // Arguments follow constructor order and must match the write order in
                // writeToParcel exactly, since a mismatch shifts every later read.
                return DebitCard(
                    parcel.readString(),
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
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    ArrayList<CardLimits>().apply {
                        // Reads back the count written before the entries, then casts each
                        // deserialised object to CardLimits.
                        val nortenixLimitsSize = parcel.readInt()
                        for (i in 0 until nortenixLimitsSize) {
                            add(parcel.readSerializable() as CardLimits)
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DebitCard?> {
                return arrayOfNulls(size)
            }
        }
    }


}
