/*
 * Fills userSignUpParams from the "args_signUp" argument, or a blank one, and sends ID suggestion
 * and verification requests through the activity-shared RegisterViewModel. onViewCreated wires the
 * buttons and the password watcher, calls setupCalls and then asks for a first suggestion.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.databinding.FragmentRegisterPasswordBinding
import com.nortenix.app.kotlin.authentication.register.extension.setPasswordStrength
import com.nortenix.app.kotlin.authentication.register.extension.setupCalls
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.register.viewmodel.RegisterViewModel
import com.nortenix.common.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The last sign-up step: a NorteNix ID (suggested from the first name, or typed) and a password.
 * Next verifies the ID; a verified ID signs up and signs in (setupCalls), and the host logs in.
 */
class RegisterIDAndPasswordFragment : BaseFragment(), View.OnClickListener {

    /**
     * The host: told to log in once sign-up and sign-in have succeeded.
     */
    interface SignUpListener {
        fun performLogin()
    }

    private var _binding: FragmentRegisterPasswordBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws at
     * the !!.
     */
    internal val binding: FragmentRegisterPasswordBinding get() = _binding!!

    lateinit var userSignUpParams: UserSignUpParams

    /**
     * sharedViewModel scopes the view model to the host activity, so fragments of that activity
     * share one instance.
     */
    internal val registerViewModel: RegisterViewModel by sharedViewModel()

    internal var signUpListener: SignUpListener? = null

    /**
     * The password whose strength is shown or about to be shown.
     */
    internal var searchFor: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives a default-built UserSignUpParams instead of failing.
        userSignUpParams = arguments?.getParcelable<UserSignUpParams>("args_signUp") ?: UserSignUpParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterPasswordBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the host does not implement SignUpListener, since the as? cast returns null
        // rather than throwing.
        signUpListener = activity as? SignUpListener
        binding.buttonNext.setOnClickListener(this)
        binding.btnGenerateId.setOnClickListener(this)
        binding.btnHint.setOnClickListener(this)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty password.
                setPasswordStrength(s?.toString().orEmpty())
            }
        })
        setupCalls()
        // A suggestion is requested on every view creation, including when the view is recreated
        // from the back stack.
        suggestNorteNixID()
    }

    private fun suggestNorteNixID() {
        // Only the first name is sent, as fullName.
        registerViewModel.suggestOrVerifyID(fullName = userSignUpParams.firstName, subAction = "suggestNortenixId")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.buttonNext.id -> {
                // The ID is trimmed, but the password is kept exactly as typed, spaces included.
                userSignUpParams.nortenixId = binding.etNortenixId.text.toString().trim()
                userSignUpParams.password = binding.etPassword.text.toString()
                // Only the ID is sent for verification here; the password is just stored in
                // userSignUpParams.
                registerViewModel.suggestOrVerifyID(nortenixID = userSignUpParams.nortenixId, subAction = "verifyNortenixId")
            }
            binding.btnGenerateId.id -> suggestNorteNixID()
            // The hint dialog's callback asks for a new suggestion.
            binding.btnHint.id -> NorteNixIDHintDialog(requireContext()) { suggestNorteNixID() }.show()
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the views while the fragment itself may live on in the back
        // stack.
        _binding = null
    }
}
