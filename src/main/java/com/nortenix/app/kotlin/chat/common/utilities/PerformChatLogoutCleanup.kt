/*
 * Signs the user out of chat and opens the login screen. Cleanup runs on the IO dispatcher and the
 * chat sign-out is launched on the main thread. Intercom is then logged out and the login activity
 * starts in a cleared task.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import android.content.Intent
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.common.activity.BaseDialogActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

suspend fun performChatLogoutCleanup(clearData: Boolean, dialogActivity: BaseDialogActivity) {
    withContext(Dispatchers.IO) {
        ChatHelper.performCleanUp(clearData)

        // The handler swallows any failure of the main-thread sign-out. withContext still waits
        // for this child before it returns.
        launch { supervisorScope { launch(
            CoroutineExceptionHandler { _, _ ->
                // Catching exception if any coroutine launched from this step could not
                // finish its work
            }
        ) {
            chatLogoutMainStep()
        } } }

        MyNorteNixApplication.logoutFromIntercom()

        dialogActivity.hideProgressDialog()
        dialogActivity.startActivity(
            Intent(dialogActivity, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }
}
