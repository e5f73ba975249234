/*
 * Collects a new six-digit MPIN and enables the next button only while the entered PIN passes
 * MPIN_REGIX validation. On click it passes the PIN to the hosting BasePaymentActivity and then
 * navigates to confirmation. The UpdateMPINRequest arrives in the arguments under
 * "updateMPINRequest". It receives its newMPIN inside the activity callback and is forwarded under
 * the same key. Views are looked up through requireView on every call, so these calls only work
 * while the fragment's view exists.
 */
package com.nortenix.app.payment.profile.changeMPIN.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.app.isValid
import com.nortenix.app.validateText
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINRequest
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.widgets.pinview.SharpPinView

class NewMPINFragment : BaseFragment(), View.OnClickListener {

    /**
     * Stays null when there are no arguments or no parcel under the key, and that null is then
     * forwarded to the next screen.
     */
    private var updateMPINRequest: UpdateMPINRequest? = null


    override fun onCreateView(
        inflater: LayoutInflater, view: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.new_mpin_fragment, view, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first time, so the keyboard reopens when the user
        // comes back to this screen.
        showKeyboard(requireView().findViewById(R.id.newPinView))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            updateMPINRequest = it.getParcelable("updateMPINRequest")
        }
        requireView().findViewById<SharpPinView>(R.id.newPinView).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Button state is recomputed on every edit; if a ValidationError is thrown during the
            // check, the button is disabled instead of the error propagating.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled =
                        hasFocusOrClick()
                } catch (validationError: ValidationError) {
                    requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        requireView().findViewById<AppCompatButton>(R.id.nextButton).setOnClickListener(this)

    }


    /**
     * Returns true only when the view has focus (or hasClicked is set) and exactly six characters
     * pass MPIN_REGIX. For example, five digits fall through to clear any shown error and return
     * false. At six digits the keyboard is hidden, then validateText marks lytMpin with "Invalid
     * MPIN" before isValid gives the result.
     */
    private fun hasFocusOrClick(hasClicked: Boolean = false): Boolean {
        if (requireView().findViewById<SharpPinView>(R.id.newPinView).hasFocus() || hasClicked) {
            if (requireView().findViewById<SharpPinView>(R.id.newPinView).text!!.toString().length == 6) {
                hideKeyboard(requireView().findViewById(R.id.newPinView))
                requireView().findViewById<EditText>(R.id.newPinView).validateText(
                    inputLayout = requireView().findViewById<TextInputLayout>(R.id.lytMpin),
                    validationEnum = ValidationEnum.MPIN_REGIX, error = "Invalid MPIN"
                )
                return requireView().findViewById<EditText>(R.id.newPinView).isValid(
                    validationEnum = ValidationEnum.MPIN_REGIX
                )
            }
        }
        requireView().findViewById<TextInputLayout>(R.id.lytMpin).error = null
        return false
    }


    override fun onClick(view: View?) {


        when (view?.id) {

            // The branch value is the button's id looked up at click time, so only a click on
            // nextButton proceeds.
            requireView().findViewById<AppCompatButton>(R.id.nextButton).id -> {

                (activity as BasePaymentActivity?)?.generatePinBlockWithMpin(
                    requireView().findViewById<SharpPinView>(R.id.newPinView).text.toString()
                ) {

                    // Runs when the activity invokes the callback. apply stores its value as
                    // newMPIN on the existing request object, mutating it in place, and is skipped
                    // if the request is null.
                    view!!.findNavController()
                        .navigate(
                            R.id.action_newMPINFragment_to_confirmMPINFragment, bundleOf(
                                "updateMPINRequest" to updateMPINRequest?.apply {
                                    newMPIN = it
                                })
                        )

                }

            }

        }
    }

    override fun onConnectionStatusChange(isConnected: Boolean) {

    }

}
