/*
 * Right-side chat row for a file attachment on MediaItemRight. bind runs the media binding, passes
 * the bubble, time and status views to init, writes the file name, picks a local or remote preview
 * image or hides it, fills in the formatted size and reveals the text container. Unlike the left
 * row, the name is set directly with no search highlighting.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemRight
import com.nortenix.app.kotlin.chat.message.views.ImFlexboxLayoutPicture
import com.xwray.groupie.ViewHolder

class FileItemRight(var fileMessage: UIFileMessage) : MediaItemRight(fileMessage) {
    private val TAG = FileItemRight::class.java.simpleName
    override fun getLayout(): Int {
        return R.layout.widget_file_msg_right_temp
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        val viewBackground: LinearLayout = viewHolder.itemView.findViewById(R.id.msg_bubble_background)
        val viewDate : AppCompatTextView = viewHolder.itemView.findViewById(R.id.msg_text_time_attach)
        val viewStatus : ImageView = viewHolder.itemView.findViewById(R.id.msg_signs_attach)
        init(viewBackground, viewDate, viewStatus)
        // The name comes straight from fileMessage.text; a null text leaves the view empty.
        viewHolder.itemView.findViewById<TextView>(R.id.file_name_tv).text = fileMessage.text

        // A local preview wins only if the path is non-blank and checkAttachmentExists confirms
        // it; otherwise a non-blank URL is used, and with neither the view is set GONE so a reused
        // row does not keep a stale image.
        if (!fileMessage.filePreviewPath.isNullOrBlank() &&(ChatHelper.checkAttachmentExists(fileMessage.filePreviewPath))) {
            // show and load assigned image to imgFilePreview
            viewHolder.itemView.findViewById<ImageView>(R.id.imgFilePreview).visibility = View.VISIBLE
            ImageLoader.loadLinkPreview(viewHolder.itemView.context, fileMessage.filePreviewPath, viewHolder.itemView.findViewById(R.id.imgFilePreview))
        } else if (!fileMessage.filePreviewUrl.isNullOrBlank()) {
            // show and load url image to imgFilePreview
            viewHolder.itemView.findViewById<ImageView>(R.id.imgFilePreview).visibility = View.VISIBLE
            ImageLoader.loadLinkPreview(viewHolder.itemView.context, fileMessage.filePreviewUrl, viewHolder.itemView.findViewById(R.id.imgFilePreview))
        } else {
            // hide imgFilePreview
            viewHolder.itemView.findViewById<ImageView>(R.id.imgFilePreview).visibility = View.GONE
        }

        // Size text is updated only for a non-null size, shown through formattedSize.
        fileMessage.size?.let {
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage).text = fileMessage.formattedSize
        }

        viewHolder.itemView.findViewById<ImFlexboxLayoutPicture>(R.id.layoutTextContainer).visibility = View.VISIBLE
    }
}
