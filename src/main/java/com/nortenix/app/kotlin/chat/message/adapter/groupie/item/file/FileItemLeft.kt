/*
 * Left-side chat row for a file attachment, built on MediaItemLeft. bind runs the media binding
 * first, then hands the attachment bubble, time and status views to init, picks a preview image
 * source, shows the formatted size and reveals the text container. setText writes the file name,
 * with any search match highlighted, into file_name_tv rather than into the textView argument it
 * receives.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.app.kotlin.chat.message.views.ImFlexboxLayoutPicture
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.ViewHolder

class FileItemLeft(val fileMessage: UIFileMessage) : MediaItemLeft(fileMessage) {
    private val TAG = FileItemLeft::class.java.simpleName

    override fun getLayout(): Int {
        return R.layout.widget_file_msg_left_temp
    }

    /**
     * The parent binding runs before the file-specific views, so the settings below are applied
     * last.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)


        val viewBackground: LinearLayout = viewHolder.itemView.findViewById(R.id.msg_bubble_background)
        val viewDate : AppCompatTextView = viewHolder.itemView.findViewById(R.id.msg_text_time_attach)
        val viewStatus : ImageView = viewHolder.itemView.findViewById(R.id.msg_signs_attach)
        init(viewBackground, viewDate, viewStatus)

        // Preview source order is a non-blank local path that ChatHelper.checkAttachmentExists
        // accepts, else a non-blank URL, else none; e.g. a path to a missing file with a URL set
        // loads the URL. Hiding in the last branch keeps a recycled row from showing an earlier
        // item's preview.
        if (!fileMessage.filePreviewPath.isNullOrBlank()&&(ChatHelper.checkAttachmentExists(fileMessage.filePreviewPath))) {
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

        // The size view is written only when size is non-null, using formattedSize for the shown
        // string; otherwise it keeps whatever text it already had.
        fileMessage.size?.let {
            viewHolder.itemView.findViewById<EmoticonTextView>(R.id.msgTextMessage).text = fileMessage.formattedSize
        }

        viewHolder.itemView.findViewById<ImFlexboxLayoutPicture>(R.id.layoutTextContainer).visibility = View.VISIBLE
    }

    override fun setText(textView: TextView, message: UITextMessage) {

        // message.text must be non-null here, or the !! throws before anything is shown.
        var span = SpannableString(message.text!!)
        if(!message.highlightedText.isNullOrBlank()) {
            // The match is case-insensitive: both sides are upper-cased, so a query of "rep"
            // matches "Report.pdf" and the span goes through Helper.highlightSpannableBackground.
            if (!message.highlightedText.isNullOrBlank() && fileMessage.text!!.toUpperCase().contains(message.highlightedText?.toUpperCase()!!)) {
                span = Helper.highlightSpannableBackground(span, message.highlightedText);
            }
            // The safe calls mean a null itemView or a layout without file_name_tv skips the
            // update instead of failing.
            this.itemView?.findViewById<TextView>(R.id.file_name_tv)?.setText(span, TextView.BufferType.SPANNABLE)
        }else{
            // With no search query the plain file text is set, replacing any span left from an
            // earlier highlighted bind.
            this.itemView?.findViewById<TextView>(R.id.file_name_tv)?.setText(fileMessage.text)
        }
    }
}
