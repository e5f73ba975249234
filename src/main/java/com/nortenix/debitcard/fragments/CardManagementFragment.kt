/*
 * Builds the management screen for the one debit card passed in the arguments. onViewCreated
 * attaches click listeners to helper listener classes. When a network connection is present, it
 * then shows or hides actions by card status and card type and fills a grouped list of advanced
 * controls and card limits. Without a connection, only the offline transactions entry is left
 * visible. Revealing details, unfreezing and blocking each go through an MPIN or PIN-block step
 * and then observe view model LiveData with the view lifecycle owner. Every `_binding!!` call
 * assumes the view exists, which holds only between onCreateView and onDestroyView.
 */
package com.nortenix.debitcard.fragments

import kotlin.jvm.internal.Ref
import com.nortenix.common.reObserve

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.common.enums.CardLimitType
import com.nortenix.common.utils.CommonUtils
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.AdvancedControlModel
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.DebitCardBlockRequest
import com.nortenix.debitcard.model.EnableDisableCardRequest
import com.nortenix.debitcard.model.api.UpdateCardControlRequest
import com.nortenix.debitcard.model.api.VirtualCardCVVRequest
import com.nortenix.debitcard.view.AdvancedControlItem
import com.nortenix.debitcard.view.CardLimitsItem
import com.nortenix.debitcard.view.ExpandableHeaderItem
import com.nortenix.debitcard.viewmodel.CardDataViewModel
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * debitCard is assigned from the arguments in onViewCreated and is then read by showMPINDialog,
 * unFreezeCard and blockCard, so those only have a card to send after onViewCreated has run.
 */
