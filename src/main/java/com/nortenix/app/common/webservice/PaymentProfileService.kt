/*
 * Declares the Retrofit calls for wallet and payment-profile work. These cover wallet balance and
 * limits, linking and removing core accounts, MPIN creation and checks, QR and bar code lookups,
 * wallet creation with identity images, fraud OTPs, and province and city lists. The calls mix
 * form fields, JSON bodies and multipart uploads. Some reply with a raw ResponseBody that the
 * caller must read and close; the rest reply with typed ApiResponse wrappers. Several paths are
 * declared by two methods that differ in argument or reply type.
 */
package com.nortenix.app.common.webservice

import com.google.gson.JsonObject
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.QrConsumerResponse
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.qrcode.data.GetConsumerIdByTokenRequest
import com.nortenix.app.payment.fraud_otp.request.FraudOTPResendRequest
import com.nortenix.app.payment.fraud_otp.request.FraudOTPVerifyRequest
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINRequest
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse
import com.nortenix.app.payment.profile.models.AddBankResponseModel
import com.nortenix.app.payment.profile.models.NewSecurityParams
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.bill_payments_linked_accounts.GetLinkedAccountsForMerchantRequest
import com.nortenix.app.payment.repository.charges.GetChargesRequest
import com.nortenix.app.payment.repository.province_cities.CityResponse
import com.nortenix.app.payment.repository.province_cities.ProvinceCitiesRequest
import com.nortenix.app.payment.repository.province_cities.ProvinceResponse
import com.nortenix.app.payment.repository.update_cnic.UpdateCnicRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ChatProfile
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.ListingResponse

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Suppresses Kotlin's variance wildcards in the Java signatures of every method here. Retrofit
 * then reflects Map<String, String> and similar types exactly as they are written.
 */
@JvmSuppressWildcards
interface PaymentProfileService {

    @FormUrlEncoded
    @POST("wallet/check-wallet-balance")
    fun verifyWalletBalance(
        @Field("bank") bankId: String,
        @Field("walletAccountNumber") walletAccountNumber: String,
        @Field("MPIN") mpin: String
    ): Call<ApiResponse<Wallet>>

    /**
     * addBank and addBankOTP post the same form map to wallet/add-core-account. They differ only
     * in reply type: AddBankResponseModel here, an untyped payload in addBankOTP.
     */
    @FormUrlEncoded
    @POST("wallet/add-core-account")
    fun addBank(
        @FieldMap data: Map<String, String>
    ): Call<ApiResponse<AddBankResponseModel>>

    @FormUrlEncoded
    @POST("wallet/add-core-account")
    fun addBankOTP(
            @FieldMap data: Map<String, String>
    ): Call<ApiResponse<Any>>

    //Personal information apis
    @Headers("Content-Type: application/json")
    @POST("consumer/user/get-consumer-profile-info")
    fun getConsumerProfileInfo(@Body data: Map<String, String>): Call<ApiResponse<ConsumerProfileInfoResponse?>?>?

    @Headers("Content-Type: application/json")
    @POST("consumer/user/update-email")
    fun updateConsumerEmail(@Body data: Map<String, String>): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/get-nortenix-limits")
    fun getAccountLimits(): Call<ApiResponse<Wallet>>

    @FormUrlEncoded
    @POST("consumer/user/fetch-consumer")
    fun checkNortenixUserExists(
        @Field("consumer") data: String
    ): Call<ApiResponse<UserInfo?>>

    /**
     * No converter wraps this reply, so the raw ResponseBody is returned and the caller must read
     * and close it. The map itself is serialized as the request body.
     */
    @POST("payment/wallet-to-wallet")
    fun walletToWallet(
        @Body data: Map<String, String>
    ): Call<ResponseBody>

    /**
     * timestamp defaults to the current epoch milliseconds, evaluated afresh on each call from
     * Kotlin, so successive request bodies differ even when nothing else changes.
     */
    @FormUrlEncoded
    @POST("consumer/user/resend-email-verification-link")
    fun resendVerificationEmail(@Field("timestamp") timeStamp: Long = System.currentTimeMillis()): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("consumer/user/qr-bar-codes")
    fun fetchQrBarImages(@Field("chatId") norteNixID: String): Call<ApiResponse<ChatProfile?>>

