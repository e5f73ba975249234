/*
 * Collects the login ID on the first login screen and passes it to the password step as a
 * navigation argument. onActivityCreated sets this fragment as the click listener for four views,
 * attaches the watcher that gates the Next button, sets up the terms text and prefills a stored ID
 * from shared preferences. onClick tells the views apart by id. Next navigates with the entered
 * ID, and the forgot-ID link opens ForgotActivity for a result that onActivityResult inspects. The
 * other two views open the same explanatory dialog layout.
 */
package com.nortenix.app.kotlin.authentication.login.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.forgot.ForgotActivity
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.Random
import androidx.core.os.bundleOf

class LoginIDFragment : Fragment(), View.OnClickListener {

    val TAG: String = javaClass.simpleName
    /**
     * Shows the dialog from signup_what_is_np when imageViewWhat is clicked; touching outside does
     * not dismiss it, and the close button does.
     */
    private fun openDialogWhatIsNorteNix() {
        var dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.signup_what_is_np)
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<Button>(R.id.nortenixIDHint_generateIDButton).visibility = View.GONE

        val generateTxBtn = dialog.findViewById<Button>(R.id.nortenixIDHint_generateIDButton)

        generateTxBtn.setOnClickListener {
            dialog.dismiss()
            var randomNumber = Random().nextInt(900) + 99
            var npNumber = "Acmewallet$randomNumber"
            requireView().findViewById<EditText>(R.id.nortenixId).setText(npNumber)
        }

        val closeButton = dialog.findViewById<Button>(R.id.nortenixIDHint_closeButton)
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragmnet_login_nortenix_id, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.forgotIDButton).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.btnWhatIsNorteNix).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.imageViewWhat).setOnClickListener(this)

        // The watcher is added before the stored ID is written below, so that setText also runs
        // onTextChanged and enables Next when the prefilled ID has two or more characters.
        requireView().findViewById<EditText>(R.id.nortenixId)
            .addTextChangedListener(onTextChangeListener)

        // LinkMovementMethod lets clickable spans in the helper's text respond to taps, and the
        // transparent highlight color keeps a tapped span from being shaded.
        requireView().findViewById<TextView>(R.id.tvTermsAndConditions).text =
            Helper.getTermsAndConditionsText(requireContext())
        requireView().findViewById<TextView>(R.id.tvTermsAndConditions).highlightColor =
            Color.TRANSPARENT
        requireView().findViewById<TextView>(R.id.tvTermsAndConditions).movementMethod =
            LinkMovementMethod.getInstance()

        // Prefill happens only when a value is stored under user_login_nortenix; on null the field
        // keeps what the layout gives it.
        val userLoginNorteNix = CommonSharedPrefUtils.getInstance("user_data")
            .getString("user_login_nortenix", null)
        if (userLoginNorteNix != null) {
            requireView().findViewById<EditText>(R.id.nortenixId).setText(userLoginNorteNix)
        }
    }

    /**
     * Enables Next at two or more characters: "a" leaves it disabled, "ab" enables it, and
     * deleting back to one character disables it again.
     */
    private val onTextChangeListener: TextWatcher = object : TextWatcher {
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            requireView().findViewById<Button>(R.id.buttonNext).isEnabled =
                requireView().findViewById<EditText>(R.id.nortenixId).text.length >= 2
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reacts only to the forgot-ID flow returning RESULT_OK. The ID field is emptied when the
        // errorCode extra equals 400200; any other code or a cancel leaves the field as it is.
        if (LoginActivity.FORGOT_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                var errorCode = data?.extras?.get("errorCode")
                if (errorCode == 400200) {
                    requireView().findViewById<EditText>(R.id.nortenixId).setText("")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            requireView().findViewById<Button>(R.id.buttonNext).id -> {
                // Navigation needs a non-empty field, and this check runs whatever the button's
                // enabled state is.
                if (requireView().findViewById<EditText>(R.id.nortenixId).text.isNotEmpty()) {
                    // The key "nortenixId" must match the argument read in LoginPasswordFragment.
                    val bundle = bundleOf(
                        "nortenixId" to requireView().findViewById<EditText>(R.id.nortenixId).text.toString()
                    )
                    view!!.findNavController().navigate(
                        R.id.action_loginEmailFragment_to_loginPasswordFragment,
                        bundle
                    )
                }
            }

            requireView().findViewById<TextView>(R.id.btnWhatIsNorteNix).id -> {
                // Builds the same dialog layout as openDialogWhatIsNorteNix, but wires only its
                // close button.
                val dialog = Dialog(requireContext())
                dialog.setContentView(R.layout.signup_what_is_np)
                dialog.setCanceledOnTouchOutside(false)

                val closeButton = dialog.findViewById<Button>(R.id.nortenixIDHint_closeButton)
                closeButton.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }

            requireView().findViewById<TextView>(R.id.forgotIDButton).id -> {

                // Launched for a result under FORGOT_REQUEST_CODE so onActivityResult above can
                // clear the field; the type extra is "id" here, while LoginPasswordFragment sends
                // "password".
                val intent = android.content.Intent(activity, ForgotActivity::class.java)

                 intent.putExtras(
                    bundleOf(
                        "type" to "id"
                    )
                )

                startActivityForResult(
                    intent,
                    LoginActivity.FORGOT_REQUEST_CODE
                )
            }

            requireView().findViewById<ImageView>(R.id.imageViewWhat).id -> {
                openDialogWhatIsNorteNix()
            }
        }
    }

}
