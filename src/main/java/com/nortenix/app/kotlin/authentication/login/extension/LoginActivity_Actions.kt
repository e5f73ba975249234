/*
 * Finishes a login from LoginActivity. It uses the stored access token to fetch the user's info
 * once and saves the info and the payment flag. It then starts the chat SDK and logs in to it. On
 * success it turns on background monitoring and local notifications and opens home. A failure
 * shows the same retry message, and a failed chat login also clears the stored login data. Each
 * chat-login result releases one count of the Espresso idling resource, so UI tests can wait on
 * this flow.
 */
package com.nortenix.app.kotlin.authentication.login.extension

import com.nortenix.common.observeOnce

import android.content.Intent
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.authentication.login.LoginOtpActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.testing.EspressoIdlingResource
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.utils.CommonSharedPrefUtils
import timber.log.Timber

fun LoginActivity.navigateToHomeView() {
    // With no saved access token the function returns at once and nothing is fetched.
    val accessToken = CommonSharedPrefUtils.getUserAccessToken() ?: return
    userInfoViewModel.getUserInfoLiveData(accessToken)
        .observeOnce(this@navigateToHomeView, Observer {
            hideProgressDialog()
            // The success flag and non-null data are both required, and the !! below relies on
            // this check.
            if (it.success && it.data != null) {
                Timber.tag(LoginOtpActivity.TAG).d("userInfo: %s", Gson().toJson(it.data))
                showProgressDialog("Logging In...")
                CommonSharedPrefUtils.saveUserInfo(it.data!!)

                CommonSharedPrefUtils.savePref("show_transaction_history",
                    it.data?.paymentEnabled ?: false)

                ChatHelper.initChatSDK(applicationContext)
                ChatHelper.loginChatSDK().observe(this, androidx.lifecycle.Observer { response ->
                    hideProgressDialog()

                    if (response != null &&
                        response.success) {
                        MyNorteNixApplication.instance.enableMyBackgroundMonitor()
                        MyNorteNixApplication.instance.enableLocalNotifications()
                        goToHome()
                    } else {
                        // A null response only hides the dialog: no error is shown and the login
                        // data is kept.
                        response?.let {
                            SharedPreferenceUtils.clearLoginData()
                            showErrorDialog(message = "We could not process your request. Please wait for a few minutes and try again.")
                        }
                    }

                    // Release the idling resource unless it is already idle
                    val counter = EspressoIdlingResource.mCountingIdlingResource.counter
                    if (counter.get() != 0 && counter.decrementAndGet() < 0) {
                        throw IllegalArgumentException("Counter has been corrupted!")
                    }
                })
            } else {
                hideProgressDialog()
                showErrorDialog(message = "We could not process your request. Please wait for a few minutes and try again.")
            }
        })
}

private fun LoginActivity.goToHome() {
    CommonSharedPrefUtils.setRestoreSuccessful(true)
    this.startActivity(Intent(
        this, HomeActivity::class.java
    ).apply {
        putExtra("isFirstTime", true)
        // CLEAR_TASK together with NEW_TASK removes LoginActivity and the rest of its task, so
        // Back from home cannot return to the login screens.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    })
}
