package com.nortenix.app.kotlin.chip

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.payment.viewmodel.ChipInWalletViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChipInEnterAmountActivity : BasePaymentActivity() {

    //region companion object

    companion object {
        /**
         * The library must be loaded before any external method of this class runs. The companion
         * initializer runs when the class is first initialized, so it is loaded before onCreate is
         * called.
         */
        init {
            System.loadLibrary("dilates")
        }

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
    var selectedPaymentSource: PaymentSourceSealed.SourceWallet? = null
    /**
     * Stays 0.0 until assigned. The min and max bounds below also start at 0.0.
     */
    var chipEnterAmount: Double = 0.0
    var chipContributionMinEnterAmount: Double = 0.0
    var chipContributionMaxEnterAmount: Double = 0.0
    var confirmationResponse: PaymentRequestTransactionResponse? = null


    /**
     * Koin resolves this lazily on first access and scopes it to this activity.
     */
    internal val chipInWalletViewModel: ChipInWalletViewModel by viewModel()


    /**
     * This is implemented in the native library loaded above, as are the other external methods
     * here.
     */
    public override external fun onCreate(savedInstanceState: Bundle?)

    external fun requestPaymentConfirmation()

    private external fun onCreateResultLambda(result: Result<PaymentRequestTransactionResponse>)

    public override external fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    )

}
