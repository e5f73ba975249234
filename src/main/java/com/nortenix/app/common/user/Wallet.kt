/*
 * Wallet is the account model that Gson fills from JSON keys named in @SerializedName, and that
 * Android moves between components as a Parcelable. Its computed flags read a few raw strings:
 * kycState, switchWalletStatus (the JSON "status" key), state, physicalCardStatus and
 * verificationRequestState. These flags decide account, PIN and card conditions without storing
 * anything. writeToParcel and CREATOR.createFromParcel must handle the constructor properties in
 * the same order, because the reader passes its values to the constructor by position.
 */
package com.nortenix.app.common.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.MPINData
import com.nortenix.common.model.TransactionListingResponse
import com.nortenix.common.utils.CommonUtils

/**
 * The order of these constructor parameters is part of the parcel format. createFromParcel
 * supplies them positionally, so any new or moved property must change at the same position in
 * both writeToParcel and createFromParcel.
 */
data class Wallet(

    @Expose @SerializedName("walletNo") var walletNo: String? = null,

    @Expose @SerializedName("bank") var bank: String? = null,

    @Expose @SerializedName("currency") var currency: String? = null,

    @Expose @SerializedName("nick") var nick: String? = null,

    @Expose @SerializedName("primary") var isPrimary: Boolean = false,

    @Expose @SerializedName("state") var state: String? = null,

    @Expose @SerializedName("enabled") var isEnabled: Boolean = false,

    @Expose @SerializedName("blocked") val blocked: Boolean = false,

    @Expose @SerializedName("currentBalance") private val strCurrentBalance: String? = null,

    @Expose @SerializedName("availableDailyLimit") var availableDailyLimit: Float = 0f,

    @Expose @SerializedName("availableMonthlyLimit") var availableMonthlyLimit: Float = 0f,

    @Expose @SerializedName("availableYearlyLimit") var availableYearlyLimit: Float = 0f,

    @Expose @SerializedName("kycState") var kycState: String? = null,

    @Expose @SerializedName("nortenixLimits") var nortenixLimits: List<NorteNixLimits> = ArrayList(),

    @Expose @SerializedName("status") var switchWalletStatus: String? = null,

    @Expose @SerializedName("debitCardStatus") var debitCardStatus: String? = null,

    @Expose @SerializedName("remainingInvalidMpinCount") var remainingInvalidMpinCount: String? = null,

    @Expose @SerializedName("invlaidMpinRetryTime") var invlaidMpinRetryTime: Double? = null,

    @SerializedName("isReorderApplicable") val isReorderApplicable: Boolean? = false,

    @SerializedName("isEmailVerified") val isEmailVerified: Boolean = false,

    @SerializedName("kycRejectedData") val kycRejectedData: HashMap<String, HashMap<String, String>>? = null,

    @SerializedName("hasLinkedAccount") val hasLinkedAccount: Boolean = false,

    @SerializedName("canOrderCard") val canOrderCard: Boolean? = false,

    @SerializedName("nameOnCard") val nameOnCard: String? = "",

    @SerializedName("iban") val iban: String? = "",

    @Expose @SerializedName("physicalCardStatus") var physicalCardStatus: String? = null,

    @Expose @SerializedName("verificationRequestState") var verificationRequestState: String? = null,

    @Expose @SerializedName("cnicExpired") var cnicExpired: Boolean = false,

    @Expose @SerializedName("showFinancialYearStatement") var showFinancialYearStatement: Boolean = false

) : Parcelable {

    // The balance is parsed again on every access from the raw string, and only that raw string is
    // written to the parcel.
    val currentBalance : Double get() = Helper.parseISOFormattedValue(strCurrentBalance)

    // This property is declared in the class body, so the data-class equals, hashCode and copy
    // ignore it. writeToParcel does not write it, so it is null after a parcel round trip.
    var transactionListingResponse: TransactionListingResponse<TransactionMainModel>? = null

    // Each access builds a new MPINData. The retry time is cut down by toLong, so 12.9 becomes 12,
    // and null stays null.
    val mpinData: MPINData
        get() = MPINData(
            remainingInvalidMpinCount,
            invlaidMpinRetryTime?.toLong()
        )

    val isAccountActive: Boolean
        get() = kycState != null && kycState == "ACTIVE" && switchWalletStatus == "ACTIVE"

    // Only these three values count as blocked. TEMPORARY_LOCK and the other lock values are
    // reported by isAccountLocked instead.
    val isAccountBlocked: Boolean
        get() = switchWalletStatus != null && (switchWalletStatus == "FRAUD_BLOCK"
                || switchWalletStatus == "AML_BLOCK"
                || switchWalletStatus == "PERMANENT_BLOCK")


    // Only kycState is checked. A wallet whose kycState is ACTIVE counts as payment-enabled even
    // when its switch status is, for example, DEBIT_FREEZE.
    val isPaymentsEnabled: Boolean
        get() = kycState != null && kycState == "ACTIVE"

    // Four kycState values count as created. KYC_REJECTED, AML_REJECTED and null do not.
    val isWalletCreated: Boolean
        get() = kycState != null && (kycState == "ACTIVE"
                || kycState == "AUTO_DEBIT_FREEZE"
                || kycState == "PENDING_PIN_BLOCK"
                || kycState == "REQUESTED")

    val isAccountProv: Boolean
        get() = kycState != null && kycState == "REQUESTED"
    val isAccountRejectedKYC: Boolean
        get() = kycState != null && kycState == "KYC_REJECTED"

    val isAccountRejectedAML: Boolean
        get() = kycState != null && kycState == "AML_REJECTED"

    val isAccountUpgraded: Boolean
        get() = state == "WLLT_1"

    // Excluding an AUTO_DEBIT_FREEZE kycState means this flag and isAutoDebitFreeze can never both
    // be true.
    val isDebitFreezed: Boolean
        get() = switchWalletStatus == "DEBIT_FREEZE" && kycState != "AUTO_DEBIT_FREEZE"

    val isAutoDebitFreeze: Boolean
        get() = kycState != null && kycState == "AUTO_DEBIT_FREEZE"

    // The five card flags that follow all require kycState and switchWalletStatus to be ACTIVE, so
    // all of them are false for an inactive account. They test different physicalCardStatus
    // values, so at most one of them holds.
    val isDebitCardActivated: Boolean
        get() = kycState == "ACTIVE" && switchWalletStatus == "ACTIVE" && physicalCardStatus == "ACTIVE"

    val isDebitCardDisabled: Boolean
        get() = kycState == "ACTIVE" && switchWalletStatus == "ACTIVE" && physicalCardStatus == "CARD_DISABLED"

    val isDebitCardFresh: Boolean
        get() = kycState == "ACTIVE" && switchWalletStatus == "ACTIVE" && physicalCardStatus == "FRESH_CARD"

    // A null physicalCardStatus counts as NOT_CREATED, so an active wallet with no card data
    // reports its card as not created.
    val isDebitCardNotCreated: Boolean
        get() = kycState == "ACTIVE" && switchWalletStatus == "ACTIVE" && (physicalCardStatus == "NOT_CREATED" || physicalCardStatus == null)

    val isDebitCardPermanentBlock: Boolean
        get() = kycState == "ACTIVE" && switchWalletStatus == "ACTIVE" && physicalCardStatus == "PERMANENT_CARD_BLOCK"

    // The result is "Rs. " followed by whatever CommonUtils.formatCurrency makes of the parsed
    // balance.
    fun getCurrentBalanceFormatted(): String {
        return "Rs. " + CommonUtils.formatCurrency(currentBalance)
    }

    val isPinRetriesExhausted: Boolean
        get() = switchWalletStatus == "PIN_RETRIES_EXHAUSTED"

    // This flag tests switchWalletStatus for PENDING_PIN_BLOCK. isPinNotGenerated tests kycState
    // for the same value and also needs switchWalletStatus and state to be null, so the two flags
    // never both hold.
    val isPinReset: Boolean
        get() = kycState != null && switchWalletStatus == "PENDING_PIN_BLOCK"
                && state != null

    val isPinNotGenerated: Boolean
        get() = kycState != null && kycState == "PENDING_PIN_BLOCK"
                && switchWalletStatus == null
                && state == null

    val isAwaitingSecurityQuestions: Boolean
        get() = switchWalletStatus != null && switchWalletStatus == "AWAITING_APP_QUESTION"

    val isAwaitingATMBiometric: Boolean
        get() = switchWalletStatus != null && switchWalletStatus == "AWAITING_ATM_BIOMETRIC"

    // The six values include PIN_RETRIES_EXHAUSTED, AWAITING_APP_QUESTION and
    // AWAITING_ATM_BIOMETRIC. Whenever isPinRetriesExhausted, isAwaitingSecurityQuestions or
    // isAwaitingATMBiometric is true, this flag is true as well.
    val isAccountLocked: Boolean
        get() = switchWalletStatus != null && (switchWalletStatus == "TEMPORARY_LOCK"
                || switchWalletStatus == "CS_TEMPORARY_LOCK"
                || switchWalletStatus == "PIN_RETRIES_EXHAUSTED"
                || switchWalletStatus == "AWAITING_APP_QUESTION"
                || switchWalletStatus == "AWAITING_ATM_BIOMETRIC"
                || switchWalletStatus == "KYC_LOCK")

    val isMarkedSpam: Boolean
        get() = verificationRequestState == "KYC_SPAMMED"

    // This replaces the generated data-class text with the nickname alone, and gives "" when nick
    // is null.
    override fun toString(): String {
        return nick ?: ""
    }

    override fun describeContents() = 0

    // Booleans are written as 1 or 0. Each nullable non-string value is written as a presence int
    // followed by the value only when present. For example, a null invlaidMpinRetryTime writes
    // just 0, while 30.0 writes 1 and then 30.0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.walletNo)
        out.writeString(this.bank)
        out.writeString(this.currency)
        out.writeString(this.nick)
        out.writeInt(if (this.isPrimary) 1 else 0)
        out.writeString(this.state)
        out.writeInt(if (this.isEnabled) 1 else 0)
        out.writeInt(if (this.blocked) 1 else 0)
        out.writeString(this.strCurrentBalance)
        out.writeFloat(this.availableDailyLimit)
        out.writeFloat(this.availableMonthlyLimit)
        out.writeFloat(this.availableYearlyLimit)
        out.writeString(this.kycState)
        // The element count goes first so that the reader knows how many serialized NorteNixLimits
        // entries follow.
        out.writeInt(this.nortenixLimits.size)
        for (nyLimit in this.nortenixLimits)
            out.writeSerializable(nyLimit)
        out.writeString(this.switchWalletStatus)
        out.writeString(this.debitCardStatus)
        out.writeString(this.remainingInvalidMpinCount)
        if (invlaidMpinRetryTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.invlaidMpinRetryTime!!)
        }
        // When present, the nullable flag takes two ints: the presence marker 1 and then 1 or 0
        // for the value.
        if (this.isReorderApplicable == null) {
           out.writeInt(0)
        } else {
           out.writeInt(1)
            out.writeInt(if (this.isReorderApplicable) 1 else 0)
        }

        out.writeInt(if (this.isEmailVerified) 1 else 0)
        // The nested map is written as a presence flag, then the outer size, then for each entry
        // its key, its inner size and its inner key/value strings. For example, {"a":{"x":"1"}}
        // writes 1, 1, "a", 1, "x", "1".
        if (kycRejectedData == null) {
             out.writeInt(0)
        } else {
             out.writeInt(1)
            out.writeInt(this.kycRejectedData.size)
            for (entry in this.kycRejectedData.entries) {
                out.writeString(entry.key)
                out.writeInt(entry.value.size)
                for (entry1 in entry.value.entries) {
                    out.writeString(entry1.key)
                    out.writeString(entry1.value)
                }
            }
        }
        out.writeInt(if (this.hasLinkedAccount) 1 else 0)
        if (canOrderCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.canOrderCard) 1 else 0)
        }
        out.writeString(this.nameOnCard)
        out.writeString(this.iban)
        out.writeString(this.physicalCardStatus)
        out.writeString(this.verificationRequestState)
        out.writeInt(if (this.cnicExpired) 1 else 0)
        out.writeInt(if (this.showFinancialYearStatement) 1 else 0)
    }

    // Android's parcel reading looks up the static CREATOR field, which is why this companion
    // object carries that name.
    companion object CREATOR : Parcelable.Creator<Wallet> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Wallet {
            // Each read must match the type and position of a write in writeToParcel. One missing
            // or extra read shifts every later value and corrupts the rest of the object.
            return Wallet(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (parcel.readInt() != 0),
                parcel.readString(),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                ArrayList<NorteNixLimits>().apply {
                            // The range bound is evaluated once, so the count is read from the
                            // parcel before any element. The cast throws if an element is not a
                            // NorteNixLimits.
                            for (i in 0 until parcel.readInt()) {
                                add(parcel.readSerializable() as NorteNixLimits)
                            }
                        },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                // Each size is read once and used both as capacity and as entry count
                if(parcel.readInt()==0) null else parcel.readInt().let { size -> HashMap<String?, HashMap<String?, String?>>(size).apply { repeat(size) { put(parcel.readString(), parcel.readInt().let { innerSize -> HashMap<String?, String?>(innerSize).apply{repeat(innerSize){ put(parcel.readString(), parcel.readString()) } } }) } } as HashMap<String, HashMap<String, String>> },
                (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
                )
        }

        /**
         * The array is filled with nulls at the requested size, ready for the framework to
         * populate.
         */
        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }
}
