/*
 * Shows the top-up bundle list as a child fragment and offers a button to enter a custom amount
 * instead. On view creation it reads the request and the hide-last-purchase flag from the
 * arguments, then puts the list into the container. The list gets the host activity's wallet, or,
 * when there is none, the value that the payment status callback supplies. The amount button is
 * disabled when offline; tapping it opens the amount screen with the bundle fields cleared.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentTopUpBundlesBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.topup.TopUpMainActivity
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest

class TopUpBundlesFragment : TopUpBaseFragment() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentTopUpBundlesBinding
    private var topUpPaymentRequest: TopUpPaymentRequest? = null
    private var hideLastPurchase: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentTopUpBundlesBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The same key is reused below when forwarding the request to the amount screen.
            topUpPaymentRequest = it.getParcelable("extras_top_up_request")
            hideLastPurchase = it.getBoolean("extra_hide_last_purchase", false)
        }

        // The nullable cast also gives null when the fragment has no activity, which takes this
        // branch.
        if ((activity as TopUpMainActivity?)?.wallet == null){
            // No wallet loaded yet: fetch payment status first, then show the bundles list
            (activity as BasePaymentActivity).callPaymentStatusApi {
                // The list is added only when the status callback runs, so the container stays
                // empty until then.
                childFragmentManager.beginTransaction()
                    .replace(binding.lytFragment.id, TopUpBundlesListFragment.newInstance(topUpPaymentRequest,it,hideLastPurchase), TopUpBundlesListFragment::class.java.simpleName)
                    .commit()
            }

        } else {
            childFragmentManager.beginTransaction()
                .replace(binding.lytFragment.id, TopUpBundlesListFragment.newInstance(topUpPaymentRequest,(activity as TopUpMainActivity?)?.wallet,hideLastPurchase), TopUpBundlesListFragment::class.java.simpleName)
                .commit()
        }

        val connectivity: ConnectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Connectivity is read once at view creation, and a null active network counts as offline.
        if (connectivity.activeNetworkInfo?.isConnected != true)
            binding.btnSpecifyAmount.isEnabled = false


        binding.btnSpecifyAmount.setOnClickListener {
            findNavController().navigate(
                R.id.action_topUpBundles_to_topUpAmount,
                bundleOf(
                    "extras_top_up_request" to topUpPaymentRequest?.apply {
                        bundleId = null
                        bundleTitle = null
                        amount = null
                    }
                )
            )
        }
    }
}
