/*
 * Collects the user's current password and passes it on to the new-password step. Next is enabled
 * only while the field holds a non-blank text of at least eight characters. On click, the text is
 * stored as oldPassword on a PasswordRequest, and the request is sent as the "changePassword"
 * argument on the navigation action. NewPasswordFragment reads that argument and later compares
 * the old password against the new one.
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
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.password.model.PasswordRequest
import com.nortenix.common.fragment.BaseFragment

class CurrentPasswordFragment : BaseFragment(), TextWatcher {

    /**
     * One instance is kept for the fragment's life, so each click overwrites oldPassword on the
     * same object before it is bundled.
     */
    private val passwordRequest : PasswordRequest = PasswordRequest()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_current_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(requireView().findViewById<EditText>(R.id.passwordEditText))
        requireView().findViewById<EditText>(R.id.passwordEditText).addTextChangedListener(this)
        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
            passwordRequest.oldPassword = requireView().findViewById<EditText>(R.id.passwordEditText).text.toString()
            val navController = it.findNavController()
            val bundle = bundleOf(
                "changePassword" to passwordRequest
            )
            navController.navigate(
                R.id.action_currentPassword_to_newPassword, bundle, null)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A length above 7 means eight or more characters: "abcdefg" (7) keeps Next disabled,
        // "abcdefgh" enables it, and eight spaces stay disabled because the text is blank.
        requireView().findViewById<Button>(R.id.btnNext).isEnabled = s != null && s.isNotBlank() && s.length > 7
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

}
