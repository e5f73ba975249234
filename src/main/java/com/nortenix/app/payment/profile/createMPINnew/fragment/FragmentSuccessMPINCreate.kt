/*
 * Shows the last screen of the MPIN creation flow, shown inside NewCreateMPINActivity. The host's
 * toolbar is hidden from onCreate until onDestroy. Once the view exists, the shared preference
 * "is_payment_enabled" under "user_data" is set to true. The Done button then returns the user to
 * HomeActivity and closes the host.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.app.databinding.FragmentSuccessMpinCreateBinding
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.common.utils.CommonSharedPrefUtils

class FragmentSuccessMPINCreate : BasePaymentFragment(), View.OnClickListener {


    private var _binding: FragmentSuccessMpinCreateBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding, so it must only be used between
     * onCreateView and the end of the view's life.
     */
    private val binding get() = _binding!!


    /**
     * The cast is non-null, so this screen can only be hosted by NewCreateMPINActivity; any other
     * host makes the cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide the host activity's toolbar while this screen is shown
        (activity as NewCreateMPINActivity).binding.lytToolbar.visibility = View.INVISIBLE

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSuccessMpinCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Puts the host toolbar back; the nullable cast and chained calls mean nothing is done once
     * the fragment has no activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as NewCreateMPINActivity?)?.binding?.lytToolbar?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Mark payments as enabled for this user.
        CommonSharedPrefUtils.setPref(
            "user_data",
            "is_payment_enabled",
            true
        )
        binding.btnDone.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnDone.id -> {
                val i = Intent(context, HomeActivity::class.java)
                // CLEAR_TOP drops any activities above an existing HomeActivity in the task, and
                // finish then closes the MPIN flow, so Back does not lead into it again.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
                activity?.finish()

            }
        }
    }
}
