package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import kotlin.Pair

class CardsListFragmentViewPagerObserver(
    private val fragment: CardsListFragment
) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            // A non-Pair value throws. Because of type erasure, the String element types are not
            // checked here.
            val data = t as Pair<String?, String?>?
            fragment.changeViewPagerStateIfCardOrdered(data)
        }
    }
