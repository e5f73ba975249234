package com.nortenix.app.dispute.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.common.activity.Event
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.utils.NorteNixThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class BaseDisputeViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    // Runs the work on IO, posting progress, then success or error, to the result and logging the elapsed time.
    fun runAsyncDispute(
        result: MutableLiveData<DisputeUIModel>,
        function: suspend () -> DisputeData?
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Progress is posted on the main thread before the work starts, so observers see it even
        // when the work fails at once.
        withContext(Dispatchers.Main) {
            result.value = DisputeUIModel(true, null, null)
        }
        // Timing starts after the progress post, so it covers the work and the result post only.
        val timeBeforeWork = System.currentTimeMillis()
        runCatching { function() }.onSuccess {
            result.emitDisputeUiState(
                showResult = Event(DisputeResultUiModel(it))
            )
        }.onFailure {
            it.printStackTrace()
            // Only NorteNixThrowable supplies its own error code; any other failure reports code 0
            // and its message, or an empty string when none.
            if (it is NorteNixThrowable) {
                result.emitDisputeUiState(
                    showError = Event(ErrorModel(it.errorMessage ?: "", it.errorCode))
                )
            } else {
                result.emitDisputeUiState(
                    showError = Event(ErrorModel(it.message ?: "", 0))
                )
            }
        }
        val timeTakenToWork = System.currentTimeMillis() - timeBeforeWork
        Timber.tag(TAG).d(
            "Time taken by %s : %s (ms)", function.javaClass.enclosingMethod?.name, timeTakenToWork
        )
    }

    // postValue lets this run from the IO dispatcher; the defaults post a state with no progress.
    private fun MutableLiveData<DisputeUIModel>.emitDisputeUiState(
        showProgress: Boolean = false,
        showError: Event<ErrorModel>? = null,
        showResult: Event<DisputeResultUiModel>? = null
    ) {
        postValue(DisputeUIModel(showProgress, showError, showResult))
    }
}
