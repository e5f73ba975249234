/*
 * Handles the address step of the wallet-enable flow. It is built on an autocomplete address
 * fragment that reports back through AddressListener. onViewCreated removes the BELOW rule from
 * the host's nav container, takes the request from the arguments and registers itself as the
 * listener. Both onNext and onSkip store the request on EnableWalletActivity and launch the selfie
 * activity with request code 6001. onActivityResult handles that code by storing the returned
 * request and starting the CNIC scan from the activity. An error shows a dialog, and either of its
 * buttons goes back.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.nortenix.app.kotlin.common.fragment.AddressListener
import com.nortenix.app.kotlin.common.fragment.BaseAutoCompleteAddressFragment
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import com.nortenix.app.payment.enablewallet.CNICScanActivity
import com.nortenix.app.payment.enablewallet.EnableWalletActivity
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.app.payment.enablewallet.selfie.EnableWalletCaptureSelfieActivity
import com.nortenix.common.dialog.BaseDialog

class LocationGoogleMapFragment : BaseAutoCompleteAddressFragment(), AddressListener {
    private var requestData: EnableWalletRequest? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as EnableWalletActivity?)?.binding?.navHostFragment?.layoutParams?.let {
            (it as? RelativeLayout.LayoutParams)?.apply {
                // The rule is removed from the activity's nav host layout params, not from a view
                // owned by this fragment.
                removeRule(RelativeLayout.BELOW)
            }
        }

        // If there are no arguments, requestData stays null. onNext then changes no address and
        // passes null to the selfie step.
        arguments?.let { bundle ->
            requestData = bundle.getParcelable<EnableWalletRequest>("arg_request_data")
        }
        addressListener = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with code 6001 is handled; a cancelled selfie or any other code does
        // nothing.
        when {
            (resultCode == Activity.RESULT_OK && requestCode == 6001)->{
                // The selfie step hands back the request with the face photo.
                data?.getParcelableExtra<EnableWalletRequest>(BaseEnableWalletActivity.EXTRA_ENABLE_WALLET_REQUEST)?.let { (activity as? EnableWalletActivity)?.enableWalletRequest = it }
                // The wallet screen's own result handler (6000) leads on from the finished scan.
                requireActivity().startActivityForResult(Intent(requireContext(), CNICScanActivity::class.java), 6000)


            }
        }
    }
    override fun onNext(v: View, addressPlace: AddressPlace) {
        requestData?.residentialAddressData?.apply {
            addressId = addressPlace?.addressId
            // If a coordinate is null, toString stores the text "null" rather than a null value.
            latitude = addressPlace?.latitude.toString()
            longitude = addressPlace?.longitude.toString()
        }

        (activity as? EnableWalletActivity?)?.enableWalletRequest=requestData
        // The selfie step is started from the fragment, so its 6001 result returns to this
        // onActivityResult. The CNIC scan is started from the activity, so its 6000 result goes to
        // the activity instead.
        startActivityForResult(Intent(requireContext(), EnableWalletCaptureSelfieActivity::class.java)
            .putExtra(BaseEnableWalletActivity.EXTRA_ENABLE_WALLET_REQUEST, requestData), 6001)
    }

    /**
     * Skip keeps the existing address data and still moves on to the selfie step, whose result
     * (6001) leads on to the CNIC scan.
     */
    override fun onSkip(v: View) {
        (activity as? EnableWalletActivity?)?.enableWalletRequest=requestData
        startActivityForResult(Intent(requireContext(), EnableWalletCaptureSelfieActivity::class.java)
            .putExtra(BaseEnableWalletActivity.EXTRA_ENABLE_WALLET_REQUEST, requestData), 6001)
    }

    override fun onError(message: String) {
        // Both dialog buttons run the same back navigation, so dismissing the error always leaves
        // this screen.
        showErrorDialog(message = message, dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
            override fun onNegativeAction(args: Any?) {
                activity?.onBackPressed()
            }

            override fun onPositiveAction(args: Any?) {
                activity?.onBackPressed()
            }

        })
    }


}
