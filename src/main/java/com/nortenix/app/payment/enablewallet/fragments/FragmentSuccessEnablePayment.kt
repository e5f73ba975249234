/*
 * Shows the final success screen of the wallet-enable flow and returns the user to the home
 * screen. onCreateView builds the binding by hand from the single Done button and throws with its
 * resource name if the layout lacks it. onViewCreated then wires that button to onClick, which
 * depends on _binding having been set first.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentSuccessEnablePaymentBinding
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.enablewallet.BasePaymentFragment

class FragmentSuccessEnablePayment : BasePaymentFragment(), View.OnClickListener {
    private var _binding: FragmentSuccessEnablePaymentBinding? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.btnDone.setOnClickListener(this@FragmentSuccessEnablePayment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_success_enable_payment, container, false)
        val btnDone = view.findViewById<AppCompatButton>(R.id.btnDone)
        if (btnDone != null) {
            _binding = FragmentSuccessEnablePaymentBinding(view as RelativeLayout, btnDone)
            return _binding!!.rootView
        }
        val missingId = view.resources.getResourceName(R.id.btnDone)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onClick(v: View?) {
        if (v?.id == _binding!!.btnDone.id){
            // CLEAR_TOP with NEW_TASK brings an existing HomeActivity to the front and clears the
            // activities above it in its task.
            startActivity(Intent(context, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            // Finishing the host activity means pressing back from home does not reopen the wallet
            // flow.
            activity?.finish()
        }
    }

}
