/*
 * An RxJava error consumer whose accept runs in the native "dilates" library; it is given a shared
 * string Ref cell and the download activity.
 */
package com.nortenix.stickers

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class DownloadActivityConsumer(private val deleteFailed: Ref.ObjectRef<String>, private val activity: DownloadActivity) : Consumer<Throwable?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun accept(throwable: Throwable?)
}
