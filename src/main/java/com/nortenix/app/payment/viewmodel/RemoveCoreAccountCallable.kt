/*
 * Removes a linked bank account by fetching encryption keys, turning the MPIN into a PIN block,
 * and sending it with the account id and device and security details to the removal endpoint.
 * call() runs the HTTP request synchronously, so it belongs off the main thread.
 */
package com.nortenix.app.payment.viewmodel

import android.os.Build
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.concurrent.Callable

class RemoveCoreAccountCallable(
    private val viewModel: AccountsViewModel,
    private val mpin: String,
    private val account: BankAccount,
    private val token: AccessToken?,
    private val securityParams: SecurityParams,

) : Callable<Result<*>?> {

    override fun call(): Result<*>? {
        val encryptionKeysResult: Result<EncryptionKeys> = viewModel.paymentRequestApiRepository.getEncryptionKeys(true)
        // When the keys can't be had, call() returns null rather than a failed Result, so callers
        // must handle null.
        return if (encryptionKeysResult.success && encryptionKeysResult.data != null) {
            val pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeysResult.data!!)
            val paymentProfileApiRepository = viewModel.paymentProfileApiRepository
            // A missing account id is sent as an empty string, not left out.
            val accountId: String = account.accountid.orEmpty()
            val service = ServiceGenerator.createService(PaymentProfileService::class.java, token)

            // device and security details sent along with the removal request
            val params = HashMap<String, String>()
            params["firebasetoken"] = CommonSharedPrefUtils.getFcmToken().toString()
            params["devicemodel"] = Build.MODEL
            // No space separates name and version, for example "Android13".
            params["operatingsystem"] = "Android" + Build.VERSION.RELEASE
            params["screenresolution"] = securityParams.screenresolution.toString()
            params["gpslatitude"] = securityParams.gpslatitude.toString()
            params["gpslongitude"] = securityParams.gpslongitude.toString()
            params["rootedflag"] = securityParams.rootedflag.toString()
            params["baseintegrityflag"] = securityParams.baseintegrityflag.toString()
            params["ctsprofileflag"] = securityParams.ctsprofileflag.toString()
            params["accountId"] = accountId
            params["pinBlock"] = pinBlock

            val call: Call<ResponseBody?> = service.removeCoreAccount(params)
            // The Result's success follows the HTTP status, with the raw body and the status
            // message alongside.
            paymentProfileApiRepository.networkUtils.safeApiCall {
                val response = call.execute()
                Result(response.isSuccessful, response.body(), response.message())
            }
        } else null
    }
}
