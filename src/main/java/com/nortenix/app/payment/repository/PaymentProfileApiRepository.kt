/*
 * Gives the payment screens one entry point to the payment profile endpoints. Each method either
 * builds a Retrofit call, usually with the access token stored in shared preferences, or takes a
 * prepared one, then hands the work to networkUtils.safeApiCall, most often through an action
 * class that executes the call and turns the reply into a Result. Several calls share state
 * through preferences: getMPINToken stores the payment token that GetWalletAction sends, and the
 * wallet and MPIN actions write flags and lockout data. flatRequestBody turns request objects into
 * the flat string maps that the load and unload endpoints take.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.user.PaymentToken
import com.nortenix.app.common.user.QrConsumerResponse
import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINRequest
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse
import com.nortenix.app.payment.profile.models.AddBankResponseModel
import com.nortenix.app.payment.repository.add_bank.AddBankRequest
import com.nortenix.app.payment.repository.bill_payments_linked_accounts.GetLinkedAccountsForMerchantRequest
import com.nortenix.app.payment.profile.models.NewSecurityParams
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.load_wallet.LoadWalletConfirmRequest
import com.nortenix.app.payment.repository.load_wallet.LoadWalletTransferOTPRequest
import com.nortenix.app.payment.repository.load_wallet.LoadWalletTransferRequest
import com.nortenix.app.payment.repository.unload_wallet.UnLoadWalletInfoRequest
import com.nortenix.app.payment.repository.unload_wallet.UnLoadWalletPaymentRequest
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import okhttp3.ResponseBody
import retrofit2.Call
import timber.log.Timber
import java.lang.reflect.Type

class PaymentProfileApiRepository(
    val networkUtils: NetworkUtils
) : BaseRepository() {

    /**
     * The Timber tag shared with the actions, which log through repository.TAG.
     */
    val TAG = PaymentProfileApiRepository::class.java.simpleName

    /**
     * The caller chooses the access token; the action builds its own service with it and sends the
     * payment token stored by getMPINToken.
     */
    fun getWallet(accessToken: AccessToken?) = networkUtils.safeApiCall(
        GetWalletAction(this, accessToken)
    )

    /**
     * Same token handling as getWallet, but no payment token is sent.
     */
    fun getAccountLimits(accessToken: AccessToken?) = networkUtils.safeApiCall(
        GetAccountLimitsAction(this, accessToken)
    )


    /**
     * The Call forms take a prepared call; a Retrofit Call can be executed only once, so each call
     * object serves a single invocation.
     */
    internal fun unloadWalletInfo(call: Call<ResponseBody>) = networkUtils.safeApiCall(
        UnloadWalletInfoAction(call, this)
    )

    internal fun createMPIN(call: Call<ResponseBody>) = networkUtils.safeApiCall(
        CreateMpinAction(call, this)
    )

    internal fun createMpinAlternate(call: Call<ResponseBody>) = networkUtils.safeApiCall(
        CreateMpinAlternateAction(call, this)
    )

    /**
     * Posts the request with the stored access token, and only non-null accounts are returned.
     */
    fun getLinkedAccountsForMerchantNoToken(
        request : GetLinkedAccountsForMerchantRequest
    ) = networkUtils.safeApiCall(
        GetLinkedAccountsForMerchantAction(request, this)
    )

    /**
     * Any 2xx reply is a success that carries the body data as it is, even when the body is
     * missing; other replies go to parseErrorResult.
     */
    fun getLinkedAccountsNoToken() = networkUtils.safeApiCall {
        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val response = paymentProfileService.getLinkedAccountsNoToken().execute()
        if (response.isSuccessful) {
            return@safeApiCall Result(
                true,
                response.body()?.data,
                null
            )
        }
        parseErrorResult(response)
    }

    /**
     *  Get the MPIN token by encrypting the mpin into a pin block with the EncryptionKeys object
     *  @param mpin -- The user's MPIN
     *  @param encrytionKeys -- The keys received from the server
     */
    fun getMPINToken(accessToken: AccessToken?, mpin: String, encrytionKeys: EncryptionKeys) = networkUtils.safeApiCall{
        Timber.tag(TAG).v("getMPINToken()")
        val result : Result<String?> = Result(
            false,
            null,
            null
        )
        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java,
            accessToken
        )
        // The pin block comes from the MPIN and the server's keys; encryptPinBlock must return a
        // value, because the !! throws on null.
        val pinBlock = MPINHelper.encryptPinBlock(mpin, encrytionKeys)
        val requestBody = HashMap<String, String>()
        requestBody.put("pinBlock", pinBlock!!)
        val response  = paymentProfileService.getMPINToken(requestBody).execute()
        // Both the HTTP status and the body's isSuccess must hold; a 2xx reply with isSuccess
        // false is handled as an error through parseErrorResult.
        if (response.isSuccessful
            && response.body()?.isSuccess == true
        ) {
            val gson = Gson()
            // The token is saved as PaymentToken JSON under payment_token in the user_data
            // preferences, replacing any earlier one; GetWalletAction sends it as its token
            // parameter.
            val paymentToken = PaymentToken(response.body()?.data)
            val jsonString = gson.toJson(paymentToken)
            CommonSharedPrefUtils
                .getInstance("user_data")
                .edit()
                .putString("payment_token", jsonString)
                .apply()
            return@safeApiCall Result(
                response.body()?.isSuccess ?: false,
                response.body()?.data,
                null
            )
        }
        return@safeApiCall parseErrorResult(response)
    }

    /**
     * The call is created with the stored access token before safeApiCall runs; only its execution
     * happens inside.
     */
    fun addBankAccount(request: AddBankRequest): Result<AddBankResponseModel?> {
        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val call = paymentProfileService.addBank(request.toMap())
        return networkUtils.safeApiCall {
            val response = call.execute()
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                // Success follows the body's isSuccess and is false when that is absent.
                Result(
                    response.body()?.isSuccess ?: false,
                    response.body()?.data
                )
            }
            else{
                // error and nortenixStatusCode are copied from parseError; both stay null if it
                // returns null.
                val errorParsed = parseError(response)
                Result(
                    false,
                    null,
                    errorMessage = errorParsed?.error,
                    errorCode = errorParsed?.nortenixStatusCode
                )
            }
        }
    }

    fun loadMoneyTransferOtp(request: LoadWalletTransferOTPRequest): Result<PaymentRequestTransactionResponse?> {
        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        )
        // Starts from the security params map, or an empty map when there are none, and adds only
        // the fields that are set.
        val requestBody = request.securityParams?.toMap()?:HashMap<String,String>()
        request.account?.let { requestBody.put("accountAlias",it.nick.orEmpty()) }
        request.transactionAmount?.let { requestBody.put("transactionAmount",it.toString()) }
        request.transferToken?.let{ requestBody.put("token",it) }
        request.pinBlock?.let{ requestBody.put("pinBlock",it) }
        request.OTP?.let{ requestBody.put("otp",it) }
        // subAction is always sent, even when every optional field above is absent.
        requestBody.put("subAction", request.subAction)
        // Order matters: the fraud params are put after the plain fields, so fraudOTP replaces OTP
        // under otp and bankToken replaces transferToken under token; for example, OTP 1234 with
        // fraudOTP 5678 sends otp=5678.
        request.fraudParams?.fraudOTP?.let{ requestBody.put("otp",it) }
        request.fraudParams?.transactionId?.let{ requestBody.put("transactionId",it) }
        request.fraudParams?.bankToken?.let{ requestBody.put("token",it) }
        val call = paymentProfileService.loadWallet(requestBody)
        return networkUtils.safeApiCall{
            val response = call.execute()
            return@safeApiCall if (response.isSuccessful && response.body() != null) {
                val gson = Gson()
                val type: Type =
                    object : TypeToken<ApiResponse<PaymentRequestTransactionResponse>?>() {}.type
                val dataApiResponse: ApiResponse<PaymentRequestTransactionResponse> =
                    gson.fromJson(response.body()!!.string(), type)
                // Success comes from the parsed body's isSuccess, and the body text is read once
                // with string().
                Result(
                    dataApiResponse.isSuccess ?: false,
                    dataApiResponse.data,
                    null
                )
            }
            else{
                val errorParsed = parseError(response)
                Result(
                    false,
                    null,
                    errorMessage = errorParsed?.error,
                    errorCode = errorParsed?.nortenixStatusCode
                )
            }
        }
    }

    fun loadWalletConfirmation(call: Call<ResponseBody>) = networkUtils.safeApiCall(
        LoadWalletConfirmationAction(call, this)
    )

    fun loadMoneyTransfer(call: Call<ResponseBody>) = networkUtils.safeApiCall(
        LoadMoneyTransferAction(call, this)
    )
    
    fun unloadWalletPayment(call: Call<ResponseBody>) = networkUtils.safeApiCall(
        UnloadWalletPaymentAction(call, this)
    )

    /**
     * The request forms of the load, unload and MPIN calls: each builds its call with the stored
     * access token and runs the Call form above.
     */
    fun loadWalletConfirmation(request: LoadWalletConfirmRequest) =
        loadWalletConfirmation(paymentService().loadWallet(flatRequestBody(request)).asBodyCall())

    /**
     * Posts to the same loadWallet endpoint as the confirmation form; only the request type and
     * the action differ, and LoadMoneyTransferAction also sets wallet_balance_changed.
     */
    fun loadMoneyTransfer(request: LoadWalletTransferRequest) =
        loadMoneyTransfer(paymentService().loadWallet(flatRequestBody(request)).asBodyCall())

    /**
     * The info and payment forms both post to unloadWallet; the payment action marks the balance
     * as changed, and the info action does not.
     */
    internal fun unloadWalletInfo(request: UnLoadWalletInfoRequest) =
        unloadWalletInfo(paymentService().unloadWallet(flatRequestBody(request)).asBodyCall())

    fun unloadWalletPayment(request: UnLoadWalletPaymentRequest) =
        unloadWalletPayment(paymentService().unloadWallet(flatRequestBody(request)).asBodyCall())

    /** Checks the MPIN pin block in the security params with the given token. */
    internal fun verifyMPIN(accessToken: AccessToken?, securityParams: SecurityParams) =
        verifyMPIN(ServiceGenerator.createService(PaymentProfileService::class.java, accessToken).verifyMPIN(securityParams))

    /**
     * The overload is chosen by parameter type: SecurityParams goes to CreateMpinAction and
     * NewSecurityParams to CreateMpinAlternateAction, and both reset the stored MPIN data on a 2xx
     * reply with a body.
     */
    internal fun createMPIN(securityParams: SecurityParams) =
        createMPIN(paymentService().createMPin(securityParams))

    internal fun createMPIN(securityParams: NewSecurityParams) =
        createMpinAlternate(paymentService().createMPin(securityParams))

    /**
     * Builds the update call with the stored token; UpdateWalletMpinAction counts any 2xx reply
     * with a body as success.
     */
    internal fun updateWalletMPIN(request: UpdateMPINRequest) =
        updateWalletMPIN(paymentService().updateWalletMPIN(request))

    /**
     * Created afresh on each use, so the access token read is the one stored at that moment.
     */
    private fun paymentService() =
        ServiceGenerator.createService(PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken())

    /** The service declares a nullable body; the actions read it as present. */
    @Suppress("UNCHECKED_CAST")
    private fun Call<ResponseBody?>.asBodyCall(): Call<ResponseBody> = this as Call<ResponseBody>


    /**
     * The entity id is sent under the userId key; a null call from the service makes the !! throw
     * before safeApiCall runs.
     */
    fun getUserPaymentProfile(entityId: String): Result<ConsumerProfileInfoResponse?> {
        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val requestBody = HashMap<String, String>().apply {
            put("userId", entityId)
        }
        val call = paymentProfileService.getConsumerProfileInfo(requestBody)!!
        return networkUtils.safeApiCall{
            val response = call.execute()
            // Any 2xx reply is a success, with null data when the body is missing.
            if (response.isSuccessful) {
                return@safeApiCall Result(
                    true,
                    response.body()?.data,
                    null
                )
            }
            parseErrorResult(response)
        }
    }

    /**
     * On a 2xx reply the Result reports the body's isSuccess; otherwise it reports the parsed
     * error.
     */
    internal fun getConsumerIdByToken(call: Call<ApiResponse<QrConsumerResponse?>>) = networkUtils.safeApiCall (
        GetConsumerIdByTokenAction(call, this)
    )

    /** The consumer whose QR carries the token (its user bar code). */
    internal fun getConsumerIdByToken(token: String) = getConsumerIdByToken(
        ServiceGenerator.createService(PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken())
            .getConsumerQRByToken(com.nortenix.app.kotlin.qrcode.data.GetConsumerIdByTokenRequest(token))
    )

    /**
     * Succeeds only when the reply carries user data, as CheckNortenixUserExistsAction decides.
     */
    internal fun checkNortenixUserExists(call: Call<ApiResponse<UserInfo>>) = networkUtils.safeApiCall(
        CheckNortenixUserExistsAction(call, this)
    )

    /**
     * The Call is created when this method runs, before safeApiCall, authenticated with the stored
     * access token.
     */
    internal fun getConsumerQuickCode() = networkUtils.safeApiCall(
        GetConsumerQuickCodeAction(
            ServiceGenerator.createService(
            PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
            .getConsumerQuickCode()
            , this
        )
    )

    /**
     * Authenticated with the stored access token; requestBody is passed through unchanged.
     */
    internal fun removeCoreAccount(requestBody: Map<String, String>) = networkUtils.safeApiCall(
        RemoveCoreAccountAction(
            ServiceGenerator.createService(
                PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
            )
                .removeCoreAccount(requestBody)
            , this
        )
    )

    /**
     * Both email methods count a reply as success only when the body's isSuccess is true.
     */
    internal fun updateConsumerEmail(call: Call<ApiResponse<Any>>) = networkUtils.safeApiCall(
        UpdateConsumerEmailAction(call, this)
    )

    internal fun resendVerificationEmail(call: Call<ApiResponse<Any>>) = networkUtils.safeApiCall(
        ResendVerificationEmailAction(call, this)
    )

    /**
     * VerifyMpinAction treats any 2xx reply with a body as success.
     */
    internal fun verifyMPIN(call : Call<ApiResponse<Any?>>) = networkUtils.safeApiCall(
        VerifyMpinAction(call, this)
    )

    internal fun updateWalletMPIN(call : Call<ApiResponse<UpdateMPINResponse?>>) = networkUtils.safeApiCall(
        UpdateWalletMpinAction(call, this)
    )


}

