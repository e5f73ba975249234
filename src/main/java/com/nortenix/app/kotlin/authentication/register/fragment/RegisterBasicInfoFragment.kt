/*
 * Collects first name, last name and email for a registration step, and enables the Next button
 * only while all three pass their regex checks. Every edit to any of the three fields runs
 * afterTextChanged, which shows errors only for the focused field but re-checks the whole form.
 * Tapping Next copies the trimmed text into a new UserSignUpParams and passes the email to the
 * shared RegisterViewModel's checkEmail. onViewCreated runs initViews first and setupCheckEmail
 * second.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentRegisterBasicInfoBinding
import com.nortenix.app.kotlin.authentication.register.RegisterActivity
import com.nortenix.app.kotlin.authentication.register.extension.setupCheckEmail
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.register.viewmodel.RegisterViewModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.isValid
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.KeyboardUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterBasicInfoFragment : BaseFragment(),
    View.OnClickListener,
    TextWatcher {

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments in the same
     * activity get this same RegisterViewModel.
     */
    internal val registerViewModel by sharedViewModel<RegisterViewModel>()

    private var _binding: FragmentRegisterBasicInfoBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    internal val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, so onClick must not run before the view is created.
     */
    lateinit var userSignUpParams: UserSignUpParams

    companion object {
        const val ARGS_SIGN_UP = "args_signUp"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentRegisterBasicInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RegisterActivity)?.toolbar?.setProgress(25)
        (activity as? RegisterActivity)?.toolbar?.setRightText(null)

        // A fresh object is made on every view creation, so values from an earlier view are not
        // carried over.
        userSignUpParams = UserSignUpParams()

        initViews()
        setupCheckEmail()
    }

    private fun initViews() {
        // LinkMovementMethod makes clickable spans in this text respond to taps, and the
        // transparent highlight removes the coloured background on a tap.
        binding.tvTermsAndConditions.text = Helper.getTermsAndConditionsText(requireContext())
        binding.tvTermsAndConditions.highlightColor = Color.TRANSPARENT
        binding.tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        binding.buttonNext.setOnClickListener(this)
        binding.tvTermsAndConditions.setOnClickListener(this)
        binding.etFirstName.addTextChangedListener(this)
        binding.etLastName.addTextChangedListener(this)
        binding.etEmail.addTextChangedListener(this)
        showKeyboard(binding.etFirstName)
    }

    /**
     * && short-circuits, so once the first name fails, the last name and email are not checked.
     */
    private fun isFormValid(): Boolean {
        // check the first name, then the last name, then the email
        return binding.etFirstName.isValid(validationEnum = ValidationEnum.FIRST_NAME_REGEX) &&
            binding.etLastName.isValid(validationEnum = ValidationEnum.LAST_NAME_REGEX) &&
            binding.etEmail.isValid(validationEnum = ValidationEnum.EMAIL_REGEX)
    }

    /**
     * With hasFocus = true all three fields show their errors. The default false marks only the
     * focused field. For example, typing in the last name runs validateText on etLastName alone,
     * yet the result still comes from isFormValid over all three fields.
     */
    private fun hasFocusOrClick(hasFocus: Boolean = false): Boolean {
        if (binding.etFirstName.hasFocus() || hasFocus) {
            binding.etFirstName.validateText(
                validationEnum = ValidationEnum.FIRST_NAME_REGEX,
                inputLayout = binding.lytFirstName,
                error = getString(R.string.error_userinfo_firstNameInvalid))
        }

        if (binding.etLastName.hasFocus() || hasFocus) {
            binding.etLastName.validateText(
                validationEnum = ValidationEnum.LAST_NAME_REGEX,
                inputLayout = binding.lytLastName,
                error = getString(R.string.error_userinfo_lastNameInvalid))
        }

        if (binding.etEmail.hasFocus() || hasFocus) {
            binding.etEmail.validateText(
                validationEnum = ValidationEnum.EMAIL_REGEX,
                inputLayout = binding.lytEmail,
                error = getString(R.string.error_userinfo_emailInvalid))
        }
        return isFormValid()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * One watcher serves all three fields and cannot tell which one changed, so hasFocusOrClick
     * relies on focus to pick the field.
     */
    override fun afterTextChanged(s: Editable?) {
        try {
            binding.buttonNext.isEnabled = hasFocusOrClick()
        } catch (e: ValidationError) {
            // If validation throws a ValidationError, Next stays disabled instead of the exception
            // escaping the watcher.
            binding.buttonNext.isEnabled = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.tvTermsAndConditions.id -> {
                // The keyboard is hidden before navigating, so it does not stay open over the
                // terms screen.
                KeyboardUtils(requireActivity(), this).hideKeyboard {}
                findNavController().navigate(R.id.action_registerBasicInfoFragment_to_registerTermsAndConditionsFragment)
            }
            binding.buttonNext.id -> {
                userSignUpParams.firstName = binding.etFirstName.text.toString().trim()
                userSignUpParams.lastName = binding.etLastName.text.toString().trim()
                userSignUpParams.emailId = binding.etEmail.text.toString().trim()

                // Only the email goes to the view model here; the names are kept on
                // userSignUpParams.
                registerViewModel.checkEmail(userSignUpParams.emailId!!)
            }
        }
    }
}
