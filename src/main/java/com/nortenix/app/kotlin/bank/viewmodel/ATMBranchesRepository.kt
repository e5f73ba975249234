/*
 * Fetches ATM or branch locations from the web service and wraps the outcome in a Result. The
 * query map always carries type and flag, and it holds bankCode only when a list is passed. The
 * service is created with the stored user access token. The call is then run with execute(), which
 * blocks, inside networkUtils.safeApiCall.
 */
package com.nortenix.app.kotlin.bank.viewmodel

import com.nortenix.app.common.webservice.ATMBranchesService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils

class ATMBranchesRepository(val networkUtils: NetworkUtils):BaseRepository() {
    val TAG = ATMBranchesRepository::class.java.simpleName
    fun getAllBranchOrATMs(type: String, flag: String ="otcCashDepositEnabled", bankCode:List<String>?=null):Result<List<ATMBranchModel>>{
        val queryMap = HashMap<String,Any>()
        queryMap["type"] = type
        queryMap["flag"] = flag
        bankCode?.let {
            queryMap["bankCode"] = it
        }
        val allATMs = ServiceGenerator
                .createService(ATMBranchesService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                .getAllATMs(queryMap)
        // Success needs both an HTTP success code and a body whose isSuccess is true. Any other
        // case returns a failed Result built from parseError, whose error and nortenixStatusCode
        // may each be null.
        return networkUtils.safeApiCall(
                call = {
                    val apiResponse = allATMs.execute()
                    var status = apiResponse.body()?.data
                    if (apiResponse.isSuccessful && apiResponse.body()?.isSuccess == true) {
                        return@safeApiCall Result(success = true, data = status)
                    } else {
                        val error = parseError(apiResponse)
                        return@safeApiCall Result(success = false, data = null, errorMessage = error?.error, errorCode = error?.nortenixStatusCode)
                    }
                }
        )
    }
}
