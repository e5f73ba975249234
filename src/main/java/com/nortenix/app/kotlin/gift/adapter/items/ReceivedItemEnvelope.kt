/*
 * Draws a received envelope row according to its type. An unopened envelope gets a green
 * container, its creation date in the banner and the unopened icon. A claimed one gets a neutral
 * container and the amount in the banner, plus the theme's color and icon when the theme is known.
 * Any other type changes nothing, so a recycled view keeps what its last bind left. The sender's
 * name is filled by GiftEnvelopeReceiveAdapter; this item only colors it.
 */
package com.nortenix.app.kotlin.gift.adapter.items

import android.graphics.Color
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.gift_envelope_received_item.view.*

class ReceivedItemEnvelope(
    val uiGiftEnvelopeModel: UiGiftEnvelopeRequest,
) : GiftEnvelopeBaseItem(uiGiftEnvelopeModel) {

    override fun getLayout(): Int {
        return R.layout.gift_envelope_received_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        renderGiftItem(viewHolder)
    }

    fun update() {
    }

    private fun renderGiftItem(viewHolder: ViewHolder) {

        // Both branches set the same seven properties (container tint, banner text and its color,
        // sender color, banner background, both icons), so moving between these two types on a
        // recycled view leaves nothing stale.
        when(this.uiGiftEnvelopeModel.type){
            UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN ->{
                // SRC_IN keeps the background's shape and alpha and replaces its colors with the
                // given one.
                viewHolder.itemView.lytGiftContainer.background
                  .setColorFilter(
                    ContextCompat.getColor(
                      viewHolder.itemView.context,
                      R.color.actionsGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                  )

                // Shows the creation time as a two-digit day, short month name and four-digit
                // year.
                viewHolder.itemView.txtGiftBannerText.setText(
                  CommonUtils
                    .formatDate(
                      this.uiGiftEnvelopeModel.giftEnvelopeRequestModel.creationTime,
                      "dd MMM yyyy"
                    )
                )

                viewHolder.itemView.txtGiftSenderName.setTextColor(
                  ContextCompat.getColor(viewHolder.itemView.context, R.color.white)
                )
                viewHolder.itemView.txtGiftBannerText.setTextColor(
                  ContextCompat.getColor(
                    viewHolder.itemView.context,
                    R.color.actionsGreen
                  )
                )
                viewHolder.itemView.lytBanner.setBackgroundColor(
                  ContextCompat.getColor(viewHolder.itemView.context, R.color.dark_white)
                )
                viewHolder.itemView.imgGiftIcon.setImageResource(R.drawable.ic_gift_unopened)

                viewHolder.itemView.imgGiftBannerIcon.setImageResource(R.drawable.ic_card_giftcard)

            }

            UiGiftEnvelopeRequest.GiftType.TYPE_CLAIMED ->{
                viewHolder.itemView.lytGiftContainer.background
                  .setColorFilter(
                    ContextCompat.getColor(
                      viewHolder.itemView.context,
                      R.color.dark_white
                    ),
                    PorterDuff.Mode.SRC_IN
                  )

                viewHolder.itemView.txtGiftBannerText.setText(
                  "Rs. ${CommonUtils.formatCurrency(this.uiGiftEnvelopeModel.giftEnvelopeRequestModel.amount)}"
                )

                viewHolder.itemView.txtGiftSenderName.setTextColor(
                  ContextCompat.getColor(viewHolder.itemView.context, R.color.dark_gray)
                )
                viewHolder.itemView.txtGiftBannerText.setTextColor(
                  ContextCompat.getColor(viewHolder.itemView.context, R.color.dark_white)
                )


                // Both are reset first so that a missing or unknown theme does not keep the color
                // and icon of the row this view showed before.
                viewHolder.itemView.lytBanner.setBackgroundColor(Color.TRANSPARENT)
                viewHolder.itemView.imgGiftIcon.setImageDrawable(null)
                val giftId = this.uiGiftEnvelopeModel.giftEnvelopeRequestModel.envelopeThemeId
                if (null != giftId) {
                    // giftColor's string goes to Color.parseColor, which throws
                    // IllegalArgumentException for text it cannot parse.
                    Helper.giftColor(giftId)?.let { bgColor ->
                        viewHolder.itemView.lytBanner.setBackgroundColor(
                          Color.parseColor(
                            bgColor
                          )
                        )
                    }
                    Helper.giftIcon(giftId)?.let { icon ->
                        ImageLoader.loadImage(
                          viewHolder.itemView.context,
                          icon,
                          viewHolder.itemView.imgGiftIcon
                        )
                    }
                }

                viewHolder.itemView.imgGiftBannerIcon.setImageResource(R.drawable.ic_money_heavy)
            }else ->{

            }
        }
    }
}
