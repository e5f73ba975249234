/*
 * Fetches app data from the sync service on the IO dispatcher, sending the properties version of
 * the locally cached copy. The call runs synchronously inside safeApiCall. The outcome is wrapped
 * in a Result that holds a success flag and either the body or the parsed error.
 */
package com.nortenix.app.common

import com.google.gson.Gson
import com.nortenix.app.common.webservice.AppDataSyncService
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppDataRepository(val networkUtils: NetworkUtils) : BaseRepository() {

    suspend fun getApiData(): Result<ApiResponse<AppData>> {
        return withContext(Dispatchers.IO) {
            val service = ServiceGenerator.createService(AppDataSyncService::class.java, null)
            val appData =
                service.getAppData(
                    CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)?.let { appDataStr -> Gson().fromJson(appDataStr, AppData::class.java) }?.propertiesVersion
                )
            networkUtils.safeApiCall {
                val result = appData.execute()
                if (result.isSuccessful) {
                    Result(true, result.body())
                } else {
                    parseError(result).let {
                        // parseError may yield null, which leaves the error and the status code
                        // null.
                        Result(false, null, it?.error, it?.nortenixStatusCode)
                    }
                }
            }
        }
    }
}
