/*
 * Shows an incoming gift envelope as a left-side chat bubble. bind() fills the time label, runs
 * the shared left-bubble binding from ReplyBaseItem, and then passes the row's gift views to
 * GiftItemLeftHelper, which loads the envelope state and paints the card.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift

import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.xwray.groupie.ViewHolder

import timber.log.Timber

/**
 * GROUPIE item model  to handle gift item left bubble.
 *
 * @param giftMessage incoming gift UI model from adapter
 *
 */
class GiftItemLeft(private var giftMessage: UIGiftMessage): ReplyBaseItem(giftMessage) {

    private val TAG = GiftItemLeft::class.java.simpleName

    override fun getLayout(): Int {
        return R.layout.widget_gift_envelope_left
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The time text is laid out from a future built with this TextView's own metrics params,
        // so the result matches its styling. Passing a null executor lets PrecomputedTextCompat
        // pick its default one. The !! throws if sentDate is null.
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach).setTextFuture(
            PrecomputedTextCompat.getTextFuture(
                message.sentDate!!,
                TextViewCompat.getTextMetricsParams(
                    viewHolder.itemView.findViewById<AppCompatTextView>(
                    R.id.msg_text_time_attach
                )
            ),
                null
        ))

        Timber.tag(TAG).v("bind()")
        super.bindLeft(viewHolder, position, true,null)

        // The trailing comments name each view's role; txtGiftBannerText is filled by the helper's
        // tvExpiryTime parameter, which shows either the amount or the creation date.
        GiftItemLeftHelper.getInstance().renderGiftItem(
                viewHolder.itemView.context,
                giftMessage,
                viewHolder,
                viewHolder.itemView.findViewById(R.id.imgGiftIcon), // ivGiftLogo
                viewHolder.itemView.findViewById(R.id.txtGiftBannerText),  // tvGiftExpiryTime
                viewHolder.itemView.findViewById(R.id.txtGiftSenderName),  // tvGiftFromName
                viewHolder.itemView.findViewById<RelativeLayout>(R.id.lytGiftItem), // giftContentView
                viewHolder.itemView.findViewById<LinearLayout>(R.id.lytBanner), // bannerView
                viewHolder.itemView.findViewById(R.id.imgGiftBannerIcon) // imgBannerGiftIcon
        )
    }

}
