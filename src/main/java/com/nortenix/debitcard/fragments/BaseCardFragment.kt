/*
 * Provides a base for debit card fragments. It binds the host activity as a listener on attach and
 * shares two Koin view models with that activity. It also offers helpers to mask a card number,
 * set the toolbar title, finish the activity with a result and pick card artwork from a card's
 * type and status. The host must implement BaseCardFragmentListenerListener, because onAttach
 * casts the context to it and throws otherwise. That listener handles the dialogs, PIN and
 * encryption work, navigation and error handling that subclasses hand off to the activity. The
 * view helpers call requireContext or activity, so they belong between attach and detach.
 */
package com.nortenix.debitcard.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewParent
import android.view.WindowManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.SecurityParams
import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import com.nortenix.debitcard.viewmodel.DebitCardViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Open so that card screens can extend it and reuse the listener binding, the shared view models
 * and the artwork mapping. updateCardView is an empty hook that subclasses may override.
 */
open class BaseCardFragment: BaseFragment() {

    /**
     * Contract the hosting activity must implement. Most operations hand their result back through
     * onNext, onCancel or onSendCallAgain lambdas rather than a return value, so a caller
     * continues its flow inside the lambda it passes.
     */
    interface BaseCardFragmentListenerListener {
        /**
         * The entered value reaches onNext as a String, and onCancel runs instead if the user
         * backs out. sendCallAgainData is nullable, so callers without a repeat-call context pass
         * null.
         */
        fun showMpinDialog(title: String?, amount: String?, onNext: (String) -> Unit, onCancel: () -> Unit, sendCallAgainData: SendCallAgainData?)
        /**
         * Takes the plain card number and the PIN and delivers the generated block asynchronously
         * through onNext.
         */
        fun generateDebitCardPinBlock(cardNumberPlain: String, pin: String, onNext: ((String) -> Unit))
        /**
         * Accepts a nullable card number and returns the encrypted form only through onNext, never
         * as a return value.
         */
        fun encryptCard(cardNumber: String?, onNext: (String) -> Unit)
        /**
         * onNext is the only continuation here. showWarning and warningMessage are passed
         * together, so warningMessage can be null when no warning is shown.
         */
        fun showPaymentConfirmationDialog(response: PaymentRequestTransactionResponse?, onNext: (() -> Unit), showWarning: Boolean, warningMessage: String?)
        /**
         * Synchronous and nullable, so callers must handle a missing balance.
         */
        fun getWalletCurrentBalance(): Double?
        fun showMessageDialog(message: String?)
        /**
         * Unlike generateDebitCardPinBlock, this takes no card or PIN. It takes a title and both
         * continuations, onNext for the block and onCancel when the flow is abandoned.
         */
        fun generatePinBlock(onNext: (String) -> Unit, sendCallAgainData: SendCallAgainData?, title: String, onCancel: () -> Unit)
        /**
         * Builds a fragment for the caller to display. endDate is required while startDate and
         * cardUniqueId may be null.
         */
        fun getDCTransHistoryFragment(cardNumber: String, startDate: String?, endDate: String, cardUniqueId: String?): BaseFragment
        /**
         * Returned synchronously as a non-null String.
         */
        fun getCurrentUserJidLocalPart(): String
        /**
         * BaseCardFragment.resetToNormalMPINData forwards to this.
         */
        fun resetToNormalMPINData()
        /**
         * onErrorPositiveAction is optional and passed through for the error path.
         */
        fun getTransactionDetail(transactionId: String?, onErrorPositiveAction: (() -> Unit)?)
        /**
         * Generic over the payload of Result, so one error path serves results of any type. Each
         * callback is nullable, so callers pass only the reactions they need.
         */
        fun <T: Any?> handleErrors(result: Result<T>, onErrorPositiveAction: (() -> Unit)?, onCancel: (() -> Unit)?, onSendCallAgain: ((SendCallAgainData) -> Unit)?)
        /**
         * Receives the requestCode, the card and the calling fragment together, which suggests the
         * result is routed back to that fragment.
         */
        fun openCardsManagementActivity(requestCode: Int, debitCard: DebitCard, baseFragment: BaseFragment)
        /**
         * Takes a nullable Fragment, so callers may pass null.
         */
        fun startAddressActivity(fragment: Fragment?)
        /**
         * Paired with hideLoadingDialog. Callers that show the dialog are responsible for hiding
         * it again on every path.
         */
        fun showLoadingDialog()
        fun hideLoadingDialog()
    }

    //region Properties
    var debitCard: DebitCard? = null
    /**
     * Mutable flag with no logic in this class. Subclasses set and read it.
     */
    var isWalletLocked: Boolean = false
    /**
     * Separate from debitCard, so one screen can hold a context card and a user-selected card at
     * once.
     */
    var currentlySelectedCard: DebitCard? = null
    /**
     * Private, so subclasses cannot reach it. It is created fresh for each fragment instance.
     */
    private val securityParams = SecurityParams()
    //endregion

