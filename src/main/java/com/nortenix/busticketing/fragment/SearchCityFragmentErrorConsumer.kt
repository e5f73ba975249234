/*
 * Prints the stack trace of each error it receives and does nothing else.
 */
package com.nortenix.busticketing.fragment

import io.reactivex.functions.Consumer

object SearchCityFragmentErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
