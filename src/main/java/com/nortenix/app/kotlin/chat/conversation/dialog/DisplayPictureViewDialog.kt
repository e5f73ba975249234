/*
 * Builds a square picture-viewer dialog with a name and an image, closed by a close icon. setTitle
 * and setImageUrl fill views of the dialog and return the same instance, so they chain before
 * show. show sizes and animates the window, wires the close action and then displays it.
 */
package com.nortenix.app.kotlin.chat.conversation.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.dialog.BaseDialog

class DisplayPictureViewDialog(
    context: Context,
    layoutResId: Int = R.layout.layout_profile_picture_dialog): BaseDialog(context, layoutResId) {

    fun setTitle(text: String?): DisplayPictureViewDialog {
        dialog.findViewById<TextView>(R.id.textViewName).text = text

        return this
    }

    fun setImageUrl(altText: String?, imageUrl: String?): DisplayPictureViewDialog {
        val profilePhotoImageView = dialog.findViewById<ImageView>(R.id.profilePhotoImageView)
        ImageLoader.loadGroupProfileImageRect(altText, imageUrl, profilePhotoImageView)

        return this
    }

    fun show(dialogCloseListener: DialogCloseListener<Any>) {
        setNegativeAction(R.id.closeDialogImg)

        // The animation is set before the copy below so it is carried into lp. If it were set
        // after copyFrom, it would be lost when lp replaces the window attributes.
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // Width and height read the same dimension, so the window is square.
        val width = (NorteNixApplication.instance
            .resources.getDimension(R.dimen._250sdp)).toInt()
        val height = (NorteNixApplication.instance
            .resources.getDimension(R.dimen._250sdp)).toInt()
        lp.width = width
        lp.height = height
        dialog.window!!.attributes = lp
        dialog.setCanceledOnTouchOutside(true)
        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onPositiveAction(dialog: Dialog?) {
                dialogCloseListener.onPositiveAction(null)
                dialog!!.dismiss()
            }

            // show registers only the close icon as an action, so tapping it forwards null to the
            // caller and dismisses the dialog.
            override fun onNegativeAction(dialog: Dialog?) {
                dialogCloseListener.onNegativeAction(null)
                dialog!!.dismiss()
            }

        })

        super.show()
    }
}
