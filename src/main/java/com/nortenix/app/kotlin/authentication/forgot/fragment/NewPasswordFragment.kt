/*
 * Collects a new password, shows a live checklist and strength bar for it, and submits it together
 * with an OTP read from the fragment arguments. Each keystroke goes through a debounced text
 * watcher that redraws the checklist and enables the submit button only when validateText does not
 * throw ValidationError. Submitting calls the activity-shared LoginViewModel with its stored id
 * and mobile number, the typed password and the OTP. The result opens a success dialog that
 * finishes the activity, or an error dialog. The host activity is cast to ForgotActivity for
 * progress and alert dialogs.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.forgot.ForgotActivity
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.reObserve
import kotlinx.android.synthetic.main.fragment_new_password.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewPasswordFragment : Fragment(), View.OnClickListener {
    var otp: String? = null
    val TAG = NewPasswordFragment::class.java.simpleName
    /**
     * Shared with the host activity, so nortenixId and mobileNumber must already be set on it by
     * an earlier step. Otherwise the !! in changeMobileNumber throws.
     */
    private val loginViewModel: LoginViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when there are no arguments or no "otp" key, and is then passed on as
            // null.
            otp = it.getString("otp")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            btnNext.id -> {
                changeMobileNumber()
            }
        }
    }

    private fun changeMobileNumber() {
        (activity as ForgotActivity?)?.showProgressDialog()
        // The password is sent untrimmed, exactly as typed. The observer is registered with this
        // fragment as owner, and the progress dialog is hidden before either outcome is handled.
        loginViewModel.changeMobileNumber(loginViewModel.nortenixId!!, loginViewModel.mobileNumber!!, passwordEditText.text.toString(), otp).reObserve(this, {
            (activity as ForgotActivity?)?.hideProgressDialog()
            if (it.success) {
                (activity as ForgotActivity?)?.showAlertMessageDialogWithCustomImage(
                        AlertType.Success,
                        getString(R.string.success),
                        getString(R.string.password_reset_message),
                        R.drawable.ic_password_updated,
                        object : BaseDialog.DialogCloseListener<Any?> {
                            override fun onNegativeAction(value: Any?) {
                                // Both dialog actions close the whole activity, not just this
                                // fragment.
                                activity?.finish()
                            }

                            override fun onPositiveAction(value: Any?) {
                                activity?.finish()
                            }
                        })
            } else {
                (activity as ForgotActivity?)?.showAlertMessageDialog(
                        AlertType.Error,
                        "Sorry",
                        "${it.errorMessage}",
                        null
                )
            }
        })
    }

    fun initViews() {
        btnNext.setOnClickListener(this)
        passwordEditText.addTextChangedListener(textChangedListener)
    }

    /**
     * Holds the last trimmed text that was seen, so the watcher can skip repeats and debounced
     * coroutines can tell whether they are stale.
     */
    var searchFor = ""
    private val textChangedListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val searchText = s.toString().trim()
            // The comparison uses trimmed text, so going from "abc" to "abc " returns here and the
            // checks are not re-run.
            if (searchText == searchFor) return

            searchFor = searchText

            // Runs in the view's lifecycle scope, so a pending check is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100) //debounce timeOut
                // If another change arrived within the 100 ms, this coroutine is stale and stops.
                // For example, typing "a" then "ab" quickly: the first coroutine sees searchFor
                // "ab", not "a", and returns, so only the latest text is checked.
                if (searchText != searchFor)
                    return@launch

                try {
                    // Checks the raw, untrimmed text, while the debounce above compares trimmed
                    // text.
                    validateAndUpdateViews(s.toString())
                    passwordEditText.validateText(validationEnum = ValidationEnum.PASSWORD_REGEX, error = "Invalid Password")
                    btnNext.isEnabled = true
                } catch (e: ValidationError) {
                    btnNext.isEnabled = false
                }
            }
        }
    }

    fun validateAndUpdateViews(passwordString: String) {
        val containsLowerCasePattern = "^(?=.*[a-z]).*\$"
        val containsNumericPattern = "^(?=.*[0-9]).*\$"
        // Only the listed symbols count as special characters. A character outside this set, such
        // as '*', leaves this check unmet.
        val containsSpecialCharPattern = "^(?=.*[!@#\$&()\\-._=+%^]).*$"

        val containsLowerCaseRegex = containsLowerCasePattern.toRegex().containsMatchIn(passwordString)
        val containsNumericRegex = containsNumericPattern.toRegex().containsMatchIn(passwordString)
        val containsSpecialCharRegex = containsSpecialCharPattern.toRegex().containsMatchIn(passwordString)

        if (containsLowerCaseRegex) {
            Helper.setImageViewCheckedState(letterCheckImageView)
        } else {
            Helper.setImageViewUncheckedState(letterCheckImageView)
        }

        if (containsNumericRegex) {
            Helper.setImageViewCheckedState(numberCheckImageView)
        } else {
            Helper.setImageViewUncheckedState(numberCheckImageView)
        }

        if (containsSpecialCharRegex) {
            Helper.setImageViewCheckedState(specialCharactersCheckImageView)
        } else {
            // Unlike the other three checks, the unmet special-character state uses
            // setImageViewUncheckedState2.
            Helper.setImageViewUncheckedState2(specialCharactersCheckImageView)
        }

        var isCharactersLengthValid = false
        // Counts every character, including spaces.
        if (passwordString.length >= 8) {
            isCharactersLengthValid = true
            Helper.setImageViewCheckedState(charactersCheckImageView)
        } else {
            Helper.setImageViewUncheckedState(charactersCheckImageView)
        }

        // A lowercase letter, a digit and at least 8 characters give the weak state at 50. For
        // example, "abcdefg1" reaches 50, while "abc1" fails the length check and stays at 0.
        // Uppercase letters are never checked.
        if ((containsLowerCaseRegex &&
                        containsNumericRegex) &&
            isCharactersLengthValid) {
            strengthMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.TextPrimary))
            strengthMessage.text = getString(R.string.weak_password)
            passwordStrengthBar.progress = 50
        } else {
            strengthMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.TextPrimary))
            strengthMessage.text = getString(R.string.invalid_pass)
            passwordStrengthBar.progress = 0
        }

        // Runs after the block above, so when all four checks pass it overwrites the weak state.
        // For example, "abcdefg1!" ends at 100 with the strong message.
        if ((containsLowerCaseRegex &&
                        containsNumericRegex &&
                        containsSpecialCharRegex) &&
            isCharactersLengthValid) {
            strengthMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.Avocado100))
            strengthMessage.text = getString(R.string.strong_password)
            passwordStrengthBar.progress = 100
        }
    }
}
