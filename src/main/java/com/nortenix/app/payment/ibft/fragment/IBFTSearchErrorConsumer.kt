/*
 * Prints the stack trace of any search-stream error and does nothing else.
 */
package com.nortenix.app.payment.ibft.fragment

import io.reactivex.functions.Consumer

object IBFTSearchErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
    }
}
