package com.nortenix.app.kotlin.chip

import com.nortenix.app.common.OnItemClickListener

class ChipInReceivedDetailActivityThirdItemClickListener(@JvmField val activity: ChipInReceivedDetailActivity) :
    OnItemClickListener<Boolean> {

    /** A participant of someone else's chip-in can't invite, so the invite row does nothing here. */
    override fun onItemClick(item: Boolean) {}
}
