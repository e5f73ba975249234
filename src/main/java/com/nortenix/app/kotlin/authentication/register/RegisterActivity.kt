package com.nortenix.app.kotlin.authentication.register

import android.os.Bundle
import androidx.core.view.isVisible
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityRegisterBinding
import com.nortenix.app.kotlin.authentication.register.fragment.RegisterIDAndPasswordFragment
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity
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
        toolbar = binding.toolbar
        toolbar.backClickDelegate = this
        // Each branch sets only what it needs. Anything a branch skips keeps the value the
        // previous destination left.
        navController.addOnDestinationChangedListener { navController, navDestination, bundle ->

            binding.toolbar.title.text = navDestination.label

            when (navDestination.id) {
                R.id.registerBasicInfoFragment -> {
                    // Only the first step shows end child 0. The later steps show child 1, tinted
                    // colorPrimary.
                    binding.toolbar.endFlipper.displayedChild = 0
                    binding.toolbar.statusIcon.isVisible = false
                    binding.toolbar.setSubTitle("", true)
                    // The progress steps run 1, 2 and 3 for basic info, verification and password.
                    binding.toolbar.progress = 1
                }
                R.id.registerVerificationFragment -> {
                    binding.toolbar.statusIcon.isVisible = false
                    binding.toolbar.setSubTitle("", true)
                    binding.toolbar.endFlipper.displayedChild = 1
                    binding.toolbar.setToolbarEndContentColorResource(R.color.colorPrimary)
                    binding.toolbar.progress = 2
                }
                R.id.registerPasswordFragment -> {
                    binding.toolbar.statusIcon.isVisible = false
                    binding.toolbar.setSubTitle("", true)
                    binding.toolbar.endFlipper.displayedChild = 1
                    binding.toolbar.setToolbarEndContentColorResource(R.color.colorPrimary)
                    binding.toolbar.progress = 3
                }
                // Progress is not set here, so it keeps the previous destination's step.
                R.id.registerIDAndPasswordFragment -> {
                    binding.toolbar.statusIcon.isVisible = false
                    binding.toolbar.setSubTitle("", true)
                    binding.toolbar.endFlipper.displayedChild = 1
                    binding.toolbar.setToolbarEndContentColorResource(R.color.colorPrimary)
                }
                else -> {}
            }
        }
    }

    override fun onBackClick() {
        // The interceptor decides first. Default back handling runs only when it returns false.
        if (!onBackPressedInterceptor()) onBackPressedDispatcher.onBackPressed()
    }

    override fun performLogin() {
        // A failed result does nothing, and the user stays on the current screen. On success the
        // login cache is set and BioMetricActivity starts with history cleared.
        userInfoViewModel.getUserInfoToLocal().observe(this) { result ->
            if (result.success) {
                sessionManager.setLoginCache(true)
                startA(BioMetricActivity::class, options = options {
                    clearHistory()
                })
            }
        }
    }

    /**
     * Back is ignored on the ID-and-password step. Other inner steps pop the nav stack instead of
     * leaving the activity.
     */
    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.registerBasicInfoFragment -> {
                if (!onBackPressedInterceptor()) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            R.id.registerIDAndPasswordFragment -> {
                //  Do Nothing
            }
            else -> {
                navController.popBackStack()
            }
        }
    }
}
