/*
 * Pages merchants into MerchantItem entries for a list. For the first page, loadInitial picks one
 * of three sources: the server when search text is present and the network is up, the local
 * database when isNetworkFetched is set or the device is offline, and the server in every other
 * case. The database path filters by branch name on the device. Every later page comes from the
 * server through loadAfter, keyed by page number. Server calls go through getMerchantsFromServer,
 * and progress goes out through loadState.
 */
package com.nortenix.app.kotlin.merchant.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.io.IOException
import timber.log.Timber

class MerchantsPagedKeyedDataSource(
    val repository: MerchantsFetchRepository,
    val searchedText: String?,
    val categoryId: String?,
    val isRetailer: Boolean,
    val isFavorite: Boolean,
    val filterType: MerchantFilter?,
    val isNetworkFetched: Boolean = true
) : PageKeyedDataSource<Int, MerchantItem>() {

    /**
     * Each load sets LOADING at the start, then LOADED or FAILED; a caught exception posts the
     * plain FAILED state, which carries no error model.
     */
    val loadState = MutableLiveData<NetworkState>()
    private val TAG = MerchantsPagedKeyedDataSource::class.java.simpleName

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MerchantItem>
    ) {
        loadState.postValue(NetworkState.LOADING)
        try {
            val resultsResponse = getMerchantsFromServer(params.key, params.requestedLoadSize)
            val items = resultsResponse.data
            // There are three outcomes. A non-empty page passes key + 1, so key 3 fetches page 3
            // and offers 4. A successful empty page passes a null next key, which ends paging with
            // LOADED. A failed call also ends paging but posts FAILED with the server's message.
            if (resultsResponse.success && items != null && items.isNotEmpty()) {
                callback.onResult(items, params.key + 1)
                loadState.postValue(NetworkState.LOADED)
            } else if (resultsResponse.success && items != null) {
                callback.onResult(listOf(), null)
                loadState.postValue(NetworkState.LOADED)
            } else {
                callback.onResult(listOf(), null)
                loadState.postValue(
                    NetworkState(
                        Status.FAILED,
                        errorModel = ErrorModel(resultsResponse.errorMessage)
                    )
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
            loadState.postValue(NetworkState.FAILED)
        }
    }

    // searches go to the server when online; otherwise cached merchants are used unless a network fetch is required
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, MerchantItem>
    ) {
        loadState.postValue(NetworkState.LOADING)
        try {
            // Tracing the branches: the text "cafe" while online goes to the server; blank text
            // with isNetworkFetched true reads the database even when online; blank text with
            // isNetworkFetched false while online reaches the last branch; any text while offline
            // falls to the database and is filtered locally.
            if (!searchedText.isNullOrBlank() && repository.networkUtils.isNetworkAvailable()) {
                val resultsResponse = getMerchantsFromServer(0, params.requestedLoadSize)
                val items = resultsResponse.data
                if (resultsResponse.success && items != null && items.isNotEmpty()) {
                    // A null previous key means no earlier page is requested, and next key 1
                    // follows the page 0 fetched here.
                    callback.onResult(items, null, 1)
                    loadState.postValue(NetworkState.LOADED)
                } else {
                    // A null next key stops further loadAfter calls, so an empty or failed first
                    // page leaves the list empty.
                    callback.onResult(listOf(), null, null)
                    loadState.postValue(
                        NetworkState(
                            Status.FAILED,
                            errorModel = ErrorModel(resultsResponse.errorMessage)
                        )
                    )
                }
            } else if (isNetworkFetched || !repository.networkUtils.isNetworkAvailable()) {
                // A null category is sent as "-1" and a null filter as the ALL filter's name.
                val resultsResponse = repository.getMerchantsFromDB(
                    categoryId ?: "-1",
                    filterType?.name ?: MerchantFilter.ALL.name
                )
                val items = resultsResponse.data
                if (resultsResponse.success && items != null && items.isNotEmpty()) {
                    val mappedResults =
                        items.filter { item ->
                            if (searchedText.isNullOrBlank()) {
                                true
                            } else {
                                // Regex.escape makes the query match literally and without regard
                                // to case, so "a.b" matches "A.B" but not "axb"; merchants with a
                                // null branchFullName are dropped.
                                val patternObj =
                                    Regex.escape(searchedText).toRegex(RegexOption.IGNORE_CASE)
                                item.branchFullName?.contains(patternObj) ?: false
                            }
                        }.map {
                            MerchantItem(
                                it,
                                searchedText, filterType
                            )
                        }.toMutableList()
                    Timber.tag("MerchantsDebug").d("Cached data loaded")
                    // Even after a successful database read, a search that leaves no matches posts
                    // FAILED with the result's errorMessage and ends paging.
                    if (mappedResults.isEmpty()) {
                        callback.onResult(listOf(), null, null)
                        loadState.postValue(
                            NetworkState(
                                Status.FAILED,
                                errorModel = ErrorModel(resultsResponse.errorMessage)
                            )
                        )
                    } else {
                        // Next key 1 makes loadAfter fetch server page 1 and append it after these
                        // database rows.
                        callback.onResult(mappedResults, null, 1)
                        loadState.postValue(NetworkState.LOADED)
                    }
                } else {
                    callback.onResult(listOf(), null, null)
                    loadState.postValue(
                        NetworkState(
                            Status.FAILED,
                            errorModel = ErrorModel(resultsResponse.errorMessage)
                        )
                    )
                }
            } else {
                val resultsResponse = getMerchantsFromServer(0, params.requestedLoadSize)
                val items = resultsResponse.data
                if (resultsResponse.success && items != null && items.isNotEmpty()) {
                    callback.onResult(items, null, 1)
                    loadState.postValue(NetworkState.LOADED)
                } else {
                    callback.onResult(listOf(), null, null)
                    loadState.postValue(
                        NetworkState(
                            Status.FAILED,
                            errorModel = ErrorModel(resultsResponse.errorMessage)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // This catches any Exception, while loadAfter catches only IOException.
            e.printStackTrace()
            loadState.postValue(NetworkState.FAILED)
        }

    }

    /**
     * Every loadInitial branch passes a null previous key, so the paging library has no key to
     * call this method with.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MerchantItem>
    ) {
    }

    /**
     * Sends the page number and size as strings, together with the search text, category, flags,
     * filter name and stored access token. On success it maps each record in recordList to a
     * MerchantItem; otherwise it returns the response's failure() result.
     */
    @Throws(IOException::class)
    private fun getMerchantsFromServer(
        pageNumber: Int,
        loadSize: Int
    ): Result<List<MerchantItem>> {
        val resultsResponse =
            repository.getAllMerchantsCallSync(
                pageNumber.toString(),
                loadSize.toString(),
                searchedText,
                categoryId,
                isRetailer,
                isFavorite,
                filterType?.name,
                CommonSharedPrefUtils.getUserAccessToken()
            )
        val items = resultsResponse.data
        return if (resultsResponse.success && items != null) {
            val mappedResults = items.recordList.map {
                MerchantItem(
                    it,
                    searchedText,
                    filterType
                )
            }
            Result(true, data = mappedResults)
        } else {
            resultsResponse.failure()
        }
    }
}
