/*
 * Hosts the OTP login steps in a navigation graph and finishes sign-in once a code is accepted.
 * navigateToHomeView uses the stored access token to fetch the user's info and save it. It then
 * initialises the chat SDK and logs into it, and LoginWithOTPActivityObserver1 handles that
 * result. If the info fetch fails, an error dialog opens with this activity as its close listener,
 * and closing it with the positive action ends the activity.
 */
package com.nortenix.app.kotlin.authentication.loginwithotp

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.R
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.observeOnce
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.nortenix.app.kotlin.home.HomeActivity

class LoginWithOTPActivity : BaseDialogActivity() , BaseDialog.DialogCloseListener<Any?> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_otp)
        // The start step reads the NorteNix ID the login screen hands on in the intent.
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_login_with_otp) as NavHostFragment).navController
            .setGraph(R.xml.nav_login_with_otp, intent.extras)

    }

    /**
     * The user's info, then the chat login (LoginWithOTPActivityObserver1), then home, as
     * the login with a password does.
     */
    fun navigateToHomeView() {
        // Without a saved access token the method does nothing, not even showing the progress
        // dialog.
        val accessToken = CommonSharedPrefUtils.getUserAccessToken() ?: return
        showProgressDialog()
        userInfoViewModel.getUserInfoLiveData(accessToken).observeOnce(this, Observer {
            if (it.success && it.data != null) {
                CommonSharedPrefUtils.saveUserInfo(it.data!!)
                ChatHelper.initChatSDK(applicationContext)
                // On this path the progress dialog stays visible, because only the failure branch
                // hides it here.
                ChatHelper.loginChatSDK().observe(this, LoginWithOTPActivityObserver1(this))
            } else {
                hideProgressDialog()
                showErrorDialog(message = it.errorMessage, dialogCloseListener = this)
            }
        })
    }

    fun goToHome() {
        // The restore flag is set before home starts.
        CommonSharedPrefUtils.setRestoreSuccessful(true)
        var options = ActivityOptions.makeCustomAnimation(this@LoginWithOTPActivity, android.R.anim.fade_in, android.R.anim.fade_out)
        startActivity(Intent(this@LoginWithOTPActivity, HomeActivity::class.java), options.toBundle())
        // finishAffinity closes every activity of the login task, so Back from home cannot return
        // to the OTP screens.
        finishAffinity()
    }

    /**
     * The positive action of the error dialog ends the OTP flow entirely.
     */
    override fun onPositiveAction(value: Any?) {
        finish()
    }

    override fun onNegativeAction(value: Any?) {
    }

    /**
     * The view model is supplied by Koin and resolved lazily on first use.
     */
    private val userInfoViewModel : UserInfoViewModel by viewModel()


}
