/*
 * Opens the order-card navigation graph in a nested host once the view is ready, and gives its
 * start destination the card from this fragment's "card" argument. Unlike
 * ActivateCardContainerFragment and ChangePINContainerFragment, which re-key the card as
 * "debitcard", this one keeps the same key. Nothing is shown in the host when the arguments or the
 * card are absent.
 */
package com.nortenix.debitcard.fragments.navigation_container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.debit_card_management.databinding.FragmentContainerOrderCardBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard

class OrderCardContainerFragment : BaseCardFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView so a destroyed view is not kept.
     */
    private var _binding: FragmentContainerOrderCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContainerOrderCardBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments

        if (args != null) {
            val debitCard: DebitCard? = args.getParcelable("card")

            if (debitCard != null) {
                val bundle = Bundle()
                // The graph's start destination, the delivery tracking, reads the card as "card".
                bundle.putParcelable("card", debitCard)

                // Casting without a null check throws if this id is missing or is not a
                // NavHostFragment.
                val navHostFragment = childFragmentManager.findFragmentById(
                    R.id.navHostFragmentOrderCard
                ) as NavHostFragment
                val navController = navHostFragment.navController

                navController.setGraph(R.xml.navigation_order_card, bundle)
            }
        }
    }

}
