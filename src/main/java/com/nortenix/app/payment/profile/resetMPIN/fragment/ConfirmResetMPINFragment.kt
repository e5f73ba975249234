/*
 * Lets the user re-enter a new MPIN and checks it against the pin block held in the SecurityParams
 * passed in the fragment arguments. Typing enables Next only once the focused field holds six
 * characters that pass the MPIN_REGIX check. On Next, the host BasePaymentActivity turns the
 * digits into a pin block and returns it through a callback. A mismatch shows an error and clears
 * the field. A match runs generateSecurityParamsForActivity and, if that returns true, waits on
 * paymentStatusLiveData of the activity-shared WalletViewModel behind a progress dialog.
 */
package com.nortenix.app.payment.profile.resetMPIN.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.app.isValid
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.app.payment.profile.resetMPIN.extension.ConfirmMPINObserver
import com.nortenix.app.payment.viewmodel.WalletViewModel
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import kotlinx.android.synthetic.main.fragment_confirm_reset_mpin.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfirmResetMPINFragment : BaseFragment(), View.OnClickListener,
    BaseDialog.DialogCloseListener<Any>, TextWatcher {

    /**
     * Read from the "securityParams" argument; when absent, the pin block comparison in onClick is
     * made against null.
     */
    var securityParams: SecurityParams? = null
    /**
     * Written by ShowMPINSetDialogAction: the entered value on next, null on cancel.
     */
    var MPIN: String? = null
    /**
     * Koin's sharedViewModel gives the instance scoped to the host activity, so the activity and
     * its fragments see the same LiveData.
     */
    val walletViewModel: WalletViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_confirm_reset_mpin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            securityParams = it.getParcelable("securityParams")
        }
        // Posted with a 300 ms delay so the keyboard is requested after the view is attached, not
        // while onViewCreated is still running.
        pinView.postDelayed({
            showKeyboard(pinView)
        }, 300)
        initClicks()
        // Wallet status changes are handled by ConfirmMPINObserver, which receives this fragment.
        walletViewModel._walletStatus.reObserve(
            this,
            ConfirmMPINObserver(this)
        )
    }


    private fun initClicks() {
        btnNext.setOnClickListener(this)
        btnEye.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnEye -> {
                // Toggle between visible digits and masked digits
                if (pinView.inputType != 2) {
                    pinView.inputType = 0x00000002
                    btnEye.setImageResource(R.drawable.ic_eye_view_green)
                    // Changing inputType can move the cursor, so it is put back after the last
                    // digit.
                    pinView.setSelection(pinView.length())
                } else {
                    pinView.inputType = 0x00000012
                    btnEye.setImageResource(R.drawable.ic_eye_hide)
                    pinView.setSelection(pinView.length())
                }
            }
            // The match is checked on pin blocks, not raw digits, and only inside the activity's
            // callback.
            R.id.btnNext -> {
                (activity as BasePaymentActivity?)?.generatePinBlockWithMpin(pinView.text.toString()) { pinBlock ->
                    if (pinBlock != securityParams?.pinBlock) {
                        // Both buttons clear the field, and that text change disables Next again
                        // because the length drops below six.
                        showErrorDialog(
                            message = "Confirmation MPIN did not match. Please try again.",

                            dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                                override fun onNegativeAction(value: Any?) {
                                    pinView.setText("")
                                }

                                override fun onPositiveAction(value: Any?) {
                                    pinView.setText("")
                                }
                            }
                        )
                    } else {
                        // If this returns false, or securityParams is null, nothing is shown and
                        // Next stays enabled.
                        if (securityParams?.generateSecurityParamsForActivity(activity as BaseActivity) == true) {
                            showProgressDialog()
                            // A new observer is registered on each matching click, with this
                            // fragment as the lifecycle owner.
                            walletViewModel.paymentStatusLiveData.reObserve(
                                this,
                                { status ->
                                    hideProgressDialog()
                                    if (status.success) {
                                        // The status is in: the new MPIN is sent (create-mpin),
                                        // whose observer shows the outcome.
                                        ConfirmResetMPINFragmentCreateObserver(this).onChanged(status)
                                    } else {
                                        // On a failed status, either button ends the flow through
                                        // ResetMPINActivity.onFinishCall.
                                        showErrorDialog(
                                            message = status.errorMessage,
                                            dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                                                override fun onNegativeAction(value: Any?) {
                                                    (activity as? ResetMPINActivity)?.onFinishCall()
                                                }

                                                override fun onPositiveAction(value: Any?) {
                                                    (activity as? ResetMPINActivity)?.onFinishCall()
                                                }
                                            }
                                        )
                                    }
                                }
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Called only from onTextChanged with flag left false, so a result of true needs focus. For
     * example, five characters clears the error and gives false, while six characters runs
     * validation, hides the keyboard and returns the regex result.
     */
    private fun hasFocusOrClick(flag: Boolean = false): Boolean {
        return if (pinView.hasFocus() || flag) {
            if (pinView.text?.length == 6) {
                pinView.validateText(
                    inputLayout = lytConfirmMpin,
                    validationEnum = ValidationEnum.MPIN_REGIX,
                    error = "Invalid MPIN"
                )
                // The keyboard is hidden as soon as six characters are present, whether or not
                // they pass.
                hideKeyboard(pinView)
                return pinView.isValid(validationEnum = ValidationEnum.MPIN_REGIX)
            } else {
                lytConfirmMpin.error = null
                false
            }
        } else {
            lytConfirmMpin.error = null
            false
        }
    }

    /**
     * Both outcomes of any dialog using this fragment as its listener finish the flow the same
     * way.
     */
    override fun onNegativeAction(value: Any?) {
        (activity as ResetMPINActivity?)?.onFinishCall()
    }

    override fun onPositiveAction(value: Any?) {
        (activity as ResetMPINActivity?)?.onFinishCall()
    }

    override fun onResume() {
        super.onResume()
        // From this point each keystroke re-evaluates whether Next is enabled.
        pinView.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            // A ValidationError from the check leaves Next disabled instead of propagating out of
            // the text callback.
            btnNext.isEnabled = hasFocusOrClick()
        } catch (validationError: ValidationError) {
            btnNext.isEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Connectivity changes have no effect on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
