/*
 * Shows the customer support screen with a button that opens ChooseHelpLineDialog. When the screen
 * is opened for the forgot-MPIN view type, one text is swapped for the lock-your-account wording.
 */
package com.nortenix.app.kotlin.getHelp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentCustomerSupportBinding
import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
import com.nortenix.common.fragment.BaseFragment

class CustomerSupportFragment : BaseFragment() {
    private var _binding: FragmentCustomerSupportBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, where _binding is set
     * and then cleared.
     */
    private val binding get() = _binding!!

    override fun onConnectionStatusChange(isOnline: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCustomerSupportBinding.bind(
            inflater.inflate(
                R.layout.fragment_customer_support, container, false
            )
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other or missing view_type leaves the layout's own text in place.
        if (arguments?.getString("view_type") == "forgot_mpin") {
            binding.lytCustomSupport.linearLayout3.text = getText(R.string.cs_lock_your_account)
        }
        binding.lytCustomSupport.btnCallHelpline.setOnClickListener {
            // Each click builds a new dialog on the hosting activity.
            ChooseHelpLineDialog(requireActivity()).show()
        }
    }
}
