/*
 * Common parent of sent and received envelope rows, holding the envelope they render.
 */
package com.nortenix.app.kotlin.gift.adapter.items

import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class GiftEnvelopeBaseItem(
  val uiGiftEnvelopeRequest: UiGiftEnvelopeRequest
) : Item<ViewHolder>()
