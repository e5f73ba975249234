@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.scopestorage

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * The picker's Done, in compiled suspend-lambda form: started in the picker's scope, it hands the
 * picked URIs to ReturnDataInnerLambda on the IO threads.
 */
class ReturnDataOuterLambda(
        private val activity: ScopeFilePickerActivity,
        private val uris: ArrayList<Uri>,
        completation: Continuation<Any?>?
)
    : SuspendLambda(2, completation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    /** Runs in the picker's scope: the copying goes to the IO threads, as a child of this block. */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        ReturnDataOuterLambda(activity, uris, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ReturnDataOuterLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(context).launch(Dispatchers.IO,
            block = ReturnDataInnerLambda(activity, uris, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
