package com.nortenix.app.kotlin

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import com.nortenix.app.common.AppDataRepository
import com.nortenix.common.utils.NetworkUtils
import kotlinx.coroutines.launch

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

    /**
     * The continuation that runs this body: resuming it runs invokeSuspend, then hands the outcome
     * to completion.
     */
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val done = completion as Continuation<Any?>
        return Continuation(done.context) { result -> done.resumeWith(runCatching { invokeSuspend(result.getOrThrow()) }) }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        create(scope, continuation).resumeWith(Result.success(Unit))
        return Unit
    }

    /**
     * Fetches the app config (get-config) off the main thread, then validates the app version with
     * it; a failed fetch is shown and the stored config is used instead (ShowErrorAndContinueAction1).
     */
    fun invokeSuspend(result: Any?): Any? {
        label++
        activity.lifecycleScope.launch {
            val response = AppDataRepository(NetworkUtils(activity.applicationContext)).getApiData()
            val appData = response.data?.data
            if (response.success && appData != null) {
                activity.validateAppVersion(appData)
            } else {
                activity.showErrorAndContinue(response.errorMessage)
            }
        }
        return Unit
    }
}
