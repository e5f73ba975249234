package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.common.model.Result
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * A callback for Accept the consumer
 *
 * @param liveData encapsulation of data values
 */
class PostErrorConsumer(private val liveData: MutableLiveData<Result<*>>) : Consumer<Any?> {

    /**
     * Expects a Throwable. Anything else, including null, makes the cast throw.
     */
    override fun accept(t: Any?) {
        Timber.tag("AccountsViewModel").d(t as Throwable)
        // Turns the error into a failed Result whose message may be null.
        liveData.postValue(Result<Any?>(false, null, t.message))
    }
}
