/*
 * Loads payment requests by id into LiveData, using the local store and falling back to the remote
 * source when needed. getInstance hands out one shared instance and replaces its context on every
 * call. Both loaders cast that context to LifecycleOwner and run on the IO dispatcher in its
 * lifecycleScope. The network path saves each fetched request locally with the given FilterType
 * before posting it. Failures are logged, and in that case the network path may post nothing.
 */
package com.nortenix.app.payment.payment_request

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.activity.Event
import com.nortenix.common.activity.EventOptional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class PaymentRequestHelper : KoinComponent {

    /**
     * This must be a LifecycleOwner by the time a loader runs, or the cast throws.
     */
    lateinit var context: Context
    private val paymentRequestRemoteDataSource: PaymentRequestRemoteDataSource by inject()

    val TAG = PaymentRequestHelper::class.java.simpleName

    companion object {
        private val instance = PaymentRequestHelper()

        fun getInstance(context: Context): PaymentRequestHelper {
            // All callers share one object and the latest context wins, so a load started after
            // this call uses this caller's scope.
            instance.context = context
            return instance
        }
    }

    fun getPaymentRequestNetworkLiveData(
        paymentRequestId: String, filterType: FilterType = FilterType.BILL
    ): LiveData<Event<PaymentRequest>> {
        val data = MutableLiveData<Event<PaymentRequest>>()
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {

            // An exception from the local lookup or the fetch ends up here and is only logged; in
            // that case the LiveData receives no value.
            runCatching {
                NorteNixStorageManager.shared()
                    .getPaymentRequestById(paymentRequestId)
                    .also {
                        // The request is not stored locally, so it is fetched. If the fetch fails,
                        // only its error message is logged and nothing is posted.
                        if (it == null) {
                            with(paymentRequestRemoteDataSource.getPaymentRequest(paymentRequestId)) {
                                if (success && this.data != null) {
                                    // A save failure is logged, but the fetched request is still
                                    // posted.
                                    runCatching {
                                        NorteNixStorageManager.shared()
                                            .savePaymentRequest(this@with.data!!, filterType = filterType)
                                    }.onFailure { Timber.tag("savePaymentRequest").d(it) }
                                    this.data?.let { data.postValue(Event(it)) }
                                } else {
                                    Timber.tag(ChatHelper.TAG).d(errorMessage)
                                }
                            }
                        } else if (it.isClosed == true) {
                            // A closed request is posted from the local copy without a network
                            // call.
                            data.postValue(Event(it))
                        } else {
                            // An open local request is refreshed from the remote source; if that
                            // fetch fails, the stored copy is posted instead. For example, local
                            // open and remote failing gives the local copy.
                            with(paymentRequestRemoteDataSource.getPaymentRequest(paymentRequestId)) {
                                if (success && this.data != null) {
                                    runCatching {
                                        NorteNixStorageManager.shared()
                                            .savePaymentRequest(this@with.data!!, filterType = filterType)
                                    }.onFailure { Timber.tag("savePaymentRequest").d(it) }
                                    this.data?.let { data.postValue(Event(it)) }
                                } else {
                                    data.postValue(
                                        Event(it)
                                    )
                                }
                            }
                        }
                    }
            }.onFailure {
                Timber.tag(TAG).d(it)
            }

        }
        return data
    }

    fun getPaymentRequestLocalLiveData(paymentRequestId: String): LiveData<EventOptional<PaymentRequest>> {
        // Each call posts once unless the read throws, wrapping whatever the store returns, null
        // included when the id is not stored.
        val liveData = MutableLiveData<EventOptional<PaymentRequest>>()
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            postLocalPaymentRequest(paymentRequestId, liveData)
        }
        return liveData
    }

    private fun postLocalPaymentRequest(
        paymentRequestId: String,
        data: MutableLiveData<EventOptional<PaymentRequest>>
    ) {
        runCatching {
            // There is no remote fallback here; only the stored copy is read.
            NorteNixStorageManager.shared()
                .getPaymentRequestById(paymentRequestId).let { data.postValue(EventOptional(it)) }
        }.onFailure {
            Timber.tag(TAG).d(it)
        }
    }

}
