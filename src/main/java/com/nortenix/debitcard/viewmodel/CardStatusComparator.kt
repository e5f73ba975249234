/*
 * Orders items as DebitCards by cardstatus text, with null first; an item of any other type throws
 * ClassCastException on the cast.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.debitcard.model.DebitCard
import java.util.Comparator
import kotlin.comparisons.compareValues

class CardStatusComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val myObj1 = o1 as DebitCard
        val myObj2 = o2 as DebitCard
        return compareValues(myObj1.cardstatus, myObj2.cardstatus)
    }
}
