/*
 * Shows a registration-blocked screen whose only exit sends the user back to
 * LoginRegisterMainActivity with isFirstTime set to true. Both the close button and an activity
 * result with request code 6104 start that activity with NEW_TASK and CLEAR_TOP and then finish
 * the host activity. The binding is valid only between onCreateView and onDestroyView.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.databinding.FragmentRegisterBlockedBinding
import com.nortenix.app.kotlin.authentication.login.LoginRegisterMainActivity
import com.nortenix.common.fragment.BaseFragment

class RegisterBlockedFragment : BaseFragment() {

    private var _binding: FragmentRegisterBlockedBinding? = null
    private val binding get() = _binding!!
    private var mobileNumber: String? = null

    companion object {
        const val ARG_MOBILE_NUMBER = "arg_mobile_number"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are only passed to super.
        if (requestCode == 6104) {
            val intent = Intent(context, LoginRegisterMainActivity::class.java)
            intent.putExtra("isFirstTime", true)
            // CLEAR_TOP removes any activities above an existing LoginRegisterMainActivity in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentRegisterBlockedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy, and any later read of
        // binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Stays null when there are no arguments or the key is absent.
            mobileNumber = it.getString(ARG_MOBILE_NUMBER)
        }

        binding.buttonClose.setOnClickListener {
            val intent = Intent(context, LoginRegisterMainActivity::class.java)
            intent.putExtra("isFirstTime", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }
}
