/*
 * Forwards each pair unchanged, null included, to changeViewPagerStateIfCardOrdered on the cards
 * list fragment.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import kotlin.Pair

class CardsListFragmentViewPagerObserver(
    private val fragment: CardsListFragment
) : Observer<Pair<String?, String?>?> {
        override fun onChanged(t: Pair<String?, String?>?) {
            val data = t
            fragment.changeViewPagerStateIfCardOrdered(data)
        }
    }
