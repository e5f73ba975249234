@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.scopestorage

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * A two-argument suspend block whose create, invoke and invokeSuspend are native, so their
 * signatures must stay as declared.
 */
class ReturnDataInnerLambda(
        private val activity: ScopeFilePickerActivity,
        private val uris: ArrayList<Uri>,
        completation: Continuation<Any?>?
)
    : SuspendLambda(2, completation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    companion object {
        /**
         * Whichever class runs first loads the library, and later loads of the same library are
         * ignored.
         */
        init {
            System.loadLibrary("dilates")
        }
    }
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    external override fun invoke(p1: Any?, p2: Any?): Any?
    external override fun invokeSuspend(result: Result<Any?>): Any
}
