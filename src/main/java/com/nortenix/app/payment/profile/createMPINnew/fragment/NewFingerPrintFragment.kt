/*
 * Asks whether biometric unlock should be turned on and records the answer on the hosting
 * NewCreateMPINActivity. Next records true and Skip records false. In both cases the flow
 * continues to the secret-question list. On creation the fragment sets the toolbar progress to 50.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentFingerprintBinding
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.models.NewSecurityParams
import com.nortenix.app.payment.viewmodel.WalletViewModel
import com.nortenix.common.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewFingerPrintFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FragmentFingerprintBinding? = null
    private val binding get() = _binding!!
    private val walletViewModel: WalletViewModel by sharedViewModel()

    override fun onClick(v: View?) {
        when (v?.id) {
            // Next and Skip share one handler and differ only in the flag they pass.
            binding.btnNext.id -> {
                onNextButtonClicked(true)
            }

            binding.btnSkip.id -> {
                onNextButtonClicked(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentFingerprintBinding.inflate(inflater, container, false).let {
        it.also { _binding = it }.rootView.apply {
            (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(50)
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            val newSecurityParams = getParcelable<NewSecurityParams>("securityParams")
        }

        binding.btnNext.apply {
            setOnClickListener(this@NewFingerPrintFragment)
        }
        binding.btnSkip.apply {
            setOnClickListener(this@NewFingerPrintFragment)
        }
    }

    /**
     * The flag is written to the activity before navigating, so the following screen can read it
     * from there. The activity cast fails if the host is not NewCreateMPINActivity.
     */
    fun onNextButtonClicked(isBiometricOn: Boolean) {
        (activity as NewCreateMPINActivity).isBioMetricOn = isBiometricOn
        findNavController().navigate(R.id.action_fingerprintFragment_to_secretQuestionListFragment)
    }

}
