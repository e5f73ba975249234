/*
 * Reloads the fragment's cards list, passing false for both flags, whenever the observed refresh
 * value is true.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.debitcard.fragments.extension.getCardsList

internal class CardsListRefreshObserver(private val fragment: CardsListFragment) :
    Observer<Boolean?> {
    override fun onChanged(refreshCardsList: Boolean?) {
        // A false value does nothing, and a null value throws.
        if (refreshCardsList!!) {
            fragment.getCardsList(false, false)
        }
    }
}
