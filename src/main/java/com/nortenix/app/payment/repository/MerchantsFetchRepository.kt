/*
 * Loads pages of merchant branches from the server and reads cached pages back from local storage.
 * The network path builds the call from the filters, runs it inside networkUtils.safeApiCall and
 * stores the first unsearched page under its category and filter keys. getMerchantsFromDB later
 * reads rows for those same keys.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.webservice.MerchantService
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

class MerchantsFetchRepository(internal val networkUtils: NetworkUtils) : BaseRepository() {

    /**
     * The page values are passed as text, and the caller supplies the access token instead of it
     * being read from shared preferences.
     */
    fun getAllMerchantsCallSync(
        pageNumber: String,
        pageSize: String,
        searchingParam: String?,
        categoryId: String?,
        isRetailer: Boolean?,
        isFavorite: Boolean,
        filterType: String?,
        accessToken: AccessToken?
    ): Result<ListingResponse<ConsumerMerchantBranch>> {

        val call = ServiceGenerator.createService(
            MerchantService::class.java,
            accessToken
        ).fetchMerchants(
            pageNumber = pageNumber,
            pageSize = pageSize,
            // The service's fields are not nullable: no search and no category go as empty text,
            // no filter as ALL (the key the local cache uses for it too).
            searchingParam = searchingParam.orEmpty(),
            categoryId = categoryId.orEmpty(),
            isRetailer = isRetailer,
            isFavorite = isFavorite,
            filterType = filterType ?: MerchantFilter.ALL.name
        )

        // The request runs synchronously inside safeApiCall, and the lambda's last expression is
        // the Result it returns.
        return networkUtils.safeApiCall {

            val response = call.execute()

            val responseBody = response.body()?.data

            if (response.isSuccessful && responseBody != null) {

                // Only the first page of an unsearched listing is cached locally
                if (pageNumber == "0" && searchingParam.isNullOrBlank()) {
                    // pageNumber is compared as text, so only exactly "0" qualifies, and a blank
                    // search such as "  " still counts as unsearched.
                    NorteNixStorageManager.shared().addMerchantsList(
                        data = responseBody,
                        categoryId = categoryId ?: "-1",
                        filterType = filterType ?: MerchantFilter.ALL.name
                    )
                }

                Result(true, responseBody)

            } else
                parseErrorResult(response)
        }
    }

    fun getMerchantsFromDB(
        categoryId: String,
        filterType: String
    ): Result<List<ConsumerMerchantBranch>> {

        // Rows are returned in the order they were stored in for this filter.
        val merchants = NorteNixStorageManager.shared().getMerchantsByCategory(
            categoryId, filterType
        ).map { merchantListingEntry ->
            ConsumerMerchantBranch.convertListingEntry(merchantListingEntry)
        }

        // An empty list is reported as a failure with null data, not as a success with an empty
        // list.
        return if (merchants.isEmpty()) {
            Result(false, null)
        } else {
            Result(true, merchants)
        }
    }
}
