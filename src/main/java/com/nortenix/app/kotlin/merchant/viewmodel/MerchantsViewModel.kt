/*
 * Holds merchant list state for a screen. It builds LiveData paged lists of merchant items from
 * source factories over one shared repository and keeps the latest list in merchantsLiveData. Each
 * getter replaces that field, so a refreshPage call to updateMerchantsInLocalDB reaches only the
 * list from the most recent call. Search text is kept separately and exposed read-only.
 */
package com.nortenix.app.kotlin.merchant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.kotlin.merchant.repository.MerchantsSourceFactory
import com.nortenix.app.kotlin.paycontact.repository.QuickPayMerchantsSourceFactory
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.BaseViewModel

class MerchantsViewModel(private val repository: MerchantsFetchRepository):
    BaseViewModel() {
    private val mutableOnSearch : MutableLiveData<String?> = MutableLiveData()
    val searchedText : LiveData<String?> get() = mutableOnSearch
    var billersLiveData : LiveData<PagedList<MerchantItem>>? = null
    var merchantsLiveData : LiveData<PagedList<MerchantItem>>? = null

    /**
     * Pages hold 50 items and the first load is also 50. The next page starts loading when the
     * user is within 20 items of the loaded end. Without placeholders, the list size grows only as
     * pages arrive.
     */
    val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPrefetchDistance(20)
        .setInitialLoadSizeHint(50)
        .setPageSize(50)
        .build()

    /**
     * Category listing passes false for both the retailer and favorite flags and no filter type;
     * isNetworkFetched defaults to true.
     */
    fun getMerchantsByCategoryIdLiveData(searchedText : String?, categoryId : String?, isNetworkFetched : Boolean = true): LiveData<PagedList<MerchantItem>> {
        val factory : MerchantsSourceFactory = MerchantsSourceFactory(repository, searchedText, categoryId,
            false, false, null, isNetworkFetched)
        merchantsLiveData = LivePagedListBuilder<Int, MerchantItem>(factory, pagedListConfig).build()
        return merchantsLiveData!!
    }

    fun getMerchantsLiveData(searchText : String?, filterType: MerchantFilter, isNetworkFetched: Boolean): LiveData<PagedList<MerchantItem>>{
        val factory : MerchantsSourceFactory = MerchantsSourceFactory(repository, searchText,null,
            false, false, filterType, isNetworkFetched)
        merchantsLiveData = LivePagedListBuilder<Int, MerchantItem>(factory, pagedListConfig).build()
        return merchantsLiveData!!
    }

    fun getQuickPayMerchantsLiveData(searchText: String?, filterType: MerchantFilter): LiveData<PagedList<MerchantItem>>{
        val factory: QuickPayMerchantsSourceFactory = QuickPayMerchantsSourceFactory(repository, searchText, null, false, false, filterType)
        merchantsLiveData = LivePagedListBuilder<Int, MerchantItem>(factory, pagedListConfig).build()
        return merchantsLiveData!!
    }

    fun onSearch(string : String?){
        mutableOnSearch.value = string
    }

    /**
     * Fetches the first 50 merchants for the category and filter synchronously inside runAsync.
     * The result is only checked for success, and invalidation then makes the paging sources
     * reload.
     */
    fun updateMerchantsInLocalDB(
        pagedList: PagedList<MerchantItem>?,
        categoryId : String?, filterType: MerchantFilter?,
        refreshPage: Boolean = false
    ){
        runAsync {
            val result = repository.getAllMerchantsCallSync(
                "0",
                "50",
                null,
                categoryId,
                false,
                false,
                filterType?.name,
                CommonSharedPrefUtils.getUserAccessToken())
            if (result.success && result.data != null){
                // An empty given list is invalidated so it is rebuilt; with a null list the safe
                // call does nothing.
                if (pagedList.isNullOrEmpty())
                    pagedList?.dataSource?.invalidate()
                if (refreshPage)
                    // This invalidates whatever list merchantsLiveData holds now, which may not be
                    // the pagedList passed in.
                    merchantsLiveData?.value?.dataSource?.invalidate()
            } else {
                // A failed response or missing data throws the result's error, and no list is
                // invalidated.
                throw result.toThrowable()
            }
        }
    }
}
