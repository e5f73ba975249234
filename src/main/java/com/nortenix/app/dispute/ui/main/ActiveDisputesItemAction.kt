/*
 * Function object pairing ActiveDisputesFragment with a Groupie item; its invoke body is empty, so
 * calling it does nothing.
 */
package com.nortenix.app.dispute.ui.main

import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ActiveDisputesItemAction(
    private val fragment: ActiveDisputesFragment,
    private val item: Item<ViewHolder>
) : () -> Unit {

    override fun invoke() {

    }
}
