/*
 * Draws a sent envelope row: the formatted amount, the recipient's name from a user lookup by the
 * envelope destination, and the theme thumbnail. The lookup is observed with the row view's
 * context cast to LifecycleOwner, so the list must be inflated with a context that is one, such as
 * an activity; anything else throws ClassCastException.
 */
package com.nortenix.app.kotlin.gift.adapter.items

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.gift_sent_envelope_list_item.view.*

class SentItemEnvelope(
  val uiGiftEnvelopeModel: UiGiftEnvelopeRequest
) : GiftEnvelopeBaseItem(uiGiftEnvelopeModel) {

  override fun getLayout(): Int {
    return R.layout.gift_sent_envelope_list_item
  }

  override fun bind(viewHolder: ViewHolder, position: Int) {


    viewHolder.itemView.sentAmountView.text =
      "Rs. ${CommonUtils.formatCurrency(uiGiftEnvelopeModel.giftEnvelopeRequestModel.amount)}"


    ChatHelper.getUserByEntityId(
      ChatHelper.attachDomain(
        uiGiftEnvelopeModel.giftEnvelopeRequestModel.destination
      )
    ).reObserve(viewHolder.itemView.context as LifecycleOwner ,{
      // A recycled holder may show another envelope by the time the name arrives, and that result
      // is then dropped.
      if (viewHolder.item !== this@SentItemEnvelope) return@reObserve
      viewHolder.itemView.sent_gift_name.text = (it.data as UIUser?)?.name
    })

    viewHolder.itemView.bill_split_billed_equal_price
    val envelopeThemeId = uiGiftEnvelopeModel.giftEnvelopeRequestModel.envelopeThemeId
    if(null!=envelopeThemeId) {
      ImageLoader.loadUrlToImageViewSimple(
          viewHolder.itemView.context,
        Helper.giftThumbnail(
          envelopeThemeId
        ), viewHolder.itemView.sent_gift_image
      )

    } else {
      // Cleared so a recycled view does not keep the previous envelope's thumbnail.
      viewHolder.itemView.sent_gift_image.setImageDrawable(null)
    }
  }
}
