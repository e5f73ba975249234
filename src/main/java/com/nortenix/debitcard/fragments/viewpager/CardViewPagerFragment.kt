/*
 * Shows one debit card on a pager page, using the virtual layout or the physical one, with the
 * holder name, a masked number and the expiry filled in. The card arrives through the "card"
 * argument in onViewCreated or through updateCardView, and both paths go through
 * observeViewStates. That method also subscribes to the shared view model's showCardDetails, cvv
 * and cardNumber, so full details can be revealed or masked again later. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.nortenix.debitcard.fragments.viewpager

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentViewpagerDebitCardBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.viewmodel.CardDataViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class CardViewPagerFragment : BaseCardFragment() {
    /**
     * Null outside the view's lifetime, so the observers must run only while the view exists.
     */
    private var _binding: FragmentViewpagerDebitCardBinding? = null
    /**
     * Resolved through Koin's sharedViewModel, so every page in the pager reads the same instance.
     */
    private val cardDataViewModel : CardDataViewModel by sharedViewModel()


    companion object {
        val TAG: String = CardViewPagerFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(title: String, currentlySelectedCard: DebitCard?) =
            CardViewPagerFragment().apply {
                fragmentTitle = title
                // Arguments survive when the system recreates the fragment, while the fields set
                // here do not, so onViewCreated reads the card back from the Bundle.
                arguments = Bundle().apply {
                    putParcelable("card", currentlySelectedCard)
                }
                this.currentlySelectedCard = currentlySelectedCard
            }
    }
    private fun observeViewStates(debitCard: DebitCard) {
        val binding = _binding!!
        // Any card type other than VISA_VIRTUAL, matched case-insensitively, uses the physical
        // layout.
        if (debitCard.cardtype.equals("VISA_VIRTUAL", true)){
            binding.ivCard.root.visibility = View.GONE
            binding.ivCardVirtual.root.visibility = View.VISIBLE
            binding.ivCardVirtual.txtNameVirtual.text = debitCard.cardHolderName
            binding.ivCardVirtual.txtCardNumberVirtual.text = getCardNumberMasked(debitCard.cardnumberlastdigits)
            binding.ivCardVirtual.txtExpiryDateVirtual.text = debitCard.cardexpiry?.let {
            // Swaps the two halves of the stored expiry, so "2512" becomes "12/25". Input shorter
            // than four characters shows empty text, and a null expiry leaves the text null.
            if (it.length >= 4) "${it.substring(2, 4) + "/" + it.substring(0, 2)}" else ""
            }
            setDebitCardView(binding.ivCardVirtual.imgCardVirtual,
                binding.ivCardVirtual.ivCardTypeVirtual, binding.ivCardVirtual.icCardStatusVirtual,
                debitCard)
        } else {
            binding.ivCard.root.visibility = View.VISIBLE
            binding.ivCardVirtual.root.visibility = View.GONE
            binding.ivCard.txtName.text = debitCard.cardHolderName
            binding.ivCard.txtCardNumber.text = getCardNumberMasked(debitCard.cardnumberlastdigits)
            binding.ivCard.txtExpiryDate.text = debitCard.cardexpiry?.let {
            if (it.length >= 4) "${it.substring(2, 4) + "/" + it.substring(0, 2)}" else ""
            }
            setDebitCardView(binding.ivCard.imgCardPhysical, binding.ivCard.ivCardType, binding.ivCard.icCardStatus, debitCard)
        }

        // A false value masks the number and CVV again and removes the long-click listener. A true
        // value changes nothing here.
        reObserve(cardDataViewModel.showCardDetails, viewLifecycleOwner){
            if (_binding != null && !it) {
                val binding = _binding!!
                if (debitCard.cardtype.equals("VISA_VIRTUAL", true)) {
                    binding.ivCardVirtual.txtCardNumberVirtual.text = getCardNumberMasked(debitCard.cardnumberlastdigits)
                    binding.ivCardVirtual.txtCvvVirtual.text =  "\u2981\u2981\u2981"
                    binding.ivCardVirtual.txtCardNumberVirtual.setOnLongClickListener(null)
                } else {
                    binding.ivCard.txtCardNumber.text = getCardNumberMasked(debitCard.cardnumberlastdigits)
                    binding.ivCard.txtCvv.text = "\u2981\u2981\u2981"
                    binding.ivCard.txtCardNumber.setOnLongClickListener(null)
                }
            }
        }

        reObserve(cardDataViewModel.cvv, viewLifecycleOwner){
            val binding = _binding!!
            // The view model holds the type and last digits of the card that was requested, for
            // example "VISA_VIRTUAL1234". Only the matching page shows the value, so other pages
            // ignore it.
            if (cardDataViewModel.cardType.value == debitCard.cardtype + debitCard.cardnumberlastdigits){
                // A null or empty CVV leaves the current text as it is.
                if (!it.isNullOrEmpty()){
                    if (debitCard.cardtype.equals("VISA_VIRTUAL", true))
                        binding.ivCardVirtual.txtCvvVirtual.text = it
                    else
                        binding.ivCard.txtCvv.text = it
                }
            }
        }
        reObserve(cardDataViewModel.cardNumber, viewLifecycleOwner){
            val binding = _binding!!
            // Uses the same card key check as the CVV observer, so each number reaches only its
            // own page.
            if (cardDataViewModel.cardType.value == debitCard.cardtype + debitCard.cardnumberlastdigits){
                if (!it.isNullOrEmpty()){
                    // Show the card number in groups of four characters
                    if (debitCard.cardtype.equals("VISA_VIRTUAL", true))
                        // "1234567812345678" becomes "1234 5678 1234 5678 " here, and trim removes
                        // the trailing space.
                        binding.ivCardVirtual.txtCardNumberVirtual.text = it.replace("....".toRegex(), "$0 ").trim()
                    else
                        binding.ivCard.txtCardNumber.text = it.replace("....".toRegex(), "$0 ").trim()
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewpagerDebitCardBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds none while it has no view. The showCardDetails
        // observer checks for this null.
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // If the argument is missing, nothing is drawn and no observers are registered.
            val currentlySelectedCard = it.getParcelable<DebitCard?>("card")
            if (currentlySelectedCard != null) {
                this.currentlySelectedCard = currentlySelectedCard
                observeViewStates(currentlySelectedCard)
            }
        }
    }

    /**
     * Renders the new card and registers the observers again with that card's key.
     */
    override fun updateCardView(card: DebitCard) {
        this.currentlySelectedCard = card
        observeViewStates(card)
    }
}
