/*
 * Extension functions that drive the debit card screens: the bottom sheet reads card charges and
 * warning texts, and the cards list builds its pages from the user's cards. populateScreen walks
 * the card list and adds one pager fragment plus a matching bottom fragment per shown card. It
 * then sets up the view pager and dot indicator, and resets and narrows the view model's map of
 * which card types can be ordered. For card orders, showMPINForW2W opens the MPIN dialog, and its
 * confirm callback passes the entered MPIN to requestCard, which starts the wallet transfer.
 */
package com.nortenix.debit_card_management

import android.graphics.Color
import android.view.View
import com.nortenix.app.R
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.debitcard.adapter.DebitCardsViewPagerAdapter
import com.nortenix.debitcard.fragments.CardBlockedFragment
import com.nortenix.debitcard.fragments.CardManagementFragment
import com.nortenix.debitcard.fragments.CardOrderedFragment
import com.nortenix.debitcard.fragments.CardsListFragment
import com.nortenix.debitcard.fragments.CardsListFragmentScrollObserver
import com.nortenix.debitcard.fragments.CardsPageChangeCallback
import com.nortenix.debitcard.fragments.ordercard_bottomsheet.CardsBottomSheetDialogFragment
import com.nortenix.debitcard.fragments.viewpager.CardViewPagerFragment
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.viewmodel.CardStatusComparator
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import java.util.Locale

/**
 * Yields an empty string when the charges value is null, when no entry's type matches cardType
 * (ignoring case), or when the first match has no walletCharge. Only the first matching entry is
 * used.
 */
fun CardsBottomSheetDialogFragment.getCardCharges(cardType: String): String {
    return cardsManagementViewModel.cardsCharges.value?.let { worldWideCharges ->
        worldWideCharges.filter { cardCharges ->
            cardCharges.type?.equals(cardType,true)==true
        }
    }?.firstOrNull()?.walletCharge?.let {walletCharges->
        CommonUtils.formatCurrency(walletCharges)
    }?:""
}

fun CardsBottomSheetDialogFragment.getCardChargesFormatted(cardType:String): String {
    // An empty result means no charge is known, so no currency prefix is added. Otherwise, if
    // formatCurrency returns X, the result is "Rs. X".
    return if (getCardCharges(cardType) == "") ""
    else "Rs. ${getCardCharges(cardType)}"
}




fun CardsBottomSheetDialogFragment.getWarningMessage(cardType: String): String {

    // Matching is exact and case-sensitive, so a lower-case type such as "visa_physical" falls to
    // the generic warning.
    return when(cardType){
        "VISA_PHYSICAL" -> getString(R.string.visa_physical_warning)
        "VISA_VIRTUAL" -> getString(R.string.visa_virtual_warning)
        "PAYPAK_PHYSICAL" -> getString(R.string.paypak_warning)
        else -> getString(R.string.card_warning)
    }
}


/**
 * cardsList must be non-null, or the !! throws. The fragment lists are appended to and not cleared
 * here, so entries already in them count toward the emptiness and size checks below.
 */
