/*
 * Binds one file row in the media list. It shows an icon picked from the file extension, the file
 * name taken from the message text, the sent date as precomputed text and the formatted size.
 * Every bind rewrites each of these views.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.ViewHolder

open class MediaInfoFileItem constructor(val uiFileMessage: UIFileMessage) :
    MediaBaseItem(uiFileMessage) {

    override fun getLayout() = R.layout.media_info_file_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val loader = ImageLoader
        // The extension is mapped to a drawable resource id, and the loader then puts that
        // drawable into the picture view.
        val resources = Helper.getFileIconResource(uiFileMessage.extension)
        loader.loadImageFromResources2(resources, viewHolder.itemView.findViewById(R.id.imgPictureMessage))

        viewHolder.itemView.findViewById<TextView>(R.id.file_name_tv).text = uiFileMessage.text;

        // The time view is looked up with a safe call, so a layout without it skips the date.
        // sentDate must be non-null here, because the !! throws otherwise. The text is measured
        // with the view's own metrics params so that setTextFuture can apply it, and the null
        // executor leaves the choice of executor to the library.
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)?.let {
            it.setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    uiFileMessage.sentDate!!,
                    TextViewCompat.getTextMetricsParams(it),
                    null
                )
            )
        }

        // The size text is shown only when a size is known, and cleared otherwise.
        if (uiFileMessage.size != null) {
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage).text =
                uiFileMessage.formattedSize
        } else {
            // The text is cleared explicitly because Groupie reuses view holders, so a previous
            // row's size would otherwise stay visible.
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage).text = ""
        }
    }
}
