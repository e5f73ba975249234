/*
 * Carries optional payment details that Gson reads from JSON through the SerializedName keys and
 * that can be written to a Parcel. Nearly every property is a nullable String, so a missing key
 * surfaces as null and each reader has to check it. The exceptions are tip, a non-null Int, and
 * oneLinkBill, a nested OneLinkBill object. Gson accepts oneLinkBill under either the key
 * oneLinkBill or oneLineBill. The last five properties default to null, so Kotlin callers may
 * leave them out when constructing it.
 */
package com.nortenix.app.payment.transaction.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the primary-constructor properties only, so a property
 * declared in the class body, such as the display getter, is never written. OneLinkBill must be a
 * type Parcelize can write for this to compile.
 */
@Parcelize
data class PaymentMetaData (
    @field:SerializedName("giftEnvelopeState")
    val giftEnvelopeState: String?,

    @field:SerializedName("accountAlias")
    val accountAlias: String?,

    @field:SerializedName("paymentRequestId")
    val paymentRequestId: String?,

    @field:SerializedName("bankCode")
    val bankCode: String?,

    @field:SerializedName("cinemaId")
    val cinemaId: String?,

    @field:SerializedName("userId")
    val userId: String?,

    @field:SerializedName("userSessionId")
    val userSessionId: String?,

    @field:SerializedName("totalPrice")
    val totalPrice: String?,

    @field:SerializedName("totalFees")
    val totalFees: String?,

    @field:SerializedName("cinemaName")
    val cinemaName: String?,

    @field:SerializedName("sessions")
    val sessions: String?,

    @field:SerializedName("chipInId")
    val chipInId: String?,

    @field:SerializedName("billSplitId")
    val billSplitId: String?,

    @field:SerializedName("oneLinkBillerName")
    val oneLinkBillerName: String?,

    @field:SerializedName("lineItems")
    val lineItems: String?,

    @field:SerializedName("tip")
    val tip: Int,

    @field:SerializedName("reversalTransactionId")
    val reversalTransactionId: String?,

    @field:SerializedName("topupPaymentState")
    val topupPaymentState: String?,

    @field:SerializedName("companyCode")
    val companyCode: String?,

    @field:SerializedName("oneLinkBillStatus")
    val oneLinkBillStatus: String?,

    @SerializedName(value = "oneLinkBill", alternate = ["oneLineBill"])
    val oneLinkBill: OneLinkBill?,

    @field:SerializedName("oneLinkBillFetchDate")
    val oneLinkBillFetchDate: String?,

    @field:SerializedName("oneLinkNortenixId")
    val oneLinkNortenixId: String?,

    @field:SerializedName("consumerNo")
    val consumerNo: String?,

    @field:SerializedName("consumerName")
    val consumerName: String?,

    @field:SerializedName("oneLinkMerchantId")
    val oneLinkMerchantId: String?,

    @field:SerializedName("branchId")
    val branchId: String?,

    @field:SerializedName("branchName")
    val branchName: String?,

    @field:SerializedName("busServiceName")
    val busServiceName: String? = null,

    @field:SerializedName("busPaymentState")
    val busPaymentState: String? = null,
    @field:SerializedName("busServiceLogoUrl")
    val busServiceLogoUrl: String? = null,
    @field:SerializedName("consumerNumberLabel")
    val consumerNumberLabel: String? = null,
    @field:SerializedName("merchantCategory")
    val merchantCategory: String? = null

    ) : Parcelable {

    // Returns oneLinkNortenixId, which is null when the payload omits it.
    val oneLinkMerchantNorteNixIdForDisplay: String?
        get() = oneLinkNortenixId
}