    @FormUrlEncoded
    @POST("wallet/get-token")
    fun getMPINToken(
        @FieldMap data: Map<String, String>
    ): Call<ApiResponse<String?>>

    @Headers("Content-Type: application/json")
    @POST("wallet/get-wallet")
    fun getWallet(@Body data: Map<String, String>): Call<ApiResponse<Wallet?>>

    /**
     * Built from a form map. getLinkedAccountsNoToken and getLinkedAccountsForMerchantNoToken
     * return the same list type from other paths, without this map.
     */
    @FormUrlEncoded
    @POST("wallet/get-linked-accounts")
    fun getLinkedAccounts(
            @FieldMap data: Map<String, String>
    ): Call<ApiResponse<List<BankAccount?>?>>?

    @Headers("Content-Type: application/json")
    @POST("wallet/list-linked-accounts")
    fun getLinkedAccountsNoToken(): Call<ApiResponse<List<BankAccount?>?>>

    @Headers("Content-Type: application/json")
    @POST("wallet/list-payment-linked-accounts")
    fun getLinkedAccountsForMerchantNoToken(@Body request: GetLinkedAccountsForMerchantRequest): Call<ApiResponse<List<BankAccount?>?>>

    /**
     * unloadWallet and loadWallet send a map whose values may be null. Both return a raw, nullable
     * ResponseBody for the caller to parse.
     */
    @POST("payment/unload-money")
    fun unloadWallet(@Body data: Map<String, String?>): Call<ResponseBody?>

    @POST("payment/load-money")
    fun loadWallet(@Body data: Map<String, String?>): Call<ResponseBody?>

    /**
     * Sends a form map and reads the reply raw. The overload further down posts to the same path
     * with three named fields and returns a typed reply.
     */
    @FormUrlEncoded
    @POST("wallet/remove-core-account")
    fun removeCoreAccount(
        @FieldMap data: Map<String, String>
    ): Call<ResponseBody?>

    /**
     * Two overloads post to wallet/create-mpin, one taking NewSecurityParams and one taking
     * SecurityParams. Kotlin picks between them by the argument's static type.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet/create-mpin")
    fun createMPin(@Body data: NewSecurityParams): Call<ResponseBody>

    @Headers("Content-Type: application/json")
    @POST("wallet/create-mpin")
    fun createMPin(@Body data: SecurityParams): Call<ResponseBody>

    @POST("wallet/verify-wallet-mpin")
    fun verifyMPIN(@Body data: SecurityParams): Call<ApiResponse<Any?>>

    /**
     * The QR reply is kept as a Gson JsonObject, so the caller reads its fields at runtime.
     * resolveBarCode, by contrast, parses its reply straight into UserInfo.
     */
    @FormUrlEncoded
    @POST("consumer/user/detail-by-qr")
    fun resolveQrCode(@Field("qrCodeData") data: String): Call<ApiResponse<JsonObject?>>

    @FormUrlEncoded
    @POST("consumer/user/detail-by-bar")
    fun resolveBarCode(@Field("barCodeData") data: String): Call<ApiResponse<UserInfo?>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/get-consumer-by-userbarcode")
    fun getConsumerQRByToken(@Body request: GetConsumerIdByTokenRequest): Call<ApiResponse<QrConsumerResponse?>>

    /**
     * Every field is nullable, and Retrofit omits a null field from the body, so this one
     * signature also serves calls that set only some of the fields.
     */
    @FormUrlEncoded
    @POST("wallet/update-core-account")
    fun updateCoreAccount(
            @Field("subAction") subAction: String?,
            @Field("bank") bank: String?,
            @Field("accountNumber") accountNumber: String?,
            @Field("nick") nick: String?,
            @Field("currentMPIN") currentMPIN: String?,
            @Field("newMPIN") newMPIN: String?
    ): Call<ApiResponse<Any?>>

