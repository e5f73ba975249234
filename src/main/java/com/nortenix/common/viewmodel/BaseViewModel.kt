/*
 * Runs blocking work on the IO dispatcher inside viewModelScope and reports the outcome through
 * LiveData, so subclasses only supply a lambda or function object. runAsync posts a plain Result,
 * while runAsync2 first shows progress on the main thread and then posts the Result wrapped in an
 * Event inside ApiResultUIModel. Both catch any throwable from the work, convert it with
 * NetworkUtils.handleNetworkCallException and log the elapsed time. Disposables registered by
 * subclasses are disposed in onCleared.
 */
package com.nortenix.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nortenix.common.activity.Event
import com.nortenix.common.model.DisposableList
import com.nortenix.common.model.Result
import com.nortenix.common.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
open class BaseViewModel : ViewModel() {

    companion object {
        @JvmField
        val TAG: String = BaseViewModel::class.java.simpleName
    }

    /** Caution: registered disposables will be automatically disposed in [onCleared]. */
    val disposables: DisposableList = DisposableList()

    /**
     * Uses postValue so it can be called from the IO coroutine; if two values are posted before
     * the main thread runs, observers only receive the last one.
     */
    private fun <T> emitApiResultUiState(
        showProgress: Boolean = false,
        showSuccess: Event<Result<T>>? = null,
        which: MutableLiveData<ApiResultUIModel<T>>
    ) {
        which.postValue(
            ApiResultUIModel(
                showProgress,
                showSuccess
            )
        )
    }

    override fun onCleared() {
        // Disposal happens before super.onCleared, so registered resources are released while the
        // ViewModel is being torn down.
        disposables.dispose() // Important
        super.onCleared()
    }


    /**
     * Runs [function] on the IO dispatcher and posts its outcome to [result].
     * @param result Optional <br/>
     * @param function heavy async work goes in this function.
     */
    //Used with MutableLiveData<Result<T>>
    fun <T> runAsync(
        result: MutableLiveData<Result<T>> = MutableLiveData(),
        function: () -> T?,
    ): LiveData<Result<T>> {
        // The LiveData is returned at once, before any value is posted; by default it is a fresh
        // instance, otherwise the caller's own.
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            // A null return from function counts as success, so it is posted as Result(true,
            // null).
            val resultData = kotlin.runCatching { function() }
            if (resultData.isSuccess) {
                result.postValue(
                    Result(
                        true,
                        resultData.getOrNull()
                    )
                )
            }
            // Only one of the two branches posts, because a runCatching result is either a success
            // or a failure.
            resultData.exceptionOrNull()?.let {
                result.postValue(NetworkUtils.handleNetworkCallException(it))
            }
            val extraTime = System.currentTimeMillis() - startTime
            // Is null when the function's class has no enclosing method, such as the top-level
            // function classes, so the log shows null.
            val functionName = function.javaClass.enclosingMethod?.name
            Timber.tag(TAG).d("Time taken by %s : %s (ms)", functionName, extraTime)
        }
        return result
    }

    //Used with MutableLiveData<ApiResultUIModel<T>>
    fun <T> runAsync2(
        result: MutableLiveData<ApiResultUIModel<T>>,
        function: () -> T?,
    ): Job {
        // Returns the Job so callers can cancel or join the work; unlike runAsync, the LiveData
        // must be supplied.
        return viewModelScope.launch(Dispatchers.IO) {
            // withContext waits, so the progress state is set before the work starts, and a fast
            // call's result cannot overwrite it before observers see it.
            withContext(Dispatchers.Main) { result.value = ApiResultUIModel(true, null) }
            val startTime = System.currentTimeMillis()
            val resultData = kotlin.runCatching { function() }
            if (resultData.isSuccess) {
                //* Response from API fetching is ok *//
                emitApiResultUiState(
                    false,
                    showSuccess = Event(
                        Result(
                            true,
                            resultData.getOrNull()
                        )
                    ),
                    which = result,
                )
            }
            resultData.exceptionOrNull()?.let {
                // A failure is also sent as an Event with progress off, so observers handle
                // success and error on the same path.
                emitApiResultUiState(
                    false,
                    showSuccess = Event(NetworkUtils.handleNetworkCallException(it)),
                    which = result,
                )
            }
            val extraTime = System.currentTimeMillis() - startTime
            val functionName = function.javaClass.enclosingMethod?.name
            Timber.tag(TAG).d("Time taken by %s : %s (ms)", functionName, extraTime)
        }
    }

}