fun CardsListFragment.populateScreen(needRefreshData: Boolean? = false,
                                     cardsList: List<DebitCard>?,
                                     cardStatusCardTypePair: Pair<String?, String?>? = null
) {
    // Each qualifying card adds its pager page and its bottom fragment together, which keeps the
    // two lists aligned by index. A status not matched below adds nothing.
    cardsList!!.forEach { debitCard ->
        if (debitCard.cardstatus == "FRESH_CARD") {
            viewPagerFragmentsList.add(
                    CardViewPagerFragment.newInstance("CardViewPagerFragment" + "${debitCard.cardstatus}", debitCard)!!)
            bottomFragmentsList.add(
                    CardOrderedFragment.newInstance("CardOrderedFragment", debitCard))
        }
        if (debitCard.cardstatus == "ACTIVE") {
            viewPagerFragmentsList.add(
                    CardViewPagerFragment.newInstance("CardViewPagerFragment" + "${debitCard.cardstatus}", debitCard)!!)
            bottomFragmentsList.add(
                    CardManagementFragment.newInstance("CardManagementFragment", debitCard))
        }
        // A permanently blocked card stops being shown once isOlderThan30Days() reports true.
        if (debitCard.cardstatus == "PERMANENT_CARD_BLOCK" && !debitCard.isOlderThan30Days()) {
            viewPagerFragmentsList.add(
                    CardViewPagerFragment.newInstance("CardViewPagerFragment" + "${debitCard.cardstatus}", debitCard)!!)
            bottomFragmentsList.add(
                    CardBlockedFragment.newInstance("CardBlockedFragment", debitCard))
        }
        if (debitCard.cardstatus == "TEMPORARY_BLOCK") {
            viewPagerFragmentsList
                    .add(CardViewPagerFragment.newInstance("CardViewPagerFragment" + "${debitCard.cardstatus}", debitCard)!!)
            bottomFragmentsList.add(
                    CardBlockedFragment.newInstance("CardBlockedFragment", debitCard))
        }
        // reorder is compared with true, so a null reorder hides the expired card.
        if (debitCard.cardstatus == "EXPIRED" && debitCard.reorder == true) {
            viewPagerFragmentsList.add(
                    CardViewPagerFragment.newInstance("CardViewPagerFragment" + "${debitCard.cardstatus}", debitCard)!!)
            bottomFragmentsList.add(
                    CardManagementFragment.newInstance("CardManagementFragment", debitCard))
        }
        if (debitCard.cardstatus == "CARD_DISABLED") {
            viewPagerFragmentsList.add(
                    CardViewPagerFragment.newInstance("CardViewPagerFragment" + "${debitCard.cardstatus}", debitCard)!!)
            // Disabled cards reuse the management fragment under the "Frozen" tag, which sets them
            // apart from active cards.
            bottomFragmentsList.add(
                    CardManagementFragment.newInstance("CardManagementFragmentFrozen", debitCard))
        }
        // The identity check makes this fire only on the last element. So the order-card page is
        // added when no card produced a page, for example when every card is expired without
        // reorder.
        if (viewPagerFragmentsList.isEmpty() && debitCard === cardsList.last()) {
            addNewCardOrderFragment()
        }
    }
    // An empty list bypasses the loop, so the order page is added here unless a refresh is
    // pending. needRefreshData is unwrapped only in this case, and a null value throws.
    if (cardsList.size < 1) {
        if (!needRefreshData!!) {
            addNewCardOrderFragment()
        }
    }
    // With no pages, the loader and top layout are left as they are and nothing below runs.
    if (viewPagerFragmentsList.size >= 1) {
        viewPagerAdapter = DebitCardsViewPagerAdapter(viewPagerFragmentsList, this)
        binding.ivLoader.visibility = View.GONE
        binding.relativeTop.visibility = View.VISIBLE
        binding.viewPagerCards.apply {
            adapter = viewPagerAdapter
            // Stops the pager from saving and restoring its own state, since its pages are rebuilt
            // from cardsList on each call.
            isSaveEnabled = false
            this.registerOnPageChangeCallback(CardsPageChangeCallback(this@populateScreen))
        }
        // All three types start at 1, and the sorted pass below may lower some to 0. Because cards
        // are visited in CardStatusComparator order, a later card can overwrite an earlier card's
        // setting.
        debitCardViewModel.cardsOrderTypeSelectionState["VISA_VIRTUAL"]=1
        debitCardViewModel.cardsOrderTypeSelectionState["PAYPAK_PHYSICAL"]=1
        debitCardViewModel.cardsOrderTypeSelectionState["VISA_PHYSICAL"]=1
        // Narrow down which card types can still be ordered based on the cards the user already holds
        cardsList.sortedWith(CardStatusComparator<DebitCard>()).forEach {
            when{
                // Card types are compared with lower-case names, while statuses are compared in
                // upper case. A PayPak card in any listed status sets VISA_VIRTUAL to 0, so a
                // PayPak card that is ACTIVE followed by an ACTIVE virtual card ends as PAYPAK 1,
                // VIRTUAL 0, VISA_PHYSICAL 1.
                it.cardtype == "PAYPAK_PHYSICAL".lowercase(Locale.ROOT)-> {
                    when (it.cardstatus) {
                        "CARD_DISABLED", "FRESH_CARD", "EXPIRED", "PERMANENT_CARD_BLOCK", "ACTIVE" -> {
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_PHYSICAL"] = 1
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_VIRTUAL"] = 0
                        }
                    }
                }
                it.cardtype == "VISA_VIRTUAL".lowercase(Locale.ROOT) -> {
                    // A virtual card only re-asserts VISA_PHYSICAL, and FRESH_CARD and
                    // TEMPORARY_BLOCK change nothing here.
                    when (it.cardstatus) {
                        "EXPIRED", "PERMANENT_CARD_BLOCK", "CARD_DISABLED", "ACTIVE" -> {
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_PHYSICAL"] = 1
                        }
                    }
                }
                it.cardtype == "VISA_PHYSICAL".lowercase(Locale.ROOT)->{
                    // Only an expired Visa physical card sets VISA_VIRTUAL back to 1, undoing a 0
                    // set by an earlier card in the sorted order. The other listed statuses block
                    // both PayPak and virtual.
                    when (it.cardstatus) {
                        "EXPIRED" -> {
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_PHYSICAL"] = 1
                            debitCardViewModel.cardsOrderTypeSelectionState["PAYPAK_PHYSICAL"] = 0
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_VIRTUAL"] = 1
                        }
                        "ACTIVE" -> {
                            debitCardViewModel.cardsOrderTypeSelectionState["PAYPAK_PHYSICAL"] = 0
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_VIRTUAL"] = 0
                        }
                        "CARD_DISABLED", "PERMANENT_CARD_BLOCK" , "FRESH_CARD"-> {
                            debitCardViewModel.cardsOrderTypeSelectionState["PAYPAK_PHYSICAL"] = 0
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_VIRTUAL"] = 0
                            debitCardViewModel.cardsOrderTypeSelectionState["VISA_PHYSICAL"] = 1
                        }
                    }
                }

            }
        }

        binding.indicatorView.apply {
            setSliderColor(Color.parseColor("#8C6C6D72"), Color.parseColor("#23CE7E"))
            setSlideMode(IndicatorSlideMode.NORMAL)
            setIndicatorStyle(IndicatorStyle.CIRCLE)
            this.setPageSize(binding.viewPagerCards.adapter!!.itemCount) //This sets how many dots are shown i-e how many cards are available.Based on this data, dots are auto modified
            this.notifyDataChanged()
            // A single page shows no dots, because pageSize was just set from the adapter's item
            // count.
            if (pageSize < 2){
                this.visibility = View.GONE
            } else visibility = View.VISIBLE
        }
        binding.viewSeparator2.visibility = View.VISIBLE
        cardsManagementViewModel.scrollToNewCardFragment.reObserve(viewLifecycleOwner, CardsListFragmentScrollObserver(this))
        // Receives the status and type pair that populateScreen was called with, after the pager
        // and indicator are ready.
        changeViewPagerStateIfCardOrdered(cardStatusCardTypePair)
    }
}


