package com.nortenix.app.payment.debit_cards

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardsManagementActivity : BasePaymentActivity(), BaseCardFragment.BaseCardFragmentListenerListener,
    DefaultToolbar.BackClickDelegate {

    /**
     * Koin resolves these lazily on first read and scopes them to this activity, so they survive
     * configuration changes; the first read must come after the activity is attached to its
     * application.
     */
    private val cardsManagementViewModel by viewModel<CardsManagementViewModel>()
    private val transactionHistoryViewModel by viewModel<TransactionHistoryViewModel>()
    private val debitCardViewModel by viewModel<DebitCardViewModel>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: DefaultToolbar
    /**
     * Each external member is implemented through JNI, and its native symbol is derived from this
     * package, class name and method signature, so renaming or moving any of them fails at call
     * time with UnsatisfiedLinkError.
     */
    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun getDCTransHistoryFragment(
        cardNumber: String,
        startDate: String,
        endDate: String,
        cardUniqueId: String
    ): BaseFragment

    external override fun showMessageDialog(message: String)

    external override fun hideLoadingDialog()

    external override fun resetToNormalMPINData()

    external override fun showPaymentConfirmationDialog(
        response: PaymentRequestTransactionResponse?,
        onNext: () -> Unit,
        showWarning: Boolean,
        warningMessage: String
    )

    external override fun generatePinBlock(
        onNext: (String) -> Unit,
        sendCallAgainData: SendCallAgainData?,
        title: String,
        onCancel: () -> Unit
    )

    external override fun startAddressActivity(fragment: Fragment)

    external override fun getCurrentUserJidLocalPart(): String

    external override fun onBackClick()

    external override fun handleErrors(
        result: Result<*>?,
        onErrorPositiveAction: () -> Unit,
        onCancel: () -> Unit,
        onSendCallAgain: (SendCallAgainData) -> Unit
    )

    external override fun generateDebitCardPinBlock(
        cardNumberPlain: String?,
        pin: String?,
        onNext: (String) -> Unit
    )


    external override fun getTransactionDetail(
        transactionId: String,
        onErrorPositiveAction: () -> Unit
    )

    external override fun encryptCard(cardNumber: String?, onNext: (String) -> Unit)

    external override fun getWalletCurrentBalance(): Double?




    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external override fun showLoadingDialog()

    external override fun openCardsManagementActivity(
        requestCode: Int,
        debitCard: DebitCard?,
        baseCardFragment: BaseFragment?
    )

    external override fun showMpinDialog(
        title: String,
        amount: String,
        onNext: (String) -> Unit,
        onCancel: () -> Unit,
        sendCallAgainData: SendCallAgainData?
    )


    private class GetTransactionDetailDialogListener(
        val onErrorPositiveAction: () -> Unit
    ) : BaseDialog.DialogCloseListener<Any> {

        external override fun onPositiveAction(data: Any?)

        external override fun onNegativeAction(data: Any?)
    }

    /**
     * Holds the activity strongly, so the activity stays reachable for as long as whoever receives
     * this callback keeps it.
     */
    private class EncryptCardLambda(
        val onNext: (String) -> Unit,
        val activity: CardsManagementActivity
    ) : Function1<String?, Unit> {
        external override fun invoke(p1: String?)
    }


    private class GeneratePinBlockLambda(
        private val onNext: (String) -> Unit,
        private val onCancel: () -> Unit
    ) : Function1<String?, Unit> {

        external override fun invoke(p1: String?)
    }

    private class GenerateDebitCardPinBlockLambda(
        private val onNext: (String) -> Unit
    ) : Function1<String?, Unit> {
        external override fun invoke(p1: String?)
    }

    /**
     * Holds the activity strongly for as long as the callback is retained.
     */
    private class HandleErrorsLambda(
        private val activity: CardsManagementActivity,
        val onErrorPositiveAction: () -> Unit
    ) : Function1<Any?, Unit> {
        external override fun invoke(p1: Any?)
    }

    private class GetTransactionDetailLambda(
        private val activity: CardsManagementActivity,
        private val onErrorPositiveAction: () -> Unit
    ) : Function1<Any?, Unit> {

        external override fun invoke(p1: Any?)
    }

    private class HandleErrorsDialogListener(
        val onErrorPositiveAction: () -> Unit
    ) : BaseDialog.DialogCloseListener<Any> {
        external override fun onPositiveAction(data: Any?)
        external override fun onNegativeAction(data: Any?)
    }

    /**
     * Captures no state, so one instance can serve every call.
     */
    private class ShowMpinDialogLambda : Function1<String?, Unit> {
        external override fun invoke(p1: String?)
    }

    private class ShowMpinDialogCancelLambda(
        val onCancel: () -> Unit
    ) : Function0<Unit> {
        external override fun invoke()
    }

    private class ShowMpinDialogNextLambda(
        val onNext: (String) -> Unit
    ) : Function1<String?, Unit> {
        external override fun invoke(p1: String?)
    }

    private class HandleErrorsCancelLambda(
        private val onCancel: () -> Unit
    ) : Function0<Unit> {
        external override fun invoke()
    }

    private class HandleErrorsSendCallAgainLambda(
        val onSendCallAgain: (SendCallAgainData) -> Unit
    ) : Function1<SendCallAgainData?, Unit> {
        external override fun invoke(p1: SendCallAgainData?)
    }
    /**
     * Holds the activity strongly for as long as the callback is retained.
     */
    private class GetDCTransHistoryFragmentActionLambda(
        private val activity: CardsManagementActivity
    ) : Function0<Unit> {
        external override fun invoke()
    }
    private class GetDCTransHistoryFragmentLambda(
        private val activity: CardsManagementActivity
    ) : Function1<Any?, Unit> {
        external override fun invoke(p1: Any?)
    }

    companion object {
        init {
            // The companion initializer runs when the class is first initialized, so this native
            // library is loaded before any external member can be called; if loading fails, class
            // initialization throws and the activity cannot be created.
            System.loadLibrary("dilates")
        }
    }
}
