package com.nortenix.app.payment.debit_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.nortenix.app.databinding.FragmentCardsContainerBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.fragments.CardsListFragment

/** The Cards tab: holds the card list, which shows the user's cards and what can be done with them. */
class CardsContainerFragment : BaseCardFragment() {

    /**
     * A plain public field, with no generated getter or setter.
     */
    @JvmField
    var _binding: FragmentCardsContainerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCardsContainerBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the tab reloads the cards, so a card changed elsewhere shows its state.
        if (childFragmentManager.findFragmentById(_binding!!.cardsContainer.id) != null) {
            cardsManagementViewModel.refreshCardsListAndReinitializeRecyclerView.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(_binding!!.cardsContainer.id) == null) {
            childFragmentManager.commit {
                replace(
                    _binding!!.cardsContainer.id,
                    CardsListFragment().apply {
                        arguments = bundleOf("isWalletLocked" to this@CardsContainerFragment.isWalletLocked)
                    }
                )
            }
        }
    }
}
