/*
 * Sends payment requests for bills, direct merchant payments, wallet-to-wallet transfers,
 * encryption keys and wallet status, and turns each HTTP reply into a Result. Most methods create
 * a Retrofit service with an access token, build a call and hand the execution to
 * networkUtils.safeApiCall. The smaller methods wrap a separate call class whose invoke does the
 * executing, while the bill payment methods do it in a lambda. Bill payment requests are form maps
 * whose subAction and endpoint follow the payment source and whether the merchant type is BILLER.
 * Error replies go through parseError or parseErrorResult, which the call classes reach through
 * this repository, and some paths also write flags to shared preferences.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.repository.wallet.WalletToWalletTransferRequest
import com.nortenix.app.payment.repository.wallet.WalletToWalletConfirmationRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.qrcode.data.CreateQRPaymentRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentConfirmRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferOTPRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectConfirmationRequest
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectTransferRequest
import com.nortenix.app.payment.request.models.PaymentRequestService
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import okhttp3.ResponseBody
import retrofit2.Call
import timber.log.Timber
import java.io.IOException

/**
 * Holds no state beyond networkUtils. Services and calls are created per request, so most methods
 * read the stored access token at the moment they are called.
 */
class PaymentRequestApiRepository(
        val networkUtils: NetworkUtils
) : BaseRepository() {

    /**
     * Confirms a bill payment. A wallet source uses walletToMerchantPRConfirmation on the biller
     * or merchant endpoint, and a bank account uses coreToBillerPRConfirmation or
     * coreToRetailPRConfirmation. Any other source keeps the default sendBillPayment call with no
     * subAction added.
     */
    @Throws(IOException::class)
    fun billPaymentConfirmation(request: BillPaymentConfirmRequest): Result<PaymentRequestTransactionResponse> {
        // Default returned when a 2xx reply has no body; the lambda below reassigns it.
        var result = Result<PaymentRequestTransactionResponse>(success = false)

        val service = ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
        val mapFields = request.toMap()
        val paymentSource = request.paymentSource

        // Creating a Retrofit call sends nothing until execute, so the branches below can replace
        // this one freely.
        var call = service.sendBillPayment(mapFields)

        when (paymentSource) {
            is PaymentSourceSealed.SourceWallet -> {
                // Both wallet cases send the same subAction and differ only in endpoint.
                if (request.merchantType == "BILLER") {
                    mapFields["subAction"] = "walletToMerchantPRConfirmation"
                    call = service.sendWalletToBillerMerchantPayment(mapFields)
                } else {
                    mapFields["subAction"] = "walletToMerchantPRConfirmation"
                    call = service.sendWalletToMerchantPayment(mapFields)
                }
            }
            is PaymentSourceSealed.SourceBankAccount -> {
                // For a bank account the merchant type also picks the subAction: biller versus
                // retail confirmation.
                if (request.merchantType == "BILLER") {
                    mapFields["subAction"] = "coreToBillerPRConfirmation"
                    call = service.sendBillPaymentBiller(mapFields)
                } else {
                    mapFields["subAction"] = "coreToRetailPRConfirmation"
                    call = service.sendBillPayment(mapFields)
                }
            }
            else -> {
            }
        }

        // Logged after subAction is set, so the log shows the map as sent.
        Timber.tag("PaymentRequestApiRepository").v("mapFields: %s", Gson().toJson(mapFields))

        // Inside the block the raw body text is read once, logged and parsed with Gson. A 2xx
        // reply with no body returns the default success false result.
        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    val responseBody = it.string()
                    Timber.tag("PaymentRequestApiRepository").v("responseBody : %s", responseBody)

                    // TypeToken keeps the generic type so Gson can fill the nested data object.
                    val type = object : TypeToken<ApiResponse<PaymentRequestTransactionResponse>>() {}.type
                    val apiResponse = Gson().fromJson<ApiResponse<PaymentRequestTransactionResponse>>(responseBody, type)

                    result = Result(
                            success = apiResponse.isSuccess,
                            data = apiResponse.data
                    )
                }
            } else {
                result = parseErrorResult(response)
            }
            result
        }
    }

    /**
     * Requests the OTP for a bill payment. A bank account source adds its id and nickname, and the
     * endpoint and subAction follow the BILLER merchant type. Fraud params replace the subAction
     * with verifyFraudOtp.
     */
    @Throws(IOException::class)
    fun billPaymentOTP(request: BillPaymentTransferOTPRequest): Result<String> {
        var result = Result<String>(success = false)

        val service = ServiceGenerator.createService(PaymentRequestService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
        // toMap gives a mutable HashMap, so the source fields and subAction below are added to the
        // same map the service call will send.
        val mapFields: HashMap<String, String> = request.toMap()

        when (val paymentSource = request.paymentSource) {
            is PaymentSourceSealed.SourceBankAccount -> {
                // Both fields are sent as empty strings when the account has no id or nickname.
                mapFields["accountId"] = paymentSource.bankAccount.accountid.orEmpty()
                // The explicit cast names the same object as paymentSource, which the when has
                // already smart-cast.
                mapFields["accountAlias"] = (request.paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.nick.orEmpty()

            }
            else -> {
            }
        }

        var call: Call<ResponseBody>
        // Only the exact string BILLER picks the biller endpoint; any other value, null included,
        // uses the retail one.
        if (request.merchantType == "BILLER") {
            mapFields["subAction"] = "coreToBillerPRTransferOTP"
            call = service.sendBillPaymentBiller(mapFields)
        } else {
            mapFields["subAction"] = "coreToRetailPRTransferOTP"
            call = service.sendBillPayment(mapFields)
        }
        // The map is read when the call executes, so this still overrides the sub action
        if (request.fraudParams != null) {
            mapFields["subAction"] = "verifyFraudOtp"
        }

        // A 2xx reply with no body returns the default success false; a non-2xx reply returns the
        // parsed error.
        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    val responseBody = it.string()
                    Timber.tag("PaymentRequestApiRepository").v("responseBody : %s", responseBody)

                    val type = object : TypeToken<ApiResponse<String>>() {}.type
                    val apiResponse = Gson().fromJson<ApiResponse<String>>(responseBody, type)

                    result = Result(
                            success = apiResponse.isSuccess,
                            data = apiResponse.data
                    )
                }
            } else {
                result = parseErrorResult(response)
            }
            result
        }
    }

    /**
     * Performs the bill payment transfer. A bank account source adds its id and nickname and picks
     * the biller or retail endpoint by merchant type. A wallet source uses
     * walletToMerchantPRTransfer on the biller or merchant endpoint, and any other source keeps
     * the default call with no subAction.
     */
    @Throws(IOException::class)
    fun billPaymentTransfer(request: BillPaymentTransferRequest): Result<String> {
        var result = Result<String>(success = false)

        val service = ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
        val mapFields: HashMap<String, String> = request.toMap()
        // Logged before the source fields and subAction are added, so the log shows only the
        // request's own map.
        Timber.tag("PaymentRequestApiRepository").v("mapFields: %s", Gson().toJson(mapFields))
        var call = service.sendBillPayment(mapFields)
        // The bank account fields are added only here; a wallet source sends the request's map
        // with just the subAction added.
        when (val paymentSource = request.paymentSource) {
            is PaymentSourceSealed.SourceBankAccount -> {
                mapFields["accountId"] = paymentSource.bankAccount.accountid.orEmpty()
                mapFields["accountAlias"] = (request.paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.nick.orEmpty()

                if (request.merchantType == "BILLER") {
                    mapFields["subAction"] = "coreToBillerPRTransfer"
                    call = service.sendBillPaymentBiller(mapFields)
                } else {
                    mapFields["subAction"] = "coreToRetailPRTransfer"
                    call = service.sendBillPayment(mapFields)
                }
            }
            is PaymentSourceSealed.SourceWallet -> {
                if (request.merchantType == "BILLER") {
                    mapFields["subAction"] = "walletToMerchantPRTransfer"
                    call = service.sendWalletToBillerMerchantPayment(mapFields)
                } else {
                    mapFields["subAction"] = "walletToMerchantPRTransfer"
                    call = service.sendWalletToMerchantPayment(mapFields)
                }
            }
            else -> {
            }
        }
        // The map is read when the call executes, so this still overrides the sub action
        if (request.fraudParams != null) {
            mapFields["subAction"] = "verifyFraudOtp"
        }
        // Executes the chosen call; the body is read once as text for both the log and the Gson
        // parse.
        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful) {
                // The balance flag is written on any 2xx reply, before the body's own flag is
                // read, so it is also set when the transfer reports failure.
                CommonSharedPrefUtils.getInstance("dba_user_data")
                        .edit()
                        .putBoolean("wallet_balance_changed", true)
                        .apply()
                val body = response.body()
                body?.let {
                    val responseBody = it.string()
                    Timber.tag("PaymentRequestApiRepository").v("responseBody : %s", responseBody)

                    val type = object : TypeToken<ApiResponse<String>>() {}.type
                    val apiResponse = Gson().fromJson<ApiResponse<String>>(responseBody, type)

                    result = Result(
                            success = apiResponse.isSuccess,
                            data = apiResponse.data
                    )
                }
            } else {
                result = parseErrorResult(response)
            }
            result
        }
    }

    /**
     * Direct merchant transfer from a linked account. The reply body is already typed, so no
     * manual Gson parse is needed, and a 2xx reply with no body gives success false.
     */
    @Throws(IOException::class)
    fun coreAccountToMerchantDirectTransfer(request: BotMerchantDirectTransferRequest): Result<String> {
        var result = Result<String>(success = false)

        val call = ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                .coreAccountToMerchantDirectTransfer(request)

        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful) {
                val apiResponse = response.body()
                apiResponse?.let {
                    result = Result(
                            success = apiResponse.isSuccess,
                            data = apiResponse.data
                    )
                }
            } else {
                result = parseErrorResult(response)
            }
            result
        }
    }

    /**
     * Fetches the encryption keys, passing isWallet to the service; the raw body is logged and
     * parsed with Gson.
     */
    @Throws(IOException::class)
    fun getEncryptionKeys(isWallet: Boolean): Result<EncryptionKeys> {
        var result = Result<EncryptionKeys>(success = false)

        val service = ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
        // The !! throws NullPointerException if the service returns no call, and this happens
        // before safeApiCall is entered.
        val call = service.getEncryptionKeys(isWallet)!!

        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    val responseBody = it.string()
                    Timber.tag("PaymentRequestApiRepository").v("responseBody : %s", responseBody)

                    val type = object : TypeToken<ApiResponse<EncryptionKeys>>() {}.type
                    val apiResponse = Gson().fromJson<ApiResponse<EncryptionKeys>>(responseBody, type)

                    result = Result(
                            success = apiResponse.isSuccess,
                            data = apiResponse.data
                    )
                }
            } else {
                result = parseErrorResult(response)
            }
            result
        }
    }

    /**
     * Reads the user's wallet status with an empty field map and caches two values from it in the
     * user_data preferences before returning it.
     */
    @Throws(IOException::class)
    fun getPaymentStatus(): Result<Wallet> {
        return networkUtils.safeApiCall {
            val service = ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
            val mapFields = linkedMapOf<String, String>()

            val call = service.getPaymentsStatus(mapFields)
            val response = call.execute()

            if (response.isSuccessful) {
                val apiResponse = response.body()
                // When data is null neither preference is written; a null canOrderCard is stored
                // as false.
                val userWallet = apiResponse?.data
                // Whether this user may order a card, for the order sheet (ConfirmOrderClickListener).
                if (userWallet != null) CommonSharedPrefUtils.getInstance("user_data").edit().putBoolean("can_order_cards", userWallet.canOrderCard == true).apply()
                // Keep the MPIN lock timer state for the PIN screens
                if (userWallet?.mpinData?.invalidMpinRetryTime != null && userWallet.mpinData.remainingInvalidMpinCount != null) {
                    // Stored only when both the retry time and the remaining count are non-null;
                    // otherwise the previously stored timer JSON is left as it is.
                    val data = Gson().toJson(userWallet.mpinData)
                    CommonSharedPrefUtils.getInstance("user_data")
                            .edit()
                            .putString("mpin_timer_data", data)
                            .apply()
                }

                // A 2xx reply with no body gives success false and null data.
                Result(
                        success = apiResponse?.isSuccess ?: false,
                        data = userWallet
                )
            } else {
                parseErrorResult(response)
            }
        }
    }

    /** Wallet-to-wallet payment, confirmation step: the charges for the payee and amount. */
    fun walletToWalletConfirmation(request: WalletToWalletConfirmationRequest) =
        networkUtils.safeApiCall(WalletToWalletConfirmationCall(request, this))

    /** Wallet-to-wallet payment, transfer step (with the MPIN pin block); the reply is the transaction id. */
    fun walletToWalletTransfer(request: WalletToWalletTransferRequest): Result<String> {
        // Uses the wallet service rather than the payment request service; flatRequestBody
        // flattens the request into a field map.
        val service = ServiceGenerator.createService(PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken())
        // Null values are dropped first, so the cast to a map of non-null strings holds for the
        // values.
        @Suppress("UNCHECKED_CAST")
        val body = flatRequestBody(request).filterValues { it != null } as Map<String, String>
        return networkUtils.safeApiCall(WalletToWalletTransferCall(service.walletToWallet(body), this))
    }

    /** Runs an ApiResponse call: its data when the body reports success, the parsed error otherwise. */
    fun <T> getResult(call: Call<ApiResponse<T>>): Result<T> {
        // Success needs a 2xx status and a body flag of true, so a 2xx whose body reports failure
        // is also handed to parseErrorResult. Unlike most methods here, it runs the call directly,
        // outside safeApiCall.
        val response = call.execute()
        return if (response.isSuccessful && response.body()?.isSuccess == true) {
            Result(true, response.body()?.data)
        } else {
            parseErrorResult(response)
        }
    }

    /** The download address of a bill's PDF, for the payment request id. */
    fun getBillPDFUrl(paymentRequestId: String): Result<String> =
        networkUtils.safeApiCall(GetBillPdfUrlCall(this, paymentRequestId))

    /** Deletes the bill payment request with the id. */
    fun deleteBillPaymentRequest(paymentRequestId: String): Result<Any> =
        networkUtils.safeApiCall(
            DeleteBillPaymentRequestCall(
                ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken()),
                this, paymentRequestId
            )
        )

    /** Direct merchant payment from the wallet, transfer step; the reply is the transaction id. */
    fun walletToMerchantDirectTransfer(request: BotMerchantDirectTransferRequest): Result<String> =
        networkUtils.safeApiCall(
            WalletToMerchantDirectTransferCall(
                ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                    .walletToMerchantDirectTransfer(request),
                Result(success = false), this
            )
        )

    /** Direct merchant payment from the wallet, confirmation step: the charges to confirm. */
    fun walletToMerchantDirectConfirm(request: BotMerchantDirectConfirmationRequest): Result<PaymentRequestTransactionResponse> =
        networkUtils.safeApiCall(WalletToMerchantDirectConfirmCall(request, this))

    /** Direct merchant payment from a linked account, confirmation step: the charges to confirm. */
    fun coreAccountToMerchantDirectConfirm(request: BotMerchantDirectConfirmationRequest): Result<PaymentRequestTransactionResponse> =
        networkUtils.safeApiCall(
            CoreAccountToMerchantDirectConfirmCall(
                ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                    .coreAccountToMerchantDirectConfirm(request),
                Result(success = false), this
            )
        )
    /** The payment request with the id, read with the given access token. */
    fun getPaymentRequest(paymentRequestId: String, accessToken: AccessToken?): Result<PaymentRequest> =
        networkUtils.safeApiCall(
            GetPaymentRequestCall(
                ServiceGenerator.createService(PaymentRequestService::class.java, accessToken)
                    .getPaymentRequest(paymentRequestId),
                this
            )
        )

    /** Creates the payment request of a scanned merchant QR; the reply is the new request's id. */
    fun createQRPaymentRequest(request: CreateQRPaymentRequest): Result<String> =
        networkUtils.safeApiCall(
            CreateQrPaymentRequestCall(
                ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                    .createQRPaymentRequest(request),
                this
            )
        )
}
