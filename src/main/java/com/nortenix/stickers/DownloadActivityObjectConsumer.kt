/*
 * A single shared RxJava error consumer whose accept is implemented in the native "dilates"
 * library.
 */
package com.nortenix.stickers

import io.reactivex.functions.Consumer

object DownloadActivityObjectConsumer : Consumer<Throwable?> {
    init {
        System.loadLibrary("dilates")
    }

    external override fun accept(t: Throwable?)
}