    @FormUrlEncoded
    @POST("wallet/remove-core-account")
    fun removeCoreAccount(@Field("bank") bank: String,
                          @Field("coreAccountNumber") coreAccountNumber: String,
                          @Field("MPIN") mpin: String): Call<ApiResponse<Any?>>

    /**
     * subAction is a named part. The three images are raw MultipartBody.Part values that carry
     * their own names, and any null one is left out of the upload.
     */
    @Multipart
    @POST("consumer/user/verify-image")
    fun verifyImage(
        @Part("subAction") subAction: RequestBody, @Part faceImage: MultipartBody.Part?,
        @Part cnicBackImage: MultipartBody.Part?, @Part cnicFrontImage: MultipartBody.Part?
    ): Call<ApiResponse<Any?>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/get-short-code")
    fun getConsumerQuickCode(
    ): Call<ApiResponse<String>>

    /**
     * Image parts may be null and are then skipped. Each entry of data becomes a further part
     * named by its key.
     */
    @Multipart
    @POST("wallet/create-wallet-account")
    fun createWalletAccount(
            @Part faceImage: MultipartBody.Part?,
            @Part cnicFrontImage: MultipartBody.Part?,
            @Part cnicBackImage: MultipartBody.Part?,
            @PartMap data: Map<String, RequestBody>
    ): Call<ApiResponse<Any?>>

    /**
     * Has the same multipart shape as createWalletAccount, but every image defaults to null.
     * Kotlin callers can therefore send only the data map or a subset of the images.
     */
    @Multipart
    @POST("wallet/re-create-wallet-account")
    fun updateWallet(
        @Part faceImage: MultipartBody.Part? = null,@Part cnicFrontImage: MultipartBody.Part? = null,
        @Part cnicBackImage: MultipartBody.Part? = null,
        @PartMap data: Map<String, RequestBody>
    ): Call<ApiResponse<Any?>>

    /**
     * As in updateCoreAccount, every field is nullable and null ones are omitted from the body.
     */
    @FormUrlEncoded
    @POST("wallet/update-wallet-account")
    fun updateWalletAccount(
            @Field("subAction") subAction: String?,
            @Field("bank") bank: String?,
            @Field("walletAccountNumber") walletAccountNumber: String?,
            @Field("enableAccount") enableAccount: Boolean?,
            @Field("currentMPIN") CurrentMPin: String?,
            @Field("newMPIN") newMPin: String?
    ): Call<ApiResponse<Any?>>

    @Headers("Content-Type: application/json")
    @POST("wallet/check-cnic")
    fun verifyCnic(@Body params: Map<String, Any>?): Call<ApiResponse<Any?>>

    @Headers("Content-Type: application/json")
    @POST("wallet/update-wallet-mpin")
    fun updateWalletMPIN(@Body params: UpdateMPINRequest): Call<ApiResponse<UpdateMPINResponse?>>

    /**
     * The verify and resend fraud-OTP calls take typed JSON requests and return untyped replies.
     */
    @Headers("Content-Type: application/json")
    @POST("consumer/user/verify-transaction-fraud-otp")
    fun verifyFraudTransactionOTP(@Body request: FraudOTPVerifyRequest): Call<ApiResponse<Any?>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/resend-transaction-fraud-otp")
    fun resendFraudTransactionOTP(@Body request: FraudOTPResendRequest): Call<ApiResponse<Any?>>

    /**
     * Provinces and cities share ProvinceCitiesRequest. Both the listing and each item in it may
     * be null in the reply.
     */
    @Headers("Content-Type: application/json")
    @POST("consumer/list/provinces")
    fun getProvinces(@Body request: ProvinceCitiesRequest): Call<ApiResponse<ListingResponse<ProvinceResponse?>?>>

    @Headers("Content-Type: application/json")
    @POST("consumer/list/cities")
    fun getCities(@Body request: ProvinceCitiesRequest): Call<ApiResponse<ListingResponse<CityResponse?>?>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/update-cnic")
    fun updateCnic(@Body request: UpdateCnicRequest): Call<ApiResponse<Any?>>

    @POST("payment/unload-money")
    fun getCharges(@Body request: GetChargesRequest): Call<ApiResponse<Any?>>

}
