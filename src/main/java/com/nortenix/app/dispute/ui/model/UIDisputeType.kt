/*
 * Defines the parcelable dispute variants: an open base type and five nested subclasses, each
 * overriding the five shared dispute fields from UIBaseDisputeType and adding its own details.
 * Each subclass writes its fields to a Parcel in a fixed order in writeToParcel, and its companion
 * CREATOR reads them back in exactly that order, so the two must always be edited together.
 * Nullable objects and numbers are written as a 0/1 presence int, followed by the value only when
 * it is present. Strings, string lists and Serializable dates rely on Parcel's own null handling.
 * Sub-categories are rebuilt through the reflected SUB_CATEGORY_CREATOR, while transactions and
 * banks use their types' CREATOR fields directly.
 */
package com.nortenix.app.dispute.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import java.util.Date

// Parcelize writes the CREATOR into the class file only, so Kotlin code reaches it by reflection.
@Suppress("UNCHECKED_CAST")
private val SUB_CATEGORY_CREATOR =
    UIServiceSubCategory::class.java.getField("CREATOR").get(null) as Parcelable.Creator<UIServiceSubCategory>

/**
 * Open so the nested variants can extend it. A plain base instance carries no fields, and its
 * parcel form is a single int.
 */
open class UIDisputeType: UIBaseDisputeType(), Parcelable {
    companion object {
        /**
         * Compile-time string constants, one per dispute kind. Because they are const, their
         * values are inlined wherever they are referenced.
         */
        const val TYPE_TRANSACTION_DISPUTE = "TransactionDispute"
        const val DEBIT_CARD_DISPUTE = "DebitCardDispute"
        const val TYPE_OTHER_DISPUTE = "OtherDispute"
        const val TYPE_WALLET_LOAD_FAILED_TRANSFER_DISPUTE = "WalletLoadFailedAccountTransferDispute"
        const val TYPE_WALLET_LOAD_FAILED_CASH_DEPOSIT_DISPUTE = "WalletLoadFailedCashDepositDispute"
        const val TYPE_WITHDRAWAL_FAILED_BY_ATM_DISPUTE = "WithdrawalFailedByATMDispute"
        const val TYPE_WITHDRAWAL_FAILED_BY_ACCOUNT_DISPUTE = "WithdrawalFailedByAccountDispute"
        @JvmField
        val CREATOR: Parcelable.Creator<UIDisputeType> = object : Parcelable.Creator<UIDisputeType> {
            // Consumes the marker int that writeToParcel wrote so the parcel position stays
            // aligned, then returns a fresh base instance. The marker's value is ignored.
            override fun createFromParcel(parcel: Parcel): UIDisputeType {
                // The base type carries no state beyond a marker int
                parcel.readInt()
                return UIDisputeType()
            }

            // Parcel calls this when reading typed arrays; it returns an all-null array of the
            // requested size for the caller to fill.
            override fun newArray(size: Int): Array<UIDisputeType?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Writes only the marker 1. Every subclass overrides this method without calling super, so
    // subclass parcels carry no marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    // Returning 0 declares that the contents hold no file descriptors; all subclasses inherit
    // this.
    override fun describeContents(): Int {
        return 0
    }

    // Dispute about an existing transaction. Parcel layout: transaction flag and body, evidence
    // images, description, sub-category flag and body, category id flag and value, then type
    // string.
    class TransactionDispute(
        var transaction: TransactionMainModel? = null,
        override var evidenceImages: MutableList<String> = mutableListOf(),
        override var disputeDescription: String? = null,
        override var serviceSubCategory: UIServiceSubCategory? = null,
        override var serviceCategoryId: Long? = null,
        override var disputeTypeString: String? = null
    ): UIDisputeType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionDispute> = object : Parcelable.Creator<TransactionDispute> {
                // Kotlin evaluates named arguments in the order they are written, so the argument
                // order here is the read order and must match writeToParcel. For example, a
                // dispute with no transaction and id 42 reads 0, images, description, the
                // sub-category flag, 1, 42, then the type string.
                override fun createFromParcel(parcel: Parcel): TransactionDispute {
                    return TransactionDispute(
                        transaction = if (parcel.readInt() == 0) null else TransactionMainModel.CREATOR.createFromParcel(parcel),
                        evidenceImages = parcel.createStringArrayList(),
                        disputeDescription = parcel.readString(),
                        serviceSubCategory = if (parcel.readInt() == 0) null else SUB_CATEGORY_CREATOR.createFromParcel(parcel),
                        serviceCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        disputeTypeString = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TransactionDispute?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Unlike the other variants, the transaction goes first here; keep this order in step with
         * createFromParcel above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // let runs even on a null receiver, so the explicit null check chooses between writing
            // 0 alone, or 1 followed by the transaction's own parcel body.
            transaction.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            // writeStringList writes a count and then each string; createStringArrayList reads
            // this back as a new ArrayList.
            parcel.writeStringList(evidenceImages)
            parcel.writeString(disputeDescription)
            serviceSubCategory.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            // Long? needs a presence flag because writeLong has no null encoding. An absent id
            // takes one int, while a present id takes one int plus one long.
            serviceCategoryId.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                }
            }
            // writeString accepts null, so the type string is written last with no flag.
            parcel.writeString(disputeTypeString)
        }
    }

    // Debit card dispute. Parcel layout: the shared fields first, then the transaction flag and
    // body, then seven strings in declaration order. All card details, including transactionDate,
    // are held as strings rather than Date.
    class DebitCardDispute(
        override var evidenceImages: MutableList<String> = mutableListOf(),
        override var disputeDescription: String? = null,
        override var serviceSubCategory: UIServiceSubCategory? = null,
        override var serviceCategoryId: Long? = null,
        override var disputeTypeString: String? = null,
        var transaction: TransactionMainModel? = null,
        var cardScheme: String? = null,
        var cardLastDigits: String? = null,
        var cardOrderDate: String? = null,
        var cardStatus: String? = null,
        var cardTrackingId: String? = null,
        var cardDeliveryAddress: String? = null,
        var transactionDate: String? = null
    ): UIDisputeType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DebitCardDispute> = object : Parcelable.Creator<DebitCardDispute> {
                // Mirrors writeToParcel field for field: the shared block, the transaction, then
                // the seven card and date strings.
                override fun createFromParcel(parcel: Parcel): DebitCardDispute {
                    return DebitCardDispute(
                        evidenceImages = parcel.createStringArrayList(),
                        disputeDescription = parcel.readString(),
                        serviceSubCategory = if (parcel.readInt() == 0) null else SUB_CATEGORY_CREATOR.createFromParcel(parcel),
                        serviceCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        disputeTypeString = parcel.readString(),
                        transaction = if (parcel.readInt() == 0) null else TransactionMainModel.CREATOR.createFromParcel(parcel),
                        cardScheme = parcel.readString(),
                        cardLastDigits = parcel.readString(),
                        cardOrderDate = parcel.readString(),
                        cardStatus = parcel.readString(),
                        cardTrackingId = parcel.readString(),
                        cardDeliveryAddress = parcel.readString(),
                        transactionDate = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DebitCardDispute?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The shared block is written first here, matching the reader. Moving any write on either
         * side shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(evidenceImages)
            parcel.writeString(disputeDescription)
            serviceSubCategory.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            serviceCategoryId.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                }
            }
            parcel.writeString(disputeTypeString)
            // Here the transaction follows the shared fields, unlike TransactionDispute, so the
            // two classes' parcel layouts differ.
            transaction.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            // Each writeString handles null itself, so these strings need no presence flag.
            parcel.writeString(cardScheme)
            parcel.writeString(cardLastDigits)
            parcel.writeString(cardOrderDate)
            parcel.writeString(cardStatus)
            parcel.writeString(cardTrackingId)
            parcel.writeString(cardDeliveryAddress)
            parcel.writeString(transactionDate)
        }
    }

