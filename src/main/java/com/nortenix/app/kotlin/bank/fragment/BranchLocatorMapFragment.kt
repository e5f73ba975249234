/*
 * Map-based branch locator. It requests all branches from the shared view model when the view is
 * created and again whenever the base map fragment reports that location permission was granted.
 * Taps on a branch are routed by the host activity's screenType in the same way as the list
 * variant: OTP/instructions with a view type code for four known types, and branch detail for
 * everything else.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.BankLocatorActivity
import com.nortenix.app.kotlin.bank.fragment.base.BaseBankLocatorMapFragment
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.home.verify_otp_biometric.UserInstructionsActivity

class BranchLocatorMapFragment : BaseBankLocatorMapFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment add or handle items in the activity's options menu.
        setHasOptionsMenu(true)
    }

    override fun onLocationPermissionGranted() {
        // Runs after permission is granted, so branches are requested again even though
        // onViewCreated already made a request.
        atmBranchesViewModel.getAllBranchesLiveData()
    }

    override fun onNext(view: View, atmBranchModel: ATMBranchModel) {
        // A host that is not a BankLocatorActivity, or a screenType with no match, navigates to
        // branch detail. "loadMoney" passes view type 5, "biometricVerification" 3,
        // "unlockAccount" 2.
        when ((activity as? BankLocatorActivity)?.screenType) {
            "loadMoney" -> view.findNavController().navigate(
                R.id.action_atmLocator_to_generateOTOActivity,
                bundleOf(
                    Pair(UserInstructionsActivity.EXTRA_VIEW_TYPE, 5),
                    Pair("atmBranchModel", atmBranchModel)
                )
            )
            "biometricVerification" -> view.findNavController().navigate(
                R.id.action_atmLocator_to_generateOTOActivity,
                bundleOf(
                    Pair(UserInstructionsActivity.EXTRA_VIEW_TYPE, 3),
                    Pair("atmBranchModel", atmBranchModel)
                )
            )
            "biometricWithdrawal" -> view.findNavController().navigate(
                R.id.action_atmLocator_to_generateOTOActivity,
                bundleOf(
                    Pair(UserInstructionsActivity.EXTRA_VIEW_TYPE, 1),
                    Pair("atmBranchModel", atmBranchModel)
                )
            )
            "unlockAccount" -> view.findNavController().navigate(
                R.id.action_atmLocator_to_generateOTOActivity,
                bundleOf(
                    Pair(UserInstructionsActivity.EXTRA_VIEW_TYPE, 2),
                    Pair("atmBranchModel", atmBranchModel)
                )
            )
            else -> view.findNavController().navigate(
                R.id.action_atmLocator_to_atmDetail,
                bundleOf(Pair("atmBranchModel", atmBranchModel))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests branches on every view creation, whether or not location permission has been
        // granted yet.
        atmBranchesViewModel.getAllBranchesLiveData()
    }


}
