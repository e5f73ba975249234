/*
 * Final step of the change-MPIN flow: it reads the UpdateMPINRequest passed in its arguments,
 * checks the re-entered six-character MPIN and submits the update. Typing drives hasFocusOrClick,
 * which validates the field and enables Next. Next turns the entry into a pin block through the
 * hosting BasePaymentActivity and compares it with the request's new and old values. Only then
 * does it send the request through the activity's wallet view model, with a progress dialog shown.
 * The fragment is also the close listener of the same-as-current dialog, and the token result
 * handler may call onNextButtonClick again.
 */
package com.nortenix.app.payment.profile.changeMPIN.fragment

import com.nortenix.app.isValid
import com.nortenix.app.validateText

import com.nortenix.common.reObserve

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.changeMPIN.ChangeMPINActivity
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINRequest
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse
import com.nortenix.app.payment.viewmodel.UpdateWalletMpinAction
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.widgets.pinview.SharpPinView

class ConfirmMPINFragment : BaseFragment(), View.OnClickListener, BaseDialog.DialogCloseListener<Any?> {

    /**
     * Stays null when the fragment has no arguments; the checks in onNextButtonClick then compare
     * against null.
     */
    var updateMPINRequest: UpdateMPINRequest? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.confirm_mpin_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The key must match the one used when the request is bundled for navigation, such as
            // "updateMPINRequest" in CurrentMPINFragment.
            updateMPINRequest = it.getParcelable("updateMPINRequest")
        }
        requireView().findViewById<SharpPinView>(R.id.confirmPinView).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    try {
                        // Re-evaluated on every keystroke, so the button follows the current text:
                        // for example, deleting one of six digits disables it again.
                        requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled = hasFocusOrClick()
                    } catch (e: ValidationError) {
                        // A ValidationError from the validation steps disables Next instead of
                        // escaping the text watcher.
                        requireView().findViewById<AppCompatButton>(R.id.nextButton).isEnabled = false
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })

        requireView().findViewById<AppCompatButton>(R.id.nextButton).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is reopened on each resume, not only the first time the screen is shown.
        showKeyboard(requireView().findViewById<View>(R.id.confirmPinView))
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    /**
     * Returns true only when the field has focus or isClicked is set, holds exactly 6 characters
     * and matches MPIN_REGIX.
     */
    fun hasFocusOrClick(isClicked: Boolean = false): Boolean {
        if (requireView().findViewById<SharpPinView>(R.id.confirmPinView).hasFocus() || isClicked) {
            if (requireView().findViewById<SharpPinView>(R.id.confirmPinView).text!!.toString().length == 6) {
                // validateText gets the surrounding layout and the "Invalid MPIN" text so that a
                // failing six-character value can be flagged on the field.
                requireView().findViewById<EditText>(R.id.confirmPinView).validateText(
                    inputLayout = requireView().findViewById<TextInputLayout>(R.id.lytConfirmMpin),
                    validationEnum = ValidationEnum.MPIN_REGIX,
                    error = "Invalid MPIN"
                )

                // The keyboard is hidden once six characters are entered, whether or not they pass
                // the regex check.
                hideKeyboard(requireView().findViewById<View>(R.id.confirmPinView))
                return requireView().findViewById<EditText>(R.id.confirmPinView).isValid(
                    validationEnum = ValidationEnum.MPIN_REGIX
                )
            }
        }
        // Reached for fewer or more than 6 characters, or when the field has neither focus nor
        // isClicked; any earlier error shown on the layout is cleared.
        requireView().findViewById<TextInputLayout>(R.id.lytConfirmMpin).error = null
        return false
    }

    override fun onClick(v: View?) {
        val id = v?.id
        val nextButtonId = requireView().findViewById<AppCompatButton>(R.id.nextButton).id

        if (id == nextButtonId) {
            onNextButtonClick()
        }
    }

    /**
     * The order matters: a mismatch with the new MPIN is reported first, then equality of old and
     * new, and only then is the request sent.
     */
    fun onNextButtonClick() {
        (activity as BasePaymentActivity?)?.also { paymentActivity ->
            paymentActivity.generatePinBlockWithMpin(requireView().findViewById<SharpPinView>(R.id.confirmPinView).text.toString()) { pinBlock ->
                if (pinBlock != updateMPINRequest?.newMPIN) {
                    // The field is cleared for re-entry, and both dialog actions do nothing, so
                    // the user stays on this screen.
                    requireView().findViewById<SharpPinView>(R.id.confirmPinView).setText("")
                    showErrorDialog(
                        message = "Confirmation MPIN did not match. Please try again.",
                        dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                            override fun onPositiveAction(value: Any?) {}
                            override fun onNegativeAction(value: Any?) {}
                        }
                    )
                } else if (updateMPINRequest?.oldMPIN == updateMPINRequest?.newMPIN) {
                    // Here the listener is this fragment, so confirming the dialog ends the whole
                    // flow.
                    requireView().findViewById<SharpPinView>(R.id.confirmPinView).setText("")
                    showErrorDialog(
                        message = "New MPIN cannot be the same as the current MPIN",
                        dialogCloseListener = this
                    )
                } else {
                    // If the security parameters cannot be generated, or the request is null,
                    // nothing further happens and no progress dialog appears.
                    if (updateMPINRequest?.generateSecurityParamsForActivity(activity as BaseActivity) == true) {
                        showProgressDialog()

                        (activity as ChangeMPINActivity?)?.walletViewModel?.also { viewModel ->
                            viewModel.runAsync<UpdateMPINResponse>(function = UpdateWalletMpinAction(viewModel, updateMPINRequest!!)).reObserve(
                                this,
                                NextButtonResultObserver(this)
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * Used by the same-as-current dialog, so confirming it closes the whole activity rather
     * than only the dialog.
     */
    override fun onPositiveAction(value: Any?) {
        activity?.finish()
    }

    override fun onNegativeAction(value: Any?) {

    }

}
