package com.nortenix.app.kotlin.settings.privacy.password

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity

class ChangePasswordActivity : BasePaymentActivity() {
    companion object {
        const val EXTRA_IS_FROM_HOME_SCREEN_LOGIN_WITH_OTP = ""
    }

    private var isFromLoginWithOTP: Boolean = false
    private var navController: NavController? = null

    /**
     * Hosts the change-password graph. A user who signed in without a password (the extra) has
     * none to confirm, so the graph then starts at the new password, told so by its argument.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        isFromLoginWithOTP = intent.getBooleanExtra(EXTRA_IS_FROM_HOME_SCREEN_LOGIN_WITH_OTP, false)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_change_password) as NavHostFragment).navController
        if (isFromLoginWithOTP) {
            navController?.let { controller ->
                val graph = controller.navInflater.inflate(R.xml.nav_change_password)
                graph.startDestination = R.id.changeNewPassword
                controller.setGraph(graph, bundleOf("isFromLoginWithOTP" to true))
            }
        }
    }
}
