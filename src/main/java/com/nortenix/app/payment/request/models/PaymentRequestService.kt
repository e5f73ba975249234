/*
 * Declares the Retrofit endpoints for bills, payment requests, wallet and core-account transfers,
 * payment blocking, encryption keys and payment-request QR codes. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. Requests go out either as a JSON
 * body (string maps or request objects) or as form fields. Replies come back either wrapped in
 * ApiResponse with a typed payload or as a raw ResponseBody the caller reads itself. Each
 * direct-transfer path is declared twice: once taking a transfer request that returns a String,
 * and once taking a confirmation request that returns transaction data.
 */
package com.nortenix.app.payment.request.models

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.qrcode.data.CreateQRPaymentRequest
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectConfirmationRequest
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectTransferRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * This interface is used to communicate API requests for payment request with norteNix server
 */
interface PaymentRequestService {
    @POST("consumer/user/get-bill")
    @FormUrlEncoded
    fun sendGetBillRequest(@Field("nortenixId") nortenixId: String, @Field("branchId") merchantAccountId: String, @Field("referenceNumber") refNo: String): Call<ApiResponse<Any>>

    /**
     * Posts the map as the JSON body and returns the body unparsed; both the Call and its body
     * type are nullable in this declaration.
     */
    @POST("consumer/user/get-otp-for-biometric")
    fun generateUnblockPin(
            @Body values: HashMap<String?, Any>
    ): Call<ResponseBody?>?

    //region BILL PAYMENT
    @POST("payment/core-to-merchant-retail-pr")
    @Headers("Content-Type: application/json")
    fun sendBillPayment(@Body requestBody: Map<String, String>): Call<ResponseBody>

    /**
     * Has the same JSON map shape as the retail variant above and differs only in path; every
     * value must be a String.
     */
    @POST("payment/core-to-merchant-biller-pr")
    @Headers("Content-Type: application/json")
    fun sendBillPaymentBiller(@Body requestBody: Map<String, String>): Call<ResponseBody>
    //endregion

    @POST("payment/wallet-to-biller-merchant/payment-request")
    @Headers("Content-Type: application/json")
    fun sendWalletToBillerMerchantPayment(@Body requestBody: Map<String, String>): Call<ResponseBody>

    /**
     * Returns a raw ResponseBody, so the caller parses the reply itself and must close the body.
     */
    @POST("payment/wallet-to-merchant/payment-request")
    @Headers("Content-Type: application/json")
    fun sendWalletToMerchantPayment(@Body requestBody: Map<String, String>): Call<ResponseBody>

    //region BLOCK UNBLOCK WALLET

    @POST("consumer/user/disable-payments")
    @Headers("Content-Type: application/json")
    fun disablePayment(@Body params: Map<String, String>): Call<ApiResponse<Any>>
    /**
     * Each map entry becomes one form field, and the reply payload is deserialized into a Wallet.
     */
    @POST("consumer/user/get-payment-status")
    @FormUrlEncoded
    fun getPaymentsStatus(@FieldMap params: Map<String, String>): Call<ApiResponse<Wallet>>
    //endregion

    //region WALLET TO MERCHANT DIRECT TRANSFER
    @POST("payment/wallet-to-bot-merchant")
    @Headers("Content-Type: application/json")
    fun walletToMerchantDirectTransfer(@Body request: BotMerchantDirectTransferRequest): Call<ApiResponse<String>>

    /**
     * Uses the same path as the transfer call above; only the body type differs, and this one
     * expects transaction details back instead of a String.
     */
    @POST("payment/wallet-to-bot-merchant")
    @Headers("Content-Type: application/json")
    fun walletToMerchantDirectConfirm(@Body request: BotMerchantDirectConfirmationRequest): Call<ApiResponse<PaymentRequestTransactionResponse>>
    //endregion

    // GENERATE NEW ENCRYPTION KEYS
    @FormUrlEncoded
    @POST("consumer/user/get-encryption-keys")
    fun getEncryptionKeys(@Field("isWallet") isWallet: Boolean?): Call<ResponseBody?>?

    //region DELETE PAYMENT REQUEST
    @POST("consumer/user/delete-payment-request")
    @Headers("Content-Type: application/json")
    fun deletePaymentRequest(@Body data: Map<String, String>): Call<ApiResponse<Any>>
    //endregion

    //region CORE ACCOUNT TO MERCHANT DIRECT TRANSFER
    @POST("payment/core-to-bot-merchant")
    @Headers("Content-Type: application/json")
    fun coreAccountToMerchantDirectTransfer(@Body request: BotMerchantDirectTransferRequest): Call<ApiResponse<String>>

    /**
     * Shares its path with the core-account transfer call, like the wallet pair: it sends a
     * confirmation body and gets a transaction-details reply.
     */
    @POST("payment/core-to-bot-merchant")
    @Headers("Content-Type: application/json")
    fun coreAccountToMerchantDirectConfirm(@Body request: BotMerchantDirectConfirmationRequest): Call<ApiResponse<PaymentRequestTransactionResponse>>
    //endregion

    //region PAYMENT REQUEST QR CODE
    @POST("payment/create-qr-payment-request")
    @Headers("Content-Type: application/json")
    fun createQRPaymentRequest(@Body request: CreateQRPaymentRequest): Call<ApiResponse<String>>

    /**
     * The map is sent as the JSON body, and the reply payload is a single String inside
     * ApiResponse.
     */
    @POST("payment/get-bill-pdf-url")
    @Headers("Content-Type: application/json")
    fun getBillPDFUrl(@Body data: HashMap<String, String>): Call<ApiResponse<String>>
    //endregion

    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("payment/payment-request/consumer")
    fun getPaymentRequest(@Field("paymentRequestId") paymentRequestId: String): Call<ApiResponse<PaymentRequest>>
}
