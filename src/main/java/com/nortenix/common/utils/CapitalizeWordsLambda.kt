package com.nortenix.common.utils

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * A single instance usable wherever a (String) -> String function is expected.
 */
object CapitalizeWordsLambda : Lambda<String>(1), Function1<String, String> {
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke(it: String): String
}