    //region ViewModels
    val cardsManagementViewModel: CardsManagementViewModel by sharedViewModel()
    /**
     * Internal visibility limits access to this module. It shares the activity-scoped instance
     * just like cardsManagementViewModel.
     */
    internal val debitCardViewModel: DebitCardViewModel by sharedViewModel()
    //endregion

    //region Listeners
    var baseCardFragmentListener: BaseCardFragmentListenerListener? = null
    //endregion

    //region Lifecycle Methods
    override fun onAttach(context: Context) {
        // The base attach runs first, before the listener is resolved.
        super.onAttach(context)
        // The listener is the context cast to the interface, so it lives only as long as that
        // host.
        baseCardFragmentListener = try {
            // Any host that does not implement the interface fails here on attach, not later at
            // the first callback.
            context as BaseCardFragmentListenerListener
        } catch (e: ClassCastException) {
            // Rethrows with a message naming the host activity so the missing implementation is
            // easy to find in the crash log.
            throw ClassCastException("$activity must implement BaseCardFragmentListenerListener")
        }
    }
    //endregion

    //region Public Methods
    fun getCardNumberMasked(lastFourDigits: String?): String {
        // A null input falls back to "0000" so the result is never missing its tail. For example,
        // null gives the fixed prefix plus "0000" and "1234" gives the fixed prefix plus "1234".
        val fourDigits = lastFourDigits ?: "0000"
        // Three fixed groups are followed by the given digits, inserted as they are with no length
        // check. A longer or shorter string therefore changes the total length.
        return "\u2981\u200A\u2981\u200A\u2981\u200A\u2981 \u2009\u2981\u200A\u2981\u200A\u2981\u200A\u2981 \u2009\u2981\u200A\u2981\u200A\u2981\u200A\u2981 \u2009${fourDigits}"
    }

    /**
     * Writes to the activity-shared view model instead of touching the toolbar directly, so
     * whatever observes toolbarTitle in that activity picks up the change.
     */
    fun setToolbarTitle(title: String) {
        cardsManagementViewModel.toolbarTitle.value = title
    }

    /**
     * Accepts the raw ViewParent of an image, so callers can pass debitCardView.parent without
     * checking it first.
     */
    fun setCardElevation(cardView: ViewParent?) {
        if (cardView != null) {
            // A null parent or one that is not a CardView is silently ignored and leaves elevation
            // unchanged.
            if (cardView is CardView) {
                val layout: CardView = cardView
                // The dimension comes from the core module's resources and is resolved through the
                // card's own context, not the fragment's.
                layout.elevation = layout.context.resources.getDimension(co.weldania.core.R.dimen._3sdp)
            }
        }
    }

    /**
     * Has no effect when the fragment is detached, because activity is then null.
     */
    fun setSoftInputModeToResize() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * data defaults to null, so callers that only need a result code can omit it.
     */
    fun closeCurrentActivity(activityResult: Int, data: Intent? = null) {
        // The result is set before finish so the calling activity receives it. A detached fragment
        // skips both calls.
        activity?.setResult(activityResult, data)
        activity?.finish()
    }

    /**
     * Lets subclasses reset the MPIN data without reaching the listener themselves. Nothing
     * happens while no listener is attached.
     */
    fun resetToNormalMPINData() {
        baseCardFragmentListener?.resetToNormalMPINData()
    }

