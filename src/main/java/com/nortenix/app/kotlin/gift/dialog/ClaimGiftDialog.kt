/*
 * Builds the claim prompt for a gift envelope. show links the open and back buttons to the
 * caller's listener, starts an asynchronous user lookup that fills the header views whenever a
 * result arrives, and then displays the dialog. The dialog can therefore appear with empty header
 * views that are filled in later.
 */
package com.nortenix.app.kotlin.gift.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.reObserve

/**
 * Prompts the user to open a received gift envelope. The sender's picture, name and NorteNix ID are
 * looked up from the request's source rather than taken from the request.
 */
class ClaimGiftDialog(val context: Context, private val giftRequest: GiftEnvelopeRequestModel, @LayoutRes layout : Int = R.layout.dialog_gift_you_got_an_envelope_open_new) : BaseDialog(context, layout) {
    fun show(dialogCloseListener: DialogCloseListener<Any>) {
        setPositiveAction(R.id.openGiftButton)
        setNegativeAction(R.id.backButton)
        // Both callbacks report to the caller with a null value, so the caller learns only which
        // button was pressed. Each callback then dismisses the dialog it was given.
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

        val targetImageView: ImageView = dialog.findViewById(R.id.imgDisplayPicture)
        val targetView: TextView = dialog.findViewById(R.id.txtBadgeTitle)
        val nortenixIDView: TextView = dialog.findViewById(R.id.txtBadgeSubTitle)
        // The source is passed through attachDomain before the lookup. The cast requires the
        // context to be a LifecycleOwner, such as an activity, or it throws ClassCastException.
        ChatHelper.getUserByEntityId(ChatHelper.attachDomain(giftRequest.source)).reObserve(context as LifecycleOwner, Observer{

            if (it.success && it.data != null) {
                ImageLoader.loadUrlToImageViewSimpleCircle(context, it.data?.imageUrl, targetImageView, it.data?.name)
            }
            // The texts are set on every result, including failed ones, so a result without data
            // leaves both views empty.
            targetView.text = it.data?.name
            nortenixIDView.text = it.data?.norteNixIdForDisplay
        })


        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        super.show()
    }
}
