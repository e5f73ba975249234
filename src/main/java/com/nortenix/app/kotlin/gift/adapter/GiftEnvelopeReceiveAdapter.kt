/*
 * Adds the sender's display name to each received envelope row, after the row binds itself through
 * super. The name comes from a user lookup by the envelope's source with the domain attached,
 * observed with the lifecycle owner given to the adapter.
 */
package com.nortenix.app.kotlin.gift.adapter

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.gift.adapter.items.ReceivedItemEnvelope
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class GiftEnvelopeReceiveAdapter(private val lifecycleOwner: LifecycleOwner) :
  GroupAdapter<ViewHolder>() {


  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    super.onBindViewHolder(holder, position, payloads)
    // Every item is assumed to be a ReceivedItemEnvelope; any other item type throws
    // ClassCastException here.
    val itemEnvelope = getItem(position) as ReceivedItemEnvelope

    ChatHelper.getUserByEntityId(
      ChatHelper.attachDomain(
        itemEnvelope.uiGiftEnvelopeModel.giftEnvelopeRequestModel.source
      )
    ).reObserve(lifecycleOwner ,{
      // Emissions for an envelope the holder no longer shows are ignored.
      if (holder.item !== itemEnvelope) return@reObserve
      holder.itemView.findViewById<TextView>(R.id.txtGiftSenderName).text =
        (it.data as UIUser?)?.name
    })
  }
}
