/*
 * A Runnable that moves the cards view pager to the page holding the given card fragment.
 */
package com.nortenix.debitcard.fragments

internal class CardsListPageSelector(
    private val cardsListFragment: CardsListFragment,
    private val baseCardFragment: BaseCardFragment
) : Runnable {
    override fun run() {
        // The binding must exist when this runs, or !! throws.
        cardsListFragment._binding!!.viewPagerCards
            .setCurrentItem(cardsListFragment.viewPagerFragmentsList.indexOf(baseCardFragment))
    }
}
