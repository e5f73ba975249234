/*
 * Shows a list of bank branches. On view creation it shows the progress bar, requests all branches
 * from the shared view model and relabels the list heading. Rows are filled and the progress bar
 * is hidden by the base list fragment's observer. When a branch is tapped, the host activity's
 * screenType decides where to go: four types lead to the OTP/instructions destination with a
 * numeric view type, and any other value leads to the branch detail screen.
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

@Suppress("DEPRECATION")
class BranchLocatorListFragment : BaseBankLocatorListFragment() {


    companion object {
        val TAG = BranchLocatorListFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true)
    }

    override fun onNext(view: View, atmBranchModel: ATMBranchModel) {
        // The safe cast gives null when the host is not a BankLocatorActivity, so that case falls
        // to the else branch. For example, "biometricWithdrawal" navigates with view type 1 and
        // the tapped model, while an unknown screenType opens the detail screen with only the
        // model.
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
        // The base class has already shown the progress bar. Its observer hides it only after the
        // last branch of a successful result has been added.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Called after super.onViewCreated, so the base observer on listAtmBranches is registered
        // before this request is made.
        atmBranchesViewModel.getAllBranchesLiveData()
        // Replaces the heading text from the shared list layout for the branch variant.
        requireView().findViewById<TextView>(R.id.nearByTextView).text = "Nearby Branches"
    }
}
