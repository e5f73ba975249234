package com.nortenix.app.payment.paycontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/**
 * The fee entered in the amount step decides whether shouldShowDetails is set before the optional
 * message step opens.
 */
class PayContactAmountActivity : BasePaymentActivity() {

    var wallet: Wallet? = null
    var selectedContact: UIUser? = null
    var shouldShowDetails = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_contact_amount)
        val toolbar = supportFragmentManager.findFragmentById(R.id.toolBar) as DefaultToolbar
        toolbar.onCreate()
        toolbar.setTitle(getString(R.string.pay_contact))

        wallet = PreferenceHelper.getInstance().wallet

        // The safe cast leaves the contact null, rather than throwing, when the extra is missing
        // or is not a UIUser.
        selectedContact = intent?.getSerializableExtra(Intent.EXTRA_USER) as? UIUser

        val fragment = PayAmountFragment.newInstanceForContact(
            wallet = wallet,
            allowMinDeposit = false,
            minAmount = 0f,
            receiverUser = selectedContact,
            screenName = PaymentConstants.PAY_CONTACT
        ) { amountModel, _, _ ->

            if (amountModel != null) {
                // Details are shown only when a fee applies; a zero fee hides them.
                shouldShowDetails = amountModel.transferFee > 0
                // The contact from the intent replaces any receiver the fragment set, even when it
                // is null.
                amountModel.receiverUser = selectedContact

                openPayContactOptionalMessage(amountModel)
            }

        }
        fragment.show(supportFragmentManager, PayContactAmountFragment::class.java.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored; only an OK from the payment status screen
        // closes this one.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PaymentExtras.REQUEST_CODE_PAYMENT_STATUS) {
            finish()
        }
    }
}