    /**
     * Chooses the card background, the type logo and the status badge from cardtype and then
     * cardstatus. For example, "visa_physical" with "EXPIRED" raises elevation when the parent is
     * a CardView, shows the physical disable logo, shows the expired badge and uses the disabled
     * card art.
     */
    fun setDebitCardView(
            debitCardView: ImageView,
            ivCardType: ImageView,
            ivCardStatus: ImageView,
            debitCard: DebitCard
    ) {
        // Each branch label is the lowercase form, so only an exactly lowercase cardtype matches.
        // A type with no matching branch leaves all three views as they were.
        when (debitCard.cardtype) {
            "VISA_VIRTUAL".toLowerCase(Locale.US) -> {
                // Status values are matched in uppercase, as given. A status not listed here
                // leaves the views unchanged.
                when(debitCard.cardstatus) {
                    "ACTIVE" -> {
                        // The badge is GONE, not INVISIBLE, so it takes no layout space on an
                        // active card.
                        ivCardStatus?.visibility = View.GONE
                        ivCardType?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_visa_virtual_enable))
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.visa_blank_card))
                    }
                    "PERMANENT_CARD_BLOCK" -> {
                        // Every blocked, disabled or expired branch raises the card's elevation
                        // before swapping images, and the ACTIVE and FRESH_CARD branches do not.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_virtual_disable
                            )
                        )
                        // Visibility is set before the image here. In CARD_DISABLED and EXPIRED
                        // the order is reversed, with the same end state.
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_blocked
                            )
                        )
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                    "TEMPORARY_BLOCK" -> {
                        // Matches PERMANENT_CARD_BLOCK in every view it touches, so the user
                        // cannot tell the two blocks apart from the artwork.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_virtual_disable
                            )
                        )
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_blocked
                            )
                        )
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                    "FRESH_CARD" -> {
                        // FRESH_CARD is drawn exactly like ACTIVE.
                        ivCardStatus?.visibility = View.GONE
                        ivCardType?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_visa_virtual_enable))
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.visa_blank_card))
                    }
                    "CARD_DISABLED" -> {
                        // A disabled card uses the frozen badge instead of the blocked one but
                        // keeps the same disabled logo and background.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_virtual_disable
                            )
                        )
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_frozen_card
                            )
                        )
                        ivCardStatus?.visibility = View.VISIBLE
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                    "EXPIRED" -> {
                        // An expired card differs from a disabled one only in the badge drawable.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_virtual_disable
                            )
                        )
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_expired_card
                            )
                        )
                        ivCardStatus?.visibility = View.VISIBLE
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                }
            }
            "VISA_PHYSICAL".toLowerCase(Locale.US) -> {
                // Same status mapping as the virtual branch, with the physical logo drawables in
                // its place.
                when(debitCard.cardstatus) {
                    "ACTIVE" -> {
                        // The active physical card hides the badge and uses the same blank
                        // background as the virtual card.
                        ivCardStatus?.visibility = View.GONE
                        ivCardType?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_visa_physical_enable))
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.visa_blank_card))
                    }
                    "PERMANENT_CARD_BLOCK" -> {
                        // Blocked states share the disabled background and the blocked badge with
                        // the virtual branch. Only the logo differs.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_physical_disable
                            )
                        )
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_blocked
                            )
                        )
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                    "TEMPORARY_BLOCK" -> {
                        // Identical to PERMANENT_CARD_BLOCK for a physical card.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_physical_disable
                            )
                        )
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_blocked
                            )
                        )
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                    "FRESH_CARD" -> {
                        // Drawn the same as ACTIVE for a physical card.
                        ivCardStatus?.visibility = View.GONE
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_physical_enable
                            )
                        )
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_card
                            )
                        )
                    }
                    "CARD_DISABLED" -> {
                        // The frozen badge marks the disabled state, as in the virtual branch.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_physical_disable
                            )
                        )
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_frozen_card
                            )
                        )
                        ivCardStatus?.visibility = View.VISIBLE
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                    "EXPIRED" -> {
                        // Only the expired badge distinguishes this from CARD_DISABLED.
                        setCardElevation(debitCardView?.parent)
                        ivCardType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_visa_physical_disable
                            )
                        )
                        ivCardStatus?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_expired_card
                            )
                        )
                        ivCardStatus?.visibility = View.VISIBLE
                        debitCardView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_disabled_card
                            )
                        )
                    }
                }
            }
            "PAYPAK_PHYSICAL".toLowerCase(Locale.US) -> {
                // set card logo invisible
                ivCardType?.visibility = View.INVISIBLE
                // The type logo is hidden before the status match runs, so it stays hidden even
                // for a status that is not listed. This branch never sets a type logo drawable.
                when(debitCard.cardstatus) {
                    "ACTIVE" -> {
                        // The paypak backgrounds replace the visa ones. No logo is drawn over
                        // them.
                        ivCardStatus?.visibility = View.GONE
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.paypak_blank_card))
                    }
                    "PERMANENT_CARD_BLOCK" -> {
                        // Uses the paypak disabled background together with the shared blocked
                        // badge.
                        setCardElevation(debitCardView?.parent)
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_blocked))
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.paypak_disabled_card))
                    }
                    "TEMPORARY_BLOCK" -> {
                        // Same artwork as the permanent block.
                        setCardElevation(debitCardView?.parent)
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_blocked))
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.paypak_disabled_card))
                    }
                    "FRESH_CARD" -> {
                        // Drawn the same as ACTIVE.
                        ivCardStatus?.visibility = View.GONE
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.paypak_blank_card))
                    }
                    "CARD_DISABLED" -> {
                        // The frozen badge marks a disabled paypak card.
                        setCardElevation(debitCardView?.parent)
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_frozen_card))
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.paypak_disabled_card))
                    }
                    "EXPIRED" -> {
                        // The expired badge is shown over the paypak disabled background.
                        setCardElevation(debitCardView?.parent)
                        ivCardStatus?.visibility = View.VISIBLE
                        ivCardStatus?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_expired_card))
                        debitCardView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.paypak_disabled_card))
                    }
                }
            }
        }
    }
    //endregion

    open fun updateCardView(card: DebitCard) {}

    /**
     * Accepts only a Result<String>. Its errorMessage becomes the dialog text.
     */
    fun showErrorDialog(result: Result<String>) {
        // Calls the inherited showErrorDialog overload through named arguments and supplies a
        // close listener that decides what each button does.
        showErrorDialog(message = result.errorMessage, dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
            // Confirming the error ends the whole activity, not only this fragment.
            override fun onPositiveAction(value: Any?) {
                // RESULT_CANCELED with no data tells the caller that the flow did not complete.
                closeCurrentActivity(Activity.RESULT_CANCELED)
            }

            // Dismissing through the negative action keeps the user on the current screen.
            override fun onNegativeAction(value: Any?) {}
        })
    }

    /**
     * The override leaves the body empty, so card fragments do nothing on a connectivity change
     * unless a subclass overrides this again.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {}

}
