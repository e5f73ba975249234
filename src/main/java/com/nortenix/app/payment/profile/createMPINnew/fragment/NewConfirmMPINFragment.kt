/*
 * Runs the confirmation step of MPIN creation, where the user types the six-digit MPIN a second
 * time. Each text change re-runs hasFocusOrClick, and Next is enabled only when that check passes.
 * On Next, the host activity turns the entry into a pin block and compares it with the pin block
 * in the host's securityParams. A mismatch shows an error dialog that clears the field. A match
 * stores the MPIN on the host and navigates either to fingerprint setup or to the secret question
 * list.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentConfirmMpinNewBinding
import com.nortenix.app.isValid
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.createMPINnew.extension.ApiResultObserver
import com.nortenix.app.payment.viewmodel.WalletViewModel
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewConfirmMPINFragment : BaseFragment(), View.OnClickListener,
    BaseDialog.DialogCloseListener<Any>, TextWatcher {

    /**
     * Koin's sharedViewModel scopes this ViewModel to the host activity, so every fragment in the
     * flow sees the same wallet status.
     */
    internal val walletViewModel by sharedViewModel<WalletViewModel>()

    internal var _binding: FragmentConfirmMpinNewBinding? = null

    private val binding get() = _binding!!

    var MPIN: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Also sets the host's progress toolbar to 25 whenever a view is created.
        _binding = FragmentConfirmMpinNewBinding.inflate(inflater, container, false)

        (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(25)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Focus is requested after a 300 ms delay; it matters because hasFocusOrClick only
        // validates while pinView has focus.
        binding.pinView.postDelayed({ binding.pinView.requestFocus() }, 300)

        binding.btnNext.setOnClickListener(this)

        binding.pinView.addTextChangedListener(this)


        // Observes the shared _walletStatus with this fragment as owner, passing the fragment into
        // ApiResultObserver.
        walletViewModel._walletStatus.reObserve(this, ApiResultObserver(this))
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Any dialog given this fragment as its close listener ends the whole host activity on either
     * button.
     */
    override fun onPositiveAction(value: Any?) {
        activity?.finish()

    }

    override fun onNegativeAction(value: Any?) {
        activity?.finish()
    }

    /**
     * Returns true only when pinView has focus (or isButtonClick is set), holds exactly 6
     * characters and matches MPIN_REGIX. With 5 digits the error is cleared and the result is
     * false. With 6 digits validateText may show "Invalid MPIN" and hide the keyboard, and
     * onTextChanged catches the ValidationError it can raise.
     */
    internal fun hasFocusOrClick(isButtonClick: Boolean = false): Boolean {
        if (binding.pinView.hasFocus() || isButtonClick) {
            if (binding.pinView.text?.length == 6) {

                binding.pinView.validateText(
                    inputLayout = binding.lytConfirmMpin,
                    validationEnum = ValidationEnum.MPIN_REGIX,
                    error = "Invalid MPIN"
                )
                hideKeyboard(binding.pinView)
                if (binding.pinView.isValid(validationEnum = ValidationEnum.MPIN_REGIX)) {
                    return true
                }
                return false
            }
        }
        binding.lytConfirmMpin.error = null
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnNext.id -> {

                (activity as BasePaymentActivity?)?.generatePinBlockWithMpin(binding.pinView.text.toString()) { pinBlock ->
                    if (pinBlock != (activity as NewCreateMPINActivity).securityParams?.pinBlock) {
                        showErrorDialog(
                            message = "Confirmation MPIN did not match. Please try again.",
                            dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                                override fun onPositiveAction(value: Any?) {
                                    binding.pinView.setText("")
                                }

                                override fun onNegativeAction(value: Any?) {
                                    binding.pinView.setText("")
                                }

                            },
                        )
                        // Leaving the callback here keeps the MPIN unsaved and stops navigation.
                        return@generatePinBlockWithMpin
                    }

                    (activity as NewCreateMPINActivity).MPIN = binding.pinView.text.toString()

                    val fAuthManager: FingerprintAuthManager = FingerprintAuthManager

                    // Fingerprint setup is offered only when the device supports it and it is not
                    // already enabled; otherwise the flow goes straight to secret questions.
                    if (fAuthManager.isFingerprintSupported(requireContext()) && !fAuthManager.isFingerprintAuthEnabled()) {
                        findNavController()
                            .navigate(R.id.action_confirmMpinFragment_to_fingerprintFragment, null, null)
                    } else {
                        findNavController()
                            .navigate(R.id.action_confirmMpinFragment_to_secretQuestionListFragment, null, null)
                    }
                }
            }

        }

    }


    /**
     * Recomputes Next's enabled state on every keystroke, and a ValidationError keeps it disabled.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        try {
            binding.btnNext.isEnabled = hasFocusOrClick()
        } catch (e: ValidationError) {
            binding.btnNext.isEnabled = false
        }
    }

    /**
     * Connection changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    /**
     * afterTextChanged and beforeTextChanged only satisfy TextWatcher; onTextChanged does all the
     * work.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
