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

    }

    /**
     * App config and version first; the token, the user info and the next screen follow from there.
     */
    private fun performPreLaunchChecks() {
        fetchAppData()
    }

    /**
     * Opens the sign-in screen (StartLoginAction1), then closes the splash (StartLoginAction2).
     */
    fun startLoginActivity() {
        StartLoginAction1(this).invoke()
        StartLoginAction2(this).invoke()
    }

    /**
     * Opens home (StartHomeAction1), then closes the splash (StartHomeAction2).
     */
    internal fun startHomeActivity() {
        StartHomeAction1(this).invoke()
        StartHomeAction2(this).invoke()
    }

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

    /**
     * Hands a new FCM token to the token listeners, so push and the sign-in requests can use it.
     */
    private fun onTokenFetched(task: Task<*>) {
        SplashActivityCompleteListener.INSTANCE.onComplete(task)
    }

    public fun showErrorAndContinue(
        message: String,
        onAccept: () -> Unit = ShowErrorAndContinueAction1(this),
        onReject: () -> Unit = ShowErrorAndContinueAction2(this)) {
        showErrorDialog(message = message, dialogCloseListener = ShowErrorAndContinueDialogListener(onAccept, onReject))
    }
}
