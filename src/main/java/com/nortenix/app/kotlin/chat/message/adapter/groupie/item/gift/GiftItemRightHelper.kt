/*
 * Fills a gift bubble's amount text and status icon from its envelope data. It looks in the local
 * store first and falls back to a network fetch when nothing is stored. renderGiftItem clears and
 * tags the views, then observes a single result, and renderGiftView keeps the envelope on the UI
 * message. It draws only if the views still carry that envelope id. One shared instance is exposed
 * through the companion.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.GiftEnvelopeDBHelper
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.observeOnce
import com.xwray.groupie.ViewHolder

class GiftItemRightHelper {

    private val TAG = GiftItemRightHelper::class.java.simpleName


    companion object {
        val instance = GiftItemRightHelper()
    }


    fun renderGiftItem(
        context: Context,
        giftMessage: UIGiftMessage,
        viewHolder: ViewHolder,

        iconImageStatus: ImageView,
        textViewAmount: AppCompatTextView
    ) {
        // The message must carry a gift envelope id, or this throws. Clearing text and icon first
        // stops a recycled holder from showing the previous gift while the lookup runs.
        val messageId = giftMessage.giftEnvelopeId!!
        textViewAmount.tag = messageId
        textViewAmount.text = ""
        iconImageStatus.setImageDrawable(null)

        //Obtain Gift Envelope local Model
        GiftEnvelopeDBHelper.getGiftEnvelopeLocalLiveData(messageId).observeOnce(context as LifecycleOwner, Observer {
            if (!it.consumed) {
                //Try get from local DB
                val model = it.consume() as GiftEnvelopeRequestModel?
                if (model != null) {

                    //Update Gift State Value
                    ChatHelper.updateGiftStateInMessage(model, giftMessage.message)

                    //Finally Render gift view
                    renderGiftView(giftMessage, model, iconImageStatus, textViewAmount)
                } else {
                    //Get from network
                    GiftEnvelopeDBHelper.getGiftByNetworkLiveData(giftMessage)
                        .observeOnce(context as LifecycleOwner, Observer {
                            if (!it.consumed) {
                                val model = it.consume() as GiftEnvelopeRequestModel?
                                model?.let {
                                    //Finally Render gift view
                                    renderGiftView(giftMessage, model, iconImageStatus, textViewAmount)
                                }
                            }
                        })
                }
            }
        })
    }

    private fun renderGiftView(
        giftMessage: UIGiftMessage,
        giftEnvelope: GiftEnvelopeRequestModel,
        iconImageStatus: ImageView,
        textViewAmount: AppCompatTextView
    ) {
        giftMessage.giftEnvelope = giftEnvelope
        // The holder may have been rebound to another gift before this result arrived. For
        // example, if the tag now reads "B" while this id is "A", the method returns without
        // drawing.
        if (textViewAmount.tag != giftMessage.giftEnvelopeId) return

        // Only messages whose sender is me get the amount and theme image; other messages keep the
        // cleared views.
        if (giftMessage.message.sender.isMe) {
            textViewAmount.text = "Rs. ${giftEnvelope?.amount!!.toInt()}"
            ImageLoader.loadGiftItemImage(giftEnvelope.envelopeThemeId!!, iconImageStatus)
        }


    }
}
