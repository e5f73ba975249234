/*
 * Shows the card control screen: it takes the debit card from its navigation arguments and gives
 * that card, the view binding and the fragment itself to a separate listener on each of three
 * switches (chip and PIN, ATM withdrawals, NFC payments).
 */
package com.nortenix.debitcard.fragments.card_management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.nortenix.debit_card_management.databinding.FragmentCardControlBinding
import com.nortenix.debitcard.fragments.BaseCardFragment

class CardControlFragment : BaseCardFragment() {

    private var _binding: FragmentCardControlBinding? = null
    /**
     * Resolved lazily from the navigation arguments on first read, which happens in onViewCreated.
     */
    private val args:CardControlFragmentArgs by navArgs()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCardControlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view while the fragment instance may live on; the switch
        // listeners still hold the binding object they were given.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("Card Control")


        val card = args.debitcard

        binding.switchChipPinPayments.setOnCheckedChangeListener(CardControlChipPinToggleListener(this,card, binding))
        binding.switchATMWithdrawals.setOnCheckedChangeListener(CardControlAtmToggleListener(this,card, binding))
        binding.switchNFCPayments.setOnCheckedChangeListener(CardControlNfcToggleListener(this,card, binding))

    }

}
