/*
 * Fetches card charges through the fragment when the observed flag is true, but only while its
 * view binding exists.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer

internal class CardChargesSheetObserver(private val fragment: CardsListFragment) :
    Observer<Boolean?> {
    override fun onChanged(getCharges: Boolean?) {
        // Skips the fetch once the binding is cleared.
        if (fragment._binding == null)
            return
        if (getCharges!!)
            fragment.getCardCharges()
    }
}
