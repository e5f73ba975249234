/*
 * Second login step: takes the ID passed as the nortenixId argument, collects the password and
 * submits both through the hosting LoginActivity's view model. A single UserLoginParams object
 * carries device details from construction and receives the trimmed credentials on each attempt.
 * The same object is handed to the OTP screen when the login result carries errorCode 300001.
 * onActivityCreated wires the clicks, the six-character gate on Next and the show/hide password
 * toggle. onClick starts the login, the forgot-password flow for a result, or the OTP login
 * activity.
 */
package com.nortenix.app.kotlin.authentication.login.fragment

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.forgot.ForgotActivity
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.authentication.login.extension.navigateToHomeView
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.kotlin.authentication.loginwithotp.LoginWithOTPActivity
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NoMenuEditText
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.core.os.bundleOf
import com.nortenix.common.reObserve

class LoginPasswordFragment : BaseFragment(), View.OnClickListener {

    val TAG: String = javaClass.simpleName
    private var nortenixID: String? = null
    private val loginViewModel by lazy {
        this.getViewModel(LoginViewModel::class, null, null) as LoginViewModel
    }

    /**
     * Built once per fragment instance, so device name, type and root acknowledgment are read at
     * construction and reused for every attempt from this screen; performLogin overwrites only
     * username and password.
     */
    private val userLoginParams: UserLoginParams = UserLoginParams().apply {
        deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        deviceType = "ANDROID"
        rootAcknowledged = CommonSharedPrefUtils.getRootAcknowledged()
    }
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            // If the "nortenixId" argument is absent, nortenixID stays null and the Next click
            // throws at nortenixID!!.
            nortenixID = it.getString("nortenixId")
        }

        requireView().findViewById<NoMenuEditText>(R.id.passwordEditText).requestFocus()
        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.loginWithoutPassword).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.forgotPasswordButton).setOnClickListener(this)
        requireView().findViewById<NoMenuEditText>(R.id.passwordEditText)
            .setTextChangedListener(onTextChanged)

        // Toggles password visibility while keeping the cursor position
        requireView().findViewById<TextInputLayout>(R.id.lytPassword).setEndIconOnClickListener {
            // The watcher is detached while the transformation method and cursor change and is
            // registered again at the end, so onTextChanged does not react to the toggle itself;
            // removal goes through the _textWatcher that NoMenuEditText holds.
            requireView()
                .findViewById<NoMenuEditText>(R.id.passwordEditText)
                .removeTextChangedListener(requireView().findViewById<NoMenuEditText>(R.id.passwordEditText)._textWatcher)

            val textView = requireView().findViewById<TextInputLayout>(R.id.lytPassword).editText
            // The cursor end is saved because swapping the transformation method can move it; a
            // missing edit text gives 0, and the check below skips negative values.
            val selection = textView?.selectionEnd ?: 0
            // True while the text is masked, so the click switches to plain text with a null
            // transformation; otherwise the mask is put back.
            val showPassword = textView?.transformationMethod is PasswordTransformationMethod
            requireView().findViewById<NoMenuEditText>(R.id.passwordEditText)
                .transformationMethod =
                if (showPassword) null else PasswordTransformationMethod.getInstance()
            if (selection >= 0) {
                requireView().findViewById<NoMenuEditText>(R.id.passwordEditText)
                    .setSelection(selection)
            }
            requireView().findViewById<NoMenuEditText>(R.id.passwordEditText)
                .setTextChangedListener(onTextChanged)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (LoginActivity.FORGOT_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Any successful return from the forgot-password flow clears the password. For
                // errorCode 700501, 400046 or 400195 the fragment also navigates up to the
                // previous destination. getInt yields 0 when the extra is missing, which matches
                // none of these codes.
                requireView().findViewById<NoMenuEditText>(R.id.passwordEditText).setText("")
                val errorCode = data?.extras?.getInt("errorCode")
                if (errorCode == 700501) {
                    NavHostFragment.findNavController(this).navigateUp()
                } else if (errorCode == 400046) {
                    NavHostFragment.findNavController(this).navigateUp()
                } else if (errorCode == 400195) {
                    NavHostFragment.findNavController(this).navigateUp()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            requireView().findViewById<Button>(R.id.buttonNext).id -> {
                performLogin(
                    view,
                    nortenixID!!,
                    requireView().findViewById<NoMenuEditText>(R.id.passwordEditText).text.toString()
                )
            }

            requireView().findViewById<TextView>(R.id.forgotPasswordButton).id -> {
                startActivityForResult(
                    android.content.Intent(
                        activity,
                        ForgotActivity::class.java
                    ).apply {
                        // This extra uses the key "nortenixID", which differs in case from the
                        // "nortenixId" fragment argument.
                        putExtras(
                            bundleOf(
                                "type" to "password",
                                "nortenixID" to nortenixID
                            )
                        )
                    },
                    LoginActivity.FORGOT_REQUEST_CODE
                )
            }

            requireView().findViewById<TextView>(R.id.loginWithoutPassword).id -> {
                // Started without a request code, so onActivityResult handles nothing on its
                // return; only the ID is passed, under the key nortenixID.
                startActivity(
                    android.content.Intent(
                        activity,
                        LoginWithOTPActivity::class.java
                    )
                        .apply {
                            putExtras(
                                bundleOf(
                                    "nortenixID" to nortenixID
                                )
                            )
                        }
                )
            }


        }
    }

    private val onTextChanged: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            // Next is enabled only for a non-null text of at least six characters: "abcde" gives
            // false, "abcdef" gives true, and null text falls through to the elvis false.
            requireView().findViewById<Button>(R.id.buttonNext).isEnabled =
                requireView().findViewById<NoMenuEditText>(R.id.passwordEditText).text?.let {
                    if (it.length >= 6) {
                        it
                    } else {
                        null
                    }
                }?.let {
                    if (it.length >= 6) {
                        true
                    } else {
                        false
                    }
                } ?: false
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    private fun performLogin(view: View?, nortenixID: String, password: String) {
        // The progress dialog is hidden only on the failure path below; success hands over to
        // navigateToHomeView.
        showProgressDialog()
        // The trim lambda drops leading and trailing characters with codes up to the space
        // character, so spaces or a tab around "user1" are removed while inner spaces stay.
        userLoginParams.username = nortenixID.trim { it <= ' ' }
        userLoginParams.password = password.trim { it <= ' ' }
        (activity as LoginActivity?)?.viewModel?.login(userLoginParams)?.let { liveData ->
            reObserve(liveData, this, Observer {
                // The LiveData comes from the activity's view model, and reObserve attaches this
                // observer to it. Success needs both success == true and non-null data; anything
                // else takes the failure path.
                if (it.success == true && it.data != null) {

                    (activity as LoginActivity?)?.navigateToHomeView()

                } else {

                    hideProgressDialog()

                    // 300001 leads to the OTP step titled Verify Login. It carries the same
                    // userLoginParams as a parcelable, so that screen gets the trimmed credentials
                    // and device details. Every other failure shows errorMessage in a dialog.
                    if (it.errorCode == 300001) {
                        view?.findNavController()?.navigate(
                            R.id.action_loginPassword_to_loginOtp,
                            Bundle().apply {
                                putString("title", "Verify Login")
                                putParcelable("userParams", userLoginParams)
                            }
                        )
                    } else {
                        showErrorDialog(message = it.errorMessage)
                    }
                }
            })
        }
    }

}
