/*
 * An RxJava map step over a response of string lists, implemented in native code. It receives the
 * sticker list, a time in milliseconds and three Ref cells, which are mutable holders shared with
 * the caller and readable after apply runs.
 */
package com.nortenix.stickers

import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class DownloadActivityFunction(private val list: List<Sticker>, private val currentTimeMillis: Long, private val deleteCount: Ref.IntRef, private val deletedStickers: Ref.ObjectRef<String?>, private val atLeastOneStickerDeletedWithinTimeLimit: Ref.BooleanRef) : Function<Response<List<String?>?>, Response<List<String?>?>> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun apply(response: Response<List<String?>?>): Response<List<String?>?>
}
