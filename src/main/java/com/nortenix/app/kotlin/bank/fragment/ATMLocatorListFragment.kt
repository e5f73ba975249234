/*
 * Lists the ATMs near the user and decides where a tapped ATM leads. When the view is created, it
 * shows the progress bar and asks atmBranchesViewModel for all ATMs that match the host activity's
 * flag. onNext reads the host BankLocatorActivity's screenType. Each of the four known values
 * opens the OTP-generation destination with its own EXTRA_VIEW_TYPE, and any other value,
 * including null, opens the ATM detail screen.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.BankLocatorActivity
import com.nortenix.app.kotlin.bank.fragment.base.BaseBankLocatorListFragment
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.home.verify_otp_biometric.UserInstructionsActivity

class ATMLocatorListFragment : BaseBankLocatorListFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is turned on before the load request so that it covers the whole load.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // This is a plain nullable cast: a null activity yields a null flag, but a host of another
        // type throws ClassCastException.
        atmBranchesViewModel.getAllATMsLiveData((activity as BankLocatorActivity?)?.flag)
        requireView().findViewById<TextView>(R.id.nearByTextView).text = "Nearby ATMs"
    }


    override fun onNext(view: View, atmBranchModel: ATMBranchModel) {

        // as? yields null for any other host, so screenType is null and the else branch runs.
        when ((activity as? BankLocatorActivity)?.screenType) {
            "biometricVerification" -> {
                // All the OTP branches use the same action and pass the ATM under
                // "atmBranchModel"; only EXTRA_VIEW_TYPE differs, and it is 3 here.
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_generateOTOActivity,
                    bundleOf(
                        UserInstructionsActivity.EXTRA_VIEW_TYPE to 3,
                        "atmBranchModel" to atmBranchModel
                    )
                )
            }
            "biometricWithdrawal" -> {
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_generateOTOActivity,
                    bundleOf(
                        UserInstructionsActivity.EXTRA_VIEW_TYPE to 1,
                        "atmBranchModel" to atmBranchModel
                    )
                )
            }
            "unlockAccount" -> {
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_generateOTOActivity,
                    bundleOf(
                        UserInstructionsActivity.EXTRA_VIEW_TYPE to 2,
                        "atmBranchModel" to atmBranchModel
                    )
                )
            }
            "loadMoney" -> {
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_generateOTOActivity,
                    bundleOf(
                        UserInstructionsActivity.EXTRA_VIEW_TYPE to 5,
                        "atmBranchModel" to atmBranchModel
                    )
                )
            }
            else -> {
                // This default path passes only the ATM, with no view type.
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_atmDetail,
                    bundleOf("atmBranchModel" to atmBranchModel)
                )
            }
        }
    }

    companion object {
        /**
         * The class's simple name, available for logging or fragment tags.
         */
        val TAG: String = ATMLocatorListFragment::class.java.simpleName

    }

}
