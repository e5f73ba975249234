/*
 * Holds a dispute ticket's data for the UI and derives display values from it: status labels and
 * colours, reformatted dates and amounts, a masked account number, card scheme names, and header
 * details whose bank is looked up in app data stored in shared preferences. The companion's
 * convert builds a ticket from TicketData. CREATOR and writeToParcel let a ticket pass between
 * Android components as a Parcelable. The private Parcel helpers at the end frame nullable numbers
 * and the status history list, and each write must be matched by a read in the same order. Every
 * derived property is recomputed from the mutable fields each time it is read.
 */
package com.nortenix.app.dispute.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.dispute.data.model.StatusHistory
import com.nortenix.app.dispute.data.model.TicketData
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils

/**
 * Every constructor property is mutable and nullable and has a default, so UITicket() gives an
 * empty ticket that convert then fills in. Only these constructor properties take part in the data
 * class's equals, hashCode, copy and toString.
 */
data class UITicket(
    var nortenixTransactionId: String? = null,
    var payeeName: String? = null,
    var departmentId: Int? = null,
    var transactionType: String? = null,
    var payerName: String? = null,
    var amount: String? = null,
    var payerCharges: String? = null,
    var payeeCharges: String? = null,
    var sourceBankId: String? = null,
    var destinationBankId: String? = null,
    var inBound: String? = null,
    var ticketCode: String? = null,
    var statusId: Int? = null,
    var registeredNo: String? = null,
    var payerNorteNixId: String? = null,
    var payerChatId: String? = null,
    var serviceCategoryId: Long? = null,
    var serviceSubCategoryId: Long? = null,
    var invoiceNo: String? = null,
    var referenceNo: String? = null,
    var depositSlipNo: String? = null,
    var sourceAccountNo: String? = null,
    var destinationAccountNo: String? = null,
    var bankTransactionId1: String? = null,
    var bankTransactionId2: String? = null,
    var acquirerORBin: String? = null,
    var terminalId: String? = null,
    var terminalLocation: String? = null,
    var otcdepBankBranchORAgent: String? = null,
    var priorityId: Int? = null,
    var payeeNorteNixId: String? = null,
    var paymentRequestID: String? = null,
    var referredTransactionID: String? = null,
    var tathours: String? = null,
    var ticketCreatedDate: String? = null,
    var ticketId: Long? = null,
    var unRegisteredNo: String? = null,
    var images: List<String?>? = ArrayList(),
    var description: String? = null,
    var disputeReason: String? = null,
    var disputeStatus: String? = null,
    var payeeUUID: String? = null,
    var payerUUID: String? = null,
    var payerNortenixId: String? = null,
    var transactionDate : String? = null,
    var DestinationBankName : String? = null,
    var disputeType: String? = null,
    var sourceBankName: String? = null,
    var sourceBranchName: String? = null,
    var destinationBranchName: String? = null,
    var cardScheme: String? = null,
    var cardLastDigits: String? = null,
    var cardOrderDate: String? = null,
    var statusHistory:List<StatusHistory>? = ArrayList()
): Parcelable {
    // A null disputeStatus gives "". Any other value goes through getDisplayStatus, so "On Hold"
    // shows as "Under Review".
    val displayStatus: String
        get() {
            return disputeStatus?.let {
                getDisplayStatus(it)
            } ?: ""
        }

    // A null status falls back to SkyBlue100, which is also what getDisplayStatusColor returns for
    // text it does not recognise.
    val displayStatusColor: Int
        get() {
            return disputeStatus?.let {
                getDisplayStatusColor(it)
            } ?: R.color.SkyBlue100
        }

    // Chosen by disputeType. Only the two wallet-load types fill in bank data. "OtherDispute" and
    // any other value, including null, give details built from three nulls. Each read of this
    // property repeats the shared preference read and the Gson parse.
    val disputeTicketPrimaryDetails: DisputeTicketPrimaryDetails get(){
        return when(disputeType){
            "WalletLoadFailedAccountTransferDispute" -> {
                // Reads the JSON stored under the "app_data" key in the "app_data" preference
                // file. When it is absent, appData is null and every bank-derived value below is
                // null.
                val appDataRaw = CommonSharedPrefUtils.getInstance("app_data")
                    .getString("app_data", null)
                val appData = appDataRaw?.let { Gson().fromJson(it, AppData::class.java) }
                // Picks the first bank in list order whose id equals sourceBankId or whose aliases
                // contain it. List entries may be null, hence the it?. calls.
                val matchedBank = appData?.banks?.firstOrNull {
                    it?.id == sourceBankId || it?.aliases?.contains(sourceBankId) == true
                }

                // Example: sourceAccountNo "0012345678" with a matched bank id "ABC" gives "ABC -
                // 5678". A null account number gives "".
                val accountNo: String = sourceAccountNo?.let {  "${matchedBank?.id} - ${it.takeLast(4)}" } ?: ""

                // amount is passed as text, with orEmpty turning null into "" before
                // formatCurrency. The result is prefixed with "+ Rs. ".
                DisputeTicketPrimaryDetails(
                    name = matchedBank?.bankName,
                    imageUrl = matchedBank?.absoluteLogoUrl,
                    subTitle = "Linked Bank Account",
                    accountAlias = accountNo,
                    amount = "+ Rs. ${CommonUtils.formatCurrency(amount.orEmpty())}"
                )
            }
            "WalletLoadFailedCashDepositDispute" -> {
                // Same stored app data read and parse as in the account transfer case.
                val appDataRaw = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
                val appData = appDataRaw?.let { Gson().fromJson(it, AppData::class.java) }
                // Matches on either the source or the destination bank, by id or alias. When both
                // are present, whichever bank comes first in the list wins.
                val matchedBank = appData?.banks?.firstOrNull {
                    it?.id == sourceBankId ||
                    it?.id == destinationBankId ||
                            it?.aliases?.contains(sourceBankId) == true ||
                            it?.aliases?.contains(destinationBankId) == true
                }
                // Shows the source branch name when it is present and falls back to the
                // destination branch otherwise. Unlike the transfer case, no accountAlias is
                // passed.
                DisputeTicketPrimaryDetails(
                    name = matchedBank?.bankName,
                    imageUrl = matchedBank?.absoluteLogoUrl,
                    subTitle = sourceBranchName ?: destinationBranchName,
                    amount = "+ Rs. ${CommonUtils.formatCurrency(amount.orEmpty())}"
                )
            }
            "OtherDispute" -> {
                // Gets the same empty details as an unrecognised type.
                DisputeTicketPrimaryDetails(null, null, null)
            }
            else -> {
                DisputeTicketPrimaryDetails(null, null, null)
            }
        }
    }

    val formattedDisputeDate: String get(){
        // Converts ticketCreatedDate from the "dd-MM-yyyy HH:mm:ss" pattern to "dd MMM yyyy". If
        // parseDate returns null, the !! throws NullPointerException, so read this only when the
        // field holds a date in that pattern.
        return CommonUtils.formatDate(CommonUtils.parseDate(ticketCreatedDate, "dd-MM-yyyy HH:mm:ss")!!, "dd MMM yyyy")
    }

    val formattedTransactionDate: String get(){
        // Same conversion and the same !! rule, applied to transactionDate.
        return CommonUtils.formatDate(CommonUtils.parseDate(transactionDate, "dd-MM-yyyy HH:mm:ss")!!, "dd MMM yyyy")
    }

    val formattedCardOrderDate: String get(){
        // Same conversion and the same !! rule, applied to cardOrderDate.
        return CommonUtils.formatDate(CommonUtils.parseDate(cardOrderDate, "dd-MM-yyyy HH:mm:ss")!!, "dd MMM yyyy")
    }

    val maskedSourceAccountNo: String get(){
        // Null or empty yields "". Otherwise four copies of the same mask character are put before
        // the last four digits of the number.
        if (sourceAccountNo.isNullOrEmpty()) return ""
        // Example: "123456789" gives the four mask characters followed by "6789". A number shorter
        // than four characters is kept whole, because takeLast returns the entire string.
        return "\u2981\u2981\u2981\u2981" + sourceAccountNo.orEmpty().takeLast(4)
    }

    // Example: "visa_physical" is uppercased to "VISA_PHYSICAL" and gives "NorteNix Visa".
    val formattedCardScheme: String get(){
        // Matching ignores case. A null or unrecognised scheme falls back to "NorteNix".
        return when(cardScheme?.uppercase()){
            "PAYPAK_PHYSICAL" -> "NorteNix PayPak"
            "VISA_PHYSICAL" -> "NorteNix Visa"
            else -> {"NorteNix"}
        }
    }

    val formattedTransactionAmount: String get(){
        // The amount must parse as a Double before it is formatted. "1500" gives "Rs. " followed
        // by formatCurrency(1500.0), while null or "12a" gives "".
        return if (amount?.toDoubleOrNull() != null) {
            "Rs. ${CommonUtils.formatCurrency(amount?.toDouble())}"
        } else ""
    }

    // True only when statusId is exactly 10. A null statusId gives false.
    fun isCustomerInputRequired(): Boolean{
        return statusId == 10
    }

    // True only when statusId is exactly 5. A null statusId gives false.
    fun isDisputeClosed(): Boolean{
        return statusId == 5
    }

    // Maps server status text to the label shown to the user. Matching is exact and
    // case-sensitive, and unknown text gives "". Two raw states, "In Progress" and "Customer Input
    // Received", share the label "In Progress".
    fun getDisplayStatus(ticketStatus: String): String{
        return when(ticketStatus){
            "New" -> "Dispute Filed"
            "In Progress" -> "In Progress"
            "Customer Input Required" -> "Input Required"
            "Customer Input Received" -> "In Progress"
            "On Hold" -> "Under Review"
            "Resolved" -> "Closed"
            "Cancel" -> "Cancel"
            else -> ""
        }
    }

    // The parameter shadows the disputeStatus property, so the colour depends only on the
    // argument. "Cancel" has no branch of its own and falls through to SkyBlue100, the same colour
    // as "New".
    fun getDisplayStatusColor(disputeStatus: String): Int{
        return when(disputeStatus){
            "New" -> R.color.SkyBlue100
            "In Progress" -> R.color.Avocado100
            "Customer Input Required" -> R.color.Orange100
            "Customer Input Received" -> R.color.Avocado100
            "On Hold" -> R.color.Orange100
            "Resolved" -> R.color.Mint100
            else -> R.color.SkyBlue100
        }
    }

    // The parameter shadows the disputeType property, so callers choose which type string is
    // mapped. Three transaction-style types collapse into TransactionDispute. Null and any unknown
    // string give OtherDispute. A new instance is created on each call.
    fun getDisputeType(disputeType: String?): UIDisputeType {
        return when(disputeType){
            "TransactionDispute",
            "WithdrawalFailedByATMDispute",
            "WithdrawalFailedByAccountDispute" -> {
                UIDisputeType.TransactionDispute()
            }
            "WalletLoadFailedCashDepositDispute" -> {
                UIDisputeType.WLFCashDeposit()
            }
            "WalletLoadFailedAccountTransferDispute" -> {
                UIDisputeType.WLFTransferLinkedAccount()
            }
            "DebitCardDispute" -> {
                UIDisputeType.DebitCardDispute()
            }
            else -> {
                UIDisputeType.OtherDispute()
            }
        }
    }

    // Writes every constructor field in declaration order, and createFromParcel reads them back in
    // that same order. Adding, removing or reordering a field needs the same change on both sides,
    // or every later value is read from the wrong position. transactionMainModel is not written,
    // so it arrives as null on the receiving side.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(nortenixTransactionId)
        writeString(payeeName)
        // Each nullable Int or Long field goes through writeNullableInt or writeNullableLong. Each
        // of these calls must line up with the matching readNullableInt or readNullableLong at the
        // same position.
        writeNullableInt(departmentId)
        writeString(transactionType)
        writeString(payerName)
        writeString(amount)
        writeString(payerCharges)
        writeString(payeeCharges)
        writeString(sourceBankId)
        writeString(destinationBankId)
        writeString(inBound)
        writeString(ticketCode)
        writeNullableInt(statusId)
        writeString(registeredNo)
        writeString(payerNorteNixId)
        writeString(payerChatId)
        writeNullableLong(serviceCategoryId)
        writeNullableLong(serviceSubCategoryId)
        writeString(invoiceNo)
        writeString(referenceNo)
        writeString(depositSlipNo)
        writeString(sourceAccountNo)
        writeString(destinationAccountNo)
        writeString(bankTransactionId1)
        writeString(bankTransactionId2)
        writeString(acquirerORBin)
        writeString(terminalId)
        writeString(terminalLocation)
        writeString(otcdepBankBranchORAgent)
        writeNullableInt(priorityId)
        writeString(payeeNorteNixId)
        writeString(paymentRequestID)
        writeString(referredTransactionID)
        writeString(tathours)
        writeString(ticketCreatedDate)
        writeNullableLong(ticketId)
        writeString(unRegisteredNo)
        // Parcel's writeStringList and createStringArrayList handle a null list themselves, so no
        // presence flag is added here.
        writeStringList(images)
        writeString(description)
        writeString(disputeReason)
        writeString(disputeStatus)
        writeString(payeeUUID)
        writeString(payerUUID)
        writeString(payerNortenixId)
        writeString(transactionDate)
        writeString(DestinationBankName)
        writeString(disputeType)
        writeString(sourceBankName)
        writeString(sourceBranchName)
        writeString(destinationBranchName)
        writeString(cardScheme)
        writeString(cardLastDigits)
        writeString(cardOrderDate)
        // Presence flag, then size, then each entry
        val history = statusHistory
        // Example: a list of two entries writes 1, then 2, then each entry. Null writes only 0,
        // which parcelableList reads back as null. An empty list writes 1 and 0 and comes back as
        // an empty list, not null.
        if (history == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(history.size)
            // Each entry writes itself through StatusHistory's own writeToParcel.
            // StatusHistory.CREATOR must read exactly what that method writes, or the remaining
            // entries are misread.
            history.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // Returns 0 because the ticket writes no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UITicket> = object : Parcelable.Creator<UITicket> {
            // with(parcel) makes each read call act on the incoming parcel. Kotlin evaluates named
            // arguments in the order they appear at the call site, so the reads follow this
            // listing, which must match writeToParcel.
            override fun createFromParcel(parcel: Parcel): UITicket = with(parcel) {
                UITicket(
                    nortenixTransactionId = readString(),
                    payeeName = readString(),
                    departmentId = readNullableInt(),
                    transactionType = readString(),
                    payerName = readString(),
                    amount = readString(),
                    payerCharges = readString(),
                    payeeCharges = readString(),
                    sourceBankId = readString(),
                    destinationBankId = readString(),
                    inBound = readString(),
                    ticketCode = readString(),
                    statusId = readNullableInt(),
                    registeredNo = readString(),
                    payerNorteNixId = readString(),
                    payerChatId = readString(),
                    serviceCategoryId = readNullableLong(),
                    serviceSubCategoryId = readNullableLong(),
                    invoiceNo = readString(),
                    referenceNo = readString(),
                    depositSlipNo = readString(),
                    sourceAccountNo = readString(),
                    destinationAccountNo = readString(),
                    bankTransactionId1 = readString(),
                    bankTransactionId2 = readString(),
                    acquirerORBin = readString(),
                    terminalId = readString(),
                    terminalLocation = readString(),
                    otcdepBankBranchORAgent = readString(),
                    priorityId = readNullableInt(),
                    payeeNorteNixId = readString(),
                    paymentRequestID = readString(),
                    referredTransactionID = readString(),
                    tathours = readString(),
                    ticketCreatedDate = readString(),
                    ticketId = readNullableLong(),
                    unRegisteredNo = readString(),
                    images = createStringArrayList(),
                    description = readString(),
                    disputeReason = readString(),
                    disputeStatus = readString(),
                    payeeUUID = readString(),
                    payerUUID = readString(),
                    payerNortenixId = readString(),
                    transactionDate = readString(),
                    DestinationBankName = readString(),
                    disputeType = readString(),
                    sourceBankName = readString(),
                    sourceBranchName = readString(),
                    destinationBranchName = readString(),
                    cardScheme = readString(),
                    cardLastDigits = readString(),
                    cardOrderDate = readString(),
                    statusHistory = parcelableList(StatusHistory.CREATOR)
                )
            }

            // Required by Parcelable.Creator for building arrays. Every slot starts as null.
            override fun newArray(size: Int): Array<UITicket?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies TicketData into a fresh UITicket field by field. Any property not assigned here
         * keeps its constructor default.
         */
        fun convert(ticket: TicketData): UITicket{
            val modifiedTicket = UITicket()
            modifiedTicket.nortenixTransactionId = ticket.nortenixTransactionId
            modifiedTicket.payeeName = ticket.payeeName
            modifiedTicket.departmentId = ticket.departmentId
            modifiedTicket.transactionType = ticket.transactionType
            modifiedTicket.payerName = ticket.payerName
            modifiedTicket.amount = ticket.amount
            modifiedTicket.payerCharges = ticket.payerCharges
            modifiedTicket.payeeCharges = ticket.payeeCharges
            modifiedTicket.sourceBankId = ticket.sourceBankId
            modifiedTicket.destinationBankId = ticket.destinationBankId
            modifiedTicket.inBound = ticket.inBound
            modifiedTicket.ticketCode = ticket.ticketCode
            modifiedTicket.statusId = ticket.statusId
            modifiedTicket.registeredNo = ticket.registeredNo
            modifiedTicket.payerNorteNixId = ticket.payerNorteNixId
            modifiedTicket.serviceCategoryId = ticket.serviceCategoryId
            modifiedTicket.serviceSubCategoryId = ticket.serviceSubCategoryId
            modifiedTicket.invoiceNo = ticket.invoiceNo
            modifiedTicket.referenceNo = ticket.referenceNo
            modifiedTicket.depositSlipNo = ticket.depositSlipNo
            modifiedTicket.sourceAccountNo = ticket.sourceAccountNo
            modifiedTicket.destinationAccountNo = ticket.destinationAccountNo
            modifiedTicket.bankTransactionId1 = ticket.bankTransactionId1
            modifiedTicket.bankTransactionId2 = ticket.bankTransactionId2
            modifiedTicket.acquirerORBin = ticket.acquirerORBin
            modifiedTicket.terminalId = ticket.terminalId
            modifiedTicket.terminalLocation = ticket.terminalLocation
            modifiedTicket.otcdepBankBranchORAgent = ticket.otcdepBankBranchORAgent
            modifiedTicket.priorityId = ticket.priorityId
            modifiedTicket.payeeNorteNixId = ticket.payeeNorteNixId
            modifiedTicket.paymentRequestID  = ticket.paymentRequestID
            modifiedTicket.referredTransactionID = ticket.referredTransactionID
            modifiedTicket.tathours = ticket.tathours
            modifiedTicket.ticketCreatedDate = ticket.ticketCreatedDate
            modifiedTicket.ticketId = ticket.ticketId
            modifiedTicket.unRegisteredNo = ticket.unRegisteredNo
            // When the source images list is null, the default empty ArrayList stays in place, so
            // images is non-null after convert.
            if (ticket.images != null) modifiedTicket.images = ticket.images
            modifiedTicket.description = ticket.description
            modifiedTicket.payerChatId = ticket.payerChatId
            modifiedTicket.payeeUUID = ticket.payeeUUID
            // Both payerNorteNixId and payerNortenixId are filled from the same source field.
            modifiedTicket.payerNortenixId = ticket.payerNorteNixId
            modifiedTicket.transactionDate = ticket.transactionDate
            modifiedTicket.DestinationBankName = ticket.DestinationBankName
            modifiedTicket.destinationBranchName = ticket.destinationBranchName
            modifiedTicket.disputeType = ticket.disputeType
            modifiedTicket.sourceBankName = ticket.sourceBankName
            modifiedTicket.sourceBranchName = ticket.sourceBranchName
            modifiedTicket.cardScheme = ticket.cardScheme
            modifiedTicket.cardLastDigits = ticket.cardLastDigits
            modifiedTicket.cardOrderDate = ticket.cardOrderDate
            // Assigns the same list reference held by the TicketData. The list is not copied.
            modifiedTicket.statusHistory = ticket.statusHistory
            return modifiedTicket
        }
    }

    // Declared in the class body, so it is left out of equals, hashCode, copy and toString, and it
    // is not written to the parcel.
    var transactionMainModel: TransactionMainModel? = null
}

// Nullable values are written as a presence flag (0 or 1) followed by the value
private fun Parcel.writeNullableInt(value: Int?) {
    // Example: 7 is written as the ints 1 then 7, and null is written as a single 0.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Same framing as writeNullableInt: an Int flag followed by the Long value.
 */
private fun Parcel.writeNullableLong(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

/**
 * Reads the flag first. Only a non-zero flag consumes a second Int, which mirrors
 * writeNullableInt.
 */
private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

/**
 * Mirrors writeNullableLong: an Int flag, then a Long only when the flag is non-zero.
 */
private fun Parcel.readNullableLong(): Long? = if (readInt() == 0) null else readLong()

// Reads a presence flag, then the size, then each entry
private fun <T> Parcel.parcelableList(creator: Parcelable.Creator<T>): ArrayList<T>? {
    // A 0 flag returns null without reading a size.
    if (readInt() == 0) return null
    val size = readInt()
    // Preallocates room for size entries. Each entry is then decoded by creator in turn from the
    // parcel's current position.
    val list = ArrayList<T>(size)
    for (i in 0 until size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}
