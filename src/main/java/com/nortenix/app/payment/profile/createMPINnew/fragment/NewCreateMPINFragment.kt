/*
 * Collects a six-digit MPIN and turns it into a pin block through the hosting payment activity.
 * The fragment is its own click listener and text watcher, so every keystroke re-runs
 * hasFocusOrClick to decide whether Next is enabled. Pressing Next asks the activity to generate
 * the pin block. Its callback stores the result on NewCreateMPINActivity as fresh
 * NewSecurityParams and only then moves on to the confirm screen.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentCreateMpinNewBinding
import com.nortenix.app.isValid
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.models.NewSecurityParams
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment

class NewCreateMPINFragment : BaseFragment(), View.OnClickListener, TextWatcher {
    internal var _binding: FragmentCreateMpinNewBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has assigned _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnNext.id -> {
                (activity as BasePaymentActivity?)?.generatePinBlockWithMpin(binding.pinView.text.toString()) {
                    (activity as NewCreateMPINActivity).securityParams =
                        NewSecurityParams().apply { pinBlock = it }
                    // Navigation runs inside the callback, so the confirm screen opens only once a
                    // pin block has been delivered and stored.
                    v.findNavController().navigate(R.id.action_createMpinFragment_to_confirmMpinFragment)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentCreateMpinNewBinding.inflate(inflater, container, false).let {
        // The binding is saved before the root is returned, so later callbacks can use binding,
        // and the toolbar progress is set to 25.
        it.also { _binding = it }.rootView.apply {
            (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(25)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pinView.apply {
            // Focus is requested 300 ms later through the view's message queue rather than
            // immediately.
            postDelayed({ binding.pinView.requestFocus() }, 300)
            binding.pinView.addTextChangedListener(this@NewCreateMPINFragment)
        }
        binding.btnNext.apply {
            setOnClickListener(this@NewCreateMPINFragment)
        }

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            // A ValidationError thrown during validation is caught here and leaves Next disabled
            // instead of propagating out of the text watcher.
            binding.btnNext.isEnabled = hasFocusOrClick()
        } catch (e: ValidationError) {
            binding.btnNext.isEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    // Validates the MPIN once all six digits are entered; otherwise clears the error.
    fun hasFocusOrClick(withClicked: Boolean = false): Boolean {
        // Validation only runs while the pin field has focus, unless the caller passes withClicked
        // = true.
        return if (binding.pinView.hasFocus() || withClicked) {
            // For example, "12345" clears the error and returns false, while "123456" proceeds to
            // validation.
            if (binding.pinView.text?.length == 6) {
                binding.pinView.validateText(
                    inputLayout = binding.lytMpin,
                    validationEnum = ValidationEnum.MPIN_REGIX,
                    error = "Invalid MPIN"
                )
                // The keyboard is hidden as soon as six characters are present, whether or not
                // they pass the MPIN pattern.
                hideKeyboard(binding.pinView)
                // validateText shows the error on lytMpin, but this isValid result alone decides
                // the return value and therefore the button state.
                binding.pinView.isValid(validationEnum = ValidationEnum.MPIN_REGIX)
            } else {
                binding.lytMpin.error = null
                return false
            }
        } else {
            binding.lytMpin.error = null
            return false
        }
    }

}
