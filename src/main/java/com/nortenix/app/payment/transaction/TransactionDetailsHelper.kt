/*
 * Delivers a transaction by id through LiveData, cache first: a transaction the repository already
 * holds is posted as is and never refetched. Only when none is found is the summary fetched, saved
 * through the storage manager and posted. Work runs on the IO dispatcher in a scope made for each
 * call, so the LiveData is returned empty. It stays empty after a failed fetch or an exception.
 */
package com.nortenix.app.payment.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.activity.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

object TransactionDetailsHelper : KoinComponent {

    val transactionHistoryRepository: TransactionsHistoryRepository by inject()
    private val TAG = TransactionDetailsHelper::class.java.simpleName

    fun getTransactionDetailNetworkLiveData(transactionId: String): LiveData<Event<TransactionMainModel>> {
        val data = MutableLiveData<Event<TransactionMainModel>>()
        CoroutineScope(Dispatchers.IO + Job()).launch {
            runCatching {
                val localTransaction = transactionHistoryRepository.getTransactionById(transactionId)
                if (localTransaction == null) {
                    // Reached only when no local transaction exists; a failed result is logged and
                    // leaves the LiveData without a value.
                    val transactionResult = transactionHistoryRepository.getTransactionSummary(transactionId)
                    if (transactionResult.success && transactionResult.data != null) {
                        NorteNixStorageManager.shared().saveTransaction(transactionResult.data!!)
                        data.postValue(Event(transactionResult.data!!))
                    } else {
                        Timber.tag(ChatHelper.TAG).d(transactionResult.errorMessage)
                    }
                } else {
                    data.postValue(Event(localTransaction))
                }
            }.onFailure {
                // Exceptions from either repository call or from the save are logged here and are
                // not posted to observers.
                Timber.tag(TAG).d(it)
            }
        }
        return data
    }
}
