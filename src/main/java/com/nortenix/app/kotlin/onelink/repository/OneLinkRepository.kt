/*
 * Calls the one-link web service for wallet and core-account bill payments and for fetching a bill
 * by map id. Every method builds a fresh service with the stored user access token and runs the
 * call synchronously inside networkUtils.safeApiCall. A successful HTTP response becomes a Result
 * with success true, and any other response goes through parseErrorResult.
 */
package com.nortenix.app.kotlin.onelink.repository

import com.nortenix.app.common.webservice.OneLinkService
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import java.io.IOException

class OneLinkRepository(private val networkUtils: NetworkUtils):BaseRepository(){

    @Throws(IOException::class)
    fun payBillFromWallet(request: OneLinkBillPaymentRequest) : Result<Any>{
        return networkUtils.safeApiCall{
            // execute() blocks the calling thread until the response arrives, so callers must run
            // this off the main thread; the access token is read anew on every call.
            val response = ServiceGenerator.createService(OneLinkService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                .billPaymentWalletToOneLink(request).execute()
            return@safeApiCall if (response.isSuccessful) {
                val apiResponse = response.body()
                // A 2xx response with a null body still yields success true with null data, so
                // success alone does not mean data is present.
                Result(true, apiResponse?.data, null)
            } else {
                parseErrorResult(response)
            }
        }
    }

    @Throws(IOException::class)
    fun payBillFromCoreAccount(request: OneLinkBillPaymentRequest) : Result<Any>{
        return networkUtils.safeApiCall{
            val response = ServiceGenerator.createService(OneLinkService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                .billPaymentCoreAccountToOneLink(request).execute()
            return@safeApiCall if (response.isSuccessful) {
                val apiResponse = response.body()
                Result(true, apiResponse?.data, null)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun getBillByMapId(mapId:String): Result<OneLinkBill> {
        return networkUtils.safeApiCall {
            val response = ServiceGenerator.createService(OneLinkService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                .getOneLinkBillByMapId(hashMapOf("mapId" to mapId)).execute()
            return@safeApiCall if (response.isSuccessful) {
                val apiResponse = response.body()
                Result(true, apiResponse?.data, null)
            } else {
                parseErrorResult(response)
            }
        }
    }
}