class CardManagementFragment: BaseCardFragment() {
    companion object {
        val TAG: String = CardManagementFragment::class.java.simpleName

        /**
         * The card goes into the bundle under "card", the key onViewCreated reads back. A null
         * card makes onViewCreated skip all setup. The title is set on the instance directly
         * rather than in the arguments.
         */
        fun newInstance(title: String, card: DebitCard?): CardManagementFragment {
            val args = Bundle()
            args.putParcelable("card", card)

            val fragment = CardManagementFragment()
            fragment.fragmentTitle = title
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds a value from onCreateView until onDestroyView nulls it; any `_binding!!` outside that
     * window throws.
     */
    internal var _binding: FragmentCardManagementBinding? = null
    /**
     * Keeps the running reveal countdown so that startTimer and updateRevealBtnState can cancel
     * it.
     */
    private var countdownTimer: CountDownTimer?= null
    /**
     * Obtained with sharedViewModel, so the reveal state (showCardDetails, cvv, cardNumber) is
     * scoped to the activity rather than to this fragment.
     */
    internal val cardDataViewModel by sharedViewModel<CardDataViewModel>()
    /**
     * One request object is reused, and showMPINDialog overwrites its fields before each CVV
     * request.
     */
    private val virtualCardCVVRequest = VirtualCardCVVRequest()
    /**
     * Assigned only when the device is online and the card status is exactly "ACTIVE".
     */
    private lateinit var groupLayoutManager: LinearLayoutManager

    /**
     * Going offline hides the scroll view. Coming back online does not show it again here.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
        if (!isOnline) {
            _binding!!.scrollView.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCardManagementBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("CardManagement %s", "onViewCreated")

        // If the arguments hold no card, no listener is attached and no visibility is changed.
        arguments?.getParcelable<DebitCard>("card")?.let { card ->
            debitCard = card
            // The listeners are attached whether or not the device is online, so the offline row
            // also gets its click handler.
            _binding!!.btnOrderPhysicalCard.setOnClickListener(OpenCardsManagementClickListener(this, card))
            _binding!!.switchSpendingControl.setOnClickListener(CardManagementFragmentSpendingControlListener(_binding!!, this, card))
            _binding!!.lytEditLimit.setOnClickListener(CardManagementFragmentReportCardListener(this, card))
            _binding!!.lytCardTransactions.setOnClickListener(CardManagementFragmentManageCardListener(this, card))
            _binding!!.lytCardTransactionsOffline.setOnClickListener(CardManagementFragmentManageCardListener(this, card))
            _binding!!.lytCardPin.setOnClickListener(OpenCardsManagementSecondClickListener(this, card))
            _binding!!.lytFreeze.setOnClickListener(CardManagementFreezeClickListener(this))
            _binding!!.lytUnfreeze.setOnClickListener(CardManagementUnfreezeClickListener(this))
            // Report runs blockCard directly instead of going through a listener class.
            _binding!!.lytReport.setOnClickListener { blockCard() }
            _binding!!.lytReveal.setOnClickListener(RevealCardNumberClickListener(this))
            _binding!!.lytHideCard.setOnClickListener(CardManagementHideDetailsClickListener(this))

            // The switches are only ever set to checked here, so when a flag is false the layout's
            // own initial state stays.
            if (card.isInternationalTxnsEnabled) {
                _binding!!.switchInternationalTransactions.isChecked = true
            }
            _binding!!.switchInternationalTransactions.setOnClickListener(CardManagementInternationalTxnsClickListener(this, card, _binding!!))

            if (card.isOnlineEnabled) {
                _binding!!.switchOnlinePayments.isChecked = true
            }
            _binding!!.switchOnlinePayments.setOnClickListener(CardManagementOnlinePaymentsClickListener(this, card, _binding!!))

            // Connectivity is read once at view creation. The same check runs again below before
            // the lists are built.
            val context = requireContext()
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                // Marks the card as live data when online. The offline branch sets isLoadedFromDB
                // to true.
                debitCard?.isLoadedFromDB = false

                // Reused for several different checks below: any FRESH_CARD card, any physical
                // card, any VISA_VIRTUAL card. A null card list gives null, which passes neither
                // the `== true` nor the `== false` test.
                var isAnyVisaPhysicalCardActive: Boolean?

                when (card.cardstatus) {
                    "FRESH_CARD" -> {
                        // A FRESH_CARD card gets no freeze, reveal, unfreeze or report action.
                        _binding!!.lytFreeze.visibility = View.GONE
                        _binding!!.lytReveal.visibility = View.GONE
                        _binding!!.lytUnfreeze.visibility = View.GONE
                        _binding!!.lytReport.visibility = View.GONE
                    }
                    "CARD_DISABLED" -> {
                        // For a disabled card, unfreeze is offered and reveal is shown but
                        // disabled, with the disabled icon.
                        _binding!!.lytCardTransactions.visibility = View.VISIBLE
                        _binding!!.horizontalLineCardTransactions.visibility = View.GONE
                        _binding!!.lytUnfreeze.visibility = View.VISIBLE
                        _binding!!.lytReveal.visibility = View.VISIBLE
                        _binding!!.ivReveal.setImageResource(com.nortenix.common.R.drawable.ic_reveal_disabled)
                        _binding!!.lytReveal.isEnabled = false
                        _binding!!.btnOrderPhysicalCard.visibility = View.VISIBLE
                        _binding!!.btnGetVirtualCard.visibility = View.GONE

                        // Because && binds tighter than ||, the order button is hidden when the
                        // list has any VISA_PHYSICAL card (whatever its status) or an ACTIVE
                        // PAYPAK_PHYSICAL card.
                        if (card.cardtype.equals("VISA_VIRTUAL", true)) {
                            _binding!!.btnGetVirtualCard.visibility = View.VISIBLE
                            _binding!!.btnOrderPhysicalCard.visibility = View.VISIBLE
                            if (debitCardViewModel.sortedDebitCardsList?.any {
                                    it.cardtype.equals("VISA_PHYSICAL", true)
                                            || (it.cardtype.equals("PAYPAK_PHYSICAL", true) && it.cardstatus.equals("ACTIVE"))
                                } == true) {
                                _binding!!.btnOrderPhysicalCard.visibility = View.GONE
                            }
                        }
                        // This is true when any listed card is FRESH_CARD. Together with reorder,
                        // it replaces the order button with the expiry text.
                        isAnyVisaPhysicalCardActive = debitCardViewModel.sortedDebitCardsList?.any { it.cardstatus.equals("FRESH_CARD", true) }
                        if (card.reorder == true && isAnyVisaPhysicalCardActive == true) {
                            _binding!!.txtExpiryDescription.visibility = View.VISIBLE
                            _binding!!.txtExpiryDescription.text = getString(R.string.expiry_description, card.cardExpireIn)
                            _binding!!.btnOrderPhysicalCard.visibility = View.GONE
                        }
                    }
                    "TEMPORARY_BLOCK" -> {
                        // The temporary block text is shown, and the PIN and transactions entries
                        // stay reachable.
                        _binding!!.txtDescription.visibility = View.VISIBLE
                        _binding!!.txtDescription.text = getString(R.string.card_temp_blocked)
                        _binding!!.lytCardPin.visibility = View.VISIBLE
                        _binding!!.lytCardTransactions.visibility = View.VISIBLE
                    }
                    "PERMANENT_CARD_BLOCK" -> {
                        _binding!!.txtDescription.visibility = View.VISIBLE
                        _binding!!.txtDescription.text = getString(R.string.card_blocked)
                        _binding!!.lytCardTransactions.visibility = View.VISIBLE
                    }
                    "ACTIVE" -> {
                        // An active card shows every control. The card-type block below hides some
                        // of them again.
                        _binding!!.lytFreeze.visibility = View.VISIBLE
                        _binding!!.lytReveal.visibility = View.VISIBLE
                        _binding!!.lytUnfreeze.visibility = View.GONE
                        _binding!!.lytReport.visibility = View.GONE

                        _binding!!.lytOnlinePayments.visibility = View.VISIBLE
                        _binding!!.lytInternationalTransactions.visibility = View.VISIBLE
                        _binding!!.lytSpendingControl.visibility = View.VISIBLE
                        _binding!!.lytCardPin.visibility = View.VISIBLE
                        _binding!!.lytCardTransactions.visibility = View.VISIBLE
                        _binding!!.horizontalLineCardTransactions.visibility = View.VISIBLE

                        if (card.cardtype.equals("VISA_VIRTUAL", true)) {
                            // For a virtual card, the order button is shown only when the list
                            // holds no physical card of either brand. A null list leaves the
                            // button as it was.
                            isAnyVisaPhysicalCardActive = debitCardViewModel.sortedDebitCardsList?.any { it.cardtype.equals("VISA_PHYSICAL", true) || it.cardtype.equals("PAYPAK_PHYSICAL", true) }
                            if(isAnyVisaPhysicalCardActive  == false) {
                                _binding!!.btnOrderPhysicalCard.visibility = View.VISIBLE
                            }
                        }

                        // This is the reverse of the disabled case: a reorder card shows the
                        // expiry text and the order button only when no listed card is FRESH_CARD.
                        isAnyVisaPhysicalCardActive = debitCardViewModel.sortedDebitCardsList?.any { it.cardstatus.equals("FRESH_CARD", true) }
                        if (card.reorder == true && isAnyVisaPhysicalCardActive == false) {
                            _binding!!.txtExpiryDescription.visibility = View.VISIBLE
                            _binding!!.txtExpiryDescription.text = getString(R.string.expiry_description, card.cardExpireIn)
                            _binding!!.btnOrderPhysicalCard.visibility = View.VISIBLE
                        }
                    }
                    "EXPIRED" -> {
                        // An expired card changes nothing unless reorder is true.
                        if (card.reorder == true) {
                            _binding!!.btnGetVirtualCard.visibility = View.VISIBLE
                            _binding!!.btnOrderPhysicalCard.visibility = View.VISIBLE
                            _binding!!.txtDescription.visibility = View.VISIBLE
                            // Both Visa types map to "Visa" and any other type maps to "PayPak".
                            // The second argument is the days-left text.
                            _binding!!.txtDescription.text = getString(
                                R.string.expired_description, if (card.cardtype.equals(
                                        "VISA_PHYSICAL", true                                        )
                                ) "Visa" else if (card.cardtype.equals(
                                        "VISA_VIRTUAL", true
                                    )
                                ) "Visa" else "PayPak", debitCard?.cardExpireIn?.let {
                                    // The sign of cardExpireIn is dropped. For example, 5 or -5
                                    // gives 25 and the plural string, and 29 gives 1 and the
                                    // singular. A null cardExpireIn passes null to the format.
                                    val daysLeft = 30 - abs(it.toInt())
                                    if (daysLeft == 1) "$daysLeft${getString(R.string.day)}" else "$daysLeft${getString(R.string.days)}"
                                }
                            )
                            _binding!!.lytCardTransactions.visibility = View.VISIBLE
                        }
                    }
                }

                // This is plain equality against lowercase constants, so a branch runs only when
                // cardtype is all lowercase, for example visa_virtual.
                when (card.cardtype) {
                    ("VISA_VIRTUAL").toLowerCase() -> {
                        // This hides the international, online and PIN entries, overriding the
                        // ACTIVE branch above, which showed them.
                        _binding!!.lytInternationalTransactions.visibility = View.GONE
                        _binding!!.lytOnlinePayments.visibility = View.GONE
                        _binding!!.lytCardPin.visibility = View.GONE

                        if (card.cardstatus == "CARD_DISABLED") {
                            _binding!!.txtDescription.visibility = View.VISIBLE
                            _binding!!.txtDescription.text = getString(R.string.unfreeze_visa_virtual_card_desc)
                        }
                    }
                    ("VISA_PHYSICAL").toLowerCase() -> {
                        if (card.cardstatus == "CARD_DISABLED") {
                            _binding!!.txtDescription.visibility = View.VISIBLE
                            _binding!!.txtDescription.text = getString(R.string.unfreeze_visa_physical_card_desc)
                        }
                    }
                    ("PAYPAK_PHYSICAL").toLowerCase() -> {
                        // PayPak also loses spending control and its limits panel.
                        _binding!!.lytInternationalTransactions.visibility = View.GONE
                        _binding!!.lytOnlinePayments.visibility = View.GONE
                        _binding!!.lytSpendingControl.visibility = View.GONE
                        _binding!!.lytSpendingControlLimits.visibility = View.GONE

                        if (card.cardstatus == "CARD_DISABLED") {
                            _binding!!.txtDescription.text = getString(R.string.unfreeze_paypak_card_desc)
                        }
                    }
                }

                // When no listed card is VISA_VIRTUAL, the get-virtual-card button is shown
                // whatever the status of this card.
                isAnyVisaPhysicalCardActive = debitCardViewModel.sortedDebitCardsList?.any { it.cardtype.equals("VISA_VIRTUAL", true) }
                if (isAnyVisaPhysicalCardActive == false) {
                    _binding!!.btnGetVirtualCard.visibility = View.VISIBLE
                }

                // Returning false leaves the touch unconsumed, so the switch still toggles and its
                // click listener still fires.
                _binding!!.switchSpendingControl.setOnTouchListener { _, _ -> false }

                // When online, the offline transactions row is hidden, since the full list is in
                // the scroll view.
                _binding!!.lytCardTransactionsOffline.visibility = View.GONE
            } else {
                debitCard?.isLoadedFromDB = true

                // When offline, the whole scroll view is hidden and only the offline transactions
                // row is left.
                _binding!!.scrollView.visibility = View.GONE
                _binding!!.lytCardTransactionsOffline.visibility = View.VISIBLE
            }

            val context2 = requireContext()
            val cm2 = context2.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo2 = cm2.activeNetworkInfo
            if (netInfo2 != null && netInfo2.isConnected) {
                // The advanced controls and limits lists are built only when the status is exactly
                // "ACTIVE", compared case-sensitively.
                if (card.cardstatus?.equals("ACTIVE")!!) {
                    groupLayoutManager = LinearLayoutManager(requireContext())
                    // A new adapter is created and cleared each time this runs, so groups are
                    // never added twice to the same adapter.
                    val advancedControlSection = GroupAdapter<GroupieViewHolder>()
                    with(_binding!!.rvAdvancedControls) {
                        layoutManager = groupLayoutManager
                        adapter = advancedControlSection
                    }
                    advancedControlSection.clear()

                    // This again matches only lowercase card types. Both physical brands get the
                    // same Advanced Controls group, which starts expanded.
                    when (card.cardtype) {
                        "VISA_PHYSICAL".lowercase(Locale.US) -> {
                            ExpandableGroup(ExpandableHeaderItem("Advanced Controls"), true).apply {
                                add(Section(getAdvancedControls(card)))
                                advancedControlSection.add(this)
                            }
                        }
                        "PAYPAK_PHYSICAL".lowercase(Locale.US) -> {
                            ExpandableGroup(ExpandableHeaderItem("Advanced Controls"), true).apply {
                                add(Section(getAdvancedControls(card)))
                                advancedControlSection.add(this)
                            }
                        }
                    }
                    // The Card Limits group starts expanded. It is added to the adapter only when
                    // nortenixLimits is non-empty; otherwise it is built and discarded.
                    ExpandableGroup(ExpandableHeaderItem("Card Limits"),true).apply {
                        if (card.nortenixLimits.size >= 1) {
                            val group = Section()
                            val cardLimitItems = mutableListOf<CardLimitsItem>()
                            // The global limit drives the spending control switch and progress bar
                            // rather than a list row. The other limit types become rows. ECommerce
                            // is skipped for PayPak, and a null transaction type is ignored.
                            card.nortenixLimits.forEachIndexed { _, limit ->
                                when (limit.transaction) {
                                    CardLimitType.GlobalCardLimit -> {
                                        if (limit.customLimit) {
                                            // If several GlobalCardLimit entries exist, the last
                                            // one processed decides the switch and the progress
                                            // values.
                                            _binding!!.switchSpendingControl.isChecked = true
                                            if (card.cardstatus.equals("ACTIVE") && !card.cardtype.equals("PAYPAK_PHYSICAL", true)) {
                                                _binding!!.lytSpendingControlLimits.visibility = View.VISIBLE
                                                _binding!!.horizontalLineSpendingLimit.visibility = View.GONE
                                            }
                                            // Both amounts are shown with an "Rs. " prefix.
                                            val spentAmount = CommonUtils.formatCurrency(limit.amount)
                                            val totalAmount = CommonUtils.formatCurrency(limit.availlimit)
                                            // Progress is the percentage amount / availlimit *
                                            // 100, rounded: 2500 of 10000 gives 25. Both values
                                            // are floating point here since roundToInt needs that;
                                            // 0 / 0 gives NaN, which is shown as 0.
                                            val ratio = (limit.amount / limit.availlimit) * 100
                                            val progress = if (ratio.isNaN()) 0 else ratio.roundToInt()
                                            _binding!!.txtSpent.text = "Rs. $spentAmount"
                                            _binding!!.txtTotal.text = "Rs. $totalAmount"
                                            _binding!!.progressBarLimit.progress = progress
                                        } else {
                                            _binding!!.switchSpendingControl.isChecked = false
                                            _binding!!.lytSpendingControlLimits.visibility = View.GONE
                                        }
                                    }
                                    CardLimitType.PurchaseLimit -> cardLimitItems.add(CardLimitsItem("Daily POS Limit", limit))
                                    CardLimitType.ECommerce -> if (!card.cardtype.equals("PAYPAK_PHYSICAL", true)) cardLimitItems.add(CardLimitsItem("Daily Online Transactions", limit))
                                    CardLimitType.CashWithdrawalLimit -> cardLimitItems.add(CardLimitsItem("Daily ATM Limit", limit))
                                    null -> {}
                                }
                            }
                            group.addAll(cardLimitItems)
                            add(group)
                            advancedControlSection.add(this)
                        }
                    }
                }
            }

            // The separator's elevation is 0 while the management options are shown and 8
            // otherwise.
            cardsManagementViewModel.showCardManagementFragmentOptions.reObserve(viewLifecycleOwner) {
                ViewCompat.setElevation(_binding!!.root.findViewById(R.id.viewSeparator), if (it) 0f else 8f)
            }

            // The reveal button observer gets this fragment so it can act on the shared
            // showCardDetails value.
            cardDataViewModel.showCardDetails.observe(viewLifecycleOwner, RevealButtonStateObserver(this))
        }
    }

    /**
     * hideCardDetails must run before the binding is nulled, because updateRevealBtnState
     * dereferences `_binding!!`. Running it here also clears the shared CVV and card number when
     * the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideCardDetails()
        _binding = null
    }

    /**
     * Builds two rows, with ids 1 and 3. Each click sends a full UpdateCardControlRequest in the
     * order card number, cash withdrawal, chip PIN, international, mag stripe, NFC, online. The
     * toggled flag comes from the row and every other flag from the card as it stands at click
     * time.
     */
    private fun getAdvancedControls(debitCard: DebitCard) : MutableList<AdvancedControlItem> {
        val advancedControls = mutableListOf<AdvancedControlItem>()
        advancedControls.add(AdvancedControlItem(1, AdvancedControlModel("Chip & PIN Payments",
            com.nortenix.common.R.drawable.ic_chip_payments, debitCard.isChipPinEnabled), object :
            AdvancedControlItem.onAdvancedControlItemClickListener {
            override fun onClicked(item: AdvancedControlItem,
                                   advancedControlModel: AdvancedControlModel
            ) {
                // The value sent is whatever the row's model holds when the click arrives.
                val isChecked = item.advancedControlModel.isChecked
                showProgressDialog()
                // isChecked fills the chip PIN position, the third argument.
                val liveData = debitCardViewModel.updateCardControlsLiveData(
                    UpdateCardControlRequest(
                        debitCard.cardnumber,
                        debitCard.isCashWithdrawalEnabled, isChecked,
                        debitCard.isInternationalTxnsEnabled, debitCard.isMagStripeEnabled,
                        debitCard.isNFCEnabled, debitCard.isOnlineEnabled
                    )
                )
                // This result is observed with the view lifecycle as owner, like the unfreeze
                // result.
                liveData.reObserve(viewLifecycleOwner,  ChipPinResultObserver(this@CardManagementFragment,
                    debitCard, isChecked, item
                ))
            }
        }))
        advancedControls.add(
                AdvancedControlItem(3, AdvancedControlModel(
                    "Tap and Pay",
                    com.nortenix.common.R.drawable.ic_nfc,
                    debitCard.isNFCEnabled
                ), object : AdvancedControlItem.onAdvancedControlItemClickListener {
                    override fun onClicked(
                        item: AdvancedControlItem,
                        advancedControlModel: AdvancedControlModel
                    ) {
                        // The value sent is whatever the row's model holds when the click arrives.
                        val isChecked = item.advancedControlModel.isChecked
                        showProgressDialog()
                        // isChecked fills the NFC position, the sixth argument. The result goes to
                        // NfcResultObserver with the same row.
                        debitCardViewModel.updateCardControlsLiveData(
                            UpdateCardControlRequest(
                                debitCard.cardnumber,
                                debitCard.isCashWithdrawalEnabled, debitCard.isChipPinEnabled,
                                debitCard.isInternationalTxnsEnabled,
                                debitCard.isMagStripeEnabled, isChecked, debitCard.isOnlineEnabled
                            )
                        ).reObserve(viewLifecycleOwner, NfcResultObserver(
                            this@CardManagementFragment, debitCard, isChecked, item
                        ))
                    }
                })
        )
        return advancedControls
    }

    /**
     * On the first callback, the entered MPIN is sent with the reused request, filled with the
     * card number and the card type in upper case under Locale.US. The CVV result is not observed
     * here. The second callback hides the details.
     */
    internal fun showMPINDialog() {
        baseCardFragmentListener?.showMpinDialog(getString(R.string.enter_mpin_to_reveal_debit_card),null,  {
                virtualCardCVVRequest.encryptedCardNumber = debitCard?.cardnumber
                virtualCardCVVRequest.cardType = debitCard?.cardtype?.uppercase(Locale.US)
                debitCardViewModel.launchGetVirtualCardCVVLiveData(it, virtualCardCVVRequest)
        }, {
            hideCardDetails()
        }, null)
    }

    /**
     * Resets the shared reveal state to hidden, with empty CVV and card number, then restores the
     * reveal button. It needs a live binding.
     */
    internal fun hideCardDetails() {
        cardDataViewModel.showCardDetails.value = false
        cardDataViewModel.cvv.value = ""
        cardDataViewModel.cardNumber.value = ""
        updateRevealBtnState()
    }

    /**
     * Details are hidden first, so nothing stays revealed during the PIN step. The PIN block is
     * sent with the "enableDebitCard" action and the upper-cased card type.
     */
    internal fun unFreezeCard() {
        hideCardDetails()
        baseCardFragmentListener?.generatePinBlock({
            showProgressDialog()
            debitCardViewModel.unFreezeDebitCard(EnableDisableCardRequest(debitCard?.cardnumber,
                    it, "enableDebitCard", debitCard?.cardtype?.uppercase(Locale.US))
            ).reObserve(viewLifecycleOwner, CardManagementFragmentUnFreezeObserver(this))
        }, null, getString(R.string.enter_mpin_to_unfreeze_debit_card), {
            // This callback only hides the keyboard.
            hideKeyboard(this.view)
        })
    }

    /** Reports the card lost: with the MPIN, the card is blocked for good and the list refreshed. */
    internal fun blockCard() {
        // The progress dialog is hidden on both outcomes. On success, the refresh pair names the
        // card type and the new status.
        baseCardFragmentListener?.generatePinBlock({
            showProgressDialog()
            debitCardViewModel.blockDebitCard(DebitCardBlockRequest(it, debitCard?.cardnumber)).reObserve(viewLifecycleOwner) { result ->
                hideProgressDialog()
                if (result.success) cardsManagementViewModel.refreshCardsList.value = Pair(debitCard?.cardtype, "PERMANENT_CARD_BLOCK")
                else showErrorDialog(message = result.errorMessage)
            }
        }, null, getString(R.string.enter_mpin_to_block_debit_card), {
            // This callback only hides the keyboard.
            hideKeyboard(this.view)
        })
    }

    /**
     * Counts down the five minutes the revealed details stay shown (the text reads 00:0m:ss) and
     * hides them at the end.
     */
    internal fun startTimer() {
        // Any earlier timer is cancelled, so a new reveal restarts the countdown instead of
        // running two.
        countdownTimer?.cancel()
        // Fresh Ref holders are created on each start, so no count carries over from an earlier
        // timer.
        countdownTimer = CardManagementTimer(
            Ref.LongRef(), Ref.LongRef(), 300000, Ref.IntRef(), Ref.IntRef(), this
        ).start()
    }

    internal fun updateRevealBtnState() {
        // Clearing FLAG_SECURE lets the window be captured again once the details are hidden.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        _binding!!.lytReveal.visibility = View.VISIBLE
        _binding!!.lytHideCard.visibility = View.GONE
        // Stopping the countdown here keeps a cancelled timer from finishing later.
        countdownTimer?.cancel()
        hideKeyboard(view)
    }
}
