/*
 * Binds a picture message to the right-side chat bubble layout, on top of the binding done by
 * MediaItemRight. The picture view is sized from the message's dimensions before the parent binds.
 * After that, the caption container or the time row above the picture is shown, chosen by whether
 * the message has text, and the file size is filled in when present. pictureMessage is a var, but
 * it is read only inside bind.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.kevalpatel2106.emoticonpack.android8.Android8EmoticonProvider
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemRight
import com.nortenix.app.kotlin.chat.message.views.ImFlexboxLayoutPicture
import com.xwray.groupie.ViewHolder

open class PictureItemRight(var pictureMessage: UIPictureMessage) : MediaItemRight(pictureMessage) {

    private val TAG = PictureItemRight::class.java.simpleName

    override fun bind(viewHolder: ViewHolder, position: Int) {

        // Landscape pictures, where width > height, fill the width at their natural aspect.
        // Portrait, square and unknown 0x0 pictures are centred unscaled in a view whose height
        // comes from the dimension resource. For example, 1920x1080 goes first and 600x600 goes
        // second.
        if (pictureMessage.imageWidth!! > pictureMessage.imageHeight!!) {
            viewHolder.itemView.findViewById<ImageView>(R.id.imgPictureMessage).scaleType = ImageView.ScaleType.FIT_CENTER
            // New FrameLayout params replace the old ones here, so the picture view's parent must
            // be a FrameLayout.
            viewHolder.itemView.findViewById<ImageView>(R.id.imgPictureMessage).layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.imgPictureMessage).scaleType = ImageView.ScaleType.CENTER
            viewHolder.itemView.findViewById<ImageView>(R.id.imgPictureMessage).layoutParams.height = viewHolder.itemView.context.resources.getDimension(R.dimen._210sdp).toInt()

        }


        // The parent binding runs only after the picture view has its final scale type and size.
        super.bind(viewHolder, position)



        // The ?. lets layouts without this text view skip the emoticon provider.
        viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage)?.apply {
            setEmoticonProvider(Android8EmoticonProvider())
        }

        // An empty string is treated the same as null, so neither shows a caption.
        if (pictureMessage.text.isNullOrEmpty()) {
            // no caption: show the message time above the picture
            viewHolder.itemView.findViewById<ImFlexboxLayoutPicture>(R.id.layoutTextContainer).visibility = View.GONE
            // The time row is looked up as a LinearLayout, so in this layout it must be one, or
            // the cast fails.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.timeLayoutAbovePicture).visibility = View.VISIBLE

            val msgText = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
            val time = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach_above_picture)
            val signs = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach_above_picture)

            // Only the no-caption path passes the above-picture bubble, time and signs views to
            // bindCustom.
            bindCustom(msgText, time, signs, viewHolder, position)
        } else {
            // hide time view and just show the text
            viewHolder.itemView.findViewById<LinearLayout>(R.id.timeLayoutAbovePicture).visibility = View.GONE
            viewHolder.itemView.findViewById<ImFlexboxLayoutPicture>(R.id.layoutTextContainer).visibility = View.VISIBLE
        }

        // When size is null, the size view keeps whatever text it already has.
        if (pictureMessage.size != null) {
            val availableSizeView = viewHolder.itemView.findViewById<TextView>(R.id.fileSzie)
            availableSizeView.text = pictureMessage.formattedSize
        }

    }

    /**
     * Layout inflated for the right-side picture bubble.
     */
    override fun getLayout(): Int {
        return R.layout.widget_picture_msg_right_temp
    }


}
