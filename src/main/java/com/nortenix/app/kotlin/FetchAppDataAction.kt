package com.nortenix.app.kotlin

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Coroutine body started by fetchAppData.
class FetchAppDataAction(
    @JvmField val activity: SplashActivity,
    completion: Continuation<Any?>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Suspension point reached so far; it starts at 0, so each new instance begins its body from
     * the start.
     */
    @JvmField
    var label: Int = 0

    external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    override external fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any?

    external fun invokeSuspend(result: Any?): Any?
}
