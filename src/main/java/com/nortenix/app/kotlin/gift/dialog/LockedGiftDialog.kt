/*
 * Shows a timed gift envelope that cannot be opened yet. Unlike the claim dialog, it fills the
 * sender's picture, name and ID directly from the request. It also shows the date from which the
 * envelope can be claimed. It offers only a back button, which is wired as the positive action.
 */
package com.nortenix.app.kotlin.gift.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonUtils

class LockedGiftDialog(val context: Context, private val giftRequest: GiftEnvelopeRequestModel, @LayoutRes layout : Int = R.layout.dialog_gift_you_got_an_envelope_open_new_timed) : BaseDialog(context, layout) {
    fun show(dialogCloseListener: DialogCloseListener<Any>) {
        // The back button reports through onPositiveAction, and no negative action view is
        // registered here.
        setPositiveAction(R.id.lockDialogBackButton)
        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onNegativeAction(value: Dialog?) {
                dialogCloseListener.onNegativeAction(null)
                value!!.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {
                dialogCloseListener.onPositiveAction(null)
                value!!.dismiss()
            }

        })

        val targetImageView: ImageView = dialog.findViewById(R.id.mPinDialog_targetImageView)
        val targetView: TextView = dialog.findViewById(R.id.mPinDialog_targetView)
        val nortenixIDView: TextView = dialog.findViewById(R.id.mPinDialog_nortenixIDView)
        val giftBannerTextView: TextView = dialog.findViewById(R.id.txtGiftBannerText)
        val dateAvailableMessageView: TextView = dialog.findViewById(R.id.dateAvailableMessageView)
        ImageLoader.loadUrlToImageViewSimpleCircle(context, giftRequest.sourcePicUrl, targetImageView, giftRequest.sourceName)
        targetView.text = giftRequest.sourceName
        // The displayed ID is the raw source with a fixed suffix, so a source of abc is shown as
        // abc@nortenix.
        nortenixIDView.text = giftRequest.source + "@nortenix"

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // availableForClaimDate must be non-null and a numeric string, or the !! or toLong call
        // throws. The value is formatted as a two-digit day, a short month name and a four-digit
        // year.
        dateAvailableMessageView.text =  context.getString(R.string.this_envelope_can_be_only_opened_on,  CommonUtils.formatDate(giftRequest.availableForClaimDate!!.toLong(),"dd MMM yyyy"))
        super.show()
    }
}
