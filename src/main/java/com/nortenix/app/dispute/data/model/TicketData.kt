/*
 * Describes one dispute ticket as a Gson-mapped record. Each property is bound to a JSON key
 * through @SerializedName, so the JSON shape follows those annotation strings rather than the
 * Kotlin property names. Every property is a nullable var with a default, so a ticket can be built
 * empty and filled in step by step, or read by Gson from a partial payload. Status entries are
 * held as StatusHistory objects in statusHistory, and images is a list of plain strings. Amounts,
 * charges and dates are kept as strings, with no parsing or checking here.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson uses. Keys missing from the JSON keep their defaults, so images and statusHistory
 * start as empty lists, while an explicit JSON null still sets them to null. Alternate names apply
 * only when reading: payerChatId accepts payerChatId, payerUUID or PayerUUID, and if several
 * appear in one object the last one read wins. When writing, Gson emits only the primary name, so
 * input keyed sourceAccountNo comes back out as sourceAccountNumber, and tathours is written as
 * TATHours. The payee side keeps payeeUUID and payeeChatId as separate keys, unlike the single
 * payer property, so each must be set on its own.
 */
data class TicketData(
    @SerializedName("ticketId")
    var ticketId: Long? = null,
    @SerializedName("ticketCode")
    var ticketCode: String? = null,
    @SerializedName("mobileNo")
    var mobileNo: String? = null,
    @SerializedName("payerNorteNixId")
    var payerNorteNixId: String? = null,
    @SerializedName("payerName")
    var payerName: String? = null,
    @SerializedName(value = "payerChatId", alternate = ["payerUUID", "PayerUUID"])
    var payerChatId: String? = null,
    @SerializedName("payeeNorteNixId")
    var payeeNorteNixId: String? = null,
    @SerializedName("payeeName")
    var payeeName: String? = null,
    @SerializedName("payeeUUID")
    var payeeUUID: String? = null,
    @SerializedName("payeeChatId")
    var payeeChatId: String? = null,
    @SerializedName("nortenixTransactionId")
    var nortenixTransactionId: String? = null,
    @SerializedName("sourceBankId")
    var sourceBankId: String? = null,
    @SerializedName("sourceBankName")
    var sourceBankName: String? = null,
    @SerializedName("sourceBranchName")
    var sourceBranchName: String? = null,
    @SerializedName(value = "sourceAccountNumber", alternate = ["sourceAccountNo"])
    var sourceAccountNo: String? = null,
    @SerializedName("destinationBankId")
    var destinationBankId: String? = null,
    @SerializedName(value = "destinationBankName", alternate = ["DestinationBankName"])
    var DestinationBankName: String? = null,
    @SerializedName("destinationBranchName")
    var destinationBranchName: String? = null,
    @SerializedName(value = "destinationAccountNumber", alternate = ["destinationAccountNo"])
    var destinationAccountNo: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("transactionType")
    var transactionType: String? = null,
    @SerializedName("departmentId")
    var departmentId: Int? = null,
    @SerializedName("serviceCategoryId")
    var serviceCategoryId: Long? = null,
    @SerializedName("serviceSubCategoryId")
    var serviceSubCategoryId: Long? = null,
    @SerializedName("priorityId")
    var priorityId: Int? = null,
    @SerializedName("statusId")
    var statusId: Int? = null,
    @SerializedName("ticketTypeId")
    var ticketTypeId: Int? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("transactionDate")
    var transactionDate: String? = null,
    @SerializedName("ticketCreatedDate")
    var ticketCreatedDate: String? = null,
    @SerializedName(value = "TATHours", alternate = ["tatHours"])
    var tathours: String? = null,
    @SerializedName("disputeType")
    var disputeType: String? = null,
    @SerializedName("payerCharges")
    var payerCharges: String? = null,
    @SerializedName("payeeCharges")
    var payeeCharges: String? = null,
    @SerializedName("inBound")
    var inBound: String? = null,
    @SerializedName("registeredNo")
    var registeredNo: String? = null,
    @SerializedName("invoiceNo")
    var invoiceNo: String? = null,
    @SerializedName("referenceNo")
    var referenceNo: String? = null,
    @SerializedName("depositSlipNo")
    var depositSlipNo: String? = null,
    @SerializedName("bankTransactionId1")
    var bankTransactionId1: String? = null,
    @SerializedName("bankTransactionId2")
    var bankTransactionId2: String? = null,
    @SerializedName("acquirerORBin")
    var acquirerORBin: String? = null,
    @SerializedName("terminalId")
    var terminalId: String? = null,
    @SerializedName("terminalLocation")
    var terminalLocation: String? = null,
    @SerializedName("otcDepBankBranchORAgent")
    var otcdepBankBranchORAgent: String? = null,
    @SerializedName("paymentRequestID")
    var paymentRequestID: String? = null,
    @SerializedName("referredTransactionID")
    var referredTransactionID: String? = null,
    @SerializedName("unRegisteredNo")
    var unRegisteredNo: String? = null,
    @SerializedName("images")
    var images: MutableList<String>? = mutableListOf(),
    @SerializedName("cardScheme")
    var cardScheme: String? = null,
    @SerializedName("cardLastDigits")
    var cardLastDigits: String? = null,
    @SerializedName("cardOrderDate")
    var cardOrderDate: String? = null,
    @SerializedName("statusHistory")
    var statusHistory: MutableList<StatusHistory>? = mutableListOf(),
    @SerializedName("comments")
    var comments: String? = null
)
