/*
 * Lets the user pick how a recovery code is sent. The email option is disabled and greyed. The SMS
 * option is labelled with the mobile number from the view model shared with the activity. Taps on
 * the next button go to onClick.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EmailOrSmsFragment : Fragment(), View.OnClickListener {

    /**
     * Scoped to the hosting activity, so a mobileNumber set by other screens of that activity is
     * visible here.
     */
    private val loginViewModel: LoginViewModel by sharedViewModel(from = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_or_sms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RadioButton>(R.id.radioEmail).apply {
            isEnabled = false
            setTextColor(resources.getColor(R.color.grey))
        }

        requireView().findViewById<RadioButton>(R.id.radioSMS).apply {
            text = getString(R.string.text_message_to, loginViewModel.mobileNumber)
        }

        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches by comparing the clicked view's id with the next button's id. A null view gives
        // a null id and matches no branch.
        when (v?.id) {
            requireView().findViewById<Button>(R.id.nextButton).id -> {
            }
        }
    }
}
