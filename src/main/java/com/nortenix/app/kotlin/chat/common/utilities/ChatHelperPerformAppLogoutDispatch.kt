/*
 * Logs the app out on the IO dispatcher. It sends a logout request with the stored access token,
 * cleans up on success, and shuts down chat push and the chat SDK on the main thread. It then logs
 * out of Intercom and restarts at the login screen. A failed request throws out of invoke before
 * any of this runs.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import android.content.Intent
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.authentication.repository.LoginSignUpRepository
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatHelperPerformAppLogoutDispatch(
    private val thisWith: BaseDialogActivity,
    private val clearData: Boolean
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val signUpRepository =
                LoginSignUpRepository(NetworkUtils(thisWith))
            val logout =
                signUpRepository.sendLogoutRequestCall(CommonSharedPrefUtils.getUserAccessToken())
            if (logout.success) {
                ChatHelper.performCleanUp(clearData)
            } else {
                // Throwing here skips every step below, so hideProgressDialog is not called on
                // this path.
                throw logout.toThrowable()
            }
            // Failures while shutting down the chat SDK are ignored
            launch(object :
                AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                }
            }) {
                // launch does not wait, so the Intercom logout and navigation below may run before
                // the SDK shuts down. withContext still returns only after this child finishes.
                try {
                    withContext(Dispatchers.Main) {
                        ChatHelper.disablePushNotifications()
                        ChatHelper.logoutChatSDK()
                    }
                } catch (e: Exception) {
                }
            }
            MyNorteNixApplication.logoutFromIntercom()
            thisWith.hideProgressDialog()
            thisWith.startActivity(
                Intent(
                    thisWith,
                    LoginActivity::class.java
                ).apply {
                    // CLEAR_TASK together with NEW_TASK makes the login screen the root of a fresh
                    // task, so Back cannot return to signed-in screens.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }
    }
}
