/*
 * Runs one debit card screen inside a single container and acts as the host that card fragments
 * call back into for dialogs, PIN and MPIN entry, card encryption, error handling and transaction
 * lookups. onCreate picks the fragment from the intent's request code once, and
 * openCardsManagementActivity can launch another instance of this activity for a different code.
 * Most callbacks forward to the base payment activity. They wrap the caller's lambdas in small
 * private classes that drop null results or turn them into cancel calls. A result from the address
 * screen reaches the fragments through a flag on the shared card management view model.
 */
package com.nortenix.app.payment.debit_cards

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.debitcard.transactions.DCTransHistoryFragment
import com.nortenix.app.kotlin.settings.privacy.address.AddressActivity
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.reObserve
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.fragments.card_management.CardControlFragment
import com.nortenix.debitcard.fragments.card_management.CardTransactionsFragment
import com.nortenix.debitcard.fragments.card_management.MonthlyCardLimitFragment
import com.nortenix.debitcard.fragments.navigation_container.ActivateCardContainerFragment
import com.nortenix.debitcard.fragments.navigation_container.ChangePINContainerFragment
import com.nortenix.debitcard.fragments.navigation_container.OrderCardContainerFragment
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import com.nortenix.debitcard.viewmodel.DebitCardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts one card screen at a time, picked by the request code the card list opened it with:
 * 7000 card transactions, 7001 activation, 7002 ordering, 7003 PIN change, 7004 monthly limits,
 * others (7005) card controls.
 */
