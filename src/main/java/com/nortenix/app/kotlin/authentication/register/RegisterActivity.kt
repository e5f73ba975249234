package com.nortenix.app.kotlin.authentication.register

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityRegisterBinding
import com.nortenix.app.kotlin.authentication.register.fragment.RegisterIDAndPasswordFragment
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the registration navigation graph. The toolbar title, end content and progress step follow
 * the current destination.
 */
class RegisterActivity : BaseDialogActivity(), ProgressToolbar.BackClickDelegate,
    RegisterIDAndPasswordFragment.SignUpListener {

    internal val userInfoViewModel: UserInfoViewModel by viewModel()
    lateinit var binding: ActivityRegisterBinding
    lateinit var toolbar: ProgressToolbar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = ProgressToolbar(this)
        toolbar.backClickDelegate = this
        toolbar.showBackButton(true)
        navController.addOnDestinationChangedListener(RegisterActivityDestinationChangedListener(this))
    }

    /**
     * The toolbar follows the current destination: its label as the title, and the progress step
     * on the steps that have one.
     */
    fun onDestinationChanged(navDestination: NavDestination) {
        toolbar.setTitle(navDestination.label?.toString().orEmpty())
        when (navDestination.id) {
            // The progress steps run 1, 2 and 3 for basic info, verification and password.
            R.id.registerBasicInfoFragment -> toolbar.setProgress(1)
            R.id.registerOTPVerificationFragment -> toolbar.setProgress(2)
            R.id.registerPasswordFragment -> toolbar.setProgress(3)
            else -> {}
        }
    }

    /**
     * The graph's host fragment is created with the layout, before its views, so its controller is
     * there in onCreate.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_register) as NavHostFragment).navController

    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * After sign-up and sign-in: the user's info, then the chat login
     * (RegisterActivityObserver1, then RegisterActivityObserver2), then the success step.
     */
    override fun performLogin() {
        val accessToken = CommonSharedPrefUtils.getUserAccessToken() ?: return
        userInfoViewModel.getUserInfoLiveData(accessToken)
            .observe(this, RegisterActivityObserver1(this))
    }

    /**
     * Back is ignored on the ID-and-password step. Other inner steps pop the nav stack instead of
     * leaving the activity.
     */
    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.registerBasicInfoFragment -> {
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.registerPasswordFragment -> {
                //  Do Nothing
            }
            else -> {
                navController.popBackStack()
            }
        }
    }
}
