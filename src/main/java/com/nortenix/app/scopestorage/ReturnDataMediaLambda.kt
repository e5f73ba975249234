@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.scopestorage

import com.nortenix.app.scopestorage.model.SelectedMedia
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Hands the copied media to the picker (run on the main thread). Unlike the uri blocks, it keeps no
 * label field.
 */
class ReturnDataMediaLambda(
        private val mediaPaths: ArrayList<SelectedMedia>,
        private val activity: ScopeFilePickerActivity,
        completation: Continuation<Any?>?
) : SuspendLambda(2, completation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        ReturnDataMediaLambda(mediaPaths, activity, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ReturnDataMediaLambda).invokeSuspend(Result.success(Unit))

    /** On the main thread: the picker returns the copied media to its caller. */
    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        activity.returnData(mediaPaths)
        return Unit
    }
}
