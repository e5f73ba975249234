/*
 * Collects the new password, shows live rule checks and a strength bar as the user types, then
 * submits a PasswordRequest through UserSettingsViewModel. The arguments supply either the request
 * that CurrentPasswordFragment filled with oldPassword, or the "isFromLoginWithOTP" flag that
 * ChangePasswordActivity passes when the graph starts here. Text changes are debounced through the
 * searchFor field and a short coroutine delay before the checks run and Next is toggled. On click
 * the request gets the new password and is compared with the old one unless the user signed in by
 * OTP, then it is sent, and the result opens a success or error dialog.
 */
package com.nortenix.app.kotlin.settings.privacy.password.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.settings.privacy.password.model.PasswordRequest
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPasswordFragment : BaseFragment(), TextWatcher, View.OnClickListener {

    /**
     * Filled from the "changePassword" Parcelable; when the graph starts here for OTP sign-in
     * there is no such argument, so onClick builds a fresh request instead.
     */
    private var passwordRequest: PasswordRequest? = null
    private val userSettingsViewModel: UserSettingsViewModel by viewModel()
    /**
     * Bundle.getBoolean yields false for a missing key, so the normal flow from
     * CurrentPasswordFragment reads false.
     */
    private var isLoginWithOTP: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            passwordRequest = it.getParcelable("changePassword")
            isLoginWithOTP = it.getBoolean("isFromLoginWithOTP")
        }
        showKeyboard(requireView().findViewById<EditText>(R.id.passwordEditText))
        requireView().findViewById<EditText>(R.id.passwordEditText).addTextChangedListener(this)
        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Latest trimmed text for which a check was scheduled; each pending coroutine compares its own
     * text against it to learn whether it is still current.
     */
    private var searchFor = ""
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val searchText = s.toString().trim()

        // The comparison is on trimmed text, so typing a trailing space after "abc1" schedules no
        // new check.
        if (searchText == searchFor)
            return

        searchFor = searchText
        // Launched in the view lifecycle scope, so pending checks are cancelled when the view is
        // destroyed and never touch a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Debounce: only validate when the text is unchanged after 100 ms
            delay(100)
            // Typing "a" then "ab" within 100 ms: the first coroutine wakes, sees searchFor is
            // "ab", and exits, so only "ab" is checked.
            if (searchText != searchFor) return@launch

            try {
                // Icons and strength are updated before validateText runs, so they refresh even
                // when validation then throws.
                s.toString().validateAndUpdateViews()
                // A ValidationError from this check lands in the catch and disables Next; Next is
                // enabled only when no error is thrown.
                requireView().findViewById<EditText>(R.id.passwordEditText)
                    .validateText(
                        validationEnum = ValidationEnum.PASSWORD_REGEX,
                        error = "Invalid Password"
                    )
                requireView().findViewById<Button>(R.id.btnNext).isEnabled = true
            } catch (e: ValidationError) {
                requireView().findViewById<Button>(R.id.btnNext).isEnabled = false
            }
        }
    }

    /**
     * Sets four rule icons independently, then derives the strength message and bar from two
     * combined checks, the second overriding the first.
     */
    private fun String.validateAndUpdateViews() {
        // Only a to z count here, so "ABC123" leaves the letter icon unchecked.
        val regexPatternWithLowerCaseCharacters: Regex = "^(?=.*[a-z]).*$".toRegex()
        if (this.contains(regexPatternWithLowerCaseCharacters)) {
            this.let {
                Helper.setImageViewCheckedState(requireView().findViewById<ImageView>(R.id.letterCheckImageView))
            }
        } else {
            this.let {
                Helper.setImageViewUncheckedState(requireView().findViewById<ImageView>(R.id.letterCheckImageView))
            }
        }

        val regexPatternWithNumbers: Regex = "^(?=.*[0-9]).*$".toRegex()
        if (this.contains(regexPatternWithNumbers)) {
            this.let {
                Helper.setImageViewCheckedState(requireView().findViewById<ImageView>(R.id.numberCheckImageView))
            }
        } else {
            this.let {
                Helper.setImageViewUncheckedState(requireView().findViewById<ImageView>(R.id.numberCheckImageView))
            }
        }

        val regexPatternWithSpecialCharacters: Regex = "^(?=.*[!@#\$&()\\-._=+%^]).*$".toRegex()
        if (this.contains(regexPatternWithSpecialCharacters)) {
            this.let {
                Helper.setImageViewCheckedState(
                    requireView().findViewById<ImageView>(R.id.specialCharactersCheckImageView)
                )
            }
        } else {
            this.let {
                Helper.setImageViewUncheckedState2(
                    requireView().findViewById<ImageView>(R.id.specialCharactersCheckImageView)
                )
            }
        }

        // The length is taken on the untrimmed text, so spaces count toward the eight.
        if (this.length >= 8) {
            this.let {
                Helper.setImageViewCheckedState(
                    requireView().findViewById<ImageView>(R.id.charactersCheckImageView)
                )
            }
        } else {
            this.let {
                Helper.setImageViewUncheckedState(
                    requireView().findViewById<ImageView>(R.id.charactersCheckImageView)
                )
            }
        }

        // The regex itself requires just a lowercase letter and a digit; eight characters is the
        // separate length test below.
        val isAtLeastEightCharactersWithNumberAndLetter: Regex =
            "^(?=.*[a-z])(?=.*[0-9]).*$".toRegex()
        // "abcdefg1" gives the weak message at 50, "abcdef1" (seven characters) gives the invalid
        // message at 0.
        if((isAtLeastEightCharactersWithNumberAndLetter.containsMatchIn(this)) && this.length >= 8) {
            requireView().findViewById<TextView>(R.id.strengthMessage).text = getString(R.string.weak_password)
            requireView().findViewById<ProgressBar>(R.id.passwordStrengthBar).progress = 50
        } else {
            requireView().findViewById<TextView>(R.id.strengthMessage).text = getString(R.string.invalid_pass)
            requireView().findViewById<ProgressBar>(R.id.passwordStrengthBar).progress = 0
        }
        val isAtLeastEightCharactersWithNumberSpecialCharAndLetter: Regex =
            "^(?=.*[a-z])(?=.*[0-9])(?=.*[!@#\$&()\\-._=+%^]).*$".toRegex()
        // Adding a listed special character lifts the result: "abcdefg1!" replaces the weak state
        // with the strong message at 100.
        if((isAtLeastEightCharactersWithNumberSpecialCharAndLetter.containsMatchIn(this)) && this.length >= 8) {
            requireView().findViewById<TextView>(R.id.strengthMessage).text = getString(R.string.strong_password)
            requireView().findViewById<ProgressBar>(R.id.passwordStrengthBar).progress = 100
        }

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            requireView().findViewById<Button>(R.id.btnNext).id -> {
                // For OTP sign-in the request is replaced with one marked loginWithoutPassword, so
                // it carries no oldPassword.
                isLoginWithOTP?.let {
                    if (it) {
                        passwordRequest = PasswordRequest(loginWithoutPassword = it)
                    }
                }
                passwordRequest?.newPassword =
                    requireView().findViewById<EditText>(R.id.passwordEditText).text.toString()

                // In the normal flow, an old and new password of "pass1234" show this error and
                // return before any request is sent; OTP sign-in skips the check.
                if (passwordRequest?.newPassword == passwordRequest?.oldPassword && !isLoginWithOTP!!) {
                    showErrorDialog(
                        message = "New password can't be the same as the current password."
                    )
                    return
                }

                // The progress dialog is shown before the request and hidden first in the
                // callback, whether the result succeeds or fails.
                showProgressDialog()
                userSettingsViewModel.changePassword(passwordRequest!!).reObserve(this) { result ->
                    hideProgressDialog()
                    if (result.success) {
                        // On success the positive action hands the host activity to
                        // ChatHelper.performChatLogout; the negative action does nothing.
                        showAlertMessageDialogWithCustomImage(
                            AlertType.Success,
                            resources.getString(R.string.new_password_title),
                            resources.getString(R.string.new_password_description),
                            R.drawable.ic_password_updated,
                            object :
                                BaseDialog.DialogCloseListener<Any> {
                                override fun onPositiveAction(data: Any?) {
                                    ChatHelper.performChatLogout(baseDialogActivity!!)
                                }

                                override fun onNegativeAction(data: Any?) {
                                }
                            })
                    } else {
                        // Shows the server's errorMessage under a fixed "Sorry" title; both
                        // buttons apply the same errorCode rule.
                        showErrorDialog("Sorry", result.errorMessage, object :
                            BaseDialog.DialogCloseListener<Any> {
                            // Error 200408 keeps the user on this screen; any other error closes it
                            override fun onPositiveAction(data: Any?) {
                                if (result.errorCode != 200408) {
                                    activity?.finish()
                                }
                            }

                            override fun onNegativeAction(data: Any?) {
                                if (result.errorCode != 200408) {
                                    activity?.finish()
                                }
                            }

                        })
                    }
                }
            }
        }
    }
}
