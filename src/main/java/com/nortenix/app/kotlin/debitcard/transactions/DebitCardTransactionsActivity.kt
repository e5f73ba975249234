/*
 * Hosts the transaction screen for one debit card. It sets up the toolbar and passes the card from
 * the launching intent to the fragment as an argument under the same key.
 */
package com.nortenix.app.kotlin.debitcard.transactions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.debitcard.model.DebitCard

/** A card's transactions: the toolbar and DebitCardTransactionsFragment for the card in EXTRA_CARD. */
class DebitCardTransactionsActivity : BasePaymentActivity() {

    companion object {
        /**
         * One key serves both the intent extra and the fragment argument, so the two must match.
         */
        const val EXTRA_CARD = ""
    }

    var toolbar: DefaultToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debit_card_transactions)
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.debit_card_transactions))
            showBackButton(true)
        }
        // On recreation the fragment manager restores the fragment and its arguments, so it is
        // added only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.debitCardTransactionsContainer, DebitCardTransactionsFragment().apply {
                    // If the intent has no card, the fragment receives a null card.
                    arguments = bundleOf(EXTRA_CARD to intent.getParcelableExtra<DebitCard>(EXTRA_CARD))
                })
            }
        }
    }
}
