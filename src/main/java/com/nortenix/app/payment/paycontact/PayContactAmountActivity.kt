/*
 * Collects the amount for paying a contact by hosting a PayAmountFragment, then launches the
 * optional-message step and closes itself once that step reports success. onCreate reads the
 * wallet and contact from the intent extras and finishes before any fragment is shown if there is
 * no wallet. The fragment's next callback passes the amount to openPayContactOptionalMessage,
 * which forwards the contact, the amount and any chat thread id. Only a RESULT_OK for the
 * payment-status request code is passed back to the caller.
 */
package com.nortenix.app.payment.paycontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.amount.PayAmountFragment

/**
 * The amount step of paying a contact ("contact" and "extra_wallet" extras); the optional message
 * step follows.
 */
class PayContactAmountActivity : BasePaymentActivity() {

    var wallet: Wallet? = null
    var selectedContact: UIUser? = null
    var shouldShowDetails = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_contact_amount)
        val toolbar = DefaultToolbar(this)
        toolbar.setTitle(getString(R.string.pay_contact))

        wallet = intent?.getParcelableExtra("extra_wallet")

        selectedContact = intent?.getParcelableExtra("contact") as? UIUser

        // Shadows the field with a non-null local; `return finish()` yields Unit, so onCreate
        // stops here when no wallet extra was passed.
        val wallet = wallet ?: return finish()
        val fragment = PayAmountFragment.newInstance(
            wallet = wallet,
            name = selectedContact?.name,
            subTitle = selectedContact?.norteNixIdForDisplay,
            imageUrl = selectedContact?.imageUrl,
            uiUser = selectedContact,
            onNextClick = { amount, _, _ ->
                openPayContactOptionalMessage(amount)
            }
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.lytPayAmountFragment, fragment, PayAmountFragment.TAG)
            .commit()
    }

    /** The amount is set: on to the optional message, the confirmation and the MPIN. */
    fun openPayContactOptionalMessage(amount: Double) {
        startActivityForResult(Intent(this, PayContactOptionalMessageActivity::class.java).apply {
            putExtra(Intent.EXTRA_USER, selectedContact)
            putExtra(PayContactOptionalMessageActivity.EXTRA_AMOUNT, amount)
            // The chat thread id is passed through unchanged and is null when this activity was
            // started without it.
            putExtra("extra_chat_thread_entity_id", intent?.getStringExtra("extra_chat_thread_entity_id"))
        }, PaymentExtras.REQUEST_CODE_PAYMENT_STATUS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A step that comes back without RESULT_OK leaves this screen open on the amount step.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PaymentExtras.REQUEST_CODE_PAYMENT_STATUS) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