/**
 * Sets the fragment's requestCard flag before any transfer, and sends the card number only for a
 * new-card request.
 */
fun CardsBottomSheetDialogFragment.requestCard(mpin: String,requestNewCard: Boolean,debitCard: DebitCard) {
    val cardNumber:String? = if(requestNewCard){
        requestCard = true
        debitCard.cardnumber
    }else {
        requestCard = false
        null
    }
    // The transfer is launched only when security params are generated and transactionAmount is
    // non-null. Otherwise nothing is sent, and the loading dialog goes.
    if(securityParams.generateSecurityParamsForActivity(requireActivity() as BaseActivity) && transactionAmount != null){
        baseCardFragmentListener?.showLoadingDialog()
        // cardtype must be non-null, or the !! throws. It is upper-cased with Locale.US so
        // lower-case types become the upper-case names used elsewhere.
        debitCardViewModel.launchWalletToWalletTransfer(requireContext(), securityParams,
            CommonSharedPrefUtils.getUserAccessToken(), mpin, debitCard.cardtype!!.uppercase(Locale.US),
            requestCardOnly = requestCard,cardNumber = cardNumber)
    } else baseCardFragmentListener?.hideLoadingDialog()
}

/**
 * The dialog shows transactionAmount with the "Rs. " prefix. Its confirm callback receives the
 * entered MPIN, and its cancel callback does nothing.
 */
fun CardsBottomSheetDialogFragment.showMPINForW2W(sendCallAgainData: SendCallAgainData?,forCardOrder:Boolean,debitCard: DebitCard){
    baseCardFragmentListener?.showMpinDialog(
        getString(R.string.enter_mpin_to_authorize),
        "Rs. $transactionAmount",
        {
            // The loading dialog opens before requestCard, which closes it again when no transfer
            // is launched.
            baseCardFragmentListener?.showLoadingDialog()
            requestCard(it,forCardOrder,debitCard)
        }, {}, sendCallAgainData = sendCallAgainData)

}