    // Dispute with the shared fields plus a date and an amount, where the amount is held as text.
    class OtherDispute(
        override var evidenceImages: MutableList<String> = mutableListOf(),
        override var disputeDescription: String? = null,
        override var serviceSubCategory: UIServiceSubCategory? = null,
        override var serviceCategoryId: Long? = null,
        override var disputeTypeString: String? = null,
        var transactionDate: Date? = null,
        var amount: String? = null
    ): UIDisputeType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OtherDispute> = object : Parcelable.Creator<OtherDispute> {
                // transactionDate is read back through readSerializable, which deserializes the
                // Date written by writeSerializable. A null date comes back as null, which the
                // nullable cast accepts.
                override fun createFromParcel(parcel: Parcel): OtherDispute {
                    return OtherDispute(
                        evidenceImages = parcel.createStringArrayList(),
                        disputeDescription = parcel.readString(),
                        serviceSubCategory = if (parcel.readInt() == 0) null else SUB_CATEGORY_CREATOR.createFromParcel(parcel),
                        serviceCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        disputeTypeString = parcel.readString(),
                        transactionDate = parcel.readSerializable() as Date?,
                        amount = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OtherDispute?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(evidenceImages)
            parcel.writeString(disputeDescription)
            serviceSubCategory.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            serviceCategoryId.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                }
            }
            parcel.writeString(disputeTypeString)
            // writeSerializable accepts null, so the date needs no presence flag.
            parcel.writeSerializable(transactionDate)
            parcel.writeString(amount)
        }
    }

    // Variant holding a bank, branch, date, slip number and Double amount after the shared fields.
    // Only bank and depositAmount get presence flags; the rest rely on null-aware writes.
    class WLFCashDeposit(
        override var evidenceImages: MutableList<String> = mutableListOf(),
        override var disputeDescription: String? = null,
        override var serviceSubCategory: UIServiceSubCategory? = null,
        override var serviceCategoryId: Long? = null,
        override var disputeTypeString: String? = null,
        var bank: BankData? = null,
        var bankBranch: String? = null,
        var transactionDate: Date? = null,
        var depositSlipNumber: String? = null,
        var depositAmount: Double? = null
    ): UIDisputeType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WLFCashDeposit> = object : Parcelable.Creator<WLFCashDeposit> {
                override fun createFromParcel(parcel: Parcel): WLFCashDeposit {
                    // Read order: shared block, bank flag and body, branch, date, slip number,
                    // then amount flag and value. For example, a deposit of 150.0 with no bank
                    // reads 0 at the bank position, then later 1 and 150.0.
                    return WLFCashDeposit(
                        evidenceImages = parcel.createStringArrayList(),
                        disputeDescription = parcel.readString(),
                        serviceSubCategory = if (parcel.readInt() == 0) null else SUB_CATEGORY_CREATOR.createFromParcel(parcel),
                        serviceCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        disputeTypeString = parcel.readString(),
                        bank = if (parcel.readInt() == 0) null else BankData.CREATOR.createFromParcel(parcel),
                        bankBranch = parcel.readString(),
                        transactionDate = parcel.readSerializable() as Date?,
                        depositSlipNumber = parcel.readString(),
                        depositAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<WLFCashDeposit?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(evidenceImages)
            parcel.writeString(disputeDescription)
            serviceSubCategory.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            serviceCategoryId.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                }
            }
            parcel.writeString(disputeTypeString)
            // BankData's body is written by its own writeToParcel and read by BankData.CREATOR, so
            // that class must also read its fields in the order it writes them.
            bank.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(bankBranch)
            parcel.writeSerializable(transactionDate)
            parcel.writeString(depositSlipNumber)
            // Double? uses the same flag scheme as the category id: 0 alone for null, otherwise 1
            // followed by the double.
            depositAmount.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(it)
                }
            }
        }
    }

    // Variant holding a bank transaction id, date, bank, account number and amount as text. Here
    // the bank comes after the date, not straight after the shared fields as in WLFCashDeposit.
    class WLFTransferLinkedAccount(
        override var evidenceImages: MutableList<String> = mutableListOf(),
        override var disputeDescription: String? = null,
        override var serviceSubCategory: UIServiceSubCategory? = null,
        override var serviceCategoryId: Long? = null,
        override var disputeTypeString: String? = null,
        var bankTransactionId: String? = null,
        var transactionDate: Date? = null,
        var bank: BankData? = null,
        var accountNumber: String? = null,
        var amount: String? = null
    ): UIDisputeType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WLFTransferLinkedAccount> = object : Parcelable.Creator<WLFTransferLinkedAccount> {
                override fun createFromParcel(parcel: Parcel): WLFTransferLinkedAccount {
                    // Reads the shared block, then bankTransactionId, the date, the bank flag and
                    // body, the account number and the amount, matching writeToParcel below.
                    return WLFTransferLinkedAccount(
                        evidenceImages = parcel.createStringArrayList(),
                        disputeDescription = parcel.readString(),
                        serviceSubCategory = if (parcel.readInt() == 0) null else SUB_CATEGORY_CREATOR.createFromParcel(parcel),
                        serviceCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        disputeTypeString = parcel.readString(),
                        bankTransactionId = parcel.readString(),
                        transactionDate = parcel.readSerializable() as Date?,
                        bank = if (parcel.readInt() == 0) null else BankData.CREATOR.createFromParcel(parcel),
                        accountNumber = parcel.readString(),
                        amount = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<WLFTransferLinkedAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The shared block comes first, using the same five fields and encoding as the other
         * variants.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(evidenceImages)
            parcel.writeString(disputeDescription)
            serviceSubCategory.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            serviceCategoryId.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                }
            }
            parcel.writeString(disputeTypeString)

            // Fields specific to this variant start here. Any field added to this list must be
            // read at the same position in createFromParcel.
            parcel.writeString(bankTransactionId)
            parcel.writeSerializable(transactionDate)
            bank.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(accountNumber)
            parcel.writeString(amount)
        }
    }
}