/**
 * The flat JSON body the payment endpoints (load, unload, wallet to wallet) take: every field of the
 * request and of the objects it holds (security params, bank account, fraud params) at the top
 * level, with the account's nick also as accountAlias.
 */
internal fun flatRequestBody(request: Any): Map<String, String?> {
    // A LinkedHashMap keeps the keys in the order in which the walk below meets them in the JSON
    // tree.
    val map = LinkedHashMap<String, String?>()
    // Walks nested objects depth first; arrays and JSON nulls are neither objects nor primitives,
    // so they are skipped, and by default Gson leaves null fields out of the tree.
    fun flatten(element: com.google.gson.JsonElement) {
        element.asJsonObject.entrySet().forEach { (key, value) ->
            when {
                value.isJsonObject -> flatten(value)
                // putIfAbsent keeps the first value met for a key, so an outer or earlier field
                // wins over a later nested field with the same name; numbers become their text, so
                // a transactionAmount of 25.5 is sent as "25.5".
                value.isJsonPrimitive -> map.putIfAbsent(key, value.asString)
            }
        }
    }
    // The request must serialise to a JSON object, because asJsonObject throws for any other root.
    flatten(Gson().toJsonTree(request))
    // Copies nick to accountAlias only when no accountAlias was already found; for example, an
    // account with nick Main and no alias field gives nick=Main and accountAlias=Main.
    map["nick"]?.let { map.putIfAbsent("accountAlias", it) }
    return map
}
