/*
 * Lets the user pick a location through the inherited auto-complete address flow and saves it to
 * the user's settings. The address passed in the arguments is held in mAddressPlace. When a place
 * is picked, onNext copies only its coordinates into that address, and saveAddress sends it
 * through the shared UserSettingsViewModel. The outcome appears as a success or error dialog, and
 * its close callbacks come back to this fragment.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.fragment.AddressListener
import com.nortenix.app.kotlin.common.fragment.BaseAutoCompleteAddressFragment
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddressLocationFragment :
  BaseAutoCompleteAddressFragment(),
  BaseDialog.DialogCloseListener<Any>,
  AddressListener {
  companion object {
    val TAG: String = AddressLocationFragment::class.java.simpleName
  }

  /**
   * It is set in onViewCreated only when arguments exist, and onNext reads it, so it must be set
   * before a place is picked.
   */
  lateinit var mAddressPlace: AddressPlace

  private val userSettingsViewModel: UserSettingsViewModel by sharedViewModel()

  override fun onPositiveAction(value: Any?) {
    findNavController().navigate(R.id.mainFragment, null, null)
  }

  override fun onNegativeAction(value: Any?) {
  }

  fun saveAddress(addressPlace: AddressPlace) {
    showProgressDialog()
    userSettingsViewModel.addAddress(addressPlace).reObserve(this, Observer {
      // The progress dialog is hidden before either branch, so it closes on success and on failure
      // alike.
      hideProgressDialog()
      // A successful result with null data also takes the error branch and shows errorMessage as
      // text.
      if (it.success && it.data != null) {
        // Both dialogs use this fragment as their close listener, so a positive press after either
        // outcome goes to mainFragment through onPositiveAction.
        showAlertMessageDialogWithCustomImage(
          alertType = AlertType.Success,
          title = "Success",
          message = "Address saved successfully!",
          imageResId = R.drawable.ic_address_updated_successfully,
          dialogCloseListener = this
        )
      } else {
        showAlertMessageDialog(
          alertType = AlertType.Error,
          title = "Sorry",
          message = it.errorMessage.toString(),
          dialogCloseListener = this
        )
      }
    })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Hands this fragment to the base class as its address listener.
    addressListener = this
    arguments?.let {
      // A missing key falls back to an empty AddressPlace, and without any arguments the field is
      // left unset.
      mAddressPlace = it.getParcelable("addressPlace") ?: AddressPlace()
    }
  }

  override fun onError(message: String) {
    // Either button of this error dialog leaves the screen through the activity's back action.
    showErrorDialog(
      message = message,
      dialogCloseListener =
      object : BaseDialog.DialogCloseListener<Any?> {
        override fun onPositiveAction(value: Any?) {
          activity?.onBackPressed()
        }

        override fun onNegativeAction(value: Any?) {
          activity?.onBackPressed()
        }
      }
    )
  }

  override fun onNext(
    v: View,
    addressPlace: AddressPlace
  ) {
    // Only the coordinates are taken from the picked place; the other fields passed in arguments
    // are kept.
    mAddressPlace.latitude = addressPlace.latitude
    mAddressPlace.longitude = addressPlace.longitude

    saveAddress(mAddressPlace)
  }

  override fun onSkip(v: View) {
  }
}
