/*
 * Handles each emitted pair of nullable strings by showing a progress dialog and loading the cards
 * list from the API with that pair.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.debitcard.fragments.extension.getCardsListFromApi

internal class CardsListFromApiObserver(private val fragment: CardsListFragment) :
    Observer<Pair<String?, String?>?> {
    override fun onChanged(booleanBooleanPair: Pair<String?, String?>?) {
        // The dialog goes up before the load starts.
        fragment.showProgressDialog()
        fragment.getCardsListFromApi(booleanBooleanPair)
    }
}
