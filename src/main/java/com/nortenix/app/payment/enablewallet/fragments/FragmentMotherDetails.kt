/*
 * Collects the mother's maiden name and place of birth for the wallet request, validating both
 * fields as the user types and enabling Continue only when both are valid. On Continue, the fields
 * and a default name on card (the trimmed full name) are written into the host activity's
 * EnableWalletRequest. A full name longer than 19 characters sends the user to the debit-card name
 * screen instead of submitting. Otherwise, a rejected wallet is resubmitted with updateWallet and
 * a new one is sent with enablePayments, whose result goes to FragmentMotherDetailsResultObserver.
 */
package com.nortenix.app.payment.enablewallet.fragments

import com.nortenix.app.isValid
import com.nortenix.app.validateText

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentMotherDetailsBinding
import com.nortenix.app.payment.enablewallet.AdditionalDetailsActivity
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.isValid
import com.nortenix.app.validateText
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.reObserve
class FragmentMotherDetails : BasePaymentFragment(), View.OnClickListener {

    private var _binding: FragmentMotherDetailsBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AdditionalDetailsActivity?)?.progressToolbar?.setProgress(80)
        with(binding) {
            // The fragment itself is the text watcher, so each edit in either field runs
            // onTextChanged and recomputes whether Continue is enabled.
            motherName.addTextChangedListener(this@FragmentMotherDetails)
            placeOfBirth.addTextChangedListener(this@FragmentMotherDetails)
            btnContinue.setOnClickListener(this@FragmentMotherDetails)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMotherDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnContinue.id -> {
                val additionalDetailsActivity =
                    activity as AdditionalDetailsActivity? ?: return
                additionalDetailsActivity.enableWalletRequest?.let {
                    val personalInfoData = it.personalInfoData
                    personalInfoData?.run {
                        motherMaidenName = binding.motherName.text.toString()
                        placeOfBirth = binding.placeOfBirth.text.toString()
                        // This is the default card name; when navigation to the card screen
                        // follows, that screen overwrites it with the shortened form the user
                        // picks.
                        nameOnCard = this.fullName?.trim()
                    }
                }
                if (additionalDetailsActivity.isRejected) {
                    val enableWalletRequest =
                        additionalDetailsActivity.enableWalletRequest ?: return
                    // A non-blank error comment on nameOnCard or CNIC from the earlier rejection
                    // means one of those fields was flagged for change.
                    val isNicChanged = !enableWalletRequest.personalInfoData.getErrorComment(
                        "nameOnCard"
                    ).isNullOrBlank() || !enableWalletRequest.cnicDetailsData.getErrorComment("CNIC").isNullOrBlank()
                    // Names longer than 19 characters go to the card name selection first
                    if (isNicChanged && additionalDetailsActivity.enableWalletRequest?.personalInfoData?.fullName!!.length > 19) {
                        // For example, a 22-character name with a flagged CNIC navigates, but the
                        // same name with no flagged fields skips this and is resubmitted with the
                        // full name as the card name.
                        findNavController().navigate(
                            R.id.action_motherDetailsFrafment_to_debitCardDetails,
                            null,
                            null
                        )
                        return
                    }
                    // Unlike the new-wallet branch, this shows no progress dialog and attaches no
                    // observer to the update.
                    if ((additionalDetailsActivity.enableWalletRequest?.generateSecurityParamsForActivity(
                            additionalDetailsActivity
                        ) == true)
                    ) {
                        val viewModel = enableWalletViewModel
                        viewModel.updateWallet(additionalDetailsActivity.enableWalletRequest!!)
                        return
                    }
                } else {
                    // For a new wallet only the length is checked: a 20-character name opens the
                    // card screen, while a 19-character name is submitted as is.
                    if (additionalDetailsActivity.enableWalletRequest?.personalInfoData?.fullName!!.length > 19) {
                        findNavController().navigate(
                            R.id.action_motherDetailsFrafment_to_debitCardDetails,
                            null,
                            null
                        )
                        return
                    }
                    if ((additionalDetailsActivity.enableWalletRequest?.generateSecurityParamsForActivity(
                            activity as BaseActivity
                        ) == true)
                    ) {
                        // The dialog is shown before the request starts; the result is passed to
                        // FragmentMotherDetailsResultObserver along with the activity.
                        showProgressDialog()
                        val viewModel = enableWalletViewModel
                        viewModel.enablePayments(additionalDetailsActivity.enableWalletRequest!!)
                            .reObserve(
                                this,
                                FragmentMotherDetailsResultObserver(this, additionalDetailsActivity)
                            )
                    }
                }
            }
        }
    }

    /**
     * With the default false, it shows an error only on the field that has focus, so the user is
     * not warned about a field they have not reached yet; passing true validates both fields.
     */
    private fun hasFocusOrClick(shouldValidate: Boolean = false): Boolean {
        with(binding) {
            if (placeOfBirth.hasFocus() || shouldValidate) {
                placeOfBirth.validateText(
                    inputLayout = lytPlaceOfBirth,
                    validationEnum = ValidationEnum.PLACE_OF_BIRTH_REGEX,
                    error = "Invalid City of Birth"
                )
            }
            if (motherName.hasFocus() || shouldValidate) {
                motherName.validateText(
                    inputLayout = lytMotherName,
                    validationEnum = ValidationEnum.NAME_REGEX,
                    error = "Invalid Mother's Name"
                )
            }
            // The result covers both fields whether or not their errors were shown, so Continue
            // stays disabled until both match their patterns.
            return motherName.isValid(validationEnum = ValidationEnum.NAME_REGEX) &&
                    placeOfBirth.isValid(validationEnum = ValidationEnum.PLACE_OF_BIRTH_REGEX)
        }
    }

    /**
     * Runs on every edit in either field; a ValidationError thrown while validating disables
     * Continue instead of crashing the screen.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            binding.btnContinue.isEnabled = hasFocusOrClick()
        } catch (e: ValidationError) {
            binding.btnContinue.isEnabled = false
        }
    }
}
