/*
 * Fetches the user's wallet with the given access token and sends the payment token that
 * getMPINToken in PaymentProfileApiRepository stores in the user_data preferences. On a 2xx reply
 * it stores any complete MPIN lockout data and the fetched wallet, then returns the wallet as a
 * Result. If getMPINToken has not run first, the request goes out with a fallback token instead.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.user.PaymentToken
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.SharedPreferencesUtils
import timber.log.Timber
import java.lang.reflect.Type

class GetWalletAction(
    private val repository: PaymentProfileApiRepository,
    private val accessToken: AccessToken?
) : () -> Result<Wallet?> {

    override fun invoke(): Result<Wallet?> {

        Timber.tag(repository.TAG).v("getWalletAfterToken()")

        val result : Result<Wallet?> = Result(
            false,
            null,
            null
        )

        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java,
            accessToken
        )

        val gson = Gson()
        // Reads the JSON written by getMPINToken; a missing key gives null, and Gson returns null
        // for a null string, so paymentToken is then null.
        val json = CommonSharedPrefUtils.getInstance("user_data").getString("payment_token", null)
        val type: Type =
            object : TypeToken<PaymentToken>() {}.type
        val paymentToken: PaymentToken? = gson.fromJson(json, type)
        // With no stored token, the literal fallback PaymentToken is used; a null token field
        // becomes an empty string, so the token parameter is always sent.
        val token = (paymentToken ?: PaymentToken("502401125401")).token.orEmpty()

        val params = HashMap<String, String>().apply {
            put("token", token)
        }

        // This is a blocking call on the current thread, and the token travels as the only
        // parameter.
        val response = paymentProfileService.getWallet(params).execute()

        return if (response.isSuccessful) {
            val body = response.body()
            val data = body?.data
            val mpinData = data?.mpinData
            // Written only when both the retry time and the remaining count are present; otherwise
            // the previous mpin_timer_data stays.
            if (mpinData?.invalidMpinRetryTime != null
                && mpinData.remainingInvalidMpinCount != null
            ) {
                val gson = Gson()
                val jsonString = gson.toJson(mpinData)
                CommonSharedPrefUtils.getInstance("user_data")
                    .edit()
                    .putString("mpin_timer_data", jsonString)
                    .apply()
            }

            // Success comes from the body's isSuccess, not from the HTTP status alone. A fetched
            // wallet is kept as the last known one, which the screens opened later read.
            val success = response.body()?.isSuccess ?: false
            if (success && data != null) SharedPreferencesUtils.wallet = data
            Result(
                success,
                response.body()?.data,
                null
            )
        } else {
            repository.parseErrorResult(response)
        }

    }
}
