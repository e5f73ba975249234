/*
 * Takes a contribution amount for one chip-in, checks it against the chip-in's lower and upper
 * bounds, and asks the wallet view model for a wallet-to-wallet confirmation addressed to the
 * chip-in's creator. onCreate fills the fields from the launching intent before setupPayments runs
 * and before the contribute button can be pressed. The button handler overwrites chipEnterAmount
 * with the typed value, so the request built in requestPaymentConfirmation carries that amount. A
 * result for request code 5690 closes the screen with RESULT_OK.
 */
package com.nortenix.app.kotlin.chip

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.extensions.setupPayments
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletConfirmRequest
import com.nortenix.app.payment.viewmodel.ChipInWalletViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChipInEnterAmountActivity : BasePaymentActivity() {

    //region companion object

    companion object {
        const val EXTRA_WALLET = ""
        const val EXTRA_CHIPIN_ID = ""
        const val EXTRA_CHIPIN_AMOUNT = ""
        const val EXTRA_CHIPIN_MIN_AMOUNT = ""
        const val EXTRA_CHIPIN_MAX_AMOUNT = ""
        const val EXTRA_USER = ""


    }
    //endregion

    internal var chipInId: String? = null

    internal var consumerProfile: ConsumerProfileInfoResponse? = null
    var creatorUser: UIUser? = null
    private var wallet: Wallet? = null
    /**
     * Stays null when the intent carries no wallet; otherwise it wraps that wallet as the payment
     * source.
     */
    var selectedPaymentSource: PaymentSourceSealed.SourceWallet? = null
    /**
     * Starts as the amount passed in the intent and is replaced by the parsed text on each press
     * of the contribute button.
     */
    var chipEnterAmount: Double = 0.0
    /**
     * A value of 0 (the intent default) disables this bound, as does the same value for the
     * maximum below.
     */
    var chipContributionMinEnterAmount: Double = 0.0
    var chipContributionMaxEnterAmount: Double = 0.0
    var confirmationResponse: PaymentRequestTransactionResponse? = null


    internal val chipInWalletViewModel: ChipInWalletViewModel by viewModel()


    /**
     * The contribution screen: the amount (within the chip-in's limits) is confirmed, then sent
     * from the wallet the detail screen found active.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chip_in_enter_amount)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.chip_in_contribute))
            showBackButton(true)
        }
        wallet = intent.getParcelableExtra(EXTRA_WALLET)
        chipInId = intent.getStringExtra(EXTRA_CHIPIN_ID)
        chipEnterAmount = intent.getDoubleExtra(EXTRA_CHIPIN_AMOUNT, 0.0)
        chipContributionMinEnterAmount = intent.getDoubleExtra(EXTRA_CHIPIN_MIN_AMOUNT, 0.0)
        chipContributionMaxEnterAmount = intent.getDoubleExtra(EXTRA_CHIPIN_MAX_AMOUNT, 0.0)
        creatorUser = intent.getParcelableExtra(EXTRA_USER)
        // Without a wallet extra the let block is skipped, so selectedPaymentSource stays null.
        selectedPaymentSource = wallet?.let { PaymentSourceSealed.SourceWallet(it) }
        setupPayments()
        val amountView = findViewById<EditText>(R.id.etChipAmount)
        // Only a positive preset amount is shown, so a missing extra leaves the field empty;
        // grouping commas are stripped so the text parses back at the button press.
        if (chipEnterAmount > 0) amountView.setText(CommonUtils.formatCurrency(chipEnterAmount)?.replace(",", ""))
        findViewById<View>(R.id.btnChipContribute).setOnClickListener {
            // Commas are removed before parsing, so "1,200" gives 1200.0; empty or unparseable
            // text becomes 0.0 and fails the first check below.
            chipEnterAmount = amountView.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            // A limit of 0 is no limit.
            when {
                // With min 10 and max 0, an amount of 5 is rejected and 5000 passes; the dialog
                // always formats both bounds, even one that is 0.
                chipEnterAmount <= 0.0 ||
                    (chipContributionMinEnterAmount > 0 && chipEnterAmount < chipContributionMinEnterAmount) ||
                    (chipContributionMaxEnterAmount > 0 && chipEnterAmount > chipContributionMaxEnterAmount) ->
                    showErrorDialog(message = getString(R.string.chip_in_amount_limits,
                        CommonUtils.formatCurrency(chipContributionMinEnterAmount), CommonUtils.formatCurrency(chipContributionMaxEnterAmount)))
                else -> requestPaymentConfirmation()
            }
        }
    }

    fun requestPaymentConfirmation() {
        // With no creator or no creator id, the method returns without sending anything and shows
        // nothing.
        val creator = creatorUser?.entityID ?: return
        // The same local part goes into the request as its destination and is also passed as the
        // second argument.
        val destination = ChatHelper.getJidLocalPart(creator)
        chipInWalletViewModel.launchWalletToWalletConfirmation(
            ChipInWalletToWalletConfirmRequest(
                destination = destination,
                transactionAmount = chipEnterAmount,
                receiverName = creatorUser?.name,
                chipInId = chipInId
            ),
            destination
        )
    }

    /** A confirmation read directly (not through the view model's stream) keeps its response. */
    private fun onCreateResultLambda(result: Result<PaymentRequestTransactionResponse>) {
        hideProgressDialog()
        // On failure confirmationResponse keeps whatever it held before.
        if (result.success) confirmationResponse = result.data
        else showErrorDialog(message = result.errorMessage)
    }

    /** The success screen closes this one, and the detail screen reads the chip-in again. */
    public override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only reach the base class.
        if (requestCode == 5690) {
            setResult(RESULT_OK)
            finish()
        }
    }

}
