package com.nortenix.common.utils

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * A single instance usable wherever a (String) -> String function is expected: one word with its
 * first letter upper case and the rest lower case.
 */
object CapitalizeWordsLambda : Lambda<String>(1), Function1<String, String> {
    override fun invoke(it: String): String = it.lowercase().replaceFirstChar { c -> c.titlecase() }
}
