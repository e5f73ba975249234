/*
 * First screen of the change-MPIN flow: it collects the current six-character MPIN and enables
 * Next once the entry is complete. On Next, the hosting payment activity converts the entry into a
 * pin block. That pin block becomes the first field of an UpdateMPINRequest, with the second field
 * left null. The request is passed under the "updateMPINRequest" key to the new-MPIN screen
 * through the navigation action.
 */
package com.nortenix.app.payment.profile.changeMPIN.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINRequest
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.widgets.pinview.SharpPinView

class CurrentMPINFragment : BaseFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.current_mpin_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SharpPinView>(R.id.currentPinView)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    // Only the length decides the button state: exactly 6 characters enable Next
                    // and hide the keyboard, while 5 or 7 leave it disabled; no format check is
                    // done on this screen.
                    if (requireView().findViewById<SharpPinView>(R.id.currentPinView).text!!.toString()
                            .length == 6
                    ) {
                        requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled =
                            true
                        hideKeyboard(requireView().findViewById<View>(R.id.currentPinView))
                    } else {
                        requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled =
                            false
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })

        requireView().findViewById<AppCompatButton>(R.id.nextButton)
            .setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is reopened on every resume, including when the user comes back from the
        // next screen.
        showKeyboard(requireView().findViewById<View>(R.id.currentPinView))
    }

    override fun onClick(v: View?) {
        val id = v?.id
        val nextButtonId = requireView().findViewById<AppCompatButton>(R.id.nextButton).id

        // The v != null test lets the callback below use v for findNavController. If the activity
        // is not a BasePaymentActivity, the safe cast yields null and the click does nothing.
        if (id == nextButtonId && v != null) {
            (activity as? BasePaymentActivity)?.also { paymentActivity ->
                paymentActivity.generatePinBlockWithMpin(requireView().findViewById<SharpPinView>(R.id.currentPinView).text.toString()) { pinBlock ->
                    v.findNavController().navigate(
                        R.id.action_currentMPINFragment_to_newMPINFragment,
                        bundleOf(
                            "updateMPINRequest" to UpdateMPINRequest(pinBlock, null)
                        )
                    )
                }
            }
        }
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) { }

}
