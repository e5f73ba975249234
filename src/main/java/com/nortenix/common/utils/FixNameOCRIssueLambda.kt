package com.nortenix.common.utils

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Same shape as CapitalizeWordsLambda, with invoke implemented natively.
 */
object FixNameOCRIssueLambda: Lambda<String>(1), Function1<String, String>  {
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke(it: String): String
}
