/*
 * Function object holding ClosedDisputesFragment and a Groupie item; invoking it does nothing, as
 * its body is empty.
 */
package com.nortenix.app.dispute.ui.main

import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ClosedDisputesItemAction(
    private val fragment: ClosedDisputesFragment,
    private val item: Item<ViewHolder>
) : () -> Unit {

    override fun invoke() {

    }
}
