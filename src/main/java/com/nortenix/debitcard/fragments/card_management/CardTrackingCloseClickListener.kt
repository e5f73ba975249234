/*
 * Closes the tracking screen with RESULT_OK, returning the card's type and status as "cardType"
 * and "cardStatus" extras. Both extras are null when the fragment has no debitCard.
 */
package com.nortenix.debitcard.fragments.card_management

import android.app.Activity
import android.content.Intent
import android.view.View

class CardTrackingCloseClickListener(private val fragment: CardTrackingFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val resultIntent = Intent().apply {
            putExtra("cardType", fragment.debitCard?.cardtype)
            putExtra("cardStatus", fragment.debitCard?.cardstatus)
        }
        fragment.closeCurrentActivity(Activity.RESULT_OK, resultIntent)
    }
}
