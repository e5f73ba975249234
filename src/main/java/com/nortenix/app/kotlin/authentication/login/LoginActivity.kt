/*
 * Hosts the login screen: onCreate sets the activity_login layout and attaches a LoginToolbar, and
 * onClick sends a click on the cancel button to onBackPressed. Its view models come from Koin, and
 * userInfoViewModel is internal so that the navigateToHomeView extension in this module can use it
 * to fetch the user's info.
 */
package com.nortenix.app.kotlin.authentication.login

import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.toolbar.LoginToolbar

class LoginActivity : BaseDialogActivity(), View.OnClickListener {
    /**
     * Koin resolves this lazily on first access, so read it only after the activity is attached.
     */
    val viewModel:LoginViewModel by viewModel()
    internal val userInfoViewModel:UserInfoViewModel by viewModel()
    var securityParams:SecurityParams ?= null
    var toolbar:BaseToolbar ?= null

    companion object {
        val TAG:String = LoginActivity::class.java.simpleName
        val FORGOT_REQUEST_CODE = 4001;
    }


    /**
     * The login graph (NorteNix ID, password, new-device OTP) under the login toolbar.
     */
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        toolbar = LoginToolbar(this)
    }
    
    

    override fun onClick(v:View) {
        when (v.id) {
            R.id.cancelButton -> onBackPressed()
        }
    }
    
    
}
