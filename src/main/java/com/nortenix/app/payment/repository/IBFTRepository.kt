/*
 * Fetches one page of IBFT beneficiaries. It builds a service with the stored user access token
 * and sends a listing request. The blocking call runs inside networkUtils.safeApiCall and returns
 * either the record list or a parsed error.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.webservice.IBFTService
import com.nortenix.app.payment.ibft.model.BeneficiariesListingRequest
import com.nortenix.app.payment.ibft.model.BeneficiaryModel
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils

/**
 * This class is repo for all IBFT related workflows
 */
class IBFTRepository(val networkUtils: NetworkUtils) : BaseRepository() {

    fun getBeneficiariesList(pageNumber: String, pageSize: String, searchText: String?,
                             sortByTime: Boolean): Result<List<BeneficiaryModel>> {

        val service = ServiceGenerator
                .createService(IBFTService::class.java, CommonSharedPrefUtils.getUserAccessToken())

        // A null search text is sent as an empty string; page number and size pass through as
        // strings.
        val call = service.getBeneficiaries(
                BeneficiariesListingRequest(searchText ?: "",
                        pageNumber,
                        pageSize,
                        sortByTime))

        return networkUtils.safeApiCall {
            val response = call.execute()

            // An empty record list still counts as success; only missing data or a missing list
            // falls back to the error parser.
            if (response.isSuccessful && response.body()?.data?.recordList != null) {
                Result(true, response.body()?.data?.recordList)
            } else parseErrorResult(response)

        }
    }
}
