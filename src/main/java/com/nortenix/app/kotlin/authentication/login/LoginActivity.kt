package com.nortenix.app.kotlin.authentication.login

import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseDialogActivity(), View.OnClickListener {
    val viewModel:LoginViewModel by viewModel()
    internal val userInfoViewModel:UserInfoViewModel by viewModel()
    var securityParams:SecurityParams ?= null
    var toolbar:BaseToolbar ?= null

    companion object {
        val TAG:String = LoginActivity::class.java.simpleName
        val FORGOT_REQUEST_CODE = 4001;
        /**
         * The companion init runs when the class is first used, so the library is loaded before
         * any external method below is bound.
         */
        init {
            System.loadLibrary("dilates");
        }
    }


    /**
     * This body is native; Android throws UnsatisfiedLinkError if no matching symbol was loaded.
     */
    external override fun onCreate(savedInstanceState:Bundle?)
    
    

    external override fun onClick(v:View)
    
    
}
