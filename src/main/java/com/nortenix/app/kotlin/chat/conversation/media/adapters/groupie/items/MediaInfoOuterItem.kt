/*
 * Binds one media-grid cell, which is either a load-more arrow tile or a thumbnail for an image,
 * video or reply message. bind first checks the loadMore flag, then branches on the stored
 * message's type. In the image, video and reply cases it loads the local file with a transition
 * name built from the message id and toggles the video timeline. Every path records the case it
 * took in mediaInfoItemType. Because that field is written only during bind, it reads IMAGE until
 * the first bind, whatever the content.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import co.weldania.core.types.MessageType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Both parameters are optional. A load-more cell needs no message, while a media cell needs a
 * message whose dbMessage type selects the branch. loadMore is nullable but asserted with !! in
 * bind, so an explicit null throws there.
 */
class MediaInfoOuterItem constructor(
    val uiBaseFileMessage: UIBaseFileMessage? = null,
    private val loadMore: Boolean? = false
) : Item<ViewHolder>() {

    /**
     * Starts as IMAGE and is overwritten on each bind according to the branch taken.
     */
    var mediaInfoItemType: MediaInfoItemType = MediaInfoItemType.IMAGE;

    companion object {
        /**
         * These are the kinds of cell a bind can produce. LOAD_MORE also covers messages whose
         * type matches none of the handled cases.
         */
        enum class MediaInfoItemType {
            LOAD_MORE,
            VIDEO,
            IMAGE
        }
    }

    override fun getLayout() = R.layout.media_info_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // The load-more flag takes priority over any message passed with it.
        if (loadMore!!) {
            // The _21sdp dimension is converted to whole pixels, and toInt truncates the fraction.
            // It is used as equal padding on all four sides, which shrinks the arrow inside the
            // tile.
            val loadMorePadding =
                context.getResources().getDimension(R.dimen._21sdp).toInt()
            ImageLoader.loadDrawableResToImageViewSimple(
                context,
                R.drawable.ic_right,
                viewHolder.itemView.findViewById<ImageView>(R.id.profileMediaImageView)
            )
            viewHolder.itemView.findViewById<ImageView>(R.id.profileMediaImageView)
                .setPadding(
                    loadMorePadding,
                    loadMorePadding,
                    loadMorePadding,
                    loadMorePadding
                )
            viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                View.GONE
            mediaInfoItemType = MediaInfoItemType.LOAD_MORE
        } else {
            // The timeline is shown first and each branch then sets its final visibility. The
            // 1-pixel padding replaces the large load-more padding that a recycled view may still
            // hold.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.profileMediaImageView)
                .setPadding(
                    1, 1, 1, 1
                )
            // A null message or null dbMessage gives a null type, which falls to the else branch.
            when (uiBaseFileMessage?.dbMessage?.messageType) {

                MessageType.Reply -> {

                    // The reply's message is converted to a generic file message only to get its
                    // local path and id, and the id must be non-null.
                    val replyImage = UIBaseFileMessage.convert(uiBaseFileMessage.dbMessage)
                    ImageLoader.showImageByURLWithTransition(
                        replyImage.localPath, viewHolder.itemView.findViewById(
                            R.id.profileMediaImageView
                        ), UIBaseFileMessage.getTransitionName(replyImage.id!!)
                    )
                    viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                        View.GONE
                    // The reply's original kind comes from the "replyMessageType" key. Only the
                    // exact string "image" gives an IMAGE cell; any other result shows the
                    // timeline and records VIDEO.
                    if (uiBaseFileMessage.dbMessage.stringForKey("replyMessageType") == "image") {
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                            View.GONE
                        mediaInfoItemType = MediaInfoItemType.IMAGE
                    } else {
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                            View.VISIBLE
                        mediaInfoItemType = MediaInfoItemType.VIDEO
                    }
                }

                MessageType.Image -> {
                    // The image and video branches convert through their own UI message types, but
                    // each uses only localPath and id from the result.
                    val imageMessage = UIPictureMessage.convert(uiBaseFileMessage.dbMessage)
                    ImageLoader.showImageByURLWithTransition(
                        imageMessage.localPath, viewHolder.itemView.findViewById(
                            R.id.profileMediaImageView
                        ), UIBaseFileMessage.getTransitionName(imageMessage.id!!)
                    )
                    viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                        View.GONE
                    mediaInfoItemType = MediaInfoItemType.IMAGE

                }

                MessageType.Video -> {
                    val videoMessage = UIVideoMessage.convert(uiBaseFileMessage.dbMessage)

                    ImageLoader.showImageByURLWithTransition(
                        videoMessage.localPath, viewHolder.itemView.findViewById(
                            R.id.profileMediaImageView
                        ), UIBaseFileMessage.getTransitionName(videoMessage.id!!)
                    )
                    viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                        View.VISIBLE
                    // A video cell keeps its timeline visible and is recorded as VIDEO.
                    mediaInfoItemType = MediaInfoItemType.VIDEO

                }

                else -> {
                    // This branch loads no image, hides the timeline and records the cell as
                    // LOAD_MORE.
                    viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
                        View.GONE
                    mediaInfoItemType = MediaInfoItemType.LOAD_MORE
                }
            }
        }
    }
}
