/*
 * Shows ATMs on a map with a bottom-sheet list and routes a selected ATM by the host's screenType.
 * It requests all ATMs for the activity's flag when the view is created, and it requests them
 * again when onLocationPermissionGranted is called. Unlike the list fragment,
 * "biometricVerification" here keeps the user on the map: it zooms to the ATM and, if the sheet is
 * expanded, collapses the sheet and snaps the list to that ATM. The other three known types open
 * the OTP screen with their EXTRA_VIEW_TYPE, and anything else opens the ATM detail screen.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.BankLocatorActivity
import com.nortenix.app.kotlin.bank.fragment.base.BaseBankLocatorMapFragment
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.home.verify_otp_biometric.UserInstructionsActivity

class ATMLocatorMapFragment : BaseBankLocatorMapFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opts this fragment into options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same cast rules apply as in the list fragment: a null activity gives a null flag,
        // and a host of another type throws.
        atmBranchesViewModel.getAllATMsLiveData((activity as BankLocatorActivity?)?.flag)
    }

    override fun onNext(view: View, atmBranchModel: ATMBranchModel) {
        // A host that is not a BankLocatorActivity gives a null screenType, which falls through to
        // the detail screen.
        when ((activity as? BankLocatorActivity)?.screenType) {
            "biometricVerification" -> {
                // Focus the map on the branch and scroll the list to it
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(atmBranchModel.lat!!.toDouble(), atmBranchModel.lng!!.toDouble()),
                        15f
                    )
                )
                // The list snaps only when the sheet was expanded; in any other sheet state, only
                // the camera moves.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    // listOfLocations is forced non-null, and an ATM that is absent from it gives
                    // index -1.
                    requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
                        .findViewById<RecyclerView>(R.id.recyclerView)
                        .smoothSnapToPosition(listOfLocations!!.indexOf(atmBranchModel))
                }
            }
            "biometricWithdrawal" -> {
                // The OTP destination receives view type 1 together with the chosen ATM.
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_generateOTOActivity,
                    bundleOf(
                        UserInstructionsActivity.EXTRA_VIEW_TYPE to 1,
                        "atmBranchModel" to atmBranchModel
                    )
                )
            }
            "unlockAccount" -> {
                // The same destination as above, but with view type 2.
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_generateOTOActivity,
                    bundleOf(
                        UserInstructionsActivity.EXTRA_VIEW_TYPE to 2,
                        "atmBranchModel" to atmBranchModel
                    )
                )
            }
            "loadMoney" -> {
                // The same destination again, with view type 5.
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_generateOTOActivity,
                    bundleOf(
                        UserInstructionsActivity.EXTRA_VIEW_TYPE to 5,
                        "atmBranchModel" to atmBranchModel
                    )
                )
            }
            else -> {
                // The default path opens the detail screen with only the ATM.
                view.findNavController().navigate(
                    R.id.action_atmLocator_to_atmDetail,
                    bundleOf("atmBranchModel" to atmBranchModel)
                )
            }

        }
    }

    /**
     * This repeats the load from onViewCreated, so the request runs again once permission is
     * granted.
     */
    override fun onLocationPermissionGranted() {
        atmBranchesViewModel.getAllATMsLiveData((activity as BankLocatorActivity?)?.flag)
    }
}
