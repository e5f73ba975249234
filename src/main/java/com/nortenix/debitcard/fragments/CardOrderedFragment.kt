package com.nortenix.debitcard.fragments

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.debit_card_management.databinding.FragmentCardOrderedBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.DebitCardActivateRequest
import com.nortenix.debitcard.model.GetCardsInfoRequest
import java.util.Locale

/**
 * Shows the ordered, printed or in-delivery state of a debit card and starts its activation, which
 * runs through the companion's helper classes in this order: PIN block, then decrypted card
 * number, then the activation request.
 */
class CardOrderedFragment : BaseCardFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` in onViewCreated only holds
     * while the view exists.
     */
    internal var _binding: FragmentCardOrderedBinding? = null
    /**
     * A single request object reused across activation attempts; each attempt overwrites its pin
     * block, card number, card type and expiry before sending.
     */
    private val debitCardActivateRequest = DebitCardActivateRequest()

    enum class CARD_PERSONALIZATION_STATUS {
        ORDERED,
        PRINTED,
        IN_DELIVERY
    }

    companion object {

        private val TAG: String = CardOrderedFragment::class.java.simpleName

        //region newInstance
        /**
         * Initialize this fragment
         */
        @JvmStatic
        fun newInstance(title: String, debitCard: DebitCard?): CardOrderedFragment {
            // Only the card goes into the arguments Bundle, under the "card" key that
            // onViewCreated reads back; the title is set straight on the instance.
            return CardOrderedFragment().apply {
                fragmentTitle = title
                arguments = Bundle().apply {
                    putParcelable("card", debitCard)
                }
            }
        }
        //endregion

        //region ActivateCardDismissAction
        private object ActivateCardDismissAction : () -> Unit {
            /**
             * Passed as onCancel to generatePinBlock, so cancelling the PIN prompt leaves no
             * request started.
             */
            override fun invoke() {
                //do nothing
            }
        }
        //endregion

        //region ActivateCardWithPin
        internal class ActivateCardWithPin(val fragment: CardOrderedFragment) : (String) -> Unit {

            /**
             * First step after the PIN is entered: it stores the PIN block, then asks for the card
             * number using the card's encrypted `cardnumber`. A null `debitCard` sends the request
             * with a null number.
             */
            override fun invoke(block: String) {
                with(fragment) {
                    debitCardActivateRequest.pinBlock = block
                    //Get Debit Card Number
                    val getCardInfoRequest = GetCardsInfoRequest().apply {
                        encryptedCardNumber = debitCard?.cardnumber
                    }
                    showProgressDialog()
                    // Observed with viewLifecycleOwner, so the callback stops once the fragment's
                    // view is destroyed.
                    debitCardViewModel.getDebitCardNumber(getCardInfoRequest)
                        .observe(viewLifecycleOwner, observeDebitCardNumberResult(fragment))
                }
            }
        }
        //endregion

        //region observeDebitCardNumberResult
        private fun observeDebitCardNumberResult(fragment: CardOrderedFragment) =
            Observer<Result<String>> { result ->
                fragment.hideProgressDialog()
                // The progress dialog is hidden on every result, but activation continues only
                // when data is non-null; a result without data ends the flow silently.
                result.data?.let(ActivateCardWithCardNumber(fragment))
            }
        //endregion

        //region ActivateCardWithCardNumber
        internal class ActivateCardWithCardNumber(val fragment: CardOrderedFragment) : (String) -> Unit {

            /**
             * Final step: fills in the shared request and sends it. Nothing is sent when
             * `debitCard` is null.
             */
            override fun invoke(cardNumber: String) {
                with(fragment) {
                    debitCardActivateRequest.encryptedCardNumber = cardNumber
                    debitCard?.run {
                        debitCardActivateRequest.cardType =
                            cardtype?.toUpperCase(Locale.US) ?: "VISA_VIRTUAL"
                        debitCardActivateRequest.debitCardExpiry = cardexpiry
                        // activateCard is called only when security parameters were generated. The
                        // host activity must be a BaseActivity, or the cast throws
                        // ClassCastException.
                        if (debitCardActivateRequest.generateSecurityParamsForActivity(activity as BaseActivity)) {
                            debitCardViewModel.activateCard(debitCardActivateRequest)
                        }
                    }
                }
            }
        }
        //endregion

        //region ActivateCardDialogCloseListener
        class ActivateCardDialogCloseListener(val fragment: CardOrderedFragment) :
            BaseDialog.DialogCloseListener<Any> {

            override fun onPositiveAction(value: Any?) {
                with(fragment) {
                    // On confirmation it posts the card's type with the status "ACTIVE" to
                    // refreshCardsList.
                    cardsManagementViewModel.refreshCardsList.setValue(
                        Pair(fragment.debitCard?.cardtype, "ACTIVE")
                    )
                }
            }

            override fun onNegativeAction(value: Any?) {
                //do nothing
            }
        }
        //endregion

        //region ShowMpinDialogHandler
        class ShowMpinDialogHandler(val fragment: CardOrderedFragment) :
            (SendCallAgainData) -> Unit {

            override fun invoke(sendCallAgainData: SendCallAgainData) {
                // When a retry asks for the MPIN dialog, the flow restarts through
                // initiateActivateCardCall without passing sendCallAgainData on.
                if (sendCallAgainData.shouldShowMpinDialog) {
                    fragment.initiateActivateCardCall()
                }
            }
        }
        //endregion
    }

    //region initiateActivateCardCall
    /**
     * Initialize the Activate Debit Card Call
     */
    fun initiateActivateCardCall(sendCallAgainData: SendCallAgainData? = null) {
        // The result observer is registered before the PIN is requested, so it is already
        // listening whenever activateCard later updates activateDebitCardState. It is
        // re-registered on every attempt through reObserve.
        debitCardViewModel.activateDebitCardState.reObserve(
            viewLifecycleOwner,
            observeActivateCardCall()
        )

        // Does nothing if no listener is attached. `sendCallAgainData` is passed through to the
        // PIN prompt unchanged.
        baseCardFragmentListener?.generatePinBlock(
            onNext = ActivateCardWithPin(fragment = this),
            sendCallAgainData = sendCallAgainData,
            title = getString(R.string.enter_your_mpin),
            onCancel = ActivateCardDismissAction
        )
    }
    //endregion

    //region observeActivateCardCall
    private fun observeActivateCardCall() = CardOrderedFragmentActivateResultObserver(this)
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        _binding = FragmentCardOrderedBinding.bind(
            inflater.inflate(
                R.layout.fragment_card_ordered,
                container,
                false
            )
        )
        return _binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            getParcelable<DebitCard>("card")?.let { debitCard ->
                this@CardOrderedFragment.debitCard = debitCard
                _binding!!.apply {
                    // The status block starts disabled; only the PRINTED and IN_DELIVERY branches
                    // enable it. Any other status leaves it disabled and keeps the layout's
                    // default texts and icon.
                    lytCardStatus.setLayoutClickable(false)

                    when (debitCard.personalizationStatus) {
                        // The enum's toString() is its name, so this matches the strings "ORDERED"
                        // or "FRESH_CARD".
                        CARD_PERSONALIZATION_STATUS.ORDERED.toString(), "FRESH_CARD" -> {
                            //Set texts and drawables of normal view
                            ivIcon.setImageResource(R.drawable.ic_card_ordered)
                            txtHeading.text = getString(R.string.card_ordered)
                            txtDescription.text = getString(R.string.delivered_7_days)
                            txtTrackingId.visibility = View.GONE
                        }
                        CARD_PERSONALIZATION_STATUS.PRINTED.toString() -> {
                            //Set texts and drawables of normal view
                            ivIcon.setImageResource(R.drawable.ic_card_printed)
                            txtHeading.text = getString(R.string.card_printed)
                            txtDescription.text = getString(R.string.delivered_7_days)
                            // A null tracking id is formatted as an empty string rather than
                            // "null".
                            txtTrackingId.text =
                                getString(R.string.tracking_id, debitCard.trackingId ?: "")
                            txtTrackingId.visibility = View.VISIBLE
                            lytCardStatus.setLayoutClickable(true)
                        }
                        CARD_PERSONALIZATION_STATUS.IN_DELIVERY.toString() -> {
                            //Set texts and drawables of normal view
                            ivIcon.setImageResource(R.drawable.ic_card_in_delivery)
                            txtHeading.text = getString(R.string.card_on_way)
                            txtDescription.text = getString(R.string.track_delivery)
                            txtTrackingId.text =
                                getString(R.string.tracking_id, debitCard.trackingId ?: "")
                            txtTrackingId.visibility = View.VISIBLE
                            lytCardStatus.setLayoutClickable(true)
                        }
                    }

                    // Card types are matched against lower-case names such as "visa_virtual", so
                    // only lower-case values select a footer text. Any other value keeps the
                    // layout's default footer.
                    when (debitCard.cardtype) {
                        "VISA_VIRTUAL".toLowerCase(Locale.US) -> txtFooterText.text =
                            getString(R.string.activate_card_visa_virtual)
                        "VISA_PHYSICAL".toLowerCase(Locale.US) -> txtFooterText.text =
                            getString(R.string.activate_card_visa_physical)
                        "PAYPAK_PHYSICAL".toLowerCase(Locale.US) -> txtFooterText.text =
                            getString(R.string.activate_card_paypak)

                    }

                    // For a virtual card, the status block and footer are hidden and the
                    // virtual-card description is shown instead; the physical types keep the
                    // layout as set above.
                    when (debitCard.cardtype) {
                        "VISA_VIRTUAL".toLowerCase(Locale.US) -> {
                            lytCardStatus.visibility = View.GONE
                            txtFooterText.visibility = View.GONE
                            txtVirtualCardDescription.visibility = View.VISIBLE
                        }
                        "VISA_PHYSICAL".toLowerCase(Locale.US) -> {
                            // do nothing
                        }
                        "PAYPAK_PHYSICAL".toLowerCase(Locale.US) -> {
                            // do nothing
                        }
                    }

                    //set on click listeners
                    btnActivateCard.setOnClickListener {
                        // Starts the whole activation chain, first prompting for the MPIN.
                        initiateActivateCardCall()
                    }
                    // Clicks only lead somewhere for PRINTED or IN_DELIVERY, the same statuses
                    // that enabled this block; the check is repeated here against the card
                    // captured when the view was created.
                    lytCardStatus.setOnClickListener {
                        when (debitCard.personalizationStatus) {
                            CARD_PERSONALIZATION_STATUS.PRINTED.toString() -> openDeliveryTracking(
                                this@CardOrderedFragment, debitCard
                            )
                            CARD_PERSONALIZATION_STATUS.IN_DELIVERY.toString() -> openDeliveryTracking(
                                this@CardOrderedFragment, debitCard
                            )
                        }
                    }
                }
            }
        }
    }

    // Enables or disables this view and all of its descendants
    fun View.setLayoutClickable(isClickable: Boolean) {
        isEnabled = isClickable
        // Recurses depth-first through every child, so nested groups are covered too; a plain View
        // or an empty group only has its own isEnabled changed.
        if (this is ViewGroup && this.childCount > 0) {
            this.iterator().forEach { view ->
                view.setLayoutClickable(isClickable)
            }
        }
    }
}

/**
 * Opens the card's delivery tracking (the order-card screen of card management, code 7002), which
 * posts the card's tracking id to the courier's page.
 */
internal fun openDeliveryTracking(fragment: CardOrderedFragment, debitCard: DebitCard) {
    // Passes the request code 7002, the card and the calling fragment to the listener; nothing
    // opens if the fragment has no listener attached.
    fragment.baseCardFragmentListener?.openCardsManagementActivity(7002, debitCard, fragment)
}
