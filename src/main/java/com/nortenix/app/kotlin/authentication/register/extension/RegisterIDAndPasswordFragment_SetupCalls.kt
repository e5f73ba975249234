/*
 * Extension functions for the ID-and-password registration fragment: they debounce password input,
 * refresh the strength checklist and bar, and react to view-model result streams. The calls chain:
 * a successful ID verification starts signUp, a successful signUp starts signIn, and a successful
 * signIn hands off to signUpListener.performLogin. The fragment's searchFor field holds the latest
 * pending password text, and userSignUpParams feeds every request. Each observer acts only on a
 * result it has not yet consumed, so a value delivered again is not handled twice.
 */
package com.nortenix.app.kotlin.authentication.register.extension

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.register.fragment.RegisterIDAndPasswordFragment
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.reObserve
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun RegisterIDAndPasswordFragment.setPasswordStrength(password: String) {
    val passwordToSearch = password.trim()
    // Identical trimmed text to the last request is ignored, so no second check is queued.
    if (passwordToSearch == searchFor) return
    searchFor = passwordToSearch

    viewLifecycleOwner.lifecycleScope.launch {
        // If another keystroke replaces searchFor within these 100 ms, the check below drops this
        // run, so only the last input updates the views.
        delay(100L)

        if (passwordToSearch != searchFor) return@launch

        // The untrimmed text is validated, so leading or trailing spaces count toward the length
        // rule.
        validateAndUpdateViews(password)
    }
}

/**
 * Perform Validation and updates views based on password.
 */
private fun RegisterIDAndPasswordFragment.validateAndUpdateViews(password: String) {
    val letterlyPass = "^(?=.*[a-z]).*$"
    // Only lowercase letters count here; "ABC" leaves this row unchecked.
    if (password.contains(Regex(letterlyPass))) {
        Helper.setImageViewCheckedState(binding.lytPasswordStrength.letterCheckImageView)
    } else {
        Helper.setImageViewUncheckedState(binding.lytPasswordStrength.letterCheckImageView)
    }

    val numerically = "^(?=.*[0-9]).*$"
    if (password.contains(Regex(numerically))) {
        Helper.setImageViewCheckedState(binding.lytPasswordStrength.numberCheckImageView)
    } else {
        Helper.setImageViewUncheckedState(binding.lytPasswordStrength.numberCheckImageView)
    }

    val specialCharacters = "^(?=.*[!@#\$&()\\-._=+%^]).*$"
    if (password.contains(Regex(specialCharacters))) {
        Helper.setImageViewCheckedState(binding.lytPasswordStrength.specialCharactersCheckImageView)
    } else {
        // The unchecked state for the special-character row comes from
        // setImageViewUncheckedState2, not the helper the other rows use.
        Helper.setImageViewUncheckedState2(binding.lytPasswordStrength.specialCharactersCheckImageView)
    }

    // atleast 8 characters
    if (password.length >= 8) {
        Helper.setImageViewCheckedState(binding.lytPasswordStrength.charactersCheckImageView)
    } else {
        Helper.setImageViewUncheckedState(binding.lytPasswordStrength.charactersCheckImageView)
    }

    // Lowercase plus a digit with at least 8 characters gives 50, for example "abcdefg1"; anything
    // less resets the message and bar to 0.
    val weakPass = "^(?=.*[a-z])(?=.*[0-9]).*$"
    if (password.contains(Regex(weakPass)) && password.length >= 8) {
        binding.lytPasswordStrength.strengthMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.TextPrimary))
        binding.lytPasswordStrength.strengthMessage.text = getString(R.string.weak_password)
        binding.lytPasswordStrength.passwordStrengthBar.progress = 50
    } else {
        binding.lytPasswordStrength.strengthMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.TextPrimary))
        binding.lytPasswordStrength.strengthMessage.text = getString(R.string.password_strength)
        binding.lytPasswordStrength.passwordStrengthBar.progress = 0
    }

    val strongPass = "^(?=.*[a-z])(?=.*[0-9])(?=.*[!@#\$&()\\-._=+%^]).*$"
    // This runs after the weak check and overrides it, so "abcdef1!" (8 characters with lowercase,
    // digit and '!') ends at 100 with the strong message.
    if (password.contains(Regex(strongPass)) && password.length >= 8) {
        binding.lytPasswordStrength.strengthMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.Avocado100))
        binding.lytPasswordStrength.strengthMessage.text = getString(R.string.strong_password)
        binding.lytPasswordStrength.passwordStrengthBar.progress = 100
    }
}

fun RegisterIDAndPasswordFragment.setupCalls() {
    // While a request is pending only the progress dialog is shown; the result is handled once
    // progress ends.
    registerViewModel.suggestOrVerifyID.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog()
        } else if (it.showSuccess?.consumed == false) {
            hideProgressDialog()

            it.showSuccess?.consume()?.let { result ->
                if (result.success) {
                    // A single stream serves two sub-actions, told apart by the "subAction" key in
                    // the result data.
                    when (result.data?.get("subAction")) {
                        "suggestNortenixId" -> {
                            result.data?.get("data")?.let { id ->
                                binding.etNortenixId.apply {
                                    setText(id)
                                    // Puts the cursor after the suggested ID.
                                    setSelection(id.length)
                                }
                            }
                        }
                        "verifyNortenixId" -> {
                            // A verified ID moves straight on to account creation with the same
                            // params.
                            registerViewModel.signUp(userSignUpParams)
                        }
                        else -> {}
                    }
                } else {
                    showErrorDialog(message = result.errorMessage)
                }
            }
        }
    })

    registerViewModel.signUp.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog()
        } else if (it.showSuccess?.consumed == false) {
            hideProgressDialog()

            it.showSuccess?.consume()?.let { result ->
                if (result.success && !result.data.isNullOrBlank()) {
                    // The dialog stays up through the follow-up sign-in.
                    showProgressDialog("Almost done...")

                    registerViewModel.signIn(userSignUpParams)
                } else {
                    if (result.errorCode == 400208) {
                        // Error code 400208 opens the whitelisting block screen; the argument
                        // joins country code and number, so "1" and "5550100" give "15550100".
                        findNavController().navigate(R.id.action_registerPasswordFragment_to_registerWhitelistingBlockFragment, bundleOf("arg_mobile_number" to (userSignUpParams.countryCode + userSignUpParams.mobileNumber)))

                    } else {
                        showErrorDialog(message = result.errorMessage)
                    }
                }
            }
        }
    })

    registerViewModel.signIn.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog()
        } else if (it.showSuccess?.consumed == false) {
            // On success the progress dialog is not hidden here; it stays visible while
            // performLogin runs, and nothing happens if signUpListener is null.
            it.showSuccess?.consume()?.let { result ->
                if (result.success && result.data != null) {
                    signUpListener?.performLogin()
                } else {
                    hideProgressDialog()
                    showErrorDialog(message = result.errorMessage)
                }
            }
        }
    })
}
