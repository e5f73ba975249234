package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda keeping the activity and a title; invoke runs natively.
 */
internal class CnicTitleFunction(private val activity: UpdateCNICActivity, private val title: String) : Lambda<Any>(1), Function1<Any?, Any> {
    external override fun invoke(p1: Any?): Any

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
