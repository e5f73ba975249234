/*
 * Shows the final registration screen with two exits. One opens HomeActivity as the first visit
 * and closes this activity. The other starts EnableWalletActivity for a result, and when any
 * result returns, this fragment triggers back navigation.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentRegisterSuccessBinding
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.enablewallet.EnableWalletActivity
import com.nortenix.common.fragment.BaseFragment

class RegisterSuccessFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentRegisterSuccessBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterSuccessBinding.bind(
                inflater.inflate(R.layout.fragment_register_success, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCheckOutApp.setOnClickListener(this)
        binding.btnCreateWallet.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither requestCode nor resultCode is checked, so cancelling or finishing the wallet
        // flow both go back.
        activity?.onBackPressed()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            binding.btnCheckOutApp.id-> {
                val intent = Intent(context, HomeActivity::class.java)
                // The "isFirstTime" extra tells HomeActivity this launch follows a fresh
                // registration.
                intent.putExtra("isFirstTime", true)
                // CLEAR_TOP removes activities above an existing HomeActivity in the task.
                // Together with finish() below, the registration screens do not stay behind Home
                // on the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                activity?.finish()
            }
            binding.btnCreateWallet.id -> {
                // The result arrives in onActivityResult above, which ignores this request code.
                startActivityForResult(
                        Intent(
                                context,
                                EnableWalletActivity::class.java
                        ), 5350
                )
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
