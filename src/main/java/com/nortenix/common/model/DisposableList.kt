/*
 * Collects RxJava Disposables so dispose() can dispose all of them at once and then empty the list
 * for reuse.
 */
package com.nortenix.common.model

import io.reactivex.disposables.Disposable
import java.util.ArrayList

class DisposableList {
    private val disposables = ArrayList<Disposable>()

    fun add(d: Disposable) {
        disposables.add(d)
    }

    fun dispose() {
        disposables.forEach {
            it.dispose()
        }
        disposables.clear()
    }

    /**
     * Only drops the reference; the Disposable itself is not disposed.
     */
    fun remove(d: Disposable) {
        disposables.remove(d)
    }
}
