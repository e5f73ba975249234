/*
 * Holds the details of one dispute ticket as a mutable data object, with each property mapped to a
 * JSON key through Gson's SerializedName. Callers build it through the constructor, where only the
 * two category ids and the transaction date must be given. Every other field starts as null, and
 * imageIds starts empty. Because all properties are var, a caller can fill the remaining fields
 * after construction, and the data class copy() can derive a changed ticket without altering the
 * first.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts, charges, bank, card and date values are all carried as strings, so no number or date
 * parsing happens here, and transactionDate is passed on exactly as the caller formats it. The
 * property payerUUID is written under the JSON key payerChatId, while every other property uses
 * its own name as its key, so code reading the raw JSON must look for payerChatId. The imageIds
 * default is a fresh list for each instance, but it is typed as a read-only List, so adding ids
 * means assigning a new list.
 */
data class DisputeTicketParams(
    @SerializedName("transactionType")
    var transactionType: String? = null,

    @SerializedName("serviceCategoryId")
    var serviceCategoryId: Long,

    @SerializedName("serviceSubCategoryId")
    var serviceSubCategoryId: Long,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("transactionDate")
    var transactionDate: String,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("nortenixTransactionId")
    var nortenixTransactionId: String? = null,

    @SerializedName("imageIds")
    var imageIds: List<String> = mutableListOf(),

    @SerializedName("payeeCharges")
    var payeeCharges: String? = null,

    @SerializedName("payerCharges")
    var payerCharges: String? = null,

    @SerializedName("invoiceNo")
    var invoiceNo: String? = null,

    @SerializedName("referenceNo")
    var referenceNo: String? = null,

    @SerializedName("depositSlipNo")
    var depositSlipNo: String? = null,

    @SerializedName("sourceBankId")
    var sourceBankId: String? = null,

    @SerializedName("sourceAccountNo")
    var sourceAccountNo: String? = null,

    @SerializedName("destinationBankId")
    var destinationBankId: String? = null,

    @SerializedName("destinationAccountNo")
    var destinationAccountNo: String? = null,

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

    @SerializedName("inBound")
    var inBound: String? = null,

    @SerializedName("otcDepBankBranchORAgent")
    var otcDepBankBranchORAgent: String? = null,

    @SerializedName("referredTransactionId")
    var referredTransactionId: String? = null,

    @SerializedName("paymentRequestId")
    var paymentRequestId: String? = null,

    @SerializedName("sourceBankName")
    var sourceBankName: String? = null,

    @SerializedName("sourceBranchName")
    var sourceBranchName: String? = null,

    @SerializedName("destinationBankName")
    var destinationBankName: String? = null,

    @SerializedName("destinationBranchName")
    var destinationBranchName: String? = null,

    @SerializedName("payeeName")
    var payeeName: String? = null,

    @SerializedName("payeeUUID")
    var payeeUUID: String? = null,

    @SerializedName("payeeNortenixId")
    var payeeNortenixId: String? = null,

    @SerializedName("payerName")
    var payerName: String? = null,

    @SerializedName("payerChatId")
    var payerUUID: String? = null,

    @SerializedName("payerNortenixId")
    var payerNortenixId: String? = null,

    @SerializedName("disputeType")
    var disputeType: String? = null,

    @SerializedName("cardScheme")
    var cardScheme: String? = null,

    @SerializedName("cardLastDigits")
    var cardLastDigits: String? = null,

    @SerializedName("cardOrderDate")
    var cardOrderDate: String? = null,

    @SerializedName("cardStatus")
    var cardStatus: String? = null,

    @SerializedName("cardTrackingId")
    var cardTrackingId: String? = null,

    @SerializedName("cardDeliveryAddress")
    var cardDeliveryAddress: String? = null,

    @SerializedName("consumerDescription")
    var consumerDescription: String? = null
)
