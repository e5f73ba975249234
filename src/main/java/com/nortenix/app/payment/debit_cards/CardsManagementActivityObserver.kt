package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

/**
 * Shows the title the card screens post in the activity's toolbar.
 */
internal class CardsManagementActivityObserver(private val activity: CardsManagementActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        activity.toolbar.setTitle(t)
    }
}
