package com.nortenix.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// delivers only the next value to observer, then stops observing
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            // Removed before delivery, so only one value arrives. A value already held is the one
            // delivered.
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}

// drops the owner's earlier observers of this LiveData before observing again, so a screen that
// subscribes anew gets each value once
fun <T> LiveData<T>.reObserve(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    removeObservers(lifecycleOwner)
    observe(lifecycleOwner, observer)
}

// the same two, called with the LiveData as first argument
@JvmName("observeOnceLiveData")
fun <T> observeOnce(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<T>) =
    liveData.observeOnce(lifecycleOwner, observer)

@JvmName("reObserveLiveData")
fun <T> reObserve(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<in T>) =
    liveData.reObserve(lifecycleOwner, observer)
