/*
 * Fills the media section of the group chat info screen for one conversation. It reads the
 * downloaded media list and count from MyStorageManager. The count drives the header text and
 * whether the media block shows, while the list becomes up to twelve grid previews plus an
 * optional load-more tile in a single Groupie section. The arrow, the count text and the load-more
 * tile all open the full gallery. Tapping an image or video preview opens AttachmentViewActivity
 * with a shared-element transition from the tapped thumbnail.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity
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

fun GroupChatInfoActivity.setupMedia(
    uiConversation: UIConversation
) {
    val recyclerAdapter = GroupAdapter<GroupieViewHolder>()
    val section = Section()
    val sectionItems = mutableListOf<Item<GroupieViewHolder>>()

    // The list and the count come from two separate calls, and the header shows the count value,
    // not the list size.
    val mediaMessages = MyStorageManager.shared().getDownloadMediaOuter(uiConversation.id)
    val mediaCount = MyStorageManager.shared().getDownloadMediaCount(uiConversation.id)

    if (mediaCount > 0) {
        (findViewById<TextView>(R.id.mediaCount)).text = "$mediaCount"
        findViewById<LinearLayout>(R.id.profileMediaView).visibility = View.VISIBLE
    } else {
        findViewById<LinearLayout>(R.id.profileMediaView).visibility = View.GONE
    }

    if (mediaMessages.size > 0) {
        findViewById<RecyclerView>(R.id.profileMediaRecyclerView).visibility = View.VISIBLE
    }

    // At most 12 previews, followed by a "load more" item when there are more
    for (uiMessage in mediaMessages) {
        if (sectionItems.size < 12) {
            val uiBaseFileMessage = UIBaseFileMessage(uiMessage)
            sectionItems.add(MediaInfoOuterItem(uiBaseFileMessage))
        }
    }

    // The test is > 12, so exactly 12 messages get no load-more item.
    if (mediaMessages.size > 12) {
        // For example, 15 messages give 12 previews plus this tile, 13 items in all, while 12
        // messages give just the 12 previews.
        sectionItems.add(MediaInfoOuterItem(loadMore = true))
    }

    if (mediaMessages.size > 0) {
        findViewById<RecyclerView>(R.id.profileMediaRecyclerView).visibility = View.VISIBLE
    }

    // With no media the section stays empty, and the recycler keeps the visibility from its
    // layout, since nothing here sets it GONE.
    section.addAll(sectionItems)

    recyclerAdapter.add(section)

    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).adapter = recyclerAdapter
    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).addItemDecoration(
        SpacesItemDecoration(resources.getDimension(R.dimen._13sdp).toInt())
    )
    // The view cache matches the twelve-preview cap, and setHasFixedSize tells RecyclerView that
    // adapter changes do not alter its own size.
    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).setItemViewCacheSize(12)
    findViewById<RecyclerView>(R.id.profileMediaRecyclerView).setHasFixedSize(true)

    findViewById<ImageView>(R.id.mediaCountArrow).setOnClickListener {
        // entityID is asserted non-null on tap, so a conversation without one throws here rather
        // than during setup.
        ChatInfoMediaGallery.startActivity(this, uiConversation.entityID!!)
    }

    findViewById<TextView>(R.id.mediaCount).setOnClickListener {
        ChatInfoMediaGallery.startActivity(this, uiConversation.entityID!!)
    }

    recyclerAdapter.setOnItemClickListener { item: Item<*>, view: View ->
        val mItem = item as MediaInfoOuterItem
        when (mItem.mediaInfoItemType) {
            MediaInfoItemType.LOAD_MORE -> {
                ChatInfoMediaGallery.startActivity(this, uiConversation.entityID!!)
            }
            MediaInfoItemType.VIDEO -> {
                val i = Intent(this, AttachmentViewActivity::class.java)

                // The VIDEO and IMAGE branches pass identical extras, and threads carries the
                // conversation id as text.
                i.putExtra("local-path", mItem.uiBaseFileMessage?.localPath)
                i.putExtra(
                    "threads",
                    uiConversation.id.toString()
                )
                i.putExtra(
                    "userName",
                    ChatHelper.getUserDisplayName(mItem.uiBaseFileMessage?.message?.sender)
                )
                // If the message or its date is null, the safe call yields null and toString sends
                // the literal text "null".
                i.putExtra(
                    "creation-date",
                    mItem.uiBaseFileMessage?.message?.date?.time.toString()
                )
                // The message id is asserted non-null, so a preview whose message or id is null
                // throws before the activity starts.
                i.putExtra(
                    "transition_name",
                    UIBaseFileMessage.getTransitionName(mItem.uiBaseFileMessage?.message?.id!!)
                )

                // The thumbnail's profileMediaImageView is the shared element, and its name is the
                // file message id turned into a string.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    view.findViewById<ImageView>(R.id.profileMediaImageView),
                    "${mItem.uiBaseFileMessage?.id}"
                )
                this.startActivity(i, options.toBundle())
            }

            MediaInfoItemType.IMAGE -> {
                val i = Intent(this, AttachmentViewActivity::class.java)

                i.putExtra("local-path", mItem.uiBaseFileMessage?.localPath)
                i.putExtra(
                    "threads",
                    uiConversation.id.toString()
                )
                i.putExtra(
                    "userName",
                    ChatHelper.getUserDisplayName(mItem.uiBaseFileMessage?.message?.sender)
                )
                i.putExtra(
                    "creation-date",
                    mItem.uiBaseFileMessage?.message?.date?.time.toString()
                )
                i.putExtra(
                    "transition_name",
                    UIBaseFileMessage.getTransitionName(mItem.uiBaseFileMessage?.message?.id!!)
                )

                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    view.findViewById<ImageView>(R.id.profileMediaImageView),
                    "${mItem.uiBaseFileMessage?.id}"
                )
                this.startActivity(i, options.toBundle())
            }
        }
    }
}
