/*
 * Fetches the account limits as a Wallet with the given access token, caches the MPIN lockout data
 * they carry into shared preferences, and returns the wallet as a Result. The service is built on
 * each invocation, so each run uses the token passed to the constructor.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import timber.log.Timber

class GetAccountLimitsAction(
    private val repository: PaymentProfileApiRepository,
    private val accessToken: AccessToken?
) : () -> Result<Wallet?> {

    override fun invoke(): Result<Wallet?> {

        Timber.tag(repository.TAG).v("getWalletAfterToken()")

        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java,
            accessToken
        )

        val response = paymentProfileService.getAccountLimits().execute()


        return if (response.isSuccessful) {
            val body = response.body()
            val data = body?.data
            val mpinData = data?.mpinData
            // Both MPIN fields must be present before anything is written; if either is null, the
            // stored mpin_timer_data is left as it was.
            if (mpinData?.invalidMpinRetryTime != null
                && mpinData.remainingInvalidMpinCount != null
            ) {
                val gson = Gson()
                // Stored as the Gson JSON of mpinData under mpin_timer_data in the user_data
                // preferences; apply writes it asynchronously.
                val jsonString = gson.toJson(mpinData)
                CommonSharedPrefUtils.getInstance("user_data")
                    .edit()
                    .putString("mpin_timer_data", jsonString)
                    .apply()
            }

            // A 2xx reply with no body gives success false, null data and no error message,
            // because isSuccess then falls back to false.
            Result(
                response.body()?.isSuccess ?: false,
                response.body()?.data,
                null
            )
        } else {
            repository.parseErrorResult(response)
        }

    }
}
