/*
 * Exposes the bill-split API calls and a paged list of split bills to the UI. Each call method
 * passes the stored access token to the repository inside runAsync, throws a failed result and
 * returns the data of a successful one. getSplitBillsLiveData builds a new paged LiveData on each
 * call and loads its pages on one shared fixed pool. It keeps the latest list so that
 * invalidateBillsplit can reload it. The pool is shut down in onCleared.
 */
package com.nortenix.app.kotlin.billsSplit.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitBaseItem
import com.nortenix.app.kotlin.billsSplit.model.BillSplitApiRepository
import com.nortenix.app.kotlin.billsSplit.model.BillSplitModel
import com.nortenix.app.kotlin.billsSplit.model.BillSplitStatusModel
import com.nortenix.app.kotlin.billsSplit.respositories.BillSplitDataSourceFactory
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.BaseViewModel

import java.util.concurrent.Executors

class BillSplitViewModel(val billSplitApiRepository: BillSplitApiRepository) : BaseViewModel() {

    private var liveData: LiveData<PagedList<BillSplitBaseItem>>? = null
    private val splitBillsFetchExecutor = Executors.newFixedThreadPool(5)


    fun callBillSplitStatusApi(billSplitModel: BillSplitStatusModel) =
        runAsync {
            // The !! throws when no access token is stored, before the repository is called; the
            // other two calls work the same way.
            val result = billSplitApiRepository.callBillSplitStatusApi(
                billSplitModel, CommonSharedPrefUtils.getUserAccessToken()!!
            )
            // A failed result is thrown as its own throwable instead of returning its data.
            if (!result.success)
                throw result.toThrowable()
            result.data

        }

    fun createBillSplit(model: BillSplitModel) =
        runAsync {
            val result = billSplitApiRepository.sendBillSplitRequest(
                model, CommonSharedPrefUtils.getUserAccessToken()!!
            )
            if (!result.success)
                throw result.toThrowable()
            result.data

        }

    fun getBillSplitDetails(billSplitId:String) =
        runAsync {
            val result = billSplitApiRepository.getBillSplitDetails(
                billSplitId, CommonSharedPrefUtils.getUserAccessToken()!!
            )
            if (!result.success)
                throw result.toThrowable()
            result.data

        }

    fun getSplitBillsLiveData(sent: Boolean?):
            LiveData<PagedList<BillSplitBaseItem>> {

        val dataSourceFactory = BillSplitDataSourceFactory(billSplitApiRepository,sent)

        // Pages hold 20 items and the first load is 20. The next page is fetched when the list is
        // within 5 items of its end, unloaded items show as placeholders, and MAX_VALUE means no
        // loaded page is dropped.
        val config = PagedList.Config.Builder().setPageSize(20)
            .setInitialLoadSizeHint(20).setEnablePlaceholders(true)
            .setPrefetchDistance(5)
            .setMaxSize(Integer.MAX_VALUE)
            .build()

        // Every call shares this view model's pool of 5 fetch threads.
        return LivePagedListBuilder(
            dataSourceFactory,
            config
        ).setFetchExecutor(splitBillsFetchExecutor)
            .build().also {
            liveData = it
        }
    }

    fun invalidateBillsplit() {
        // Invalidating the current data source makes the LiveData build a fresh one from the
        // factory and load again. Only the list from the latest getSplitBillsLiveData call is
        // reached, and nothing happens before that list has a value.
        liveData?.value?.dataSource?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        splitBillsFetchExecutor.shutdown()
    }

}
