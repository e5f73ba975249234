package com.nortenix.app.kotlin

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity

class SplashActivity : BaseDialogActivity() {

    /**
     * Built on first read, not with the activity; this activity is its owner, with no qualifier or
     * parameters.
     */
    val userInfoViewModel: UserInfoViewModel by lazy(UserInfoViewModelLazy(this, null, null))

    companion object {
        internal val TAG = SplashActivity::class.java.simpleName

        // Runs when SplashActivity is first loaded, so the native methods below are bound before
        // onCreate calls them.
        init {
            System.loadLibrary("dilates")
        }
    }

    private external fun performPreLaunchChecks()

    external fun startLoginActivity()

    internal external fun startHomeActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create notification channels and groups
        NotificationHelper.createDefaultGroupsAndChannels(this)

        // Request the FCM token; failures are ignored
        runCatching {
            // A throw here is swallowed, and the checks below never wait for the token to arrive.
            val mefcm = FirebaseMessaging.getInstance()
            mefcm.token
                .addOnCompleteListener(this@SplashActivity) { task -> onTokenFetched(task) }
        }

        // Perform checks before launching the app.
        performPreLaunchChecks()
    }

    private external fun onTokenFetched(task: Task<*>)

    public external fun showErrorAndContinue(
        message: String,
        onAccept: () -> Unit = ShowErrorAndContinueAction1(this),
        onReject: () -> Unit = ShowErrorAndContinueAction2(this))
}
