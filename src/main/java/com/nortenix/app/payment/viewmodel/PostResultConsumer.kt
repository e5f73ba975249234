/*
 * Posts each value it receives onto the given LiveData as a Result; a non-null value of another
 * type throws ClassCastException.
 */
package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.common.model.Result
import io.reactivex.functions.Consumer

class PostResultConsumer(private val liveData: MutableLiveData<Result<*>>) : Consumer<Any> {

    override fun accept(t: Any?) {
        liveData.postValue(t as Result<*>?)
    }
}
