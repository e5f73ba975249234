/*
 * Declares the Groupie item base that holds the ChipInListingResponse each row renders.
 */
package com.nortenix.app.kotlin.chip.adapter.items

import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

open abstract class ChipInBaseItem(val response:ChipInListingResponse) : Item<ViewHolder>()
{
}
