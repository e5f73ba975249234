/*
 * Fills the contact profile's media panel for one conversation. It reads downloaded media messages
 * and their count from MyStorageManager, shows or hides the panel based on the count, and builds a
 * Groupie adapter of preview tiles, plus a load-more tile, for the profile's RecyclerView. The
 * count arrow, the count text and the load-more tile all open ChatInfoMediaGallery for the
 * conversation. Tapping a video or image tile opens AttachmentViewActivity with the file's path
 * and message details, and images open with a shared-element transition from the tapped tile.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.Message
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chat.conversation.media.ChatInfoMediaGallery
import com.nortenix.app.kotlin.chat.conversation.media.SpacesItemDecoration
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoOuterItem
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoOuterItem.Companion.MediaInfoItemType
import com.nortenix.app.kotlin.chat.message.AttachmentViewActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

fun ContactProfileActivity.setupMedia(uiConversation: UIConversation, uiUser: UIUser) {
    val mediaItemAdapter = GroupAdapter<GroupieViewHolder>()
    val group = Section()
    val items = ArrayList<Item<*>>()
    // The messages and the count come from two separate storage calls keyed by the conversation
    // id. The panel's visibility follows the count, while the list's visibility follows the
    // messages.
    val messages: List<Message> = MyStorageManager.shared().getDownloadMediaOuter(uiConversation.id)
    val mediaCount = MyStorageManager.shared().getDownloadMediaCount(uiConversation.id)

    if (mediaCount > 0) {
        findViewById<TextView>(R.id.mediaCount).text = mediaCount.toString()
        findViewById<LinearLayout>(R.id.profileMediaView).visibility = View.VISIBLE
    } else {
        findViewById<LinearLayout>(R.id.profileMediaView).visibility = View.GONE
    }

    // With no messages, the RecyclerView's visibility is left as it is rather than set to GONE.
    if (messages.isNotEmpty())
        findViewById<RecyclerView>(R.id.profileMediaRecyclerView).visibility = View.VISIBLE

    // Show at most 12 previews, followed by a "load more" item when there are more
    for (chatMessage in messages) {
        // The loop visits every message but stops adding once 12 items exist. For example, 20
        // messages give 12 previews, and the check below then appends a 13th, load-more item.
        if (items.size < 12) {
            val item = UIBaseFileMessage(chatMessage)
            items.add(MediaInfoOuterItem(item))
        }
    }
    // The check is > 12, so the load-more tile is only added when more than 12 messages exist.
    if (messages.size > 12) {
        items.add(MediaInfoOuterItem(null, true))
    }

    group.addAll(items)
    mediaItemAdapter.add(group)

    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).adapter = mediaItemAdapter
    // The spacing is the _13sdp dimension truncated to whole pixels.
    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).addItemDecoration(SpacesItemDecoration(resources.getDimension(R.dimen._13sdp).toInt()))
    // Keeps up to 12 off-screen item views cached, the same number as the preview cap.
    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).setItemViewCacheSize(12)
    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).setHasFixedSize(true)

    findViewById<ImageView>(R.id.mediaCountArrow).setOnClickListener {
        // entityID is asserted non-null, so a null value throws when the arrow is tapped.
        ChatInfoMediaGallery.startActivity(this, uiConversation.entityID!!, uiUser)
    }
    findViewById<TextView>(R.id.mediaCount).setOnClickListener {
        ChatInfoMediaGallery.startActivity(this, uiConversation.entityID!!, uiUser)
    }

    mediaItemAdapter.setOnItemClickListener { item, view ->
        val mediaItem = item as MediaInfoOuterItem
        when (mediaItem.mediaInfoItemType) {
            MediaInfoItemType.LOAD_MORE -> {
                //open the full media gallery
                ChatInfoMediaGallery.startActivity(this, uiConversation.entityID!!, uiUser)
            }
            MediaInfoItemType.VIDEO -> {
                //open file viewer
                if (mediaItem.uiBaseFileMessage?.localPath.isNullOrBlank() || !ChatHelper.checkAttachmentExists(mediaItem.uiBaseFileMessage?.localPath)) {
                    Toast.makeText(this, "Attachment doesn't exists", Toast.LENGTH_LONG).show()
                    return@setOnItemClickListener
                }

                val intent = Intent(this, AttachmentViewActivity::class.java)
                intent.putExtra("local-path", mediaItem.uiBaseFileMessage?.localPath)
                intent.putExtra("threads", uiConversation.id.toString())
                intent.putExtra("userName", ChatHelper.getUserDisplayName(mediaItem.uiBaseFileMessage?.message?.getSender()))
                // The creation date is sent as epoch milliseconds in text form, and a null date
                // becomes the string "null".
                intent.putExtra("creation-date", mediaItem.uiBaseFileMessage?.message?.date?.time.toString())
                intent.putExtra("transition", mediaItem.uiBaseFileMessage?.message?.getId().toString())
                startActivity(intent)
            }
            MediaInfoItemType.IMAGE -> {
                val intent = Intent(this, AttachmentViewActivity::class.java)
                intent.putExtra("local-path", mediaItem.uiBaseFileMessage?.localPath)
                intent.putExtra("threads", uiConversation.id.toString());
                intent.putExtra("userName", ChatHelper.getUserDisplayName(mediaItem.uiBaseFileMessage?.message?.getSender()));
                intent.putExtra("creation-date", mediaItem.uiBaseFileMessage?.message?.date?.time.toString());
                intent.putExtra("transition", mediaItem.uiBaseFileMessage?.message?.getId().toString());
                // The tapped tile's profileMediaImageView is the shared element, named by the file
                // message's id string; the options bundle carries this transition into
                // AttachmentViewActivity.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view.findViewById<ImageView>(R.id.profileMediaImageView), mediaItem.uiBaseFileMessage?.id.toString());
                startActivity(intent, options.toBundle());
            }
        }
    }
}
