/*
 * Gives the bills screens their one-shot calls and their paged lists. Deleting a payment request,
 * fetching a bill, getting a PDF URL, subscribing or unsubscribing, and updating a merchant
 * mapping each run inside runAsync. Each one returns the response data on success and otherwise
 * throws the error built from the response. The bills list builds a new factory and a 25-item
 * config on every call. The billers list uses the 50-item config set in init and keeps its latest
 * LiveData in billersLiveData.
 */
package com.nortenix.app.kotlin.bills.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.nortenix.app.kotlin.bills.data.model.FetchBillRequest
import com.nortenix.app.kotlin.bills.data.repository.BillsDueBillersSourceFactory
import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.bills.domain.FetchBillUseCase
import com.nortenix.app.kotlin.bills.ui.groupie.items.BillDueItem
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.payment.domain.BillPDFUrlUseCase
import com.nortenix.app.payment.domain.bill_payments.DeleteBillPaymentRequestUseCase
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.BaseViewModel

class BillsDueViewModel(
    private var billPDFUrlUseCase: BillPDFUrlUseCase,
    private val chatBotRepository: ChatBotRepository,
    private var fetchBillUseCase: FetchBillUseCase,
    private val deleteBillPaymentRequestUseCase: DeleteBillPaymentRequestUseCase,
    private val billsDueRepository: BillsDueRepository,
) : BaseViewModel() {

    val refreshAllLists = MutableLiveData<Boolean>()
    val pagedListConfig: PagedList.Config
    /**
     * Holds the list from the latest getBillersLiveData call and stays null until that method
     * first runs.
     */
    var billersLiveData: LiveData<PagedList<MerchantItem>>? = null

    init {
        // Used only by getBillersLiveData: pages of 50 with no null placeholders, and the next
        // page loads when the list is within 20 items of its end.
        pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(50)
            .setPageSize(50)
            .build()
    }

    fun deletePaymentRequest(paymentRequestId: String) =
        runAsync {
            val response = deleteBillPaymentRequestUseCase(paymentRequestId)
            // Here success alone is enough, so null data can be returned, unlike the other calls,
            // which also require non-null data.
            if (response.success) response.data
            else throw response.toThrowable()
        }

    fun fetchBill(fetchBillRequest: FetchBillRequest) =
        runAsync {
            val response = fetchBillUseCase(fetchBillRequest)
            // Data was checked for null just before, so a successful response with null data goes
            // to the throw branch instead of failing on !!.
            if (response.success && response.data != null) response.data!!
            else throw response.toThrowable()
        }

    fun getAllBills(searchText: String? = null, filterType: String): LiveData<PagedList<BillDueItem>> {
        // This local config hides the class field. Placeholders are on, and pages are 25 items,
        // loaded once the list is within 3 items of its end.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPrefetchDistance(3)
            .setInitialLoadSizeHint(25)
            .setPageSize(25)
            .build()
        val dataSourceFactory = BillsDueDataSourceFactory(
            billsDueRepository,
            filterType,
            searchText
        )
        // Each call returns a new LiveData, so a change of search text or filter means observing
        // the new result.
        return LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
    }

    fun getBillPDFUrl(paymentRequestId: String) =
        runAsync {
            val response = billPDFUrlUseCase(paymentRequestId)
            if (response.success && response.data != null) response.data!!
            else throw response.toThrowable()
        }

    fun subUnSubMerchantBill(botEntityId: String, consumerId: String, billSubscribed: Boolean, alias: String? = null) =
        runAsync {
            val response = billsDueRepository.subUnsubMerchantBill(botEntityId, consumerId, billSubscribed, alias)
            if (response.success && response.data != null) response.data!!
            else throw response.toThrowable()
        }

    /**
     * call update merchant API
     */
    fun updateMerchantMapping(
        accountMappingRequest: AccountMappingRequest,
    ) = runAsync {
        // The access token is read from shared preferences each time this runs.
        val response = chatBotRepository.updateMerchantMapping(accountMappingRequest, CommonSharedPrefUtils.getUserAccessToken())
        if (response.success && response.data != null) response.data!!
        else throw response.toThrowable()
    }

    /**
     * get paged list of billers
     */
    fun getBillersLiveData(searchText: String?, filterType: MerchantFilter): LiveData<PagedList<MerchantItem>> {
        val sourceFactory = BillsDueBillersSourceFactory(billsDueRepository, searchText, null, filterType)
        // Replaces any earlier billers list, so the field always points to the latest search.
        billersLiveData = LivePagedListBuilder(sourceFactory, pagedListConfig).build()
        return billersLiveData!!
    }
}
