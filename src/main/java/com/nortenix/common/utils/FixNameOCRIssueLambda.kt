package com.nortenix.common.utils

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Same shape as CapitalizeWordsLambda. Text recognition often runs a name prefix into the name
 * after it (MUHAMMADALI): such a word is split after its longest known prefix when the rest is a
 * name of its own (two letters or more, with a vowel).
 */
object FixNameOCRIssueLambda: Lambda<String>(1), Function1<String, String>  {
    override fun invoke(it: String): String {
        val prefix = CommonUtils.namesPrefix
            .filter { p -> it.length > p.length && it.startsWith(p, ignoreCase = true) }
            .maxByOrNull { p -> p.length } ?: return it
        val rest = it.substring(prefix.length)
        val isName = rest.length >= 2 && rest.any { c -> c.lowercaseChar() in CommonUtils.vowels }
        return if (isName) it.substring(0, prefix.length) + " " + rest else it
    }
}
