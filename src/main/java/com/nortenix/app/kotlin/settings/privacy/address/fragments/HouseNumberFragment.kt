/*
 * Handles the next step of the house-number screen for an address. It first lets the AddressPlace
 * generate its security parameters against the host activity. An address without an id then goes
 * on to the autocomplete screen. An existing address is saved through the activity-shared
 * UserSettingsViewModel, and the result is shown in a dialog whose close callbacks come back to
 * this fragment.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments

import com.nortenix.common.reObserve

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.fragment.BaseHouseNumberFragment
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HouseNumberFragment : BaseHouseNumberFragment(), BaseDialog.DialogCloseListener<Any> {

	/**
	 * The view model is scoped to the host activity, so other fragments of that activity share its
	 * state.
	 */
	private val userSettingsViewModel: UserSettingsViewModel by sharedViewModel()

	private fun navigateToMapScreen(addressPlace: AddressPlace) {
		findNavController().navigate(
			R.id.action_houseNumberFragment_to_autoCompleteAddress,
			bundleOf("addressPlace" to addressPlace),
			null
		)
	}

	private fun updateAddress(currentAddress: AddressPlace) {
		userSettingsViewModel.updateAddress(currentAddress)
			.reObserve(this) {
				hideProgressDialog()
				// Success needs both the success flag and non-null data; anything else shows the
				// error dialog with the returned errorMessage.
				if (it.success && it.data != null)
					showAlertMessageDialogWithCustomImage(
						AlertType.Success,
						title = "Success",
						message = "Your address has been updated.",
						imageResId = R.drawable.ic_address_updated_successfully,
						dialogCloseListener = this
					)
				else
					showErrorDialog(message = it.errorMessage, dialogCloseListener = this)
			}
	}

	override fun onNext(v: View?, addressPlace: AddressPlace) {
		// The host activity must be a BaseActivity for this cast. When the call returns false,
		// nothing further happens.
		if (addressPlace.generateSecurityParamsForActivity(activity as BaseActivity)) {
			// A null or blank addressId means the address has not been saved yet, so the user
			// picks its location first. An existing id is updated in place.
			if (addressPlace.addressId.isNullOrBlank()) {
				navigateToMapScreen(addressPlace)
			} else {
				// This progress dialog is hidden inside the observer in updateAddress once the
				// result arrives.
				showProgressDialog()
				updateAddress(addressPlace)
			}
		}
	}

	override fun onPositiveAction(value: Any?) {
		// Confirming the result dialog leaves the address flow for mainFragment.
		findNavController().navigate(R.id.mainFragment, null, null)
	}

	override fun onNegativeAction(value: Any?) = Unit

}
