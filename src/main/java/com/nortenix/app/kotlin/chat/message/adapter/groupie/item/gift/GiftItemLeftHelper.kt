/*
 * Renders a gift envelope card inside an incoming chat row. renderGiftItem first observes the
 * locally stored envelope, and only after that reply arrives does it request fresh data from the
 * network. Each reply that carries a model goes to renderGiftView, which sets the row's top margin
 * and then colors the card by gift type. Both replies are matched against the item bound when the
 * call began, so a recycled row is not painted with another message's gift.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift

import com.nortenix.common.reObserve
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.GiftEnvelopeDBHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.observeOnce
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

/**
 * helper class for Gift item utility
 *
 */
class GiftItemLeftHelper {

    companion object {
        private val TAG = GiftItemLeftHelper::class.java.simpleName
        /**
         * Created eagerly and shared by every row; the helper keeps no fields, so all state
         * travels through the arguments.
         */
        private val instance = GiftItemLeftHelper()

        fun getInstance(): GiftItemLeftHelper {
            return instance
        }
    }


    /**
     * handle case using remote Gift API call and local database status update.
     */
    fun renderGiftItem(
        context: Context,
        giftMessage: UIGiftMessage,
        viewHolder: ViewHolder,
        ivLogo: ImageView,
        tvExpiryTime: TextView,
        tvFromName: TextView,
        layoutContainer: View,
        lytBanner: View,
        imgGiftBannerIcon: ImageView
    ) {

        // Precondition: giftEnvelopeId is non-null and context is a LifecycleOwner. Otherwise the
        // !! or the cast throws.
        // The item bound to this row now; a reply that arrives after the row is rebound is dropped.
        val boundItem = viewHolder.item
        // The local envelope is rendered first and the network request starts only inside this
        // callback, so a remote result always arrives after the local one and paints over it.
        observeOnce(
            GiftEnvelopeDBHelper.getGiftEnvelopeLocalLiveData(giftMessage.giftEnvelopeId!!),
            ((context as LifecycleOwner)),
            Observer {

                if (!it.consumed) {
                    // A null model skips only the local render and message update; the network
                    // request below still runs because it sits outside this let.
                    val updatedGiftModel = it.consume()
                    updatedGiftModel?.let { model ->
                        ChatHelper.updateGiftStateInMessage(model, giftMessage.message)
                        // The message's gift state is updated even when the row has since been
                        // rebound; only the drawing is skipped in that case.
                        if (viewHolder.item === boundItem) renderGiftView(
                            viewHolder,
                            giftMessage,
                            model,
                            ivLogo,
                            tvExpiryTime,
                            tvFromName,
                            layoutContainer,
                            lytBanner,
                            imgGiftBannerIcon
                        )
                    }

                    // hit api to get latest gift information
                    observeOnce(
                        GiftEnvelopeDBHelper.getGiftByNetworkLiveData(giftMessage),
                        ((context as LifecycleOwner)),
                        androidx.lifecycle.Observer { remoteEvent ->
                            if (!remoteEvent.consumed && viewHolder.item === boundItem) {
                                (remoteEvent.consume() as GiftEnvelopeRequestModel?)?.let { remoteModel ->
                                    renderGiftView(
                                        viewHolder, giftMessage, remoteModel,
                                        ivLogo,
                                        tvExpiryTime,
                                        tvFromName,
                                        layoutContainer,
                                        lytBanner,
                                        imgGiftBannerIcon
                                    )
                                }
                            }
                        })

                }
            })

    }

    /**
     * Called from both the local and remote paths with the same views, so each call must fully
     * repaint the fields it owns.
     */
    private fun renderGiftView(
        viewHolder: ViewHolder,
        giftMessage: UIGiftMessage,
        giftEnvelope: GiftEnvelopeRequestModel,
        ivLogo: ImageView,
        tvExpiryTime: TextView,
        tvFromName: TextView,
        layoutContainer: View,
        lytBanner: View,
        imgBannerGiftIcon: ImageView
    ) {
        // Keeps the last rendered envelope on the UI model, so a later read of the model sees the
        // most recent state.
        giftMessage.giftEnvelope = giftEnvelope

        // The scheme comes from the envelope alone, and the when below branches on it.
        val colorSchemeType = ChatHelper.determineTypes(giftEnvelope)

        // The title is the same for every gift type; only its color changes per branch, and only
        // in the not-open branch.
        tvFromName.text = "Gift Envelope"
        val params =
            viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
        // True only when all three bubble flags are false, meaning the message stands alone.
        val isTitleRequired =
            if (!giftMessage.showBottomBubble && !giftMessage.showMiddleBubble && !giftMessage.showTopBubble) true else false
        // For example, showMiddleBubble true with the other two false gives the _bubble_top_margin
        // spacing. All three false, or showTopBubble true, gives the larger gap used between
        // different senders.
        if (!giftMessage.showTopBubble && !isTitleRequired) {
            params.topMargin =
                NorteNixApplication.getInstance().resources.getDimension(R.dimen._bubble_top_margin)
                    .toInt()
        } else {
            params.topMargin =
                NorteNixApplication.getInstance().resources
                    .getDimension(R.dimen._bubble_dif_user_margin).toInt()
        }

        // Assigning the params back makes the view apply the new margin.
        viewHolder.itemView.layoutParams = params

        // Only these two types change colors and icons. If determineTypes returns any other value,
        // the recycled views keep whatever they showed last.
        when (colorSchemeType) {

            UiGiftEnvelopeRequest.GiftType.TYPE_CLAIMED -> {  // banner color and envelope icon come from the gift theme

                layoutContainer.background.setColorFilter(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.dark_white
                    ), PorterDuff.Mode.SRC_IN
                )

                // The amount is shown with a fixed rupee prefix in the banner text view, replacing
                // the date used for unopened gifts.
                tvExpiryTime.text = "Rs. ${CommonUtils.formatCurrency(giftEnvelope.amount)}"
                viewHolder.itemView.findViewById<TextView>(R.id.txtGiftSenderName).setTextColor(
                    ContextCompat.getColor(viewHolder.itemView.context, R.color.dark_gray)
                )
                tvExpiryTime.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.dark_white
                    )
                )
                val themeId = giftEnvelope.envelopeThemeId
                themeId?.let {
                    // Color.parseColor throws IllegalArgumentException if the theme color string
                    // is not in a format it accepts. With no theme id, the banner color and logo
                    // are left unchanged.
                    Helper.giftColor(it)?.run { lytBanner.setBackgroundColor(Color.parseColor(this)) }
                    Helper.giftIcon(it)?.let {
                        ImageLoader.loadImage(viewHolder.itemView.context, it, ivLogo)
                    }
                }
                imgBannerGiftIcon.setImageResource(R.drawable.ic_money_heavy)
            }

            // The card tint, banner text color and both icons are all set here, overwriting what
            // the claimed branch may have left on a recycled row.
            UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN -> {  // card color : green, banner color: white
                layoutContainer.background.setColorFilter(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.actionsGreen
                    ), PorterDuff.Mode.SRC_IN
                )
                // The banner shows the creation date as two-digit day, abbreviated month and
                // four-digit year.
                tvExpiryTime.text = CommonUtils.formatDate(giftEnvelope.creationTime, "dd MMM yyyy")
                tvExpiryTime.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.actionsGreen
                    )
                )
                lytBanner.setBackgroundColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.dark_white
                    )
                )
                tvFromName.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.white
                    )
                )
                ivLogo.setImageResource(R.drawable.ic_gift_unopened)
                imgBannerGiftIcon.setImageResource(R.drawable.ic_card_giftcard)
            }
        }
    }
}