class CardsManagementActivity : BasePaymentActivity(), BaseCardFragment.BaseCardFragmentListenerListener,
    DefaultToolbar.BackClickDelegate {

    /**
     * Koin view model scoped to this activity. Its toolbar title is observed in onCreate, and its
     * updateAddress flag carries the address result.
     */
    private val cardsManagementViewModel by viewModel<CardsManagementViewModel>()
    /**
     * Supplies the transaction summary that getTransactionDetail observes.
     */
    private val transactionHistoryViewModel by viewModel<TransactionsHistoryViewModel>()
    private val debitCardViewModel by viewModel<DebitCardViewModel>()

    /**
     * Set in onCreate before anything else uses it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: DefaultToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cards_management)
        toolbar = DefaultToolbar(this)
        toolbar.showBackButton(true)
        toolbar.backClickDelegate = this
        // Registered before the early return, so the title is observed again after the activity is
        // recreated.
        cardsManagementViewModel.toolbarTitle.reObserve(this, CardsManagementActivityObserver(this))
        // On recreation the FragmentManager restores the existing fragment itself, so committing a
        // new one here would discard its state.
        if (savedInstanceState != null) return
        val card = intent.getParcelableExtra<DebitCard>(EXTRA_CARD)
        // A missing request code defaults to 7000, so an intent without it opens card
        // transactions. Any value outside 7000 to 7004, such as 7005 or 0, falls through to card
        // controls.
        val fragment: Fragment = when (intent.getIntExtra(EXTRA_REQUEST_CODE, 7000)) {
            7000 -> CardTransactionsFragment()
            7001 -> ActivateCardContainerFragment()
            7002 -> OrderCardContainerFragment()
            7003 -> ChangePINContainerFragment()
            7004 -> MonthlyCardLimitFragment()
            else -> CardControlFragment()
        }
        // The same card goes under both keys. If the extra is missing, both keys hold null.
        fragment.arguments = bundleOf("card" to card, "debitcard" to card)
        supportFragmentManager.commit { replace(R.id.cardsManagementContainer, fragment) }
    }

    /**
     * Builds the card history list. Tapping a row looks up that transaction's summary through
     * getTransactionDetail, which returns at once when the transaction or its id is null.
     */
    override fun getDCTransHistoryFragment(
        cardNumber: String,
        startDate: String?,
        endDate: String,
        cardUniqueId: String?
    ): BaseFragment = DCTransHistoryFragment.newInstance(
        { transaction -> getTransactionDetail(transaction.transaction?.transactionId, null) },
        false, null, cardNumber, startDate, endDate, cardUniqueId
    )

    override fun showMessageDialog(message: String?) {
        showErrorDialog(message = message)
    }

    override fun hideLoadingDialog() {
        hideProgressDialog()
    }

    override fun resetToNormalMPINData() {
        SharedPreferenceUtils.resetToNormalMPINData()
    }

    override fun showPaymentConfirmationDialog(
        response: PaymentRequestTransactionResponse?,
        onNext: () -> Unit,
        showWarning: Boolean,
        warningMessage: String?
    ) {
        // Nothing is shown if the wallet payment status or the response is missing. onNext then
        // never runs, so the caller's flow stops here.
        val wallet = paymentsViewModel.paymentStatusData ?: return
        response ?: return
        // The wallet is always the payment source here, and all contact fields are left null.
        PaymentConfirmationDialog(
            context = this,
            shouldShowDetails = true,
            contactName = null,
            contactNortenixID = null,
            contactImageUrl = null,
            selectedPaymentSource = PaymentSourceSealed.SourceWallet(wallet),
            transactionResponse = response,
            onNextClick = { onNext() },
            showWarning = showWarning,
            warningMessage = warningMessage
        ).show()
    }

    override fun generatePinBlock(
        onNext: (String) -> Unit,
        sendCallAgainData: SendCallAgainData?,
        title: String,
        onCancel: () -> Unit
    ) {
        // The base overload takes the title first. The wrapper turns its nullable pin block into
        // either onNext or onCancel.
        generatePinBlock(title, GeneratePinBlockLambda(onNext, onCancel), sendCallAgainData)
    }

    override fun startAddressActivity(fragment: Fragment?) {
        val intent = Intent(this, AddressActivity::class.java)
        // When a fragment is given, the request is started from it, so that fragment is the one
        // registered for the result. Otherwise the activity starts the request itself.
        fragment?.startActivityForResult(intent, REQUEST_ADDRESS) ?: startActivityForResult(intent, REQUEST_ADDRESS)
    }

    override fun getCurrentUserJidLocalPart(): String = ChatHelper.getCurrentUserJidLocalPart()

    override fun onBackClick() {
        onBackPressed()
    }

    override fun <T> handleErrors(
        result: Result<T>,
        onErrorPositiveAction: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onSendCallAgain: ((SendCallAgainData) -> Unit)?
    ) {
        // Null callbacks become no-ops, so the base handler always receives non-null listeners.
        // For example, a null onCancel still yields a cancel wrapper that does nothing.
        handleErrors(
            result,
            onSendCallAgain = HandleErrorsSendCallAgainLambda(onSendCallAgain ?: {}),
            onCancel = HandleErrorsCancelLambda(onCancel ?: {}),
            onError = HandleErrorsLambda(this, onErrorPositiveAction ?: {})
        )
    }

    override fun generateDebitCardPinBlock(
        cardNumberPlain: String,
        pin: String,
        onNext: (String) -> Unit
    ) {
        // A null pin block is dropped. onNext is then not called, and this path has no cancel
        // callback.
        generateDebitCardPinBlock(pin, GenerateDebitCardPinBlockLambda(onNext), cardNumberPlain)
    }

    override fun getTransactionDetail(
        transactionId: String?,
        onErrorPositiveAction: (() -> Unit)?
    ) {
        // A null id returns before the progress dialog appears, so there is nothing to hide.
        transactionId ?: return
        showProgressDialog()
        // GetTransactionDetailLambda hides the progress dialog on each result it receives.
        transactionHistoryViewModel.getTransactionSummary(transactionId)
            .reObserve(this, GetTransactionDetailLambda(this, onErrorPositiveAction ?: {}))
    }

    override fun encryptCard(cardNumber: String?, onNext: (String) -> Unit) {
        // A null card number is passed on as an empty string. The wrapper hides the progress
        // dialog and calls onNext only when the encrypted value is non-null.
        encryptCardWithRSAPublicKey(cardNumber ?: "", EncryptCardLambda(onNext, this))
    }

    /**
     * Null until the payment status has been loaded into the shared payments view model.
     */
    override fun getWalletCurrentBalance(): Double? = paymentsViewModel.paymentStatusData?.currentBalance

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The address screen's result reaches the card screens through the shared model.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            cardsManagementViewModel.updateAddress.value = true
        }
    }

    override fun showLoadingDialog() {
        showProgressDialog()
    }

    override fun openCardsManagementActivity(
        requestCode: Int,
        debitCard: DebitCard,
        baseFragment: BaseFragment
    ) {
        // The request code serves twice: it is the extra that onCreate switches on, and it is the
        // code under which the launching fragment gets its result.
        val intent = Intent(this, CardsManagementActivity::class.java)
            .putExtra(EXTRA_CARD, debitCard)
            .putExtra(EXTRA_REQUEST_CODE, requestCode)
        baseFragment.startActivityForResult(intent, requestCode)
    }

    override fun showMpinDialog(
        title: String?,
        amount: String?,
        onNext: (String) -> Unit,
        onCancel: () -> Unit,
        sendCallAgainData: SendCallAgainData?
    ) {
        // A null title becomes empty, and amount is set on the dialog in the builder block before
        // it is shown. A null MPIN is dropped, while cancel is forwarded unchanged.
        MPINVerificationDialog.build(
            this, title ?: "", sendCallAgainData,
            onNext = ShowMpinDialogNextLambda(onNext),
            onCancel = ShowMpinDialogCancelLambda(onCancel)
        ) { this.amount = amount }.show()
    }


    /**
     * Only the positive button runs the caller's action. The negative button just closes the
     * dialog.
     */
    private class GetTransactionDetailDialogListener(
        val onErrorPositiveAction: () -> Unit
    ) : BaseDialog.DialogCloseListener<Any> {

        override fun onPositiveAction(data: Any?) {
            onErrorPositiveAction()
        }

        override fun onNegativeAction(data: Any?) {
        }
    }

    /**
     * Hides the progress dialog whether or not encryption produced a value, then passes on only a
     * non-null result.
     */
    private class EncryptCardLambda(
        val onNext: (String) -> Unit,
        val activity: CardsManagementActivity
    ) : Function1<String?, Unit> {
        override fun invoke(p1: String?) {
            activity.hideProgressDialog()
            p1?.let(onNext)
        }
    }


    private class GeneratePinBlockLambda(
        private val onNext: (String) -> Unit,
        private val onCancel: () -> Unit
    ) : Function1<String?, Unit> {

        /** A null pin block is a cancelled dialog or a failed key fetch. */
        override fun invoke(p1: String?) {
            if (p1 != null) onNext(p1) else onCancel()
        }
    }

    /**
     * Unlike GeneratePinBlockLambda, there is no cancel branch, so a null pin block ends the flow
     * silently.
     */
    private class GenerateDebitCardPinBlockLambda(
        private val onNext: (String) -> Unit
    ) : Function1<String?, Unit> {
        override fun invoke(p1: String?) {
            p1?.let(onNext)
        }
    }

    /**
     * An error value that is not an ErrorModel gives the dialog a null message.
     */
    private class HandleErrorsLambda(
        private val activity: CardsManagementActivity,
        val onErrorPositiveAction: () -> Unit
    ) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            activity.showErrorDialog(
                message = (p1 as? ErrorModel)?.message,
                dialogCloseListener = HandleErrorsDialogListener(onErrorPositiveAction)
            )
        }
    }

    private class GetTransactionDetailLambda(
        private val activity: CardsManagementActivity,
        private val onErrorPositiveAction: () -> Unit
    ) : Function1<Any?, Unit> {

        /** Shows the transaction's details, or the error with the caller's action on OK. */
        override fun invoke(p1: Any?) {
            activity.hideProgressDialog()
            // Anything that is not a Result is ignored, after the progress dialog has already been
            // hidden.
            val result = p1 as? Result<*> ?: return
            // Success needs both the flag and data. For example, success true with null data shows
            // errorMessage in the error dialog.
            if (result.success && result.data != null) {
                // The details are shown as the data's toString text in a plain message dialog.
                activity.showMessageDialog(result.data.toString())
            } else {
                activity.showErrorDialog(
                    message = result.errorMessage,
                    dialogCloseListener = GetTransactionDetailDialogListener(onErrorPositiveAction)
                )
            }
        }
    }

    /**
     * Same behaviour as GetTransactionDetailDialogListener, but attached to the dialogs raised
     * through handleErrors.
     */
    private class HandleErrorsDialogListener(
        val onErrorPositiveAction: () -> Unit
    ) : BaseDialog.DialogCloseListener<Any> {
        override fun onPositiveAction(data: Any?) {
            onErrorPositiveAction()
        }

        override fun onNegativeAction(data: Any?) {
        }
    }

    private class ShowMpinDialogLambda : Function1<String?, Unit> {
        override fun invoke(p1: String?) {
        }
    }

    private class ShowMpinDialogCancelLambda(
        val onCancel: () -> Unit
    ) : Function0<Unit> {
        override fun invoke() {
            onCancel()
        }
    }

    /**
     * A null MPIN never reaches onNext.
     */
    private class ShowMpinDialogNextLambda(
        val onNext: (String) -> Unit
    ) : Function1<String?, Unit> {
        override fun invoke(p1: String?) {
            p1?.let(onNext)
        }
    }

    private class HandleErrorsCancelLambda(
        private val onCancel: () -> Unit
    ) : Function0<Unit> {
        override fun invoke() {
            onCancel()
        }
    }

    /**
     * A send-again event without data is dropped rather than passed to the caller.
     */
    private class HandleErrorsSendCallAgainLambda(
        val onSendCallAgain: (SendCallAgainData) -> Unit
    ) : Function1<SendCallAgainData?, Unit> {
        override fun invoke(p1: SendCallAgainData?) {
            p1?.let(onSendCallAgain)
        }
    }
    private class GetDCTransHistoryFragmentActionLambda(
        private val activity: CardsManagementActivity
    ) : Function0<Unit> {
        override fun invoke() {
            activity.hideProgressDialog()
        }
    }
    private class GetDCTransHistoryFragmentLambda(
        private val activity: CardsManagementActivity
    ) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            activity.hideProgressDialog()
        }
    }

    companion object {
        /**
         * Intent keys that openCardsManagementActivity writes and onCreate reads.
         */
        const val EXTRA_CARD = "card"
        const val EXTRA_REQUEST_CODE = "request_code"
        // The order-card sheet refreshes its address on this code (as HomeActivity starts it).
        private const val REQUEST_ADDRESS = 5880
    }
}
